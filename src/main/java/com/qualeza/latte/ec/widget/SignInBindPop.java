/*
 * Popup built from pop_sign_in_bind through onCreateContentView; its only action is closing when
 * tvSure is tapped. tvSure is looked up after super, so the layout must contain it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录时账号绑定异常（11002）的提示，点“知道了”关闭
 */
public class SignInBindPop extends BasePopupWindow {

    public SignInBindPop(Context context) {
        super(context);
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sign_in_bind);
    }
}
