/*
 * Connects the views of ApplicationActivity's layout to its fields and click handler. bind looks
 * up each view in source by id, casts it to the field's type and assigns it to target. The check
 * box and the capture button also get a click listener that forwards to target.onClickEvent.
 * unbind clears the view fields again, so the activity may only read them between bind and unbind.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class ApplicationActivity$$ViewBinder<T extends ApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, using the given description
    // in its message, when an id is absent from source, so a layout missing any of these ids fails
    // at bind time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spinner_district, "field 'spinnerDistrict'");
    target.spinnerDistrict = finder.castView(view, R.id.spinner_district, "field 'spinnerDistrict'");
    view = finder.findRequiredView(source, R.id.spinner_block, "field 'spinnerBlock'");
    target.spinnerBlock = finder.castView(view, R.id.spinner_block, "field 'spinnerBlock'");
    view = finder.findRequiredView(source, R.id.spinner_village, "field 'spinnerVillage'");
    target.spinnerVillage = finder.castView(view, R.id.spinner_village, "field 'spinnerVillage'");
    view = finder.findRequiredView(source, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
    target.spinnerFarmingClass = finder.castView(view, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
    view = finder.findRequiredView(source, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
    target.spinnerHoldingRange = finder.castView(view, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
    view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
    target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
    view = finder.findRequiredView(source, R.id.spinner_plan, "field 'spinnerPlan'");
    target.spinnerPlan = finder.castView(view, R.id.spinner_plan, "field 'spinnerPlan'");
    view = finder.findRequiredView(source, R.id.et_aadhar, "field 'etAadhar'");
    target.etAadhar = finder.castView(view, R.id.et_aadhar, "field 'etAadhar'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.rd_m, "field 'rdMale'");
    target.rdMale = finder.castView(view, R.id.rd_m, "field 'rdMale'");
    view = finder.findRequiredView(source, R.id.lay_gender, "field 'layGender'");
    target.layGender = finder.castView(view, R.id.lay_gender, "field 'layGender'");
    view = finder.findRequiredView(source, R.id.lay_holding_range, "field 'lay_holding_range'");
    target.lay_holding_range = finder.castView(view, R.id.lay_holding_range, "field 'lay_holding_range'");
    view = finder.findRequiredView(source, R.id.rd_f, "field 'rdFemale'");
    target.rdFemale = finder.castView(view, R.id.rd_f, "field 'rdFemale'");
    // ch_checkval is both a field and a click source, so its view is cast into the field first and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.ch_checkval, "field 'chCheckval' and method 'onClickEvent'");
    target.chCheckval = finder.castView(view, R.id.ch_checkval, "field 'chCheckval'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // btn_capture has no field; only its click is routed, and onClickEvent tells the two sources
    // apart by view id.
    view = finder.findRequiredView(source, R.id.btn_capture, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views and keep their reference to
    // target for as long as those views live.
    target.toolbar = null;
    target.spinnerDistrict = null;
    target.spinnerBlock = null;
    target.spinnerVillage = null;
    target.spinnerFarmingClass = null;
    target.spinnerHoldingRange = null;
    target.spinnerMachinery = null;
    target.spinnerPlan = null;
    target.etAadhar = null;
    target.etMobile = null;
    target.rdMale = null;
    target.layGender = null;
    target.lay_holding_range = null;
    target.rdFemale = null;
    target.chCheckval = null;
  }
}
