/*
 * Fills PhysicalVerificationActivity's toolbar and tabLayout from the given source, failing if
 * either id is missing, and sets both back to null on unbind. tv_logout is not bound here.
 */
package com.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.calvatix.R;

public class PhysicalVerificationActivity$$ViewBinder<T extends com.ui.activity.PhysicalVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
  }
}
