/*
 * Connects OTPActivity's layout to its fields and click handler. bind looks up each view in
 * source, casts it into the target's field, and hooks btn_resend and btn_verify to the same
 * onClickEvent. unbind sets the fields back to null. A required id that is missing from source
 * makes the lookup fail.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;
import com.mukesh.OtpView;

public class OTPActivity$$ViewBinder<T extends com.ui.activity.OTPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_mo_no, "field 'tvMoNo'");
    target.tvMoNo = finder.castView(view, R.id.tv_mo_no, "field 'tvMoNo'");
    view = finder.findRequiredView(source, R.id.otp_view, "field 'otpView'");
    target.otpView = finder.castView(view, R.id.otp_view, "field 'otpView'");
    // The description names both the field and the method, so a missing btn_resend is reported for
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickEvent'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    // DebouncingOnClickListener drops further taps that arrive together with the first, so a quick
    // double tap produces one onClickEvent call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // btn_verify has no field; only its listener is attached, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_verify, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvMoNo = null;
    target.otpView = null;
    target.btnResend = null;
  }
}
