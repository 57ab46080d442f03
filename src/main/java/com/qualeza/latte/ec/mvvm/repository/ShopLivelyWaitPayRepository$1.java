package com.qualeza.latte.ec.mvvm.repository;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the full generic type BaseModel<ShopLivelyListModel> so Gson can build the nested data
 * field with the right class.
 */
class ShopLivelyWaitPayRepository$1 extends TypeToken<BaseModel<ShopLivelyListModel>> {
    final ShopLivelyWaitPayRepository repository;

    ShopLivelyWaitPayRepository$1(ShopLivelyWaitPayRepository repository) {
        super();
        this.repository = repository;
    }
}
