/*
 * Connects ProxyPayDelegate's annotated fields to views looked up by ID under a root view, and
 * routes clicks on the back icon and the commit button to onViewClicked and commit_share. It keeps
 * the two clickable views privately so unbind can detach their listeners. After unbind, it nulls
 * every bound field.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ProxyPayDelegate_ViewBinding implements Unbinder {
  private ProxyPayDelegate target;

  private View iconBackView;

  private View proxyCommitView;

  /**
   * With no root given, the activity window's decor view serves as the root, so the content view
   * must already be set.
   */
  public ProxyPayDelegate_ViewBinding(ProxyPayDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyPayDelegate_ViewBinding(final ProxyPayDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is missing or the view has
    // another type, and it uses the quoted text in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    // Kept only so unbind can remove the listener.
    iconBackView = view;
    // DebouncingOnClickListener drops clicks that arrive during the short window after an accepted
    // one, so a double tap cannot call finish or start a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.proxyShareImg = Utils.findRequiredViewAsType(source, R.id.proxy_share_img, "field 'proxyShareImg'", AppCompatImageView.class);
    target.proxyTitleWaring = Utils.findRequiredViewAsType(source, R.id.proxy_title_waring, "field 'proxyTitleWaring'", AppCompatTextView.class);
    target.proxyTitleMoney = Utils.findRequiredViewAsType(source, R.id.proxy_title_money, "field 'proxyTitleMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.proxy_commit, "field 'proxyCommit' and method 'commit_share'");
    target.proxyCommit = Utils.castView(view, R.id.proxy_commit, "field 'proxyCommit'", AppCompatTextView.class);
    proxyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_share();
      }
    });
    target.proxyTitleTip = Utils.findRequiredViewAsType(source, R.id.proxy_title_tip, "field 'proxyTitleTip'", AppCompatTextView.class);
    target.layoutTaoolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutTaoolbar'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.proxy_list, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProxyPayDelegate target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.proxyShareImg = null;
    target.proxyTitleWaring = null;
    target.proxyTitleMoney = null;
    target.proxyCommit = null;
    target.proxyTitleTip = null;
    target.layoutTaoolbar = null;
    target.mRecyclerview = null;

    // Removing the listeners releases the anonymous classes that reference target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    proxyCommitView.setOnClickListener(null);
    proxyCommitView = null;
  }
}
