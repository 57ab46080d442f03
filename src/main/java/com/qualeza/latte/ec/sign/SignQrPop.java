/*
 * Popup that shows a given QR bitmap above a message and closes when its close icon is tapped.
 */
package com.qualeza.latte.ec.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录异常时显示的二维码和说明文字
 */
public class SignQrPop extends BasePopupWindow {

    public SignQrPop(Context context, Bitmap qrCode, String message) {
        super(context);
        // These lookups rely on ivQr, tvText and ivClose existing in pop_sign_qr. If they are
        // missing, the setters below fail.
        final AppCompatImageView ivQr = findViewById(R.id.ivQr);
        final AppCompatTextView tvText = findViewById(R.id.tvText);
        ivQr.setImageBitmap(qrCode);
        tvText.setText(message);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Inflates the pop_sign_qr layout as the popup's content.
        return createPopupById(R.layout.pop_sign_qr);
    }
}
