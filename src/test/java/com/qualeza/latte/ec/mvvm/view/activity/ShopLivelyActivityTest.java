/*
 * Opens the sunshine records screen and checks its first page request, the totals shown above the
 * list and how each record is drawn. The index request asks for page 1 with type 0. The usable
 * value and the pending value come from the reply's usableActiveDot and financeActiveDot. Each
 * item shows its label, an order line when it has an order number, and its points with a sign.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sunshine records, with the usable and pending values.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopLivelyActivityTest extends AccountScreenTest {

    @Test
    public void listsTheSunshineRecords() throws Exception {
        // The time choices come as an array wrapped in another array, one entry for this month.
        answers.put("/v1/active-dot/get-select-time", "{\"code\":0,\"data\":[[{\"text\":\"本月\",\"type\":\"month\","
                + "\"min\":\"2024-05-01\",\"max\":\"2024-05-31\"}]]}");
        // the second record belongs to no order: its order line stays hidden
        answers.put("/v1/active-dot/index", "{\"code\":0,\"data\":{\"count\":2,\"usableActiveDot\":88.5,"
                + "\"financeActiveDot\":12,\"financeSum\":0,\"subDotSum\":0,\"items\":["
                + "{\"label\":\"购物奖励\",\"order_sn\":\"SN2001\",\"dot\":12.5,\"over_at\":\"2024-05-02\"},"
                + "{\"label\":\"过期扣减\",\"order_sn\":\"\",\"dot\":-3,\"over_at\":\"2024-05-03\"}]}}");
        final ShopLivelyActivity activity = Robolectric.buildActivity(ShopLivelyActivity.class,
                ShopLivelyActivity.newInstance(app)).setup().get();
        // The first list request asks for page 1 and type 0 as URL query parameters.
        final RecordedRequest request = next("/v1/active-dot/index");
        assertNotNull(request);
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("0", request.getRequestUrl().queryParameter("type"));
        final RecyclerView list = activity.findViewById(R.id.recycle_live_values);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list fills on the main thread after the reply, so the wait is for both records.
        awaitMain(() -> adapter.getData().size() == 2);
        // usableActiveDot 88.5 shows as is, and financeActiveDot 12 after the "待结算阳光值：" prefix.
        assertEquals("88.5", ((TextView) activity.findViewById(R.id.tv_real_values_use)).getText().toString());
        assertEquals("待结算阳光值：12", ((TextView) activity.findViewById(R.id.tv_wait_handle_values)).getText().toString());

        // Measuring and laying out the list makes it create view holders. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        final View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("购物奖励", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("订单号：SN2001", ((TextView) first.findViewById(R.id.tv_order_num)).getText().toString());
        // A positive dot gets a leading "+", so 12.5 shows as "+12.5". The negative -3 below keeps
        // its own "-".
        assertEquals("+12.5", ((TextView) first.findViewById(R.id.tv_point)).getText().toString());
        final View second = list.findViewHolderForAdapterPosition(1).itemView;
        // An empty order_sn hides the order line rather than showing "订单号：" with nothing after it.
        assertEquals(View.GONE, second.findViewById(R.id.tv_order_num).getVisibility());
        assertEquals("-3", ((TextView) second.findViewById(R.id.tv_point)).getText().toString());
    }
}
