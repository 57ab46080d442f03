/*
 * A BottomDialog whose create returns this subtype with the manager already set, so the chained
 * setters and show() work unchanged; it adds no behaviour of its own.
 */
package com.qualeza.latte.ui.widget;

import androidx.fragment.app.FragmentManager;

/**
 * 取消订单、选择开户行等列表选择用的底部对话框，与 BottomDialog 同一套链式配置
 */
public class OrderCancelDialog extends BottomDialog {

    public static OrderCancelDialog create(FragmentManager manager) {
        OrderCancelDialog dialog = new OrderCancelDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }
}
