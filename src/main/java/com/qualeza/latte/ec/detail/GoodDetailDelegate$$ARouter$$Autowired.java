/*
 * Copies the id, group_id, source, scene and isPt extras from the GoodDetailDelegate's launching
 * intent into its fields, as ARouter's field-injection step for that screen.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodDetailDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodDetailDelegate substitute = (GoodDetailDelegate)target;
    // Missing int and boolean extras keep the field's current value, while missing string extras
    // set the field to null.
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
    substitute.group_id = substitute.getIntent().getIntExtra("group_id", substitute.group_id);
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.scene = substitute.getIntent().getStringExtra("scene");
    substitute.isPt = substitute.getIntent().getBooleanExtra("isPt", substitute.isPt);
  }
}
