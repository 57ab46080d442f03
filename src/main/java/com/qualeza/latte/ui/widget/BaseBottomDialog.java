/*
 * Base DialogFragment that shows a subclass's layout as a full-width sheet pinned to the bottom of
 * the screen. onCreate drops the title, onCreateView inflates getLayoutRes() and hands the view to
 * bindView, and onStart sizes and places the window. The overridable getters for height, dim,
 * cancel-outside and tag are read at those points, so subclasses change the behaviour by
 * overriding them.
 */
package com.qualeza.latte.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 从底部弹出的对话框：铺满宽度，内容由 getLayoutRes() 给出，在 bindView 里绑定
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets DialogFragment choose its default theme for this style; only the title bar
        // is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // getCancelOutside() is read here, once per view creation, so changing it later does
            // not reach a dialog that is already built.
            dialog.setCanceledOnTouchOutside(getCancelOutside());
        }
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // The window exists only once the dialog has been created; without it there is nothing to
        // size.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background and corners show
        // instead of the dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Any height of 0 or less, including the default -1, falls back to WRAP_CONTENT;
        // getHeight() 600 gives a 600 px tall window.
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Window height in pixels; only values above 0 are used as they are.
     */
    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Shows under getFragmentTag(), so overriding the tag changes the name the FragmentManager
     * files this dialog under.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
