/*
 * Callback that receives the chosen areas, from province down to village, once selection ends.
 */
package com.qualeza.latte.ec.widget.address;

import com.qualeza.latte.ec.bean.ChooseArea;

/**
 * 地址选择完成：没有选到的级别为 null
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village);
}
