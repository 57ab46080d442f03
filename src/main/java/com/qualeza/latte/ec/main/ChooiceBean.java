/*
 * One row of the filter list: the first constructor builds a header row with a title text, the
 * second wraps one category item.
 */
package com.qualeza.latte.ec.main;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 筛选列表的一行：标题行或一个分类
 */
public class ChooiceBean extends SectionEntity<ChooiceItemEntity> {

    public ChooiceBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChooiceBean(ChooiceItemEntity itemEntity) {
        super(itemEntity);
    }
}
