/*
 * Copies two spinner views out of a view source into the matching fields of a target fragment, and
 * clears them again. bind looks up each view by id as a required view and casts it to the field's
 * type; unbind sets both fields to null.
 */
package com.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.calvatix.R;

public class OnlinePhysicalVerificationFragment$$ViewBinder<T extends OnlinePhysicalVerificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.spinner_district, "field 'spinner_district'");
        target.spinner_district = finder.castView(view, R.id.spinner_district, "field 'spinner_district'");
        view = finder.findRequiredView(source, R.id.spinner_financial_year, "field 'spinner_financial_year'");
        target.spinner_financial_year = finder.castView(view, R.id.spinner_financial_year, "field 'spinner_financial_year'");
    }

    @Override public void unbind(T target) {
        target.spinner_district = null;
        target.spinner_financial_year = null;
    }
}
