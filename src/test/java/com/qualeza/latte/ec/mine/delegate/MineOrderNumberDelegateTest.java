/*
 * Opens MineOrderNumberDelegate and checks its team-list requests and rows. The first load asks
 * for status 0 over today as a one-day range, and its single order is shown. Tapping the store
 * orders tab asks for status 2, and because that answer has no list, the page ends up empty.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The team's orders of a date range, per order type.
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderNumberDelegateTest extends AccountScreenTest {

    @Test
    public void listsTheTeamOrdersOfTodayPerType() throws Exception {
        answers.put("/v1/order/team-list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":5,\"created_at\":\"2024-05-01 10:00\",\"status_name\":\"已完成\",\"order_amount\":99.5,"
                + "\"reward\":3.2,\"goods\":[{\"avatar\":\"a.png\",\"nickname\":\"小茶\",\"goods_name\":\"绿茶\"}]}]}}");
        final MineOrderNumberDelegate activity = Robolectric.buildActivity(MineOrderNumberDelegate.class,
                MineOrderNumberDelegate.newInstance(app)).setup().get();
        // Formatted like the date parameter, in the default time zone.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        RecordedRequest request = next("/v1/order/team-list");
        assertNotNull(request);
        assertEquals("0", request.getRequestUrl().queryParameter("status"));
        // The range is written start~end, for example 2024-05-01~2024-05-01 for a single day.
        assertEquals(today + "~" + today, request.getRequestUrl().queryParameter("date"));
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        awaitMain(() -> adapter.getData().size() == 1);
        // Measuring and laying out by hand creates the view holder for position 0, which is read
        // next.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        final RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("已完成", ((TextView) row.itemView.findViewById(R.id.tvStatusName)).getText().toString());
        // The served order_amount 99.5 is shown as 99.5.
        assertEquals("99.5", ((TextView) row.itemView.findViewById(R.id.tvOrderMoney)).getText().toString());

        // the store orders' tab; an answer without a list empties the page
        answers.put("/v1/order/team-list", "{\"code\":0,\"data\":{}}");
        // Drains the main looper so the first load is finished before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvStoreOrder).performClick();
        request = next("/v1/order/team-list");
        assertNotNull(request);
        // The store orders tab sends status 2, where the first load sent 0.
        assertEquals("2", request.getRequestUrl().queryParameter("status"));
        awaitMain(() -> adapter.getData().isEmpty());
        // An answer with no list leaves the adapter with no rows.
        assertEquals(0, adapter.getData().size());
    }
}
