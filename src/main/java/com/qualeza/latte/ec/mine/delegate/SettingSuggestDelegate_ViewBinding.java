/*
 * Fills the SettingSuggestDelegate's view fields from the views with matching ids. The back and
 * submit views are wired to onBackClick and onSumbmintClick through debouncing click listeners.
 * The activity constructor uses the window's decor view as the root to search. unbind clears every
 * bound field and detaches both listeners, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SettingSuggestDelegate_ViewBinding implements Unbinder {
  private SettingSuggestDelegate target;

  /**
   * Kept so unbind can remove the back view's listener.
   */
  private View view7f0b01d4;

  /**
   * Kept so unbind can remove the submit view's listener.
   */
  private View view7f0b0796;

  @UiThread
  public SettingSuggestDelegate_ViewBinding(SettingSuggestDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSuggestDelegate_ViewBinding(final SettingSuggestDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the source or the view has another
    // type. A layout that drops one of these views therefore fails here rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back view is looked up once and used both for the field and for its click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tag_flow_advice = Utils.findRequiredViewAsType(source, R.id.tag_flow_advice, "field 'tag_flow_advice'", TagFlowLayout.class);
    target.mTvPictureTitle = Utils.findRequiredViewAsType(source, R.id.tvPictureTitle, "field 'mTvPictureTitle'", AppCompatTextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mTvLastNumber = Utils.findRequiredViewAsType(source, R.id.tvLastNumber, "field 'mTvLastNumber'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The submit view gets no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSumbmintClick'");
    view7f0b0796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSumbmintClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSuggestDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.tag_flow_advice = null;
    target.mTvPictureTitle = null;
    target.mEdtContent = null;
    target.mEdtPhone = null;
    target.mTvLastNumber = null;
    target.mRecyclerView = null;

    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
    view7f0b0796.setOnClickListener(null);
    view7f0b0796 = null;
  }
}
