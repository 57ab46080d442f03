/*
 * Wires an OrderReturnApplyDelegate to its layout. Required views are found under the root view
 * and stored in the delegate's fields. Debounced click listeners pass type, case, back and commit
 * taps to the delegate. The four clicked views are kept here so unbind can detach their listeners;
 * unbind may run only once and leaves the delegate's view fields null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class OrderReturnApplyDelegate_ViewBinding implements Unbinder {
  private OrderReturnApplyDelegate target;

  private View tvTypeView;

  private View tvCaseView;

  private View iconBackView;

  private View tvCommitView;

  public OrderReturnApplyDelegate_ViewBinding(OrderReturnApplyDelegate target) {
    // The one-argument form binds against the window decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnApplyDelegate_ViewBinding(final OrderReturnApplyDelegate target, View source) {
    this.target = target;

    View view;
    // The toolbar is stored as a plain View, so no type check is done for it.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", AppCompatEditText.class);
    target.tv_words_count = Utils.findRequiredViewAsType(source, R.id.tv_words_count, "field 'tv_words_count'", AppCompatTextView.class);
    // Found as a View and then type-checked by castView, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onTypeClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    tvTypeView = view;
    // Debounced: repeat taps that arrive before the first click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCase, "field 'mTvCase' and method 'onCaseClick'");
    target.mTvCase = Utils.castView(view, R.id.tvCase, "field 'mTvCase'", AppCompatTextView.class);
    tvCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaseClick();
      }
    });
    // The field named mRecyclerView holds the view with id recyclerPicture.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPicture, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'mRecyclerVideo'", RecyclerView.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recyclerGood, "field 'mRecyclerGood'", RecyclerView.class);
    // Back and commit have handlers but no delegate fields, so their views are kept only in this
    // object.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onCommitClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnApplyDelegate target = this.target;
    // A second call throws here instead of failing on the View fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mEdtContent = null;
    target.tv_words_count = null;
    target.mTvType = null;
    target.mTvCase = null;
    target.mRecyclerView = null;
    target.mRecyclerVideo = null;
    target.mRecyclerGood = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // delegate.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvCaseView.setOnClickListener(null);
    tvCaseView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
