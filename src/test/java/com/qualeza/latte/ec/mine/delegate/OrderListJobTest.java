/*
 * Drives the order list screen against canned server replies: the `answers` map holds the reply
 * for each path, and `next` yields the request the screen sent to that path. The screen opens on
 * tab 0 with one unpaid and one shipped order. The test confirms receipt of the shipped order and
 * checks that only that row leaves the list. Then, on the same live row list, it cancels the
 * unpaid order through the reason sheet and checks that the list ends up empty.
 */
package com.qualeza.latte.ec.mine.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.mine.adapter.OrderListAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** The order list, confirming receipt of one order (the others stay), cancelling an unpaid order with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest extends AccountScreenTest {

    /**
     * Builds one order's JSON with one goods line. The status decides which button the row shows:
     * status 1 gives the gray "取消订单" and status 3 gives the blue "确认收货". The string "25.5" in
     * actual_fee is what the row shows as "￥25.5".
     */
    private static String order(int id, int status, String sn) {
        return "{\"id\":" + id + ",\"order_sn\":\"" + sn + "\",\"status\":" + status + ",\"status_name\":\"S" + status
                + "\",\"type\":0,\"receiver_name\":\"张三\",\"receiver_mobile\":\"13800000000\",\"actual_fee\":\"25.5\","
                + "\"orderExtend\":[{\"id\":3,\"goods_id\":11,\"nums\":2,\"goods_name\":\"茶叶\",\"shop_price\":12.75}]}";
    }

    @Test
    public void listShowsOrdersCancelNeedsAReasonAndReceiptIsConfirmed() throws Exception {
        // Both replies are queued before the screen is built. The cancel sheet lists these two
        // reasons in this order, so tapping the second row later sends cause 9.
        answers.put("/v1/order/reason", "{\"code\":0,\"data\":[{\"id\":4,\"content\":\"不想要了\"},{\"id\":9,\"content\":\"地址填错\"}]}");
        // Order 71 (status 1) comes first and order 72 (status 3) second, so child 0 and child 1
        // of the list are those two orders in that order.
        answers.put("/v1/order/list", "{\"code\":0,\"data\":{\"id\":0,\"items\":[" + order(71, 1, "SN71") + "," + order(72, 3, "SN72") + "]}}");
        // The 0 passed to newInstance is expected to come back as status=0 in the list request's
        // query.
        final OrderMineHomeDelegate home = Robolectric.buildActivity(OrderMineHomeDelegate.class,
                OrderMineHomeDelegate.newInstance(app, 0)).setup().visible().get();
        final RecordedRequest asked = next("/v1/order/list");
        assertNotNull(asked);
        assertTrue(asked.getPath(), asked.getPath().contains("status=0"));
        // The list view may not exist until the tab's fragment is attached, so the check guards
        // against null before it reads the adapter count.
        awaitMain(() -> home.findViewById(R.id.rv_order_list) != null
                && ((RecyclerView) home.findViewById(R.id.rv_order_list)).getAdapter().getItemCount() >= 2);
        final RecyclerView list = home.findViewById(R.id.rv_order_list);
        // Rows are only created once the list is laid out; without this, getChildAt returns null.
        layOut(list);
        final View unpaid = list.getChildAt(0);
        assertEquals("订单编号：SN71", ((TextView) unpaid.findViewById(R.id.tvOrderSn)).getText().toString());
        assertEquals("￥25.5", ((TextView) unpaid.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("取消订单", ((TextView) unpaid.findViewById(R.id.btnGray)).getText().toString());

        // confirm receipt of the shipped order: only its row leaves, the unpaid one above stays
        final View shipped = list.getChildAt(1);
        assertEquals("确认收货", ((TextView) shipped.findViewById(R.id.btnBlue)).getText().toString());
        // The button only opens a confirm dialog. The request goes out when that dialog's positive
        // button is tapped.
        shipped.findViewById(R.id.btnBlue).performClick();
        final Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive).performClick();
        final String received = next("/v1/order/confirm-receipt").getBody().readUtf8();
        assertTrue(received, received.contains("\"id\":72"));
        awaitMain(() -> "确认收货成功".equals(toastText()));
        // The test takes the adapter's own data list and checks it again after the cancel. This
        // only works while getData keeps returning the list the adapter mutates.
        final List<MultipleItemEntity> rows = ((OrderListAdapter) list.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(71, (int) rows.get(0).getField(CommonOb.MultipleFields.ID));

        // cancel: confirming without a reason is refused, then the picked reason is sent
        layOut(list);
        list.getChildAt(0).findViewById(R.id.btnGray).performClick();
        // The condition never holds, so awaitMain lets the main thread run its pending work for
        // its whole wait before the sheet is looked up.
        awaitMain(() -> false);
        final Fragment tab = home.getSupportFragmentManager().getFragments().get(0);
        // The reason sheet is a DialogFragment shown under the tag "mineorder" in the child
        // fragment manager of the host's first fragment.
        final DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("mineorder");
        // A dialog-only fragment has no view of its own, so the sheet is then found in its
        // window's decor view.
        final View sheet = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        final RecyclerView reasons = sheet.findViewById(R.id.recyclerView);
        layOut(reasons);
        assertEquals(2, reasons.getAdapter().getItemCount());
        // The request count is taken here so that the reason-less tap can be told apart from the
        // real cancel request.
        final int before = server.getRequestCount();
        sheet.findViewById(R.id.btnSure).performClick();
        assertEquals("请选择取消原因", toastText());
        // Child 1 is the reason with id 9, so the body must carry "cause":9 together with the
        // order id 71.
        reasons.getChildAt(1).findViewById(R.id.ll_root_select).performClick();
        sheet.findViewById(R.id.btnSure).performClick();
        final RecordedRequest cancel = next("/v1/order/cancel");
        assertTrue(server.getRequestCount() > before);
        final String sent = cancel.getBody().readUtf8();
        assertTrue(sent, sent.contains("\"id\":71") && sent.contains("\"cause\":9"));
        // Cancelling removes the only remaining row, order 71, from the same list that `rows`
        // holds.
        awaitMain(() -> rows.isEmpty());
        assertTrue(rows.isEmpty());
        assertEquals("取消订单成功", toastText());
    }
}
