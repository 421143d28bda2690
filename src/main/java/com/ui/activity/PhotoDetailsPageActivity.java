/*
 * Decodes a Base64 string from the launching intent into a bitmap and shows it in one ImageView.
 */
package com.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.widget.ImageView;

import com.calvatix.R;

/**
 * Shows one verification photo, passed as a Base64 PNG in the "bitmap" extra.
 */
public class PhotoDetailsPageActivity extends BaseActivity {

    Toolbar toolbar;

    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("फोटो");
        showBackOnToolbar();

        String image = getIntent().getStringExtra("bitmap");
        // Without the extra, the image view keeps whatever the layout gives it.
        if (image != null) {
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            // If the bytes are not a decodable image, BitmapFactory returns null and the view is
            // left without a bitmap.
            ivPhoto.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_photo_details_page;
    }
}
