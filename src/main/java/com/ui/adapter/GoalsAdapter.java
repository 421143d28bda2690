/*
 * Shows one row of target figures per AllTargetDetail: the scheme name, then physical target
 * values split into general, SC and ST categories, each with a separate laghu column, and a total.
 * addItems replaces the whole list, and onBindViewHolder copies the eight string fields of the
 * item at the requested position into the row's views.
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
import com.model.AllTargetDetail;

import java.util.ArrayList;
import java.util.List;

public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.ViewHolder> {
    Context context;
    List<AllTargetDetail> allTargetDetails;
    public GoalsAdapter(Context context) {
        this.context = context;
        allTargetDetails = new ArrayList<>();
    }

    /**
     * Replaces rather than appends; the adapter holds the caller's own list, so later changes to
     * it appear only after another notify call.
     */
    public void addItems(List<AllTargetDetail> allTargetDetails) {
        this.allTargetDetails = allTargetDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.goals_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Fetched once per bind so all eight views read from the same item.
        AllTargetDetail targetDetail = allTargetDetails.get(i);

        viewHolder.tv_plan.setText(targetDetail.SchemeName);
        viewHolder.tv_gen_physical.setText(targetDetail.Gen_Physical);
        viewHolder.tv_gen_laghu_physical.setText(targetDetail.Laghu_Physical);
        viewHolder.tv_sc_physical.setText(targetDetail.SC_Physical);
        viewHolder.tv_sc_laghu_physical.setText(targetDetail.SC_Laghu_Physical);
        viewHolder.tv_st_physical.setText(targetDetail.ST_Physical);
        viewHolder.tv_st_laghu_physical.setText(targetDetail.ST_Laghu_Physical);
        // The total is taken from the item as given, not summed from the six values above.
        viewHolder.tv_total_physical.setText(targetDetail.PhycicalTotal);


    }

    @Override
    public int getItemCount() {
        // Matches the list passed last to addItems, or 0 before the first call.
        return allTargetDetails.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_plan;
        TextView tv_gen_physical;
        TextView tv_gen_laghu_physical;
        TextView tv_sc_physical;
        TextView tv_sc_laghu_physical;
        TextView tv_st_physical;
        TextView tv_st_laghu_physical;
        TextView tv_total_physical;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id is looked up once when the holder is created; goals_items has to contain all
            // eight, or the matching setText call during binding throws on null.
            tv_plan = itemView.findViewById(R.id.tv_plan);
            tv_gen_physical = itemView.findViewById(R.id.tv_gen_physical);
            tv_gen_laghu_physical = itemView.findViewById(R.id.tv_gen_laghu_physical);
            tv_sc_physical = itemView.findViewById(R.id.tv_sc_physical);
            tv_sc_laghu_physical = itemView.findViewById(R.id.tv_sc_laghu_physical);
            tv_st_physical = itemView.findViewById(R.id.tv_st_physical);
            tv_st_laghu_physical = itemView.findViewById(R.id.tv_st_laghu_physical);
            tv_total_physical = itemView.findViewById(R.id.tv_total_physical);

        }
    }
}
