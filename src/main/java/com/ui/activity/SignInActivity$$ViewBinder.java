/*
 * Wires a SignInActivity to its views: bind looks up the toolbar and assigns it, then routes
 * sign-in button clicks to onClickEvent. unbind clears the toolbar reference.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class SignInActivity$$ViewBinder<T extends com.ui.activity.SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_signin, "method 'onClickEvent'");
    // The debouncing listener hands each click to doClick, which passes the clicked view on so
    // onClickEvent can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
