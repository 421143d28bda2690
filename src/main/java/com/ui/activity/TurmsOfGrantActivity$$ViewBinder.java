/*
 * Finds the toolbar of a TurmsOfGrantActivity target by id and stores it in the target's field;
 * unbind clears that field again.
 */
package com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.calvatix.R;

public class TurmsOfGrantActivity$$ViewBinder<T extends com.ui.activity.TurmsOfGrantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no R.id.toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
