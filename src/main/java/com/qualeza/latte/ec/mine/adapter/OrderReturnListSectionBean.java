/*
 * Holds one row of the after-sale list, either a header or a content section whose SectionEntity
 * payload is the goods list for that order. Content sections are built with the order id and
 * optional item id and status. The order number, time, label and can_after_sale are filled in
 * afterwards through setters. OrderReturnListAdapter reads the id, time, order and can_after_sale
 * fields when binding.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 订单售后列表
 *
 */
public class OrderReturnListSectionBean extends SectionEntity<ArrayList<MultipleItemEntity>> {

    //订单号
    private String order;
    //申请时间
    private String time;
    /**
     * OrderReturnListAdapter passes this as the order id when opening the apply screen.
     */
    private int id;
    //商品itemId
    private int itemId;
    private int status;
    private boolean isAfter;
    //售后状态文案
    private String sales_status_label;
    //是否可申请售后 1：可  0：不可
    private int can_after_sale;

    /**
     * Content constructors leave can_after_sale at 0, so the apply button stays disabled until
     * setCan_after_sale is called.
     */
    public OrderReturnListSectionBean(int id, boolean isAfter, ArrayList<MultipleItemEntity> list) {
        super(list);
        this.id = id;
        this.isAfter = isAfter;
    }

    /**
     * Same as above but also stores the item id.
     */
    public OrderReturnListSectionBean(int id, boolean isAfter, int itemId, ArrayList<MultipleItemEntity> list) {
        super(list);
        this.id = id;
        this.isAfter = isAfter;
        this.itemId = itemId;
    }

    /**
     * The fullest content constructor, which also stores a status.
     */
    public OrderReturnListSectionBean(int id, boolean isAfter, int itemId, int status, ArrayList<MultipleItemEntity> list) {
        super(list);
        this.id = id;
        this.isAfter = isAfter;
        this.itemId = itemId;
        this.status = status;
    }


    /**
     * Only the SectionEntity header string is set here. The header row is drawn from getOrder and
     * getTime, so setOrder and setTime are needed, or both labels show empty.
     */
    public OrderReturnListSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getSales_status_label() {
        return sales_status_label;
    }

    public void setSales_status_label(String sales_status_label) {
        this.sales_status_label = sales_status_label;
    }

    public int getCan_after_sale() {
        return can_after_sale;
    }

    public void setCan_after_sale(int can_after_sale) {
        this.can_after_sale = can_after_sale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isAfter() {
        return isAfter;
    }

    public void setAfter(boolean after) {
        isAfter = after;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        // A null time becomes "", so the TextView is never given null.
        if (time == null) {
            return "";
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrder() {
        // A null order becomes "", so the header shows "订单号：" with nothing after it.
        if (order == null) {
            return "";
        }
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
