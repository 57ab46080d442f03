/*
 * Binds an order-detail screen's views to fields of an OrderDetailActivity and routes clicks on
 * ten of those views to its handler methods. The constructor looks up every view by resource id
 * under one root view, casts each to the field's type and writes it straight into the activity's
 * fields. Each clickable view is also kept here so that unbind can detach its listener later. The
 * expected order is: construct once after the layout is in place, then call unbind exactly once.
 * After that the activity's view fields are null and the listeners are gone.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Holds the activity until unbind, plus a reference to each view that got a click listener. The
 * activity's own fields hold the typed views.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OrderDetailActivity target;

  /**
   * This field and the nine below keep the raw views that received click listeners, so unbind can
   * remove them without going back through the activity. Two of them (tvCopyLogisticsView and
   * layoutServiceView) have no matching field on the activity at all.
   */
  private View iconBackView;

  private View layoutLogisticsView;

  private View tvCopyView;

  private View tvGrayView;

  private View tvGreenView;

  private View tvSaleServiceView;

  private View tvModifyAddressView;

  private View tvModifyContentView;

  private View tvCopyLogisticsView;

  private View layoutServiceView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The
   * activity's content view must already be set, or every required lookup fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first lookup that fails, with an IllegalStateException whose message
   * includes the quoted description string. Fields assigned before the failure stay set, and no
   * Unbinder is returned to clear them.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a click listener.
    View view;
    // Combines the lookup and the cast in one call. A missing id or a view of another type throws
    // instead of leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Clickable views take two steps instead of one. The raw view is found once, then it is cast
    // for the activity's field and also kept untyped for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops a click that arrives before an earlier click's handling has
    // been re-enabled, so a quick double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'mIvStatus'", AppCompatImageView.class);
    target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tvStatusTitle, "field 'mTvStatusTitle'", AppCompatTextView.class);
    target.mTvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'mTvStatusContent'", AppCompatTextView.class);
    target.mIvLogistics = Utils.findRequiredViewAsType(source, R.id.ivLogistics, "field 'mIvLogistics'", AppCompatImageView.class);
    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tvLogistics, "field 'mTvLogistics'", AppCompatTextView.class);
    target.mTvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tvLogisticsTime, "field 'mTvLogisticsTime'", AppCompatTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
    // The whole logistics row is the click target, so a tap anywhere in the constraint layout
    // reaches onFlowClick, not only a tap on its text or icon.
    view = Utils.findRequiredView(source, R.id.layoutLogistics, "field 'mLayoutLogistics' and method 'onFlowClick'");
    target.mLayoutLogistics = Utils.castView(view, R.id.layoutLogistics, "field 'mLayoutLogistics'", ConstraintLayout.class);
    layoutLogisticsView = view;
    // Same wiring pattern as the back icon: the listener is debounced and calls into the activity
    // through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlowClick();
      }
    });
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'mIvAddress'", AppCompatImageView.class);
    target.tvAddressNamePhone = Utils.findRequiredViewAsType(source, R.id.tvAddressNamePhone, "field 'tvAddressNamePhone'", AppCompatTextView.class);
    target.tv_address_local = Utils.findRequiredViewAsType(source, R.id.tv_address_local, "field 'tv_address_local'", AppCompatTextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'mLayoutAddress'", ConstraintLayout.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", CardView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    target.mLayoutTotalMoney = Utils.findRequiredViewAsType(source, R.id.layoutTotalMoney, "field 'mLayoutTotalMoney'", LinearLayoutCompat.class);
    target.mTvMinusMoney = Utils.findRequiredViewAsType(source, R.id.tvMinusMoney, "field 'mTvMinusMoney'", AppCompatTextView.class);
    target.mLayoutMinusMoney = Utils.findRequiredViewAsType(source, R.id.layoutMinusMoney, "field 'mLayoutMinusMoney'", LinearLayoutCompat.class);
    target.mTvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tvFreightMoney, "field 'mTvFreightMoney'", AppCompatTextView.class);
    target.mLayoutFreightMoney = Utils.findRequiredViewAsType(source, R.id.layoutFreightMoney, "field 'mLayoutFreightMoney'", LinearLayoutCompat.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'mTvActualMoney'", AppCompatTextView.class);
    target.mLayoutActualMoney = Utils.findRequiredViewAsType(source, R.id.layoutActualMoney, "field 'mLayoutActualMoney'", LinearLayoutCompat.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", CardView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'mTvOrderSn'", AppCompatTextView.class);
    // The copy button is stored typed in mTvCopy and raw in tvCopyView. Both fields are needed:
    // unbind nulls the first and detaches the listener through the second.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onCopyClick'");
    target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick();
      }
    });
    target.mLayoutOrderSn = Utils.findRequiredViewAsType(source, R.id.layoutOrderSn, "field 'mLayoutOrderSn'", LinearLayoutCompat.class);
    target.mTvCommitTime = Utils.findRequiredViewAsType(source, R.id.tvCommitTime, "field 'mTvCommitTime'", AppCompatTextView.class);
    target.mLayoutCommitTime = Utils.findRequiredViewAsType(source, R.id.layoutCommitTime, "field 'mLayoutCommitTime'", LinearLayoutCompat.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'mTvPayTime'", AppCompatTextView.class);
    target.mLayoutPayTime = Utils.findRequiredViewAsType(source, R.id.layoutPayTime, "field 'mLayoutPayTime'", LinearLayoutCompat.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'mTvSendTime'", AppCompatTextView.class);
    target.mLayoutSendTime = Utils.findRequiredViewAsType(source, R.id.layoutSendTime, "field 'mLayoutSendTime'", LinearLayoutCompat.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.tvDealTime, "field 'mTvDealTime'", AppCompatTextView.class);
    target.mLayoutDealTime = Utils.findRequiredViewAsType(source, R.id.layoutDealTime, "field 'mLayoutDealTime'", LinearLayoutCompat.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tvPayMethod, "field 'mTvPayMethod'", AppCompatTextView.class);
    target.mLayoutPayMethod = Utils.findRequiredViewAsType(source, R.id.layoutPayMethod, "field 'mLayoutPayMethod'", LinearLayoutCompat.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", CardView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", NestedScrollView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvGray, "field 'mTvGray' and method 'onGrayClick'");
    target.mTvGray = Utils.castView(view, R.id.tvGray, "field 'mTvGray'", AppCompatTextView.class);
    tvGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGrayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGreen, "field 'mTvGreen' and method 'onGreenClick'");
    target.mTvGreen = Utils.castView(view, R.id.tvGreen, "field 'mTvGreen'", AppCompatTextView.class);
    tvGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGreenClick();
      }
    });
    // The field name tv_sale_service and the handler applySaleService do not share a stem. When
    // renaming either one, change this description string to match, because it is what appears in
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_sale_service, "field 'tv_sale_service' and method 'applySaleService'");
    target.tv_sale_service = Utils.castView(view, R.id.tv_sale_service, "field 'tv_sale_service'", AppCompatTextView.class);
    tvSaleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applySaleService();
      }
    });
    target.mTvActualMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvActualMoneyTitle, "field 'mTvActualMoneyTitle'", AppCompatTextView.class);
    // Views from this point on are still required. A layout that drops any of them, even one only
    // shown for some orders, makes the whole bind throw.
    target.tv_order_people_words_content = Utils.findRequiredViewAsType(source, R.id.tv_order_people_words_content, "field 'tv_order_people_words_content'", AppCompatTextView.class);
    target.ll_order_sub = Utils.findRequiredViewAsType(source, R.id.ll_order_sub, "field 'll_order_sub'", LinearLayoutCompat.class);
    target.tv_order_sub = Utils.findRequiredViewAsType(source, R.id.tv_order_sub, "field 'tv_order_sub'", AppCompatTextView.class);
    target.ll_activity_sub_fee = Utils.findRequiredViewAsType(source, R.id.ll_activity_sub_fee, "field 'll_activity_sub_fee'", LinearLayoutCompat.class);
    target.tv_activity_sub_fee = Utils.findRequiredViewAsType(source, R.id.tv_activity_sub_fee, "field 'tv_activity_sub_fee'", AppCompatTextView.class);
    target.tv_id_num = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tv_id_num'", AppCompatTextView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.id_line = Utils.findRequiredView(source, R.id.id_line, "field 'id_line'");
    // Two separate views call two separate handlers: tv_modify_address calls modifyAddress and
    // tv_modify_content calls modifyAddressNotice.
    view = Utils.findRequiredView(source, R.id.tv_modify_address, "field 'tv_modify_address' and method 'modifyAddress'");
    target.tv_modify_address = Utils.castView(view, R.id.tv_modify_address, "field 'tv_modify_address'", AppCompatTextView.class);
    tvModifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_content, "field 'tv_modify_content' and method 'modifyAddressNotice'");
    target.tv_modify_content = Utils.castView(view, R.id.tv_modify_content, "field 'tv_modify_content'", AppCompatTextView.class);
    tvModifyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyAddressNotice();
      }
    });
    // The lookup is still required even though no field is set. The description names only the
    // method, and the raw view in tvCopyLogisticsView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_copy_logistics, "method 'onCopyClickKuaiDi'");
    tvCopyLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClickKuaiDi();
      }
    });
    // Like the logistics copy view, layoutService exists only to carry a click listener to
    // onServiceClick. Its sole reference is layoutServiceView.
    view = Utils.findRequiredView(source, R.id.layoutService, "method 'onServiceClick'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceClick();
      }
    });
  }

  /**
   * Must be called at most once, after a constructor call that completed.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws here before touching anything, because the first call already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call made during or after this method cannot pass
    // the guard above.
    this.target = null;

    // Nulling every bound field keeps the activity from holding onto views after unbinding. Code
    // that reads these fields afterwards will get null.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.toolbar = null;
    target.mIvStatus = null;
    target.mTvStatusTitle = null;
    target.mTvStatusContent = null;
    target.mIvLogistics = null;
    target.mTvLogistics = null;
    target.mTvLogisticsTime = null;
    target.mSplit = null;
    target.mLayoutLogistics = null;
    target.mIvAddress = null;
    target.tvAddressNamePhone = null;
    target.tv_address_local = null;
    target.mLayoutAddress = null;
    target.mLayout1 = null;
    target.mRecyclerView = null;
    target.mLayout2 = null;
    target.mTvTotalMoney = null;
    target.mLayoutTotalMoney = null;
    target.mTvMinusMoney = null;
    target.mLayoutMinusMoney = null;
    target.mTvFreightMoney = null;
    target.mLayoutFreightMoney = null;
    target.mSplit1 = null;
    target.mTvActualMoney = null;
    target.mLayoutActualMoney = null;
    target.mLayout3 = null;
    target.mTvOrderSn = null;
    target.mTvCopy = null;
    target.mLayoutOrderSn = null;
    target.mTvCommitTime = null;
    target.mLayoutCommitTime = null;
    target.mTvPayTime = null;
    target.mLayoutPayTime = null;
    target.mTvSendTime = null;
    target.mLayoutSendTime = null;
    target.mTvDealTime = null;
    target.mLayoutDealTime = null;
    target.mTvPayMethod = null;
    target.mLayoutPayMethod = null;
    target.mLayout4 = null;
    target.mLayout = null;
    target.mLayoutContent = null;
    target.mLayoutBottom = null;
    // These three action views at the bottom are nulled here on the activity, but their listeners
    // are removed further down through this object's own fields.
    target.mTvGray = null;
    target.mTvGreen = null;
    target.tv_sale_service = null;
    target.mTvActualMoneyTitle = null;
    target.tv_order_people_words_content = null;
    target.ll_order_sub = null;
    target.tv_order_sub = null;
    target.ll_activity_sub_fee = null;
    target.tv_activity_sub_fee = null;
    target.tv_id_num = null;
    // The plain-View field is cleared like the typed ones.
    target.id_line = null;
    target.tv_modify_address = null;
    target.tv_modify_content = null;

    // Every listener was made with the final target captured, so each one holds a reference to the
    // activity. Setting the listener to null breaks that path from the view back to the activity.
    // These calls assume all ten fields are non-null, which holds only when the constructor ran to
    // the end.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutLogisticsView.setOnClickListener(null);
    layoutLogisticsView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvGrayView.setOnClickListener(null);
    tvGrayView = null;
    tvGreenView.setOnClickListener(null);
    tvGreenView = null;
    tvSaleServiceView.setOnClickListener(null);
    tvSaleServiceView = null;
    tvModifyAddressView.setOnClickListener(null);
    tvModifyAddressView = null;
    tvModifyContentView.setOnClickListener(null);
    tvModifyContentView = null;
    // This view and layoutService have no field on the activity, so this line and the next pair
    // are the only cleanup they get.
    tvCopyLogisticsView.setOnClickListener(null);
    tvCopyLogisticsView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
  }
}
