/*
 * Lists dealer contacts for a model, reusing the dealer_items row layout: the model name goes into
 * the view that DealerAdapter fills with the company name, and the brand view gets a fixed text.
 * Data arrives as a whole list through addItem and is read by position during binding.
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
import com.model.ContactDealer;

import java.util.ArrayList;
import java.util.List;

public class DealerContactAdapter extends RecyclerView.Adapter<DealerContactAdapter.ViewHolder> {
    Context context;
    /**
     * Starts as an empty list so the adapter can be attached and report zero rows before addItem
     * supplies data.
     */
    List<ContactDealer> dealers;
    public DealerContactAdapter(Context context) {
        this.context = context;
        dealers = new ArrayList<>();
    }

    public void addItem(List<ContactDealer> dealers) {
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

        viewHolder.tvCoName.setText(dealers.get(i).Model_name);
        // Writes the same fixed literal to tv_brand on every row, overriding the text the shared
        // dealer_items layout gives that view.
        viewHolder.tvBrand.setText("ब्रांड");
        viewHolder.tvDealerName.setText(dealers.get(i).Distributor_Name);
        viewHolder.tvAddress.setText(dealers.get(i).Distributor_Add);
        viewHolder.tvMoNo.setText(dealers.get(i).Distributor_mobile);

    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBrand;
        TextView tvCoName;
        TextView tvDealerName;
        TextView tvAddress;
        TextView tvMoNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // tv_brand is looked up here as well, so dealer_items has to contain that id;
            // otherwise findViewById returns null and the setText call during binding throws.
            tvBrand = itemView.findViewById(R.id.tv_brand);
            tvCoName = itemView.findViewById(R.id.tv_co_name);
            tvMoNo = itemView.findViewById(R.id.tv_mo_no);
            tvDealerName = itemView.findViewById(R.id.tv_dealer_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
