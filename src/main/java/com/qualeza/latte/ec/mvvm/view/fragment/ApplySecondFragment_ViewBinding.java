/*
 * Binds ApplySecondFragment's question list field and routes debounced taps on the second-step
 * button to nextBtn. unbind clears the field and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ApplySecondFragment_ViewBinding implements Unbinder {
  private ApplySecondFragment target;

  /**
   * The button is bound only for its click, so this reference exists just to remove the listener
   * in unbind.
   */
  private View view7f0b08e0;

  public ApplySecondFragment_ViewBinding(final ApplySecondFragment target, View source) {
    this.target = target;

    View view;
    target.recycle_subject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recycle_subject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_step_next_btn, "method 'nextBtn'");
    view7f0b08e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ApplySecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_subject = null;

    view7f0b08e0.setOnClickListener(null);
    view7f0b08e0 = null;
  }
}
