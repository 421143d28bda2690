/*
 * Shows a yes/no checklist, one row per RadioDataList with its numbered label and a pair of radio
 * buttons. The answer is kept in each item's isSelected flag: binding pushes the flag into the
 * buttons, and a group listener writes user changes back into the same item. getAllModelsData
 * hands back that same list, so the caller reads the answers from the items it passed in.
 */
package com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvatix.R;
import com.model.RadioDataList;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {


    private Context context;

    private List<RadioDataList> models;

    private boolean lastSelectedPosition = false;

    private RadioGroup lastCheckedRadioGroup = null;


    public ModelAdapter() {
    }


    /**
     * Keeps the caller's list reference; answers are written into these items, not into copies.
     */
    public ModelAdapter(Context context, List<RadioDataList> models) {
        this.context    = context;
        this.models     = models;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_model_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {

        final RadioDataList model = models.get(i);

        holder.textView.setText(model.getChecklistwith_SNo());

        // Detach the listener of a recycled row so it does not update the previous model
        holder.radioButton_custom_group.setOnCheckedChangeListener(null);

        // Both branches check a button on every bind because a recycled row keeps the previous
        // row's checked state; a false flag shows No checked.
        if(model.isSelected) {
            holder.buttonYes.setChecked(true);
        } else {
            holder.buttonNo.setChecked(true);
        }


        // Attached only after the state is set, so the programmatic setChecked above does not
        // write back into the model.
        holder.radioButton_custom_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id instead of checkedId; any other value, such
                // as -1 after the group is cleared, falls to default and leaves isSelected
                // unchanged.
                switch(group.getCheckedRadioButtonId()) {
                    case R.id.rd_yes:
                        model.isSelected = true;
                        break;
                    case R.id.rd_no:
                        model.isSelected = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public RadioGroup radioButton_custom_group;
        public RadioButton buttonYes;
        public RadioButton buttonNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView                    = itemView.findViewById(R.id.radio_button_textview);
            radioButton_custom_group    = itemView.findViewById(R.id.radioButton_custom_group);
            buttonYes                   = itemView.findViewById(R.id.rd_yes);
            buttonNo                    = itemView.findViewById(R.id.rd_no);
        }
    }

    /**
     * Returns the live list the listeners update, so calling it after the user answers gives each
     * item's current isSelected.
     */
    public List<RadioDataList> getAllModelsData() {

        return models;
    }
}
