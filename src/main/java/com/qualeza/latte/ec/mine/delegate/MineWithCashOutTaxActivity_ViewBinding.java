/*
 * Connects a cash-out screen's layout to its activity. The constructor looks up each required view
 * by resource id and stores it in a field of the target activity. It also attaches debounced click
 * listeners that forward taps on the back icon, the bank row, the layout_alipay row and the
 * confirm button to the matching activity methods. Those four clicked views are also kept in this
 * object's own fields so that unbind can later detach their listeners. Calling unbind clears every
 * field set on the activity and removes those listeners, and it may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithCashOutTaxActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives the views; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private MineWithCashOutTaxActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener; the three view fields below do
   * the same for the bank row, the layout_alipay row and the confirm button.
   */
  private View view7f0b01d4;

  private View view7f0b03ea;

  private View view7f0b03e7;

  private View view7f0b009c;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups throw.
   */
  public MineWithCashOutTaxActivity_ViewBinding(MineWithCashOutTaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent under source, and its quoted description
   * goes into that error message; castView likewise fails if the view is not of the requested
   * class.
   */
  public MineWithCashOutTaxActivity_ViewBinding(final MineWithCashOutTaxActivity target,
      View source) {
    this.target = target;

    // Reused for the four views that need a listener, because each raw View is needed both for
    // casting and for storing.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0b01d4 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTvTopTitle'", AppCompatTextView.class);
    // The bank and layout_alipay rows are both clickable; which one ends up selected is decided by
    // the activity's handlers, not here.
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layout_bank' and method 'onBankClick'");
    target.layout_bank = Utils.castView(view, R.id.layout_bank, "field 'layout_bank'", RelativeLayout.class);
    view7f0b03ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layout_alipay' and method 'onAliPayClick'");
    target.layout_alipay = Utils.castView(view, R.id.layout_alipay, "field 'layout_alipay'", RelativeLayout.class);
    view7f0b03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayClick();
      }
    });
    target.tv_bank_select = Utils.findRequiredViewAsType(source, R.id.tv_bank_select, "field 'tv_bank_select'", AppCompatTextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayoutCompat.class);
    target.mTvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'mTvCanWithDraw'", AppCompatTextView.class);
    target.tv_cash_all_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_all_money, "field 'tv_cash_all_money'", AppCompatTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'mEdtRealName'", EditText.class);
    target.et_id_card_num = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'et_id_card_num'", EditText.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
    target.iv_bank_select = Utils.findRequiredViewAsType(source, R.id.iv_bank_select, "field 'iv_bank_select'", AppCompatImageView.class);
    target.iv_ali_select = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'iv_ali_select'", AppCompatImageView.class);
    target.mEddtBankNumber = Utils.findRequiredViewAsType(source, R.id.edtBankNumber, "field 'mEddtBankNumber'", AppCompatEditText.class);
    // The confirm button is cast to a text view rather than a Button, so the layout's btnSure
    // element must be an AppCompatTextView or a subclass for castView to succeed.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onSureClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", AppCompatTextView.class);
    view7f0b009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.tv_cash_out_max = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_max, "field 'tv_cash_out_max'", AppCompatTextView.class);
    target.cl_bank_select = Utils.findRequiredViewAsType(source, R.id.cl_bank_select, "field 'cl_bank_select'", ConstraintLayout.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", AppCompatTextView.class);
    target.tv_name_person = Utils.findRequiredViewAsType(source, R.id.tv_name_person, "field 'tv_name_person'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineWithCashOutTaxActivity target = this.target;
    // Without this guard, a second call would go on to dereference the listener view fields, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields are reset, so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; activity code that touches them after this sees null.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mTvTopTitle = null;
    target.layout_bank = null;
    target.layout_alipay = null;
    target.tv_bank_select = null;
    target.mTv1 = null;
    target.mEdtMoney = null;
    target.mLayoutContent = null;
    target.mTvCanWithDraw = null;
    target.tv_cash_all_money = null;
    target.mLayout1 = null;
    target.mEdtRealName = null;
    target.et_id_card_num = null;
    target.et_user_phone = null;
    target.mLayoutInfo = null;
    target.iv_bank_select = null;
    target.iv_ali_select = null;
    target.mEddtBankNumber = null;
    target.btnSure = null;
    target.tv_cash_out_max = null;
    target.cl_bank_select = null;
    target.tv_account_name = null;
    target.tv_name_person = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view.
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
    view7f0b03ea.setOnClickListener(null);
    view7f0b03ea = null;
    view7f0b03e7.setOnClickListener(null);
    view7f0b03e7 = null;
    view7f0b009c.setOnClickListener(null);
    view7f0b009c = null;
  }
}
