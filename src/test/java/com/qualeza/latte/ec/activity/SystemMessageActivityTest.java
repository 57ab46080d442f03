/*
 * Drives the message screens against the mock server and checks both the requests sent and the
 * rows shown. The first test follows one message through display, mark-read and delete, waiting
 * after each request on the child count or a badge's visibility. The second test swaps in a
 * dispatcher that refuses page 2 once, so a repeated load-more must ask for page 2 again instead
 * of page 3.
 */
package com.qualeza.latte.ec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The system messages (opened as the message tab opens them, with the unread count): a tap
 * marks the message read, its delete icon removes it once the server confirms. The service
 * messages page on after a failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest extends AccountScreenTest {

    @Test
    public void readsAndRemovesAMessage() throws Exception {
        // Two messages: the first is unread (readflag 0) and the second is read, so only row 0
        // should show the unread badge.
        answers.put("/v1/message/list", "{\"code\":0,\"data\":{\"list_num\":\"2\",\"list\":["
                + "{\"id\":\"21\",\"readflag\":\"0\",\"message\":{\"title\":\"升级通知\",\"content\":\"今晚升级\","
                + "\"created_at\":\"2024-05-01\",\"img\":\"\",\"page_type\":\"6\",\"page_value\":\"\"}},"
                + "{\"id\":\"22\",\"readflag\":\"1\",\"message\":{\"title\":\"活动通知\",\"content\":\"周末活动\","
                + "\"created_at\":\"2024-05-02\",\"img\":\"\",\"page_type\":\"6\",\"page_value\":\"\"}}]}}");
        // Opened with 2 as the unread count; the list request it sends must carry category=1.
        final SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class,
                SystemMessageActivity.newInstance(app, 2)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycle_system_msg);
        assertTrue(next("/v1/message/list").getPath().contains("category=1"));
        awaitMain(() -> list.getChildCount() == 2);
        // The right-hand header view must be visible once the list has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_message_right).getVisibility());
        assertEquals("升级通知", text(list.getChildAt(0), R.id.tv_service_msg_title));
        assertEquals("周末活动", text(list.getChildAt(1), R.id.tv_sub_desc));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_unread_msg).getVisibility());

        list.getChildAt(0).findViewById(R.id.left).performClick();
        // The tap sends the message id as a query parameter. The badge hides only once the read
        // answer has reached the main thread.
        assertEquals("/v1/message/batch-read?id=21", next("/v1/message/batch-read").getPath());
        awaitMain(() -> list.getChildAt(0).findViewById(R.id.tv_unread_msg).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_unread_msg).getVisibility());

        // Drains queued main-thread work, such as re-enabled clicks, before the delete tap.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.iv_msg_delete).performClick();
        assertNotNull(next("/v1/message/remove"));
        // The delete gets the default code-0 answer, after which the second message moves up to
        // row 0.
        awaitMain(() -> list.getChildCount() == 1);
        assertEquals("活动通知", text(list.getChildAt(0), R.id.tv_service_msg_title));
    }

    /** A load-more page that the server refuses once is asked for again by the next load-more. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        final String page = "{\"code\":0,\"data\":{\"list_num\":\"3\",\"list\":["
                + "{\"id\":\"31\",\"readflag\":\"0\",\"message\":{\"title\":\"退款进度\",\"content\":\"已受理\","
                + "\"created_at\":\"2024-05-01\",\"img\":\"\",\"page_type\":\"6\",\"page_value\":\"\"}}]}}";
        // Set on the first page-2 request, so only that request is refused.
        final AtomicBoolean refused = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Example: requests for page 1, page 2 and page 2 again receive the page, the
                // error and the page.
                final boolean refuse = "2".equals(request.getRequestUrl().queryParameter("page")) && !refused.getAndSet(true);
                return new MockResponse().setBody(refuse ? "{\"code\":500,\"message\":\"稍后再试\"}" : page);
            }
        });
        final ServiceMessageActivity activity = Robolectric.buildActivity(ServiceMessageActivity.class,
                ServiceMessageActivity.newInstance(app, 1)).setup().get();
        assertEquals("1", next("/v1/message/list").getRequestUrl().queryParameter("page"));
        // the list asks for page 2 by itself once page 1 shows
        assertEquals("2", next("/v1/message/list").getRequestUrl().queryParameter("page"));
        // The refusal's message reaches the user as a toast before load-more is retried by hand.
        awaitMain(() -> "稍后再试".equals(toastText()));
        activity.onLoadMoreRequested();
        // Still page 2, so the failed page did not advance the page counter.
        assertEquals("2", next("/v1/message/list").getRequestUrl().queryParameter("page"));
    }

    /**
     * Reads a row's text by view id; the cast fails if that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
