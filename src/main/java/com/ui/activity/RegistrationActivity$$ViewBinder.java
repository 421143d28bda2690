/*
 * Binds RegistrationActivity's etMobile field and routes taps on btn_submit to onClickEvent
 * through a debouncing listener. bind fails if either id is missing from source. unbind clears
 * only etMobile, the one field bind sets.
 */
package com.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

public class RegistrationActivity$$ViewBinder<T extends com.ui.activity.RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etMobile = null;
  }
}
