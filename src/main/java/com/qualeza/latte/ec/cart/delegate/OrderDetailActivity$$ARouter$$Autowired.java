/*
 * Copies the integer intent extras "id", "postion" and "type" into the public orderId, mPostion
 * and mType fields of the OrderDetailActivity passed in as an Object. Each extra's default is the
 * field's current value, so a missing extra leaves that field unchanged.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
    substitute.mPostion = substitute.getIntent().getIntExtra("postion", substitute.mPostion);
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
  }
}
