/*
 * Opens the goods detail page through ARouter, passing the goods id and the live scene read from a
 * list item.
 */
package mall.jzwp.live.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class LiveGoodsNavigation {

    /**
     * 直播商品跳转商品详情：ID为商品id，TAG为直播场次scene_key
     */
    public static void navigationToGoods(MultipleItemEntity entity) {
        // The item must carry an ID, because the value is unboxed to int. TAG may be absent, in
        // which case scene is passed as null.
        int id = entity.getField(CommonOb.CommonFields.ID);
        String scene = entity.getField(CommonOb.CommonFields.TAG);
        ARouter.getInstance()
                .build("/good/detail")
                .withInt("id", id)
                .withString("scene", scene)
                .navigation();
    }
}
