/*
 * When ButterKnife binds the fragment, sets its webView field to the layout's webView view, and
 * sets it back to null on unbind so the fragment stops holding the view.
 */
package com.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calvatix.R;

public class AgricultureNotsFragment$$ViewBinder<T extends com.ui.fragment.AgricultureNotsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
