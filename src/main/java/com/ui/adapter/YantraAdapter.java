/*
 * Shows YantraDetail entries as numbered rows with type, rate, brand, model and specification.
 * addItems replaces the whole backing list and triggers a full redraw. Row numbers come from the
 * adapter position rather than from the data.
 */
package com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvatix.R;
import com.model.YantraDetail;

import java.util.ArrayList;
import java.util.List;

public class YantraAdapter extends RecyclerView.Adapter<YantraAdapter.ViewHolder> {
    Context context;
    List<YantraDetail> yantraDetails;
    int count = 0;

    public YantraAdapter(Context context) {
        this.context = context;
        yantraDetails = new ArrayList<>();
    }

    public void addItems(List<YantraDetail> yantraDetailList) {
        // Replaces the current list instead of appending to it, and refreshes every row.
        yantraDetails = yantraDetailList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.yantra_items, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Numbering is 1-based: position 0 shows "1." and position 4 shows "5.".
        int count=position+1;
        viewHolder.tv_yantra_type.setText(yantraDetails.get(position).Yantra_TypeName);
        viewHolder.tv_yantra.setText(count + ".");
        viewHolder.tv_price.setText(yantraDetails.get(position).Comp_Yantra_Rate);
        viewHolder.tv_brand.setText(yantraDetails.get(position).Brand_name);
        viewHolder.tv_model.setText(yantraDetails.get(position).Yantra_model);
        viewHolder.tv_specification.setText(yantraDetails.get(position).Yantra_Specification);
    }

    @Override
    public int getItemCount() {
        // Starts at zero because the constructor installs an empty list, so the RecyclerView can
        // ask for the count before addItems runs.
        return yantraDetails.size();
    }

    /**
     * Caches the six text views of a row so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_yantra_type;
        TextView tv_yantra;
        TextView tv_price;
        TextView tv_brand;
        TextView tv_model;
        TextView tv_specification;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_yantra_type = itemView.findViewById(R.id.tv_yantra_type);
            tv_yantra = itemView.findViewById(R.id.tv_yantra);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            tv_model = itemView.findViewById(R.id.tv_model);
            tv_specification = itemView.findViewById(R.id.tv_specification);
        }
    }
}
