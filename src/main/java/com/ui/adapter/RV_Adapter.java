/*
 * Shows captured photos, one row per CameraDataList_NewList, decoding each item's Base64
 * capture_image into a bitmap and printing its latitude and longitude. Tapping a row's close icon
 * passes that row's item to the OnItemClick listener given to the constructor; the adapter itself
 * removes nothing. setAllData replaces the shown list.
 */
package com.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvatix.R;
import com.helper.OnItemClick;
import com.model.CameraDataList_NewList;

import java.util.ArrayList;
import java.util.List;

public class RV_Adapter extends RecyclerView.Adapter<RV_Adapter.ViewHolder> {

    private Context context;
    private List<CameraDataList_NewList> list;
    OnItemClick onItemClick;


    /**
     * Starts with an empty list and stores the listener that close-icon clicks call.
     */
    public RV_Adapter(Context context, OnItemClick listener) {
        list = new ArrayList<>();
        this.context = context;
        this.onItemClick = listener;
    }

    public RV_Adapter(Context context) {
        this.context = context;
    }


    /**
     * Swaps in the caller's list as is and redraws every row.
     */
    public void setAllData(List<CameraDataList_NewList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_data_camera_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Decoding runs on every bind, so scrolling decodes each image again; a string that fails
        // to decode yields null and shows an empty image.
        Bitmap bitmap = StringToBitMap(list.get(i).capture_image);

        viewHolder.iv_data_list.setImageBitmap(bitmap);

        // For latitude 26.5 and longitude 80.3 the text reads "26.5 : 80.3".
        viewHolder.tv_location.setText(String.valueOf(list.get(i).getLatitude()) + " : " + String.valueOf(list.get(i).getLongitude()));

        // The tag is rewritten on each bind, so a recycled icon reports the position it currently
        // shows, not the one it was first bound to.
        viewHolder.iv_close.setTag(i);

        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unboxes the Integer stored by setTag and looks the item up in the current list
                // at click time.
                int pos = (int)v.getTag();
                onItemClick.onClick(v, list.get(pos));
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_close;
        public ImageView iv_data_list;
        public TextView tv_location;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_data_list = itemView.findViewById(R.id.iv_data_list);
            tv_location = itemView.findViewById(R.id.tv_location);
        }
    }


    /*
     * method for convert string to bitmap.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            // Any exception, such as malformed Base64 input, is caught and yields null;
            // BitmapFactory also returns null when the bytes are not a decodable image.
            byte [] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
