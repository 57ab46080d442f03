/*
 * Copies intent extras into ModifyOrderAddressActivity's public fields. The string fields become
 * null when their extra is missing. flag, orderId and address_id instead keep their current values
 * as the default, so a missing extra leaves false or 0 in place.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyOrderAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyOrderAddressActivity substitute = (ModifyOrderAddressActivity)target;
    substitute.explain = substitute.getIntent().getStringExtra("explain");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.flag = substitute.getIntent().getBooleanExtra("flag", substitute.flag);
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.address_id = substitute.getIntent().getIntExtra("address_id", substitute.address_id);
  }
}
