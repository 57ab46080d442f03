/*
 * A bottom-level popup that shows one message and a cancel and a confirm button, and forwards each
 * button tap to an optional listener. The text setters only change labels and can be called at any
 * time after construction.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.R;

import razerdp.basepopup.BasePopupWindow;

public class SureCancelPop extends BasePopupWindow {

    /**
     * May stay null; each click handler checks it at tap time, so the listener can be set or
     * replaced after the popup is built.
     */
    private OnViewClickListener mListener;
    private AppCompatTextView tvText;
    private AppCompatTextView tvCancel;
    private AppCompatTextView tvSure;

    public void setViewClickListener(OnViewClickListener mListener) {
        this.mListener = mListener;
    }

    public SureCancelPop(Context context) {
        super(context);
        // These lookups run in the constructor, so the dialog_sure_cancel layout from
        // onCreateContentView must already be in place, or the later setOnClickListener calls
        // fail.
        tvText = findViewById(R.id.tvText);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);

        tvCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSureClick();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_sure_cancel);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Unlike setText, this keeps any styling spans attached to the message.
     */
    public void setTextSpan(SpannableString textSpan) {
        tvText.setText(textSpan);
    }

    public interface OnViewClickListener {
        void onCancelClick();

        void onSureClick();
    }
}
