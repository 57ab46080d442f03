package com.qualeza.latte.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualeza.latte.ui.entiy.CommonOb;

import java.util.LinkedHashMap;

/**
 * One row of a multi-type list: its view type (the ITEM_TYPE field) and any fields keyed by
 * CommonOb's enums, other *Fields enums or strings.
 */
public class MultipleItemEntity implements MultiItemEntity {

    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        FIELDS.putAll(fields);
    }

    public static MultipleEntityBuilder builder() {
        return new MultipleEntityBuilder();
    }

    /**
     * The ITEM_TYPE field; a row built without one has type 0.
     */
    @Override
    public int getItemType() {
        final Object type = FIELDS.get(CommonOb.MultipleFields.ITEM_TYPE);
        return type == null ? 0 : (int) type;
    }

    /**
     * The value stored under the key, cast to what the caller assigns it to; null when absent.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) FIELDS.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    public final boolean containsKey(Object key) {
        return FIELDS.containsKey(key);
    }
}
