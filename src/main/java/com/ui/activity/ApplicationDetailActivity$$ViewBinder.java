/*
 * Connects ApplicationDetailActivity's annotated view fields to the views of its inflated layout,
 * and detaches them again. bind looks up each id in the source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. It then wires the
 * dealer button to the activity's onClickEvent. unbind clears the same fields, and bind can only
 * succeed once the layout containing all these ids exists.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

/**
 * Generic over the activity type, so the same binder serves ApplicationDetailActivity or a
 * subclass. Fields are assigned directly, which needs them to be visible from this package.
 */
public class ApplicationDetailActivity$$ViewBinder<T extends com.ui.activity.ApplicationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound strictly in order. findRequiredView throws an exception naming the quoted
   * field when an id is absent, so one missing view stops every assignment after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds error messages. castView casts to the type inferred from
    // the target field, so an id that points to a view of another class fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.lay_main, "field 'layMain'");
    view = finder.findRequiredView(source, R.id.lay_yojna, "field 'layYojna'");
    target.layYojna = finder.castView(view, R.id.lay_yojna, "field 'layYojna'");
    view = finder.findRequiredView(source, R.id.tv_farmer_name, "field 'tvFarmerName'");
    target.tvFarmerName = finder.castView(view, R.id.tv_farmer_name, "field 'tvFarmerName'");
    view = finder.findRequiredView(source, R.id.tv_application_no, "field 'tvApplicationNo'");
    target.tvApplicationNo = finder.castView(view, R.id.tv_application_no, "field 'tvApplicationNo'");
    view = finder.findRequiredView(source, R.id.tv_mo_no, "field 'tvMoNo'");
    target.tvMoNo = finder.castView(view, R.id.tv_mo_no, "field 'tvMoNo'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_aadhar_no, "field 'tvAadharNo'");
    target.tvAadharNo = finder.castView(view, R.id.tv_aadhar_no, "field 'tvAadharNo'");
    view = finder.findRequiredView(source, R.id.tv_dob, "field 'tvDob'");
    target.tvDob = finder.castView(view, R.id.tv_dob, "field 'tvDob'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_catagory, "field 'tvCatagory'");
    target.tvCatagory = finder.castView(view, R.id.tv_catagory, "field 'tvCatagory'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_yantra, "field 'tvYantra'");
    target.tvYantra = finder.castView(view, R.id.tv_yantra, "field 'tvYantra'");
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.tv_block, "field 'tvBlock'");
    target.tvBlock = finder.castView(view, R.id.tv_block, "field 'tvBlock'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    // The id is tv_ghosna while the field is tvGhasna; each name has to match its own side, the
    // layout or the activity.
    view = finder.findRequiredView(source, R.id.tv_ghosna, "field 'tvGhasna'");
    target.tvGhasna = finder.castView(view, R.id.tv_ghosna, "field 'tvGhasna'");
    view = finder.findRequiredView(source, R.id.tv_last_date, "field 'tvLastDate'");
    target.tvLastDate = finder.castView(view, R.id.tv_last_date, "field 'tvLastDate'");
    view = finder.findRequiredView(source, R.id.img_farmer, "field 'imgFarmer'");
    target.imgFarmer = finder.castView(view, R.id.img_farmer, "field 'imgFarmer'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    // This single lookup serves both the field and the click handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.btn_dealer, "field 'btnDealer' and method 'onClickEvent'");
    target.btnDealer = finder.castView(view, R.id.btn_dealer, "field 'btnDealer'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until the main thread has run its next
        // message, so a fast double tap calls onClickEvent once.
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops holding the views; the
   * click listener remains set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.layMain = null;
    target.layYojna = null;
    target.tvFarmerName = null;
    target.tvApplicationNo = null;
    target.tvMoNo = null;
    target.tvEmail = null;
    target.tvAadharNo = null;
    target.tvDob = null;
    target.tvGender = null;
    target.tvCatagory = null;
    target.tvAddress = null;
    target.tvYantra = null;
    target.tvDistrict = null;
    target.tvBlock = null;
    target.tvVillage = null;
    target.tvGhasna = null;
    target.tvLastDate = null;
    target.imgFarmer = null;
    target.imgLogo = null;
    target.btnDealer = null;
  }
}
