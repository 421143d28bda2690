/*
 * Shows subsidy options for a purchase price, one row per Subsidy with its name, the maximum and
 * percentage for both the subsidy and the top-up, and a computed amount. addItems stores the list
 * and the price together; binding then calls getSubsidyAmount, which caps each allotted maximum at
 * the stated percentage of that price and formats the sum through Util.getPriceFormat.
 */
package com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvatix.R;
import com.helper.Util;
import com.model.Subsidy;

import java.util.ArrayList;
import java.util.List;

public class SubsidyCalculatorAdapter extends RecyclerView.Adapter<SubsidyCalculatorAdapter.ViewHolder> {
    Context context;
    /**
     * Purchase price shared by every row's calculation; it stays 0 until addItems sets it, and at
     * 0 any part that has a percentage comes out as 0.
     */
    double price = 0;
    List<Subsidy> subsidies;
    public SubsidyCalculatorAdapter(Context context) {
        this.context = context;
        subsidies = new ArrayList<>();
    }

    public void addItems(List<Subsidy> subsidies, double price) {
        this.subsidies = subsidies;
        notifyDataSetChanged();
        this.price = price;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.subsidy_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_plan.setText(subsidies.get(i).WP_ACT_TYPE_NAME);
        // Null text fields show as empty text instead of passing null to setText.
        viewHolder.tv_subsidy_max_amount.setText(subsidies.get(i).Max_SubsidyAlloted!=null?subsidies.get(i).Max_SubsidyAlloted:"");
        viewHolder.tv_subsidy_persent.setText(subsidies.get(i).SubsidyPercentage!=null?subsidies.get(i).SubsidyPercentage:"");
        viewHolder.tv_topup_max_amount.setText(subsidies.get(i).Max_TopUpAlloted!=null?subsidies.get(i).Max_TopUpAlloted:"");
        viewHolder.tv_topup_persent.setText(subsidies.get(i).TopUp_percent!=null?subsidies.get(i).TopUp_percent:"");

        viewHolder.tv_subsidy_amount.setText(getSubsidyAmount(subsidies.get(i)));
        getSubsidyAmount(subsidies.get(i));
        Log.e("", "");
    }

    @Override
    public int getItemCount() {
        return subsidies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_plan;
        TextView tv_subsidy_max_amount;
        TextView tv_topup_max_amount;
        TextView tv_subsidy_persent;
        TextView tv_topup_persent;
        TextView tv_subsidy_amount;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_plan = itemView.findViewById(R.id.tv_plan);
            tv_subsidy_max_amount = itemView.findViewById(R.id.tv_subsidy_max_amount);
            tv_topup_max_amount = itemView.findViewById(R.id.tv_topup_max_amount);
            tv_subsidy_persent = itemView.findViewById(R.id.tv_subsidy_persent);
            tv_topup_persent = itemView.findViewById(R.id.tv_topup_persent);
            tv_subsidy_amount = itemView.findViewById(R.id.tv_subsidy_amount);
        }
    }

    /**
     * Both parts follow the same rule: a null or empty maximum counts as 0 even when a percentage
     * is given, and a null or empty percentage leaves the maximum uncapped. A non-numeric string
     * makes parseDouble throw NumberFormatException, which is not caught here and so fails the
     * bind.
     */
    public String getSubsidyAmount(Subsidy subsidy) {
        double subsidyAmt = 0;
        if(subsidy.Max_SubsidyAlloted != null && !subsidy.Max_SubsidyAlloted.equals("")) {
            subsidyAmt = Double.parseDouble(subsidy.Max_SubsidyAlloted);

            if(subsidy.SubsidyPercentage != null && !subsidy.SubsidyPercentage.equals("")) {
                double maxSubsidyPer = Double.parseDouble(subsidy.SubsidyPercentage);
                // For price 50000 and SubsidyPercentage "30" this gives 15000, so a maximum of
                // "20000" is lowered to 15000 below.
                double percentageAmt = (price * maxSubsidyPer) / 100;

                // Keeps the smaller of the two, so a maximum of 10000 under a 15000 limit stays
                // 10000.
                if(subsidyAmt > percentageAmt) {
                    subsidyAmt = percentageAmt;
                }
            }
        }


        double topupAmt = 0;
        if(subsidy.Max_TopUpAlloted != null && !subsidy.Max_TopUpAlloted.equals("")) {
            topupAmt = Double.parseDouble(subsidy.Max_TopUpAlloted);

            if(subsidy.TopUp_percent != null && !subsidy.TopUp_percent.equals("")) {
                double maxSubsidyPer = Double.parseDouble(subsidy.TopUp_percent);
                // The top-up uses the same price with its own percentage: with price 50000 and
                // TopUp_percent "10" the limit is 5000.
                double percentageAmt = (price * maxSubsidyPer) / 100;

                if(topupAmt > percentageAmt) {
                    topupAmt = percentageAmt;
                }
            }
        }
        // Continuing the example, 15000 subsidy plus 5000 top-up passes 20000.0 to
        // Util.getPriceFormat for display.
        return Util.getPriceFormat(subsidyAmt+topupAmt);
    }
}
