/*
 * When ARouter injects the target, copies the launching Intent's "scene_key" string extra into
 * VideoDetailDelegate.scene_key. The cast means this injector must only receive that activity. The
 * field is null when the caller set no such extra.
 */
package mall.jzwp.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDetailDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailDelegate substitute = (VideoDetailDelegate)target;
    substitute.scene_key = substitute.getIntent().getStringExtra("scene_key");
  }
}
