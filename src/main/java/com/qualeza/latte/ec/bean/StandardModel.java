/*
 * Groups a spec name with its list of StandardListBean values, and reports item_type through
 * getItemType for a multi-type list adapter. Unlike SkuDataBean.getAttrData, getListBeanList
 * returns the field unchanged, so it can be null.
 */
package com.qualeza.latte.ec.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StandardModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return getItem_type();
    }

    private int item_type;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getStand_name() {
        return stand_name;
    }

    public void setStand_name(String stand_name) {
        this.stand_name = stand_name;
    }

    private String stand_name;

    public List<StandardListBean> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(List<StandardListBean> listBeanList) {
        this.listBeanList = listBeanList;
    }

    private List<StandardListBean> listBeanList;
}
