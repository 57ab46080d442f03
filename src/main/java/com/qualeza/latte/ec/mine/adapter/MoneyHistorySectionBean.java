/*
 * One row of a sectioned income and spending list. Header rows carry a month text and that month's
 * income and spending as ints, and item rows wrap a MultipleItemEntity. On item rows the extra
 * fields stay at null and 0 unless set.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

/**
 * 收支记录：标题行带月份（time）和当月获得（get）、使用（use），明细行的数据在 t 里
 */
public class MoneyHistorySectionBean extends SectionEntity<MultipleItemEntity> {

    private String time;
    private int get;
    private int use;

    public MoneyHistorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MoneyHistorySectionBean(MultipleItemEntity entity) {
        super(entity);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGet() {
        return get;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }
}
