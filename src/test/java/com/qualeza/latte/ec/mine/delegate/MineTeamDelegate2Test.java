/*
 * Covers three team screens, each built by Robolectric and checked against served answers.
 * MineTeamDelegate2 shows its member list and counts and runs a keyword search.
 * MinePerformDelegate lists its order items under a total line with two coloured spans.
 * MyTeamActivity's filter has a start day and a level picked before confirming. Each test waits on
 * the adapter or text it checks, because the answers come back asynchronously.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.view.ViewGroup;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.mine.activity.MyTeamActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The team list with its counts, and a search in it; the shop's performance with its total; my
 * team's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTeamDelegate2Test extends AccountScreenTest {

    @Test
    public void listsTheTeamAndSearchesIt() throws Exception {
        // Store count 3 plus general count 5 give the total of 8 awaited below.
        answers.put("/v1/member/my-member", "{\"code\":0,\"data\":{\"store\":{\"total_count\":\"3\"},"
                + "\"general\":{\"total_count\":\"5\"}}}");
        answers.put("/v1/member/member-list", "{\"code\":0,\"data\":{\"memberList\":["
                + "{\"user_id\":\"7\",\"username\":\"小茶\",\"level\":2,\"create_time\":\"2024-05-01\"},"
                + "{\"user_id\":\"8\",\"username\":\"阿吉\",\"level\":1,\"create_time\":\"2024-05-02\"}]}}");
        final MineTeamDelegate2 activity = Robolectric.buildActivity(MineTeamDelegate2.class,
                MineTeamDelegate2.newInstance(app, 0)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.RecyclerView);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        final TextView total = activity.findViewById(R.id.tv_user_list_total_count);
        awaitMain(() -> adapter.getData().size() == 2 && "8".contentEquals(total.getText()));

        assertEquals("8", total.getText().toString());
        // The counts line names store owners first, then members.
        assertEquals("店主3人，会员5人", ((TextView) activity.findViewById(R.id.tvNumbers)).getText().toString());
        assertEquals(2, adapter.getData().size());
        assertEquals("阿吉", ((MultipleItemEntity) adapter.getData().get(1)).getField(CommonOb.MultipleFields.TITLE));
        final RecordedRequest first = next("/v1/member/member-list");
        assertNotNull(first);
        assertEquals("1", first.getRequestUrl().queryParameter("page"));
        // The first load asks for page 1 with type 3.
        assertEquals("3", first.getRequestUrl().queryParameter("type"));

        // an empty search changes nothing; digits search the team again from page 1
        final SearchView search = activity.findViewById(R.id.et_search_view);
        // With the field empty this search sends nothing, so the next member-list request taken is
        // the keyword one.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.getEditText().setText("138");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecordedRequest searched = next("/v1/member/member-list");
        assertNotNull(searched);
        assertEquals("138", searched.getRequestUrl().queryParameter("keywords"));
        // A search starts again from page 1 and sends the typed digits as keywords.
        assertEquals("1", searched.getRequestUrl().queryParameter("page"));
    }

    @Test
    public void performanceListsTheOrdersUnderTheColouredTotal() throws Exception {
        // order_num and total_money feed the total line, and the two items become the two rows.
        answers.put("/v1/order/team-list", "{\"code\":0,\"data\":{\"id\":\"9\",\"member_sum\":\"3\",\"team_sum\":\"5\","
                + "\"total_money\":\"88.50\",\"order_num\":\"12\",\"items\":["
                + "{\"order_id\":71,\"goods_title\":\"茶叶\",\"nickname\":\"小茶\",\"status_name\":\"已完成\",\"total_fee\":\"25.5\"},"
                + "{\"order_id\":72,\"goods_title\":\"茶具\",\"nickname\":\"阿吉\",\"status_name\":\"待发货\",\"total_fee\":\"63\"}]}}");
        final MinePerformDelegate activity = Robolectric.buildActivity(MinePerformDelegate.class,
                MinePerformDelegate.newInstance(app, 0)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.RecyclerView);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        awaitMain(() -> adapter.getData().size() == 2);

        assertEquals(2, adapter.getData().size());
        final TextView total = activity.findViewById(R.id.tvUserType);
        // order_num 12 and total_money 88.50 are set into the sentence, the amount after a "￥".
        assertEquals("共12笔订单，合计￥88.50", total.getText().toString());
        // the order count and the amount with its "￥" are coloured
        final Spanned spanned = (Spanned) total.getText();
        final ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        // Exactly two spans: the first covers the count and the second the amount with its sign.
        assertEquals(2, spans.length);
        assertEquals("12", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        assertEquals("￥88.50", spanned.subSequence(spanned.getSpanStart(spans[1]), spanned.getSpanEnd(spans[1])).toString());
    }

    /** My team's filter: a custom start day stays when a user level is picked as well. */
    @Test
    public void theTeamFilterKeepsItsDaysWhenALevelIsPicked() throws Exception {
        // Opening the screen sends a first new-member-list request, taken here so that the
        // filtered one comes next.
        final MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class,
                MyTeamActivity.newInstance(app, 0)).setup().get();
        assertNotNull(next("/v1/member/new-member-list"));
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        activity.findViewById(R.id.layout_start_time).performClick();
        // Looks in the picker dialog's content and taps child 2 of its inner layout, the choice
        // the assertion below expects to set start_time to today.
        final ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        final BaseQuickAdapter<?, ?> levels = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_user_level)).getAdapter();
        // Clicks the first level row through the adapter's own listener; no row view is passed.
        levels.getOnItemClickListener().onItemClick(levels, null, 0);
        activity.findViewById(R.id.tv_sure_filter).performClick();

        final RecordedRequest filtered = next("/v1/member/new-member-list");
        assertNotNull(filtered);
        // direct 1 and start_time today show that both picks reached the request together.
        assertEquals("1", filtered.getRequestUrl().queryParameter("direct"));
        assertEquals(today, filtered.getRequestUrl().queryParameter("start_time"));
    }
}
