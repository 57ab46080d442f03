/*
 * Binds each view field of a WithDrawWayActivity from the layout and routes five clicks, the back
 * icon, both section headers and both commit buttons, to its handler methods through debounced
 * listeners. The clicked views are kept in fields of their own so unbind can detach every listener
 * after clearing the activity's fields; unbind may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class WithDrawWayActivity_ViewBinding implements Unbinder {
  private WithDrawWayActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the four view fields below.
   */
  private View iconBackView;

  private View layoutWxView;

  private View layoutAlipayView;

  private View btnCommitView;

  private View btnCommitWxView;

  public WithDrawWayActivity_ViewBinding(WithDrawWayActivity target) {
    // Looks up all views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawWayActivity_ViewBinding(final WithDrawWayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // findRequiredView throws when the id is missing and castView then checks the type, so the
    // back icon is both assigned to mIconBack and given a listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onViewClicked'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a reset
    // posted by the first, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutWx, "field 'mLayoutWx' and method 'onWxClick'");
    target.mLayoutWx = Utils.castView(view, R.id.layoutWx, "field 'mLayoutWx'", LinearLayoutCompat.class);
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAlipay, "field 'mLayoutAlipay' and method 'onAlipayClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layoutAlipay, "field 'mLayoutAlipay'", LinearLayoutCompat.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    // Plain fields without handlers; each lookup still throws if its id is absent from the layout.
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", AppCompatEditText.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", AppCompatEditText.class);
    target.mEdtNameWx = Utils.findRequiredViewAsType(source, R.id.edtNameWx, "field 'mEdtNameWx'", AppCompatEditText.class);
    target.mLayoutAlipayInfo = Utils.findRequiredViewAsType(source, R.id.layoutAlipayInfo, "field 'mLayoutAlipayInfo'", LinearLayoutCompat.class);
    target.mLayoutWxInfo = Utils.findRequiredViewAsType(source, R.id.layoutWxInfo, "field 'mLayoutWxInfo'", LinearLayoutCompat.class);
    target.mIconAlipayArrow = Utils.findRequiredViewAsType(source, R.id.iconAlipayArrow, "field 'mIconAlipayArrow'", IconTextView.class);
    target.mIconWxArrow = Utils.findRequiredViewAsType(source, R.id.iconWxArrow, "field 'mIconWxArrow'", IconTextView.class);
    // btnCommit and btnCommitWx have no activity field; they are looked up only to attach their
    // commit handlers.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onCommitClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommitWx, "method 'onCommitWxClicked'");
    btnCommitWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitWxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawWayActivity target = this.target;
    // A second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the listeners are detached afterward from the saved
    // views, which stay reachable through this binding.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mLayoutWx = null;
    target.mLayoutAlipay = null;
    target.mEdtAccount = null;
    target.mEdtName = null;
    target.mEdtNameWx = null;
    target.mLayoutAlipayInfo = null;
    target.mLayoutWxInfo = null;
    target.mIconAlipayArrow = null;
    target.mIconWxArrow = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnCommitWxView.setOnClickListener(null);
    btnCommitWxView = null;
  }
}
