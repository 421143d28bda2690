/*
 * Connects MaterialsGoalsActivity's annotated fields to the views in its inflated layout, and
 * hooks the search button to the activity's click handler. bind looks up each view by resource id
 * in source, casts it to the field's declared type and assigns it to target. It then attaches a
 * debouncing listener to btn_search that forwards to onClickEvent. unbind later sets the same
 * sixteen fields back to null, so the activity stops holding those views.
 */
package com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class MaterialsGoalsActivity$$ViewBinder<T extends MaterialsGoalsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife binds the activity. Every view here is required, so a layout without one
   * of these ids makes the lookup fail at this point rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view, then cast it to the field's type. The description
    // string, such as field 'toolbar', names the member in the error ButterKnife raises when the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spinner_district, "field 'spinnerDistrict'");
    target.spinnerDistrict = finder.castView(view, R.id.spinner_district, "field 'spinnerDistrict'");
    view = finder.findRequiredView(source, R.id.spinner_department, "field 'spinnerDepartment'");
    target.spinnerDepartment = finder.castView(view, R.id.spinner_department, "field 'spinnerDepartment'");
    view = finder.findRequiredView(source, R.id.spinner_financial_year, "field 'spinnerFYear'");
    target.spinnerFYear = finder.castView(view, R.id.spinner_financial_year, "field 'spinnerFYear'");
    view = finder.findRequiredView(source, R.id.spinner_plan, "field 'spinnerPlan'");
    target.spinnerPlan = finder.castView(view, R.id.spinner_plan, "field 'spinnerPlan'");
    view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
    target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.lay_list, "field 'layList'");
    target.layList = finder.castView(view, R.id.lay_list, "field 'layList'");
    view = finder.findRequiredView(source, R.id.tv_total_gen_physical, "field 'tvTotalGenPhysical'");
    target.tvTotalGenPhysical = finder.castView(view, R.id.tv_total_gen_physical, "field 'tvTotalGenPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_gen_laghu_physical, "field 'tvTotalGenLaghuPhysical'");
    target.tvTotalGenLaghuPhysical = finder.castView(view, R.id.tv_total_gen_laghu_physical, "field 'tvTotalGenLaghuPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_sc_physical, "field 'tvTotalScPhysical'");
    target.tvTotalScPhysical = finder.castView(view, R.id.tv_total_sc_physical, "field 'tvTotalScPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_sc_laghu_physical, "field 'tvTotalScLaghuPhysical'");
    target.tvTotalScLaghuPhysical = finder.castView(view, R.id.tv_total_sc_laghu_physical, "field 'tvTotalScLaghuPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_st_physical, "field 'tvTotalStPhysical'");
    target.tvTotalStPhysical = finder.castView(view, R.id.tv_total_st_physical, "field 'tvTotalStPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_st_laghu_physical, "field 'tvTotalStLaghuPhysical'");
    target.tvTotalStLaghuPhysical = finder.castView(view, R.id.tv_total_st_laghu_physical, "field 'tvTotalStLaghuPhysical'");
    view = finder.findRequiredView(source, R.id.tv_total_all_physical, "field 'tvTotalAllPhysical'");
    target.tvTotalAllPhysical = finder.castView(view, R.id.tv_total_all_physical, "field 'tvTotalAllPhysical'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Only the button's presence is checked here; no field is stored for it, and the view is used
    // only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClickEvent'");
    // The debouncing listener filters rapid repeated taps before calling doClick, so a double tap
    // does not send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen fields that bind assigned. The click listener on btn_search is left
   * as it is.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.spinnerDistrict = null;
    target.spinnerDepartment = null;
    target.spinnerFYear = null;
    target.spinnerPlan = null;
    target.spinnerMachinery = null;
    target.recycler = null;
    target.layList = null;
    target.tvTotalGenPhysical = null;
    target.tvTotalGenLaghuPhysical = null;
    target.tvTotalScPhysical = null;
    target.tvTotalScLaghuPhysical = null;
    target.tvTotalStPhysical = null;
    target.tvTotalStLaghuPhysical = null;
    target.tvTotalAllPhysical = null;
    target.tvTitle = null;
  }
}
