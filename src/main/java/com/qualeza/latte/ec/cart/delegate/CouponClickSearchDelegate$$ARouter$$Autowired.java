/*
 * Copies the "cid" string extra from the starting intent into the cid field of
 * CouponClickSearchDelegate when ARouter injects it; cid is null if the extra is absent.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponClickSearchDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponClickSearchDelegate substitute = (CouponClickSearchDelegate)target;
    substitute.cid = substitute.getIntent().getStringExtra("cid");
  }
}
