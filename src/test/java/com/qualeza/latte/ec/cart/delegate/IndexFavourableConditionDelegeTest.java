/*
 * Opens the claimable coupon list, taps the claim button on its one row, and checks the requests
 * sent and the toast shown for an accepted and a refused claim. openAndTapClaim serves the list,
 * waits for the row, then queues the claim answer and a second list before the tap, so the answers
 * line up with the order in which the screen sends its requests.
 */
package com.qualeza.latte.ec.cart.delegate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.ServedScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** The coupons to claim, claimed with a tap on the row's button. */
@RunWith(RobolectricTestRunner.class)
public class IndexFavourableConditionDelegeTest extends ServedScreenTest {

    private static final String COUPONS = "{\"code\":0,\"data\":[{\"id\":5,\"info\":\"全场券\",\"name\":\"满100减20\","
            + "\"max\":100,\"money\":20,\"time\":\"2024.01.01-2024.02.01\",\"start_at\":\"2024.01.01\",\"end_at\":\"2024.02.01\"}]}";

    /**
     * Kept as a field so the refused test can count the adapter's items after the tap.
     */
    private RecyclerView list;

    private View openAndTapClaim(String claimAnswer) throws Exception {
        answer(COUPONS);
        final IndexFavourableConditionDelege screen =
                Robolectric.buildActivity(IndexFavourableConditionDelege.class).setup().get();
        assertEquals("/v1/coupon/list?api_version=1.0", served().getPath());
        list = screen.findViewById(R.id.recyclerView);
        awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        final View row = list.getChildAt(0);
        final TextView claim = row.findViewById(R.id.tvUse);
        assertEquals("领取", claim.getText().toString());
        // The claim answer is queued before the reload's list, matching the order the screen sends
        // them.
        answer(claimAnswer);
        answer(COUPONS);
        claim.performClick();
        return row;
    }

    @Test
    public void claimSendsTheCouponIdAndReloads() throws Exception {
        final View row = openAndTapClaim("{\"code\":0,\"data\":[]}");
        assertEquals("满100减20", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        final RecordedRequest claim = served();
        // The claim sends the coupon's "id" 5 from the served list as ids=5.
        assertEquals("/v1/coupon/ajax-get?ids=5", claim.getPath());
        awaitMain(() -> toastText() != null);
        assertEquals("领取成功", toastText());
        assertEquals("/v1/coupon/list?api_version=1.0", served().getPath());
    }

    @Test
    public void claimRefusedShowsTheServersWordAndKeepsTheList() throws Exception {
        openAndTapClaim("{\"code\":10000,\"message\":\"已领取过该券\"}");
        assertEquals("/v1/coupon/ajax-get?ids=5", served().getPath());
        awaitMain(() -> toastText() != null);
        assertEquals("已领取过该券", toastText());
        // Only the list load and the claim reached the server: after code 10000 no reload is sent,
        // so the second queued list is never used and the one row stays.
        assertEquals(2, server.getRequestCount());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
