package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10 (in part): the after-sales form lists the order's goods and asks for a picked good, then for the type. */
@RunWith(RobolectricTestRunner.class)
public class ReturnApplyJobTest extends AccountScreenTest {

    @Test
    public void applyListsTheGoodsAndNeedsOnePicked() throws Exception {
        answers.put("/v1/sales/apply-list", "{\"code\":0,\"data\":[{\"nums\":2,\"max_return_count\":2,\"goods_name\":\"茶叶\","
                + "\"sku_properties_name\":\"500g\",\"sale_price\":12.75,\"sku_id\":301}]}");
        final OrderReturnApplyDelegate form = Robolectric.buildActivity(OrderReturnApplyDelegate.class,
                OrderReturnApplyDelegate.newInstance(app, 71)).setup().get();
        assertTrue(next("/v1/sales/apply-list").getPath().contains("order_id=71"));
        final RecyclerView goods = form.findViewById(R.id.recyclerGood);
        awaitMain(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        assertEquals("茶叶", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_item_shop_cart_title)).getText().toString());

        form.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择商品", toastText());
        awaitMain(() -> false);
        goods.getChildAt(0).findViewById(R.id.icon_item_shop_cart).performClick();
        form.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择售后类型", toastText());
    }
}
