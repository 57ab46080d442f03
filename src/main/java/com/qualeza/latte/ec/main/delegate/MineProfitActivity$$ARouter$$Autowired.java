/*
 * Copies the optional "profit" string extra from the launching Intent into MineProfitActivity's
 * package-visible profit field when inject is called with that activity.
 */
package com.qualeza.latte.ec.main.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineProfitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineProfitActivity substitute = (MineProfitActivity)target;
    // getStringExtra gives null when the extra is absent, and onBindView shows "0.0" in that case.
    substitute.profit = substitute.getIntent().getStringExtra("profit");
  }
}
