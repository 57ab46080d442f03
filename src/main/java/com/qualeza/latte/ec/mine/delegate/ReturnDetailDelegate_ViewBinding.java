/*
 * Looks up ReturnDetailDelegate's views by id inside a source view and stores them in the
 * delegate's fields. It also wires five views to the delegate's click handlers through debouncing
 * listeners. The one-argument constructor uses the delegate's window decor view as the source, so
 * the layout must already be set when it runs. unbind reverses the work: it nulls the bound
 * fields, detaches each listener and drops the saved view references, and it may run only once per
 * binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.widget.AuditView;

public class ReturnDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the binding has already been cleared.
   */
  private ReturnDetailDelegate target;

  /**
   * Kept only so that unbind can remove this view's listener; the delegate's own field holds the
   * cast copy.
   */
  private View tvSendView;

  private View layoutServiceView;

  /**
   * iconBack, cl_look_progress and tvCopy have no delegate field, so these references are the only
   * way unbind reaches them.
   */
  private View iconBackView;

  private View clLookProgressView;

  private View tvCopyView;

  public ReturnDetailDelegate_ViewBinding(ReturnDetailDelegate target) {
    // Searches the whole window content. Each required lookup throws if its id is not found, so
    // this must run after the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDetailDelegate_ViewBinding(final ReturnDetailDelegate target, View source) {
    this.target = target;

    // Reused for every view that carries a click handler, then copied into its own field before
    // the next lookup overwrites it.
    View view;
    // Bound as a plain View with no cast; a missing id throws, and the quoted string names the
    // field in that error.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // findRequiredViewAsType also casts, and it fails with the named field when the view is of
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mAuditView = Utils.findRequiredViewAsType(source, R.id.auditView, "field 'mAuditView'", AuditView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'mTvApplyTime'", AppCompatTextView.class);
    target.mTvNO = Utils.findRequiredViewAsType(source, R.id.tvNO, "field 'mTvNO'", AppCompatTextView.class);
    target.tv_return_goods_money = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_money, "field 'tv_return_goods_money'", AppCompatTextView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'mTvContactName'", AppCompatTextView.class);
    target.mTvPostCode = Utils.findRequiredViewAsType(source, R.id.tvPostCode, "field 'mTvPostCode'", AppCompatTextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", AppCompatTextView.class);
    target.cl_remark = Utils.findRequiredViewAsType(source, R.id.cl_remark, "field 'cl_remark'", ConstraintLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", AppCompatTextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tvSaleType, "field 'tvSaleType'", AppCompatTextView.class);
    target.mLayoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'mLayoutUser'", LinearLayoutCompat.class);
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layoutPhone, "field 'mLayoutPhone'", LinearLayoutCompat.class);
    // tvSend backs both a field and a click method. It is found once as a plain View, cast for the
    // field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", AppCompatTextView.class);
    tvSendView = view;
    // A debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs on the main thread. This stops a double tap from firing onSendClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured final target rather than this.target, so the listener must be detached
        // in unbind, which also drops the delegate reference it holds.
        target.onSendClick();
      }
    });
    // Same field-plus-click pattern as tvSend, here for the service entry.
    view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onLayoutService'");
    target.layoutService = Utils.castView(view, R.id.layoutService, "field 'layoutService'", LinearLayoutCompat.class);
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutService();
      }
    });
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'mTvService'", AppCompatTextView.class);
    target.mTvArbitration = Utils.findRequiredViewAsType(source, R.id.tvArbitration, "field 'mTvArbitration'", AppCompatTextView.class);
    target.mLayoutArbitration = Utils.findRequiredViewAsType(source, R.id.layoutArbitration, "field 'mLayoutArbitration'", LinearLayoutCompat.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", ConstraintLayout.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'mTvOrderSn'", AppCompatTextView.class);
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'mTvMoneyTitle'", AppCompatTextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", AppCompatTextView.class);
    target.tv_progress_time = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tv_progress_time'", AppCompatTextView.class);
    target.iv_sale_goods_image = Utils.findRequiredViewAsType(source, R.id.iv_sale_goods_image, "field 'iv_sale_goods_image'", AppCompatImageView.class);
    target.tv_goods_info_titles = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_titles, "field 'tv_goods_info_titles'", AppCompatTextView.class);
    target.tv_sale_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_sale_goods_desc, "field 'tv_sale_goods_desc'", AppCompatTextView.class);
    target.tv_sale_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_sale_goods_number, "field 'tv_sale_goods_number'", AppCompatTextView.class);
    target.tv_address_value = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tv_address_value'", AppCompatTextView.class);
    target.cl_address = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_sale_progress = Utils.findRequiredViewAsType(source, R.id.ll_sale_progress, "field 'll_sale_progress'", LinearLayoutCompat.class);
    target.tv_title_sale_progress = Utils.findRequiredViewAsType(source, R.id.tv_title_sale_progress, "field 'tv_title_sale_progress'", AppCompatTextView.class);
    // iconBack only triggers a method and has no field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The progress area likewise has only a click method; its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cl_look_progress, "method 'onProgressClick'");
    clLookProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressClick();
      }
    });
    // The copy button follows the same click-only pattern as iconBack.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onCopyClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnDetailDelegate target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails at once instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the delegate from holding the view tree after unbinding.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mAuditView = null;
    target.mTvApplyTime = null;
    target.mTvNO = null;
    target.tv_return_goods_money = null;
    target.mTvContactName = null;
    target.mTvPostCode = null;
    target.mTvRemark = null;
    target.cl_remark = null;
    target.mTvDescription = null;
    target.tvSaleType = null;
    target.mLayoutUser = null;
    target.mLayoutPhone = null;
    target.mTvSend = null;
    target.layoutService = null;
    target.mTvService = null;
    target.mTvArbitration = null;
    target.mLayoutArbitration = null;
    target.layoutButtom = null;
    target.mTvOrderSn = null;
    target.mTvMoneyTitle = null;
    target.tv_progress = null;
    target.tv_progress_time = null;
    target.iv_sale_goods_image = null;
    target.tv_goods_info_titles = null;
    target.tv_sale_goods_desc = null;
    target.tv_sale_goods_number = null;
    target.tv_address_value = null;
    target.cl_address = null;
    target.recyclerView = null;
    target.ll_sale_progress = null;
    target.tv_title_sale_progress = null;

    // Each saved view was set in the constructor, so it is non-null here. Removing the listener
    // breaks its link to the delegate before the reference is dropped.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    clLookProgressView.setOnClickListener(null);
    clLookProgressView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
