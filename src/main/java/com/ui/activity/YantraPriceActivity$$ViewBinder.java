/*
 * Looks up the toolbar, machinery spinner, recycler and list container of a YantraPriceActivity by
 * id and casts each into its field. Clicks on the search button are routed to onClickEvent, and
 * unbind nulls the four view fields.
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

public class YantraPriceActivity$$ViewBinder<T extends com.ui.activity.YantraPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each findRequiredView call fails with its description string, which names the field or
    // method, when that id is missing from the layout.
    view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
    target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.lay_list, "field 'layList'");
    target.layList = finder.castView(view, R.id.lay_list, "field 'layList'");
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClickEvent'");
    // DebouncingOnClickListener drops rapid repeat clicks until the view's next frame, so a quick
    // double tap starts only one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.spinnerMachinery = null;
    target.recycler = null;
    target.layList = null;
  }
}
