/*
 * Copies the boolean extra "flag" from the launching Intent into AddressListDelegate.isOrderSure,
 * using the field's current value as the fallback when the extra is absent.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListDelegate substitute = (AddressListDelegate)target;
    substitute.isOrderSure = substitute.getIntent().getBooleanExtra("flag", substitute.isOrderSure);
  }
}
