/*
 * Shows captured photos with their coordinates, one row per CameraDataList_NewList, decoding each
 * Base64 capture_image into a bitmap. Tapping a row's details area opens PhotoDetailsPageActivity
 * and passes it the item's still-encoded image string. setAllData replaces the whole list and
 * redraws it.
 */
package com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatix.R;
import com.helper.OnItemClick;
import com.model.CameraDataList_NewList;
import com.ui.activity.PhotoDetailsPageActivity;

import java.util.ArrayList;
import java.util.List;

public class ResponseAdapterClass extends RecyclerView.Adapter<ResponseAdapterClass.ViewHolder> {

    private Context context;
    private List<CameraDataList_NewList> list;
    OnItemClick onItemClick;


    public ResponseAdapterClass(Context context, OnItemClick listener) {
        list = new ArrayList<>();
        this.context = context;
        this.onItemClick = listener;
    }

    public ResponseAdapterClass(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference and redraws all rows; the caller's list is used directly, not
     * copied.
     */
    public void setAllData(List<CameraDataList_NewList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.response_data_list_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // A null result from the decode clears the image view instead of failing the bind.
        Bitmap bitmap = StringToBitMap(list.get(i).capture_image);

        viewHolder.iv_data_list.setImageBitmap(bitmap);

        // Joins the two coordinates with " : ", so 26.5 and 80.3 give "26.5 : 80.3".
        viewHolder.tv_location.setText(String.valueOf(list.get(i).getLatitude()) + " : " + String.valueOf(list.get(i).getLongitude()));

        viewHolder.linear_layout_Details.setTag(i);

        viewHolder.linear_layout_Details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is found through the bind position i captured by this listener and is
                // read from the list at click time.
                Intent intent = new Intent(context,PhotoDetailsPageActivity.class);
                // The extra under the key "bitmap" holds the Base64 text, not a Bitmap object.
                intent.putExtra("bitmap",list.get(i).capture_image);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_close;
        public ImageView iv_data_list;
        public TextView tv_location;
        public LinearLayout linear_layout_Details;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_data_list = itemView.findViewById(R.id.iv_data_list);
            tv_location = itemView.findViewById(R.id.tv_location);
            // linear_layout_Details is the clickable area that binding wires to the details
            // screen.
            linear_layout_Details = itemView.findViewById(R.id.linear_layout_Details);

        }
    }


    /*
     * method for convert string to bitmap.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            // Malformed input makes Base64.decode throw, which the catch turns into null; image
            // bytes that cannot be decoded give null from BitmapFactory.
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
        // Counts the list passed to setAllData, or the empty list made by the listener constructor
        // before that.
        return list.size();
    }
}
