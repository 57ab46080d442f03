/*
 * Fills RealNameCheckActivity.fragmentType from the launch intent's "fragmentType" int extra. When
 * the extra is absent, the field keeps its current value, which is 0 unless already set. The
 * target must be a RealNameCheckActivity or the cast fails.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealNameCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealNameCheckActivity substitute = (RealNameCheckActivity)target;
    substitute.fragmentType = substitute.getIntent().getIntExtra("fragmentType", substitute.fragmentType);
  }
}
