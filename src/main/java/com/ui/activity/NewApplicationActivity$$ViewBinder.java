/*
 * Binds the views and click handlers of NewApplicationActivity for ButterKnife. bind looks up each
 * required view in source, casts it to the type of its target field and assigns it directly. It
 * then routes clicks on five views to the single onClickEvent method, which tells them apart by
 * view id. unbind clears the same fields so the activity no longer holds the views. The field
 * names and ids here must stay in step with the @Bind and @OnClick annotations in the activity.
 */
package com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvatix.R;

/**
 * The bound T extends NewApplicationActivity, so subclasses reuse this binder. Because the binder
 * assigns target.x directly from the same package, the activity's bound fields must not be
 * private.
 */
public class NewApplicationActivity$$ViewBinder<T extends NewApplicationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The views are looked up in source through finder in a fixed order. Every lookup is required,
     * so a layout that lacks any of these ids fails the whole bind rather than leaving one field
     * null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent. castView does
        // the same when the view is not of the field's type, for example if toolbar were not a
        // Toolbar.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.spinner_district, "field 'spinnerDistrict'");
        target.spinnerDistrict = finder.castView(view, R.id.spinner_district, "field 'spinnerDistrict'");
        view = finder.findRequiredView(source, R.id.spinner_block, "field 'spinnerBlock'");
        target.spinnerBlock = finder.castView(view, R.id.spinner_block, "field 'spinnerBlock'");
        view = finder.findRequiredView(source, R.id.spinner_village, "field 'spinnerVillage'");
        target.spinnerVillage = finder.castView(view, R.id.spinner_village, "field 'spinnerVillage'");
        view = finder.findRequiredView(source, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
        target.spinnerFarmingClass = finder.castView(view, R.id.spinner_farming_class, "field 'spinnerFarmingClass'");
        view = finder.findRequiredView(source, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
        target.spinnerHoldingRange = finder.castView(view, R.id.spinner_holding_range, "field 'spinnerHoldingRange'");
        view = finder.findRequiredView(source, R.id.spinner_machinery, "field 'spinnerMachinery'");
        target.spinnerMachinery = finder.castView(view, R.id.spinner_machinery, "field 'spinnerMachinery'");
        view = finder.findRequiredView(source, R.id.spinner_plan, "field 'spinnerPlan'");
        target.spinnerPlan = finder.castView(view, R.id.spinner_plan, "field 'spinnerPlan'");
        view = finder.findRequiredView(source, R.id.et_father_name, "field 'et_father_name'");
        target.et_father_name = finder.castView(view, R.id.et_father_name, "field 'et_father_name'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_aadhar_name, "field 'et_aadhar_name'");
        target.et_aadhar_name = finder.castView(view, R.id.et_aadhar_name, "field 'et_aadhar_name'");
        view = finder.findRequiredView(source, R.id.et_aadhar, "field 'etAadhar'");
        target.etAadhar = finder.castView(view, R.id.et_aadhar, "field 'etAadhar'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tv_file_name'");
        target.tv_file_name = finder.castView(view, R.id.tv_file_name, "field 'tv_file_name'");
        view = finder.findRequiredView(source, R.id.rd_m, "field 'rdMale'");
        target.rdMale = finder.castView(view, R.id.rd_m, "field 'rdMale'");
        view = finder.findRequiredView(source, R.id.rb_husband, "field 'rb_husband'");
        target.rb_husband = finder.castView(view, R.id.rb_husband, "field 'rb_husband'");
        view = finder.findRequiredView(source, R.id.rb_father, "field 'rb_father'");
        target.rb_father = finder.castView(view, R.id.rb_father, "field 'rb_father'");
        view = finder.findRequiredView(source, R.id.lay_gender, "field 'layGender'");
        target.layGender = finder.castView(view, R.id.lay_gender, "field 'layGender'");
        view = finder.findRequiredView(source, R.id.lay_holding_range, "field 'lay_holding_range'");
        target.lay_holding_range = finder.castView(view, R.id.lay_holding_range, "field 'lay_holding_range'");
        view = finder.findRequiredView(source, R.id.rd_f, "field 'rdFemale'");
        target.rdFemale = finder.castView(view, R.id.rd_f, "field 'rdFemale'");
        // chCheckval is bound both as a field and as a click source, so its description names
        // both; et_dob and ch_checkval2 below follow the same pattern.
        view = finder.findRequiredView(source, R.id.ch_checkval, "field 'chCheckval' and method 'onClickEvent'");
        target.chCheckval = finder.castView(view, R.id.ch_checkval, "field 'chCheckval'");
        // The listener only forwards to onClickEvent. DebouncingOnClickListener drops repeated
        // clicks that arrive too quickly, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_dob, "field 'et_dob' and method 'onClickEvent'");
        target.et_dob = finder.castView(view, R.id.et_dob, "field 'et_dob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ch_checkval2, "field 'ch_checkval2' and method 'onClickEvent'");
        target.ch_checkval2 = finder.castView(view, R.id.ch_checkval2, "field 'ch_checkval2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        // btn_next and btn_choose_file have no field in the activity, so they get only a listener
        // and are not touched in unbind.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choose_file, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
    }

    /**
     * unbind nulls all 23 bound fields but leaves the click listeners set on the views. Any code
     * that reads these fields after unbind would see null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.spinnerDistrict = null;
        target.spinnerBlock = null;
        target.spinnerVillage = null;
        target.spinnerFarmingClass = null;
        target.spinnerHoldingRange = null;
        target.spinnerMachinery = null;
        target.spinnerPlan = null;
        target.et_father_name = null;
        target.et_address = null;
        target.et_aadhar_name = null;
        target.etAadhar = null;
        target.etMobile = null;
        target.tv_file_name = null;
        target.rdMale = null;
        target.rb_husband = null;
        target.rb_father = null;
        target.layGender = null;
        target.lay_holding_range = null;
        target.rdFemale = null;
        target.chCheckval = null;
        target.et_dob = null;
        target.ch_checkval2 = null;
    }
}
