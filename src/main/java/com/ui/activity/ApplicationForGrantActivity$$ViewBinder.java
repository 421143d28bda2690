/*
 * Connects ApplicationForGrantActivity's toolbar and button-container fields to views looked up
 * under the given source, and sends clicks on three buttons to the activity's onClickEvent. bind
 * has to run before the activity reads those fields. unbind clears only the two fields and leaves
 * the click listeners attached.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class ApplicationForGrantActivity$$ViewBinder<T extends ApplicationForGrantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a missing id fails the bind; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.layBtn = finder.castView(view, R.id.lay_btn, "field 'layBtn'");
    // None of the three buttons is stored in a field, so the listener set here is the only link to
    // the activity.
    view = finder.findRequiredView(source, R.id.btn_micro_irrigation, "method 'onClickEvent'");
    // A debouncing listener ignores a rapid repeated click, so a double tap does not start two
    // handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_irrigation, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agriculture, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops them pointing at views of a layout that is no longer bound.
    target.toolbar = null;
    target.layBtn = null;
  }
}
