/*
 * A razerdp BasePopupWindow that shows the pop_user_update_success layout. The private constructor
 * forces creation through getInstance, and it wires the tvSure view to dismiss the popup.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 升级成功的通知（每次 getInstance 一个新弹窗）
 */
public class UserUpdateSuccessPopWindow extends BasePopupWindow {

    public static UserUpdateSuccessPopWindow getInstance(Context context) {
        return new UserUpdateSuccessPopWindow(context);
    }

    private UserUpdateSuccessPopWindow(Context context) {
        super(context);
        // Tapping tvSure only closes the popup and reports nothing back to the caller.
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_user_update_success);
    }
}
