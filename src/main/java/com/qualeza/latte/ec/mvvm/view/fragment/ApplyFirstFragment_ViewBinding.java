/*
 * Connects ApplyFirstFragment's fields to views in its inflated layout and routes taps on the next
 * button to nextStep. The constructor must run on the inflated root before the fragment reads any
 * bound field. unbind then nulls every field and detaches the click listener, after which those
 * fields must not be used.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ApplyFirstFragment_ViewBinding implements Unbinder {
  private ApplyFirstFragment target;

  /**
   * Keeps the next button so unbind can remove the listener set on it. The other views need no
   * reference because they carry no listener.
   */
  private View view7f0b0839;

  public ApplyFirstFragment_ViewBinding(final ApplyFirstFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The message names both the field and the click method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_first_step_next_btn, "field 'tv_first_step_next_btn' and method 'nextStep'");
    target.tv_first_step_next_btn = Utils.castView(view, R.id.tv_first_step_next_btn, "field 'tv_first_step_next_btn'", AppCompatTextView.class);
    view7f0b0839 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls nextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextStep();
      }
    });
    // Each lookup finds the view and casts it to the declared type, failing at bind time if the id
    // is missing or the type differs.
    target.tv_sunshine_mine_value = Utils.findRequiredViewAsType(source, R.id.tv_sunshine_mine_value, "field 'tv_sunshine_mine_value'", AppCompatTextView.class);
    target.tv_sunshine_standard_value = Utils.findRequiredViewAsType(source, R.id.tv_sunshine_standard_value, "field 'tv_sunshine_standard_value'", AppCompatTextView.class);
    target.tv_service_shop_value = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_value, "field 'tv_service_shop_value'", AppCompatTextView.class);
    target.tv_service_shop_standard_value = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_standard_value, "field 'tv_service_shop_standard_value'", AppCompatTextView.class);
    target.tv_sunshine_progress = Utils.findRequiredViewAsType(source, R.id.tv_sunshine_progress, "field 'tv_sunshine_progress'", AppCompatTextView.class);
    target.tv_service_shop_progress = Utils.findRequiredViewAsType(source, R.id.tv_service_shop_progress, "field 'tv_service_shop_progress'", AppCompatTextView.class);
    target.progress_bar_service_shop = Utils.findRequiredViewAsType(source, R.id.progress_bar_service_shop, "field 'progress_bar_service_shop'", ProgressBar.class);
    target.progress_bar_sunshine = Utils.findRequiredViewAsType(source, R.id.progress_bar_sunshine, "field 'progress_bar_sunshine'", ProgressBar.class);
    target.iv_mine_sunshine = Utils.findRequiredViewAsType(source, R.id.iv_mine_sunshine, "field 'iv_mine_sunshine'", AppCompatImageView.class);
    target.iv_service_shop = Utils.findRequiredViewAsType(source, R.id.iv_service_shop, "field 'iv_service_shop'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ApplyFirstFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first_step_next_btn = null;
    target.tv_sunshine_mine_value = null;
    target.tv_sunshine_standard_value = null;
    target.tv_service_shop_value = null;
    target.tv_service_shop_standard_value = null;
    target.tv_sunshine_progress = null;
    target.tv_service_shop_progress = null;
    target.progress_bar_service_shop = null;
    target.progress_bar_sunshine = null;
    target.iv_mine_sunshine = null;
    target.iv_service_shop = null;

    // Removing the listener breaks the view's reference back to target through the anonymous
    // class, so the view no longer holds the fragment.
    view7f0b0839.setOnClickListener(null);
    view7f0b0839 = null;
  }
}
