/*
 * Connects MineCollectActivity's annotated view fields and back-button handler to views inside a
 * source view, and releases them in unbind. Both constructors look up each view by id, and any
 * missing view makes construction fail with a message naming the field. unbind nulls the target's
 * view fields and removes the click listener, which is why the activity checks mSwipeRefreshLayout
 * for null in late callbacks.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses it to detect a second call.
   */
  private MineCollectActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View iconBackClickView;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // Uses the window's decor view as the root to search, so it must be called after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // The field description string is used only in the error message if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBackClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackClickView = view;
    // A debouncing listener ignores a repeat click that arrives before the previous click has been
    // handled, so a double tap calls finish just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the reference from the view back to the activity through the
    // anonymous class.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
  }
}
