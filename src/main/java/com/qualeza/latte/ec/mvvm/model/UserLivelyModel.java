/*
 * Holds one entry of a personal value list: a point value, time, order number, title, two paid
 * amounts, a remark and an item type, with every field but the type stored as a String.
 * Implementing MultiItemEntity lets a multi-item adapter from the same library pick a layout for
 * each entry from getItemType.
 */
package com.qualeza.latte.ec.mvvm.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @function 个人活力值
 */
public class UserLivelyModel extends BaseModel implements MultiItemEntity {
    /**
     * 活力值
     */
    public String livePoint;
    /**
     * 时间
     */
    public String time;
    /**
     * 订单号
     */
    public String orderNumber;
    public String title;
    /**
     * 已支付活力值
     */
    public String hadPaySub;
    public String remark;
    public String hadPayLive;
    /**
     * itemType defaults to 0, so any entry not given a type through setItemType is shown with the
     * type-0 layout.
     */
    public int itemType;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHadPayLive() {
        return hadPayLive;
    }

    public void setHadPayLive(String hadPayLive) {
        this.hadPayLive = hadPayLive;
    }

    public String getHadPaySub() {
        return hadPaySub;
    }

    public void setHadPaySub(String hadPaySub) {
        this.hadPaySub = hadPaySub;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns this class's own time field, which hides BaseModel's public time. Code reading time
     * through a BaseModel reference sees the inherited field instead.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLivePoint() {
        return livePoint;
    }

    public void setLivePoint(String livePoint) {
        this.livePoint = livePoint;
    }

    /**
     * The adapter calls this method to choose a view type, so the value must match a type the
     * adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
