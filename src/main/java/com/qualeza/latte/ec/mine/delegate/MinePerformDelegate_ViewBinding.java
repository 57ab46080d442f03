/*
 * Binds the views of a MinePerformDelegate to its fields and wires two click handlers. The
 * constructor looks up each view by id in a source view, which is either passed in or taken from
 * the target's window decor view. It stores each view in the matching target field and keeps the
 * two clickable views locally so their listeners can be removed later. unbind may run once: it
 * nulls every bound field, detaches both listeners and drops the target reference.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.ui.widget.filter.FillterWithTypeWidget;
import com.joanzapata.iconify.widget.IconTextView;

public class MinePerformDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the binding has already
   * been released.
   */
  private MinePerformDelegate target;

  /**
   * Kept so unbind can still reach the back icon and clear its listener, even though unbind nulls
   * the target's own field for it.
   */
  private View mIconBackView;

  private View mLayoutTypeView;

  /**
   * Searches the target's window decor view, so every bound id must exist somewhere in that
   * window's layout.
   */
  public MinePerformDelegate_ViewBinding(MinePerformDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePerformDelegate_ViewBinding(final MinePerformDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // findRequiredView throws IllegalStateException naming the quoted description when the id is
    // missing; castView then checks the type separately, so the same view can also receive a
    // listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on the back icon calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'mTvUserType'", AppCompatTextView.class);
    target.mLayoutUserType = Utils.findRequiredViewAsType(source, R.id.layoutUserType, "field 'mLayoutUserType'", LinearLayoutCompat.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    // layoutType is both a bound field and a click target; a tap calls onTypeClick.
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    mLayoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'mLayoutTime'", ConstraintLayout.class);
    // The id here is spelled RecyclerView, unlike the lower-case recyclerView id used by the
    // profit screen's binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFillterWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget, "field 'mFillterWidget'", FillterWithTypeWidget.class);
  }

  @Override
  public void unbind() {
    MinePerformDelegate target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mEtSearchView = null;
    target.mTvUserType = null;
    target.mLayoutUserType = null;
    target.mTvType = null;
    target.mIconArrow = null;
    target.mLayoutType = null;
    target.mLayoutTime = null;
    target.mRecyclerView = null;
    target.mFillterWidget = null;

    // Removing the listeners drops the views' references to the target that the anonymous click
    // classes hold.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mLayoutTypeView.setOnClickListener(null);
    mLayoutTypeView = null;
  }
}
