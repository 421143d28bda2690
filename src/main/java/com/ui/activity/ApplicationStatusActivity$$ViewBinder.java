/*
 * Connects ApplicationStatusActivity's twelve view fields to views under the given source: the
 * toolbar, the application-number input, seven result text views, the details layout, the result
 * card and the recycler. It also sends clicks on the search, view and view-detail buttons to the
 * activity's onClickEvent, which switches on the clicked view's id. bind has to run before
 * onCreate in the activity uses toolbar or recycler. unbind nulls every field that bind assigned
 * but does not remove the three listeners.
 */
package com.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class ApplicationStatusActivity$$ViewBinder<T extends ApplicationStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required, so if any of these ids is absent from the layout, binding stops at
    // that field with an error naming it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, such as Toolbar, TextView or
    // RecyclerView.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_application_no, "field 'etApplicationNo'");
    target.etApplicationNo = finder.castView(view, R.id.et_application_no, "field 'etApplicationNo'");
    view = finder.findRequiredView(source, R.id.tv_application_no, "field 'tvApplicationNo'");
    target.tvApplicationNo = finder.castView(view, R.id.tv_application_no, "field 'tvApplicationNo'");
    view = finder.findRequiredView(source, R.id.tv_farmer_name, "field 'tvFarmerName'");
    target.tvFarmerName = finder.castView(view, R.id.tv_farmer_name, "field 'tvFarmerName'");
    view = finder.findRequiredView(source, R.id.tv_mo_no, "field 'tvMoNo'");
    target.tvMoNo = finder.castView(view, R.id.tv_mo_no, "field 'tvMoNo'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.tv_distric, "field 'tvDistric'");
    target.tvDistric = finder.castView(view, R.id.tv_distric, "field 'tvDistric'");
    view = finder.findRequiredView(source, R.id.tv_block, "field 'tvBlock'");
    target.tvBlock = finder.castView(view, R.id.tv_block, "field 'tvBlock'");
    view = finder.findRequiredView(source, R.id.tv_yantra, "field 'tvYantra'");
    target.tvYantra = finder.castView(view, R.id.tv_yantra, "field 'tvYantra'");
    // layView is the container that the activity shows or hides around the detail list.
    view = finder.findRequiredView(source, R.id.lay_view, "field 'layView'");
    target.layView = finder.castView(view, R.id.lay_view, "field 'layView'");
    // cView is the card that holds the seven result text views.
    view = finder.findRequiredView(source, R.id.c_view, "field 'cView'");
    target.cView = finder.castView(view, R.id.c_view, "field 'cView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The three buttons have no fields, so only their listeners reference the activity.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClickEvent'");
    // Debouncing drops a quick repeat click, which keeps a double tap on search from sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_detail, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every one of the twelve fields set in bind is cleared here, so the activity must not touch
    // them after unbind.
    target.toolbar = null;
    target.etApplicationNo = null;
    target.tvApplicationNo = null;
    target.tvFarmerName = null;
    target.tvMoNo = null;
    target.tvVillage = null;
    target.tvDistric = null;
    target.tvBlock = null;
    target.tvYantra = null;
    target.layView = null;
    target.cView = null;
    target.recycler = null;
  }
}
