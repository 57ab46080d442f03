/*
 * Connects MineProfitActivity's annotated fields and click handlers to its views, and undoes that
 * in unbind. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it. It wraps the four clickable views in debouncing listeners that call the
 * activity's handler methods. Those four views are kept in fields so unbind can detach their
 * listeners after nulling the activity's view fields. unbind may run only once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class MineProfitActivity_ViewBinding implements Unbinder {
  private MineProfitActivity target;

  /**
   * This and the next three fields hold the views that received click listeners, kept only so
   * unbind can remove those listeners.
   */
  private View view2131427796;

  private View view2131428065;

  private View view2131429383;

  private View view2131429385;

  /**
   * Uses the window's decor view as the search root, so every id bound below must already be in
   * the activity's content; the layout must be set before this runs.
   */
  public MineProfitActivity_ViewBinding(MineProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineProfitActivity_ViewBinding(final MineProfitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting its description string, when the
    // id is missing or the view is not of the requested type.
    target.mTvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalTitle, "field 'mTvTotalTitle'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131427796 = view;
    // The debouncing listener suppresses a repeat click that arrives before the main thread has
    // finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_open_close, "field 'iv_eye_open_close' and method 'eysOpenClose'");
    target.iv_eye_open_close = Utils.castView(view, R.id.iv_eye_open_close, "field 'iv_eye_open_close'", AppCompatImageView.class);
    view2131428065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eysOpenClose();
      }
    });
    target.tv_cash_out_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_money, "field 'tv_cash_out_money'", AppCompatTextView.class);
    target.tv_today_money_collect = Utils.findRequiredViewAsType(source, R.id.tv_today_money_collect, "field 'tv_today_money_collect'", AppCompatTextView.class);
    target.tv_month_money_collect = Utils.findRequiredViewAsType(source, R.id.tv_month_money_collect, "field 'tv_month_money_collect'", AppCompatTextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    // The cash-out button and the details link are bound only for clicks; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_cash_out_btn, "method 'cashOutBtn'");
    view2131429383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashOutBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out_details, "method 'cashOutDetails'");
    view2131429385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashOutDetails();
      }
    });
  }

  @Override
  public void unbind() {
    MineProfitActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent.
    this.target = null;

    target.mTvTotalTitle = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.iv_eye_open_close = null;
    target.tv_cash_out_money = null;
    target.tv_today_money_collect = null;
    target.tv_month_money_collect = null;
    target.mTvTotalMoney = null;

    // Listeners are removed from the stored views so that those views no longer reference the
    // activity through them.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131428065.setOnClickListener(null);
    view2131428065 = null;
    view2131429383.setOnClickListener(null);
    view2131429383 = null;
    view2131429385.setOnClickListener(null);
    view2131429385 = null;
  }
}
