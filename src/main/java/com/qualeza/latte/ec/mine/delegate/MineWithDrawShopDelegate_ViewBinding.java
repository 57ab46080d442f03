/*
 * Connects the shop withdrawal screen's views to a MineWithDrawShopDelegate. Each id under the
 * root view is looked up and assigned to a target field, and six clickable views get a
 * DebouncingOnClickListener that calls a target method. Besides the account, amount and name
 * inputs, it binds bank number, account name, bank name and id-card inputs and a bottom notice
 * text. The six clickable views are kept in this binding's own fields so unbind can remove their
 * listeners, including tv_cash_out_all, which the target has no field for. After one unbind the
 * target holds no view references and receives no clicks.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithDrawShopDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; that null is what makes a second unbind throw.
   */
  private MineWithDrawShopDelegate target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on these views; each listener captures
   * the target.
   */
  private View iconBackView;

  private View layoutWeixinView;

  private View layoutBankView;

  private View layoutAlipayView;

  private View btnSureView;

  private View tvCashOutAllView;

  /**
   * Uses the target's window decor view as the search root, so the target's window must already
   * contain the layout with every id below.
   */
  public MineWithDrawShopDelegate_ViewBinding(MineWithDrawShopDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of another class throws
   * IllegalStateException carrying the quoted field or method description.
   */
  public MineWithDrawShopDelegate_ViewBinding(MineWithDrawShopDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTvTopTitle'", AppCompatTextView.class);
    // The layout id, target field and handler have different names here; the quoted description
    // names the field and method, which is what an error message reports.
    view = Utils.findRequiredView(source, R.id.layoutWx_real, "field 'layoutWeixin' and method 'onWeixinClick'");
    target.layoutWeixin = Utils.castView(view, R.id.layoutWx_real, "field 'layoutWeixin'", RelativeLayout.class);
    layoutWeixinView = view;
    // The debouncing listener ignores a rapid second click, so one tap runs onWeixinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layout_bank' and method 'onWxClick'");
    target.layout_bank = Utils.castView(view, R.id.layout_bank, "field 'layout_bank'", RelativeLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAlipay, "field 'mLayoutAlipay' and method 'onAliPayClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layoutAlipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayClick();
      }
    });
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", EditText.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'mLayoutAccount'", LinearLayoutCompat.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", AppCompatTextView.class);
    target.mTvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'mTvCanWithDraw'", AppCompatTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'mEdtRealName'", EditText.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
    target.iv_bank_select = Utils.findRequiredViewAsType(source, R.id.iv_bank_select, "field 'iv_bank_select'", AppCompatImageView.class);
    target.ivWxSelect_real = Utils.findRequiredViewAsType(source, R.id.ivWxSelect_real, "field 'ivWxSelect_real'", AppCompatImageView.class);
    target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.ivAlipaySelect, "field 'mIvAlipaySelect'", AppCompatImageView.class);
    target.mEddtBankNumber = Utils.findRequiredViewAsType(source, R.id.edtBankNumber, "field 'mEddtBankNumber'", AppCompatEditText.class);
    target.mEddtAccountName = Utils.findRequiredViewAsType(source, R.id.edtAccountName, "field 'mEddtAccountName'", AppCompatEditText.class);
    target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'mEdtBankName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onSureClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", AppCompatTextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    // Each lookup is independent, so their order does not matter, but all must succeed before the
    // constructor returns or the binding is never created.
    target.tv_bottom_notice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'tv_bottom_notice'", AppCompatTextView.class);
    target.et_input_id_card = Utils.findRequiredViewAsType(source, R.id.et_input_id_card, "field 'et_input_id_card'", EditText.class);
    target.ll_jia_xin_id_card = Utils.findRequiredViewAsType(source, R.id.ll_jia_xin_id_card, "field 'll_jia_xin_id_card'", LinearLayoutCompat.class);
    // Bound for its click only, with no target field, so tvCashOutAllView is the sole reference
    // and the only way to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "method 'cashMoneyAll'");
    tvCashOutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashMoneyAll();
      }
    });
  }

  @Override
  public void unbind() {
    MineWithDrawShopDelegate target = this.target;
    // Checking and nulling this.target first turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, so the delegate drops its references to
    // the view tree.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mTvTopTitle = null;
    target.layoutWeixin = null;
    target.layout_bank = null;
    target.mLayoutAlipay = null;
    target.mEdtAccount = null;
    target.mLayoutAccount = null;
    target.mTv1 = null;
    target.mEdtMoney = null;
    target.tv_symbol = null;
    target.mTvCanWithDraw = null;
    target.mLayout1 = null;
    target.mEdtRealName = null;
    target.mLayoutInfo = null;
    target.iv_bank_select = null;
    target.ivWxSelect_real = null;
    target.mIvAlipaySelect = null;
    target.mEddtBankNumber = null;
    target.mEddtAccountName = null;
    target.mEdtBankName = null;
    target.btnSure = null;
    target.tv_bottom_notice = null;
    target.et_input_id_card = null;
    target.ll_jia_xin_id_card = null;

    // Listeners are removed before the references are dropped, because once a field is null the
    // view can no longer be reached to detach the listener that points at the target.
    this.iconBackView.setOnClickListener(null);
    this.iconBackView = null;
    this.layoutWeixinView.setOnClickListener(null);
    this.layoutWeixinView = null;
    this.layoutBankView.setOnClickListener(null);
    this.layoutBankView = null;
    this.layoutAlipayView.setOnClickListener(null);
    this.layoutAlipayView = null;
    this.btnSureView.setOnClickListener(null);
    this.btnSureView = null;
    this.tvCashOutAllView.setOnClickListener(null);
    this.tvCashOutAllView = null;
  }
}
