/*
 * Binds TestVideoDelegate's videoList field to the RecyclerView with id video_list, and clears
 * that field once on unbind.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class TestVideoDelegate_ViewBinding implements Unbinder {
  private TestVideoDelegate target;

  public TestVideoDelegate_ViewBinding(TestVideoDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestVideoDelegate_ViewBinding(TestVideoDelegate target, View source) {
    this.target = target;

    // Throws if the root has no video_list view or if that view is not a RecyclerView.
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestVideoDelegate target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
  }
}
