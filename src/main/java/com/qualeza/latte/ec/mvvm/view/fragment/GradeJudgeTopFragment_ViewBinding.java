/*
 * Binds the three text views of GradeJudgeTopFragment by id and clears them again in unbind; no
 * click handling is involved.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class GradeJudgeTopFragment_ViewBinding implements Unbinder {
    private GradeJudgeTopFragment target;

    public GradeJudgeTopFragment_ViewBinding(GradeJudgeTopFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an AppCompatTextView, naming
        // the field in the message.
        target.tv_check_time_title = Utils.findRequiredViewAsType(source, R.id.tv_check_time_title, "field 'tv_check_time_title'", AppCompatTextView.class);
        target.tv_every_month_title = Utils.findRequiredViewAsType(source, R.id.tv_every_month_title, "field 'tv_every_month_title'", AppCompatTextView.class);
        target.tv_every_month_desc = Utils.findRequiredViewAsType(source, R.id.tv_every_month_desc, "field 'tv_every_month_desc'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GradeJudgeTopFragment target = this.target;
        // Guards against a second unbind, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_check_time_title = null;
        target.tv_every_month_title = null;
        target.tv_every_month_desc = null;
    }
}
