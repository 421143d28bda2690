/*
 * Lists dealers, binding each Dealer's company name, distributor name, address and mobile number
 * into one dealer_items row. The list is supplied whole through addItem, and RecyclerView then
 * asks for rows by position through onBindViewHolder, up to the size reported by getItemCount.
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
import com.model.Dealer;

import java.util.ArrayList;
import java.util.List;

public class DealerAdapter extends RecyclerView.Adapter<DealerAdapter.ViewHolder> {
    Context context;
    List<Dealer> dealers;
    public DealerAdapter(Context context) {
        this.context = context;
        dealers = new ArrayList<>();
    }

    /**
     * Replaces the shown list with the caller's list and redraws all rows; an empty list shows no
     * rows.
     */
    public void addItem(List<Dealer> dealers) {
        this.dealers = dealers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dealer_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Each field is written on every bind because a recycled holder still carries the previous
        // dealer's text.
        viewHolder.tvCoName.setText(dealers.get(i).CompanyName);
        viewHolder.tvDealerName.setText(dealers.get(i).Distributor_name);
        viewHolder.tvAddress.setText(dealers.get(i).Distributor_Add);
        viewHolder.tvMoNo.setText(dealers.get(i).Distributor_mobile);

    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCoName;
        TextView tvDealerName;
        TextView tvAddress;
        TextView tvMoNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so binding avoids repeated findViewById
            // calls.
            tvCoName = itemView.findViewById(R.id.tv_co_name);
            tvMoNo = itemView.findViewById(R.id.tv_mo_no);
            tvDealerName = itemView.findViewById(R.id.tv_dealer_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
