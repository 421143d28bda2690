/*
 * Shows a list of application status entries, one row per ApplicationStatusDetail, with the item's
 * DOA value as the date and its RPT_display_msg as the status text. Callers hand over the full
 * list through addItem, which replaces whatever was shown and redraws every row.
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
import com.model.ApplicationStatusDetail;

import java.util.ArrayList;
import java.util.List;

public class ApplicationStatuslAdapter extends RecyclerView.Adapter<ApplicationStatuslAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; addItem later swaps in the
     * caller's list reference instead of copying its contents.
     */
    List<ApplicationStatusDetail> applicationStatusDetails;
    public ApplicationStatuslAdapter(Context context) {
        this.context = context;
        applicationStatusDetails = new ArrayList<>();
    }

    /**
     * Replaces rather than appends: passing a two-item list after a five-item one leaves exactly
     * two rows. Every row is redrawn because notifyDataSetChanged carries no per-item change
     * detail.
     */
    public void addItem(List<ApplicationStatusDetail> applicationStatusDetails) {
        this.applicationStatusDetails = applicationStatusDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.status_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i indexes straight into the current list, so rows follow the order of the list
        // the caller supplied.
        viewHolder.tvDate.setText(applicationStatusDetails.get(i).DOA);
        viewHolder.tvStatus.setText(applicationStatusDetails.get(i).RPT_display_msg);
    }

    @Override
    public int getItemCount() {
        return applicationStatusDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStatus;
        TextView tvDate;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
