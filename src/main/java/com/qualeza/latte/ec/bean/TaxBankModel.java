/*
 * Plain data holder for one bank name in a pick list, with a selection flag set through setSelect.
 */
package com.qualeza.latte.ec.bean;

/**
 * 灵活薪提现的开户行。isSelect 是列表里的选中状态，不来自服务器
 */
public class TaxBankModel {
    public String name;
    public boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
