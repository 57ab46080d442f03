/*
 * Copies four string extras from the target activity's launching Intent into ProxyPayDelegate's
 * package-private fields, using keys that match that class's KEY_PROXY_* constants.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProxyPayDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if this injector is handed any object other than a
    // ProxyPayDelegate.
    ProxyPayDelegate substitute = (ProxyPayDelegate)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves the field null.
    substitute.pay_money = substitute.getIntent().getStringExtra("pay_money");
    substitute.pay_id = substitute.getIntent().getStringExtra("pay_id");
    substitute.username = substitute.getIntent().getStringExtra("username");
    substitute.goodPic = substitute.getIntent().getStringExtra("key_proxy_pic");
  }
}
