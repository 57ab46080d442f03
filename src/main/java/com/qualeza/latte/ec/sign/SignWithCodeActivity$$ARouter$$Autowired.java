/*
 * Copies the "appLive" int extra from the launching Intent into a SignWithCodeActivity's field,
 * keeping its current value when the extra is missing.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <p>自动生成的帮助类</p>
 */
public class SignWithCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException for any other target type.
    SignWithCodeActivity substitute = (SignWithCodeActivity)target;
    substitute.appLive = substitute.getIntent().getIntExtra("appLive", substitute.appLive);
  }
}
