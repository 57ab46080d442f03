/*
 * Shows a popup whose content is the popwindow_bind_new_phone_success layout and otherwise keeps
 * BasePopupWindow's default behavior.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class BindNewPhonePopWindow extends BasePopupWindow {

    public BindNewPhonePopWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_bind_new_phone_success);
    }
}
