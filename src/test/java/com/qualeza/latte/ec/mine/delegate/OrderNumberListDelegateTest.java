/*
 * Drives the order-count list screen through the date range and the keyword it sends as query
 * parameters. It opens with today~today. A new start day is then picked on the dialog's year,
 * month and day wheels, and each change sends a new request. The keyword search keeps the chosen
 * range.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The orders of a date range, and of a keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNumberListDelegateTest extends AccountScreenTest {

    /**
     * Walks the view tree depth-first and collects each NumberPicker in layout order. The test
     * relies on that order being year, month, day.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void turn(NumberPicker wheel, int value) {
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called directly with the old and new values, as a user scroll would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), value);
    }

    @Test
    public void listsTheOrdersOfTheChosenDaysAndKeyword() throws Exception {
        // Each listed item's order_sn becomes the row's TEXT field, so row 1 reads "SN1002".
        answers.put("/v1/member/order-count-list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"nickname\":\"小茶\",\"order_sn\":\"SN1001\",\"mobile\":\"138\"},"
                + "{\"nickname\":\"阿吉\",\"order_sn\":\"SN1002\",\"mobile\":\"139\"}]}}");
        final OrderNumberListDelegate activity = Robolectric.buildActivity(OrderNumberListDelegate.class,
                OrderNumberListDelegate.newInstance(app)).setup().get();
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        RecordedRequest request = next("/v1/member/order-count-list");
        assertNotNull(request);
        // With no day chosen, both ends of the range are today, so the date parameter reads, for
        // example, "2024-06-03~2024-06-03".
        assertEquals(today + "~" + today, request.getRequestUrl().queryParameter("date"));
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        awaitMain(() -> adapter.getData().size() == 2);
        assertEquals("SN1002", ((MultipleItemEntity) adapter.getData().get(1)).getField(CommonOb.MultipleFields.TEXT));

        // the start day from the picker: year, month and day wheels, then confirm
        activity.findViewById(R.id.tvStartTime).performClick();
        final Dialog picker = ShadowDialog.getLatestDialog();
        final List<NumberPicker> found = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), found);
        // Year 2024, month 5 and day 1 end up as "2024-05-01", so the month wheel's values are
        // 1-based.
        turn(found.get(0), 2024);
        turn(found.get(1), 5);
        turn(found.get(2), 1);
        // The confirm control is found by position: child 2 of the first child of the bar, which
        // is the first child of the dialog's content frame. A change to the picker's layout would
        // move it.
        final ViewGroup bar = (ViewGroup) ((ViewGroup) found.get(0).getRootView().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.tvStartTime)).getText().toString());
        request = next("/v1/member/order-count-list");
        assertNotNull(request);
        // Only the start day changes, so the range becomes "2024-05-01~" plus today.
        assertEquals("2024-05-01~" + today, request.getRequestUrl().queryParameter("date"));

        ((EditText) activity.findViewById(R.id.et_search_view)).setText(" SN1002 ");
        shadowOf(Looper.getMainLooper()).idle(); // a moment between the taps
        activity.findViewById(R.id.iconSearch).performClick();
        request = next("/v1/member/order-count-list");
        assertNotNull(request);
        assertEquals("SN1002", request.getRequestUrl().queryParameter("keywords"));
        // The keyword search reuses the range picked above and does not reset it to today.
        assertEquals("2024-05-01~" + today, request.getRequestUrl().queryParameter("date"));
    }
}
