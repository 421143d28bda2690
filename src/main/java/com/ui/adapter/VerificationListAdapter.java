/*
 * Shows PendingRecord entries as cards, each with a checkbox whose state is kept on the record
 * itself. addItem swaps in a whole new list and redraws. A card tap hands the tapped record to the
 * OnItemClick callback. A checkbox tap writes the new checked state back into the record, so
 * getAllListDetails returns records that carry the user's selections.
 */
package com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatix.R;
import com.helper.OnItemClick;
import com.model.PendingRecord;

import java.util.ArrayList;
import java.util.List;

public class VerificationListAdapter extends RecyclerView.Adapter<VerificationListAdapter.ViewHolder> {
    Context context;
    List<PendingRecord> dealers;
    OnItemClick onItemClick;

    public VerificationListAdapter(Context context, OnItemClick onItemClick) {
        this.context = context;
        dealers = new ArrayList<>();
        this.onItemClick = onItemClick;
    }
    public void addItem(List<PendingRecord> dealerList) {
        // Replaces the list instead of appending to it, and keeps the caller's list object, so the
        // adapter and the caller share the same records.
        dealers = dealerList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.pending_record_items, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvCoName.setText(dealers.get(position).AppReqNo);
        holder.tvDealerName.setText(dealers.get(position).AppReqNo);
        holder.tvAddress.setText(dealers.get(position).FarmerName);
        holder.tvMoNo.setText(dealers.get(position).Mobileno);
        // The position is stored on the card and read back in the listener, so the callback gets
        // the record at the position this card was last bound to.
        holder.cd_viewList.setTag(position);
        holder.cd_viewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position2 = (int)v.getTag();
                onItemClick.onClick(v,dealers.get(position2));
            }
        });

        // Recycled rows keep their old checkbox state, so it must be reset from the record on
        // every bind or a reused row would show the previous record's tick.
        holder.chkDataList.setChecked(dealers.get(position).isSelected());
        // The tag carries the record so the checkbox listener can reach it without a position
        // lookup.
        holder.chkDataList.setTag(dealers.get(position));

        holder.chkDataList.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v ;
                PendingRecord contact = (PendingRecord ) cb.getTag();

                // Saving the state on the record lets it survive scrolling and makes it visible
                // through getAllListDetails.
                contact.setSelected(cb.isChecked());
                dealers.get(position).setSelected(cb.isChecked());

                Toast.makeText(v.getContext(),
                        "Clicked on Checkbox: " + cb.getText() +
                                " is " + cb.isChecked(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    /**
     * Returns the live list, including each record's selection flag.
     */
    public List<PendingRecord> getAllListDetails(){
        return dealers;
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets text and state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCoName;
        TextView tvDealerName;
        TextView tvAddress;
        TextView tvMoNo;
        CheckBox chkDataList;
        CardView cd_viewList;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCoName = itemView.findViewById(R.id.tv_co_name);
            tvMoNo = itemView.findViewById(R.id.tv_mo_no);
            tvDealerName = itemView.findViewById(R.id.tv_dealer_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            cd_viewList = itemView.findViewById(R.id.cd_viewList);
            chkDataList=itemView.findViewById(R.id.chkDataList);
        }
    }
}
