/*
 * Binds the views of an AttentionListDelegate screen to its fields and routes back-icon clicks to
 * onBackClick, then undoes this on unbind. The constructor finds each required view by id under a
 * source view, casts it to the field's type and stores it on the target. unbind clears each of
 * those fields and the click listener, and it may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionListDelegate_ViewBinding implements Unbinder {
  private AttentionListDelegate target;

  /**
   * Holds the back icon after binding so unbind can still remove its click listener once the
   * target's own field is cleared.
   */
  private View view7f0b01d4;

  /**
   * Searches from the activity window's decor view, so every id must be somewhere in the attached
   * content.
   */
  public AttentionListDelegate_ViewBinding(AttentionListDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionListDelegate_ViewBinding(final AttentionListDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon serves as both a field and a click source, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0b01d4 = view;
    // The debouncing listener filters rapid repeat clicks before it calls onBackClick on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.recycle_shop = Utils.findRequiredViewAsType(source, R.id.recycle_shop, "field 'recycle_shop'", RecyclerView.class);
    target.include_line = Utils.findRequiredView(source, R.id.include_line, "field 'include_line'");
    target.cl_visit_person = Utils.findRequiredViewAsType(source, R.id.cl_visit_person, "field 'cl_visit_person'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AttentionListDelegate target = this.target;
    // A second unbind call fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.recycle_shop = null;
    target.include_line = null;
    target.cl_visit_person = null;

    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
