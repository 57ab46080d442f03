/*
 * Popup from dialog_good_get_more_success that closes itself, if still showing, two seconds after
 * construction.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class GoodGetMoreSuccessPop extends BasePopupWindow {
    public GoodGetMoreSuccessPop(Context context) {
        super(context);
        // The delay starts at construction, not at show; the no-argument Handler needs a Looper on
        // this thread, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getPopupWindow() != null && isShowing()) {
                    dismiss(true);
                }
            }
        },2000);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_good_get_more_success);
    }
}
