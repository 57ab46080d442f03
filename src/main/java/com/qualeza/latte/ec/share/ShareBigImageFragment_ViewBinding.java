/*
 * Connects ShareBigImageFragment's four view fields to views found under the given root. It wraps
 * the image view's click in a debouncing listener that calls onImageClick. unbind reverses this:
 * it nulls the fields, detaches the click listener and clears the target, so a second call throws.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShareBigImageFragment_ViewBinding implements Unbinder {
  private ShareBigImageFragment target;

  /**
   * The image view is kept here so unbind can remove its click listener after the fragment's own
   * field has been cleared.
   */
  private View view7f0b0222;

  @UiThread
  public ShareBigImageFragment_ViewBinding(final ShareBigImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    view7f0b0222 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mLayoutShareContent = Utils.findRequiredViewAsType(source, R.id.layoutShareContent, "field 'mLayoutShareContent'", LinearLayoutCompat.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mLayoutEmpty'", LinearLayoutCompat.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBigImageFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLayoutShareContent = null;
    target.mLayoutEmpty = null;
    target.mTvText = null;

    view7f0b0222.setOnClickListener(null);
    view7f0b0222 = null;
  }
}
