/*
 * Looks up the four views annotated in ShareImageAltasFragment by id and stores them in its
 * fields. unbind nulls those fields again. findRequiredViewAsType fails if a view is missing or
 * has the wrong type.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShareImageAltasFragment_ViewBinding implements Unbinder {
  private ShareImageAltasFragment target;

  @UiThread
  public ShareImageAltasFragment_ViewBinding(ShareImageAltasFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLayoutShareContent = Utils.findRequiredViewAsType(source, R.id.layoutShareContent, "field 'mLayoutShareContent'", LinearLayoutCompat.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mLayoutEmpty'", LinearLayoutCompat.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageAltasFragment target = this.target;
    // unbind works once; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLayoutShareContent = null;
    target.mLayoutEmpty = null;
    target.mTvText = null;
  }
}
