/*
 * Connects DealerActivity to its layout. bind looks up the toolbar, both spinners, the list and
 * its container by id, stores each in the target's fields and routes the search button's clicks to
 * onClickEvent. unbind clears those fields so the activity no longer holds the views.
 */
package com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class DealerActivity$$ViewBinder<T extends DealerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from the layout, and castView fails
    // when the view is not the field's type, so a layout change shows up here rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spinner_district, "field 'spinnerDistrict'");
    target.spinnerDistrict = finder.castView(view, R.id.spinner_district, "field 'spinnerDistrict'");
    view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
    target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.lay_list, "field 'layList'");
    target.layList = finder.castView(view, R.id.lay_list, "field 'layList'");
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClickEvent'");
    // The debouncing listener filters rapid repeat taps, so one burst of taps does not start
    // several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.spinnerDistrict = null;
    target.spinnerMachinery = null;
    target.recycler = null;
    target.layList = null;
  }
}
