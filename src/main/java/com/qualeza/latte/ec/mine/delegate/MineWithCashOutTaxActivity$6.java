package com.qualeza.latte.ec.mine.delegate;

import com.qualeza.latte.ec.bean.FastTaxPayWayModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps BaseModel<List<FastTaxPayWayModel>> available at runtime for Gson.
 */
class MineWithCashOutTaxActivity$6 extends TypeToken<BaseModel<List<FastTaxPayWayModel>>> {
    final MineWithCashOutTaxActivity activity;

    MineWithCashOutTaxActivity$6(MineWithCashOutTaxActivity activity) {
        super();
        this.activity = activity;
    }
}
