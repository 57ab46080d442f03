/*
 * Fills the fields of the version-settings screen with views from its layout and makes a tap on
 * the back icon call the screen's back handler. unbind undoes this. The constructor looks up each
 * required view under the given root and fails if any is missing. It keeps the back icon in a
 * field so unbind can detach its listener, and unbind may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SettingVersionDelegate_ViewBinding implements Unbinder {
  private SettingVersionDelegate target;

  /**
   * Kept only so unbind can remove the click listener set on the back icon.
   */
  private View view7f090580;

  public SettingVersionDelegate_ViewBinding(SettingVersionDelegate target) {
    // Uses the window's decor view as the search root, so any view in the screen's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingVersionDelegate_ViewBinding(final SettingVersionDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f090580 = view;
    // The debouncing listener collapses rapid repeated taps into one call to onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingVersionDelegate target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    // Detaches the anonymous listener, which captures target, so the view no longer refers to the
    // screen.
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
  }
}
