/*
 * When inject runs, fills the @Autowired fields of a FreeGoodDetaillActivity from its launching
 * Intent. free_id and goods_id keep their current values if the extra is absent, while title
 * becomes null.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeGoodDetaillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeGoodDetaillActivity substitute = (FreeGoodDetaillActivity)target;
    substitute.free_id = substitute.getIntent().getIntExtra("free_id", substitute.free_id);
    substitute.goods_id = substitute.getIntent().getIntExtra("goods_id", substitute.goods_id);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
