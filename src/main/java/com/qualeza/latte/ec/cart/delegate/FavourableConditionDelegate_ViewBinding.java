/*
 * Connects FavourableConditionDelegate to its layout. The constructor looks up each required view
 * in the source view, stores it in the matching field of the target, and attaches debounced click
 * listeners that call onBackClick and onSureClick. unbind undoes all of this once, clearing the
 * target's view fields and detaching the listeners.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FavourableConditionDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FavourableConditionDelegate target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View iconBackView;
  private View btnSureView;

  @UiThread
  public FavourableConditionDelegate_ViewBinding(FavourableConditionDelegate target) {
    // With no explicit source, views are looked up in the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourableConditionDelegate_ViewBinding(final FavourableConditionDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // findRequiredView throws when the id is absent; the message names both the field and the
    // click method so the error shows what needed it.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableConditionDelegate target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBtnSure = null;

    // Detaching the listeners stops the views from holding a reference to the activity through the
    // click callbacks.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
