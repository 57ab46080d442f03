/*
 * A full-width dialog pinned to the bottom edge whose whole content is an AddressSelector view,
 * and every setter here only forwards to that selector. The type string is stored on the instance
 * from AddressManager.getInstance() before the selector is created. The window is then resized and
 * moved to the bottom.
 */
package com.qualeza.latte.ec.widget.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的地址选择对话框；type 为 AddressManager 的地区接口类型（"2" 银行地区）
 */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context, String type) {
        super(context);
        AddressManager.getInstance().setType(type);
        // Android requires window features to be requested before any content is added, so this
        // call must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Full width with wrap-content height turns the dialog into a sheet along the bottom.
            // If getWindow() returns null, these layout changes are skipped.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public AddressSelector getAddressSelector() {
        return selector;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float dp) {
        selector.setTextSize(dp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
