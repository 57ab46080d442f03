/*
 * Copies the routed intent extras into the target activity: "money" becomes a double that keeps
 * the field's current value when the extra is absent, and "singleMax" becomes a string that is
 * null when absent.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineWithCashOutTaxActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineWithCashOutTaxActivity substitute = (MineWithCashOutTaxActivity)target;
    substitute.money = substitute.getIntent().getDoubleExtra("money", substitute.money);
    substitute.singleMax = substitute.getIntent().getStringExtra("singleMax");
  }
}
