package com.qualeza.latte.ec.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for Gson's fromJson when the element class is known only at run time.
 */
public class GsonTypeTokenListUtils implements ParameterizedType {

    private final Class<?> clazz;

    public GsonTypeTokenListUtils(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
