/*
 * Popup from dialog_index_coupon that loads an image from a URL into its top image view, closes
 * from its close icon, and forwards taps on the image to an optional listener. The listener is
 * read at tap time, so it may be set after construction.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

public class IndexCouponWindow extends BasePopupWindow {
    OnPicClickListener mListener;

    public void setListener(OnPicClickListener listener) {
        this.mListener = listener;
    }

    public IndexCouponWindow(Context context, String url) {
        super(context);
        // Views are looked up right after super(context), so the content view from
        // onCreateContentView is expected to exist by then.
        IconTextView ivClose = (IconTextView) findViewById(R.id.ivClose);
        AppCompatImageView ivTop = (AppCompatImageView) findViewById(R.id.ivTop);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GlideApp.with(context)
                .load(url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivTop);


        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the image does nothing.
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    public interface OnPicClickListener {
        void onClick();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_index_coupon);
    }
}
