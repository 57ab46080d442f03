package com.qualeza.latte.ui.recycler;

import com.qualeza.latte.ui.entiy.CommonOb;

import java.util.LinkedHashMap;

/**
 * Collects a row's type and fields; each build() makes a new MultipleItemEntity with a copy of them.
 */
public class MultipleEntityBuilder {

    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    public final MultipleEntityBuilder setItemType(int itemType) {
        FIELDS.put(CommonOb.MultipleFields.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleEntityBuilder setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    public final MultipleItemEntity build() {
        return new MultipleItemEntity(FIELDS);
    }
}
