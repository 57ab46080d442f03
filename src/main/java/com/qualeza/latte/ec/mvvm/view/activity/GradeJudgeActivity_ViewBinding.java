/*
 * Binds GradeJudgeActivity's toolbar, back icon and title fields to layout views and routes
 * debounced clicks on the back icon to finishBack. unbind nulls the three fields, detaches the
 * listener, and rejects a second call with an IllegalStateException.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class GradeJudgeActivity_ViewBinding implements Unbinder {
  private GradeJudgeActivity target;

  private View iconBackView;

  @UiThread
  public GradeJudgeActivity_ViewBinding(GradeJudgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeJudgeActivity_ViewBinding(final GradeJudgeActivity target, View source) {
    this.target = target;

    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    View view;
    // The back icon is both a field and a click target. It is looked up once, cast to IconTextView
    // for the field, and kept in iconBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'finishBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    // Throws if tvTitle is missing or is not an AppCompatTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeJudgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.iconBack = null;
    target.tvTitle = null;

    // The listener is removed through iconBackView, since target.iconBack was cleared just above.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
