/*
 * Wires GradeJudgeBottomFragment to its layout. It looks up the recycler view into its field and
 * makes the look-all text and the arrow image each call their click method; unbind reverses this,
 * once.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class GradeJudgeBottomFragment_ViewBinding implements Unbinder {
    private GradeJudgeBottomFragment target;

    private View viewf770;
    private View viewbc6b;

    public GradeJudgeBottomFragment_ViewBinding(final GradeJudgeBottomFragment target, View source) {
        this.target = target;

        View view;
        target.recycle_check_month = Utils.findRequiredViewAsType(source, R.id.recycle_check_month, "field 'recycle_check_month'", RecyclerView.class);
        // These two views have no field in the fragment, so they are looked up only to attach
        // listeners and are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_look_all, "method 'lookAllTexView'");
        viewf770 = view;
        // Debounced so rapid repeated taps do not push the profit route several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookAllTexView();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'lookAllImageView'");
        viewbc6b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookAllImageView();
            }
        });
    }

    @Override
    public void unbind() {
        GradeJudgeBottomFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_check_month = null;

        viewf770.setOnClickListener(null);
        viewf770 = null;
        viewbc6b.setOnClickListener(null);
        viewbc6b = null;
    }
}
