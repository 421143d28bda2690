/*
 * Connects the subsidy calculator screen's views to the activity's fields for Butter Knife. bind
 * finds each required view by id inside source, casts it and stores it on target, then hooks the
 * show button to the activity's click handler. unbind later drops those field references. bind
 * must run before the activity touches any of these fields, and none of them is usable after
 * unbind.
 */
package com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class SubsidyCalculatorActivity$$ViewBinder<T extends SubsidyCalculatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when source has no view with that id. The quoted text names the
   * field or method in that error. castView converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spinner_department, "field 'spinnerDepartment'");
    target.spinnerDepartment = finder.castView(view, R.id.spinner_department, "field 'spinnerDepartment'");
    view = finder.findRequiredView(source, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
    target.spinnerFarmingClass = finder.castView(view, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
    view = finder.findRequiredView(source, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
    target.spinnerHoldingRange = finder.castView(view, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
    view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
    target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
    // The two gender radio buttons are kept as separate fields. The activity reads only
    // rdMale.isChecked() and treats every other state as female.
    view = finder.findRequiredView(source, R.id.rd_m, "field 'rdMale'");
    target.rdMale = finder.castView(view, R.id.rd_m, "field 'rdMale'");
    view = finder.findRequiredView(source, R.id.rd_f, "field 'rdFemale'");
    target.rdFemale = finder.castView(view, R.id.rd_f, "field 'rdFemale'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.lay_list, "field 'layList'");
    target.layList = finder.castView(view, R.id.lay_list, "field 'layList'");
    // btn_show is not stored in a field. It is looked up only to attach a listener that forwards
    // clicks to onClickEvent, and the debouncing base class filters out rapid repeated taps.
    view = finder.findRequiredView(source, R.id.btn_show, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views. The listener set on
   * btn_show is not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.spinnerDepartment = null;
    target.spinnerFarmingClass = null;
    target.spinnerHoldingRange = null;
    target.spinnerMachinery = null;
    target.rdMale = null;
    target.rdFemale = null;
    target.recycler = null;
    target.etPrice = null;
    target.layList = null;
  }
}
