/*
 * Connects MineIntegralDelegate to its layout in the ButterKnife style. The constructor stores
 * each required view in the activity's fields; a missing view or a wrong type throws. Taps on
 * tvRule and iconBack are routed through debouncing listeners to onRuleClick and onBackClick.
 * unbind nulls the fields, detaches both listeners and may be called only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class MineIntegralDelegate_ViewBinding implements Unbinder {
  private MineIntegralDelegate target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View tvRuleView;

  private View iconBackView;

  public MineIntegralDelegate_ViewBinding(MineIntegralDelegate target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineIntegralDelegate_ViewBinding(final MineIntegralDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'mTvIntegral'", AppCompatTextView.class);
    // tvRule is both a field and a click target, so it is found first and then cast separately.
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'mTvRule' and method 'onRuleClick'");
    target.mTvRule = Utils.castView(view, R.id.tvRule, "field 'mTvRule'", AppCompatTextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", ConstraintLayout.class);
    // iconBack has no field in the activity and is looked up only to attach the back-click
    // handler.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineIntegralDelegate target = this.target;
    // Clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mTv1 = null;
    target.mTvIntegral = null;
    target.mTvRule = null;
    target.mTv2 = null;
    target.mRecyclerView = null;
    target.mLayoutDetail = null;

    // Detaching the listeners stops the retained views from calling into the activity after
    // unbinding.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
