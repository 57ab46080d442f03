/*
 * Connects MineTeamOrderDetailActivity's annotated fields and click methods to its layout views.
 * The constructor looks up each view by id, casts it to the field's type and assigns it. For the
 * five clickable views it also installs a listener that calls the matching activity method. unbind
 * reverses this by nulling every field and detaching those five listeners, and it may succeed only
 * once per instance. The click views are kept in their own fields because unbind still needs them
 * after the activity's fields are cleared.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTeamOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MineTeamOrderDetailActivity target;

  /**
   * Held separately so unbind can still remove their listeners after the target's view fields are
   * nulled.
   */
  private View iconBackClickView;
  private View orderMoneyClickView;
  private View logisticsNoClickView;
  private View copyClickView;
  private View logisticsClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public MineTeamOrderDetailActivity_ViewBinding(MineTeamOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
   * wrong type, and the description strings name the field and method in that error.
   */
  public MineTeamOrderDetailActivity_ViewBinding(final MineTeamOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClicked'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap on back calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'mTvOrderTime'", AppCompatTextView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'mTvStatusName'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderMoneyTitle, "field 'mTvOrderMoneyTitle' and method 'onOrderMoneyClick'");
    target.mTvOrderMoneyTitle = Utils.castView(view, R.id.tvOrderMoneyTitle, "field 'mTvOrderMoneyTitle'", AppCompatTextView.class);
    orderMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderMoneyClick();
      }
    });
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'mTvOrderMoney'", AppCompatTextView.class);
    target.mTvRewordMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvRewordMoneyTitle, "field 'mTvRewordMoneyTitle'", AppCompatTextView.class);
    target.mTvRewordMoney = Utils.findRequiredViewAsType(source, R.id.tvRewordMoney, "field 'mTvRewordMoney'", AppCompatTextView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'", AppCompatTextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'mTvOrderPrice'", AppCompatTextView.class);
    target.mTvMinusPrice = Utils.findRequiredViewAsType(source, R.id.tvMinusPrice, "field 'mTvMinusPrice'", AppCompatTextView.class);
    target.mTvLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.tvLogisticsPrice, "field 'mTvLogisticsPrice'", AppCompatTextView.class);
    target.mTvLogisticsProtectPrice = Utils.findRequiredViewAsType(source, R.id.tvLogisticsProtectPrice, "field 'mTvLogisticsProtectPrice'", AppCompatTextView.class);
    target.mIconLeft = Utils.findRequiredViewAsType(source, R.id.iconLeft, "field 'mIconLeft'", IconTextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
    // This text view and the logistics row bound below lead to the same tracking screen, each
    // through its own activity method.
    view = Utils.findRequiredView(source, R.id.tvLogisticsNO, "field 'mTvLogisticsNO' and method 'oLogisticsCommentClick2'");
    target.mTvLogisticsNO = Utils.castView(view, R.id.tvLogisticsNO, "field 'mTvLogisticsNO'", AppCompatTextView.class);
    logisticsNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oLogisticsCommentClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onCopyClick'");
    target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutLogistics, "field 'mLayoutLogistics' and method 'oLogisticsCommentClick'");
    target.mLayoutLogistics = Utils.castView(view, R.id.layoutLogistics, "field 'mLayoutLogistics'", LinearLayoutCompat.class);
    logisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oLogisticsCommentClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already set target to
   * null.
   */
  @Override
  public void unbind() {
    MineTeamOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mTvOrderTime = null;
    target.mTvStatusName = null;
    target.mRecyclerView = null;
    target.mTvOrderMoneyTitle = null;
    target.mTvOrderMoney = null;
    target.mTvRewordMoneyTitle = null;
    target.mTvRewordMoney = null;
    target.mTvTotalNumber = null;
    target.mTvTotalPrice = null;
    target.mTvOrderPrice = null;
    target.mTvMinusPrice = null;
    target.mTvLogisticsPrice = null;
    target.mTvLogisticsProtectPrice = null;
    target.mIconLeft = null;
    target.mTvInfo = null;
    target.mTvLogisticsNO = null;
    target.mTvCopy = null;
    target.mTvTime = null;
    target.mIconArrow = null;
    target.mLayoutLogistics = null;

    // Listeners are removed through the locally kept view references, so the views no longer hold
    // the anonymous listeners that point back to the activity.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    orderMoneyClickView.setOnClickListener(null);
    orderMoneyClickView = null;
    logisticsNoClickView.setOnClickListener(null);
    logisticsNoClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    logisticsClickView.setOnClickListener(null);
    logisticsClickView = null;
  }
}
