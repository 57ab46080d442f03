package com.qualeza.latte.ec.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type raw&lt;args&gt; (e.g. BaseModel&lt;Foo&gt;), for Gson's fromJson when the type arguments
 * are known only at run time.
 */
public class GsonTypeTokenObjectUtils implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public GsonTypeTokenObjectUtils(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
