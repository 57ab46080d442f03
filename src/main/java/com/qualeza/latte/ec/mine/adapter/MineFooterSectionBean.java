/*
 * One row of a sectioned footprint list. Header rows are built from the title text and also carry
 * a date, an all-selected flag and an editing flag. Item rows wrap a MultipleItemEntity. The three
 * extra fields start as null, false and false until set.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

/**
 * 我的足迹：标题行带日期（time）、是否全选（select）和编辑状态（audit），商品行的数据在 t 里
 */
public class MineFooterSectionBean extends SectionEntity<MultipleItemEntity> {

    private String time;
    private boolean select;
    private boolean audit;

    public MineFooterSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MineFooterSectionBean(MultipleItemEntity entity) {
        super(entity);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }
}
