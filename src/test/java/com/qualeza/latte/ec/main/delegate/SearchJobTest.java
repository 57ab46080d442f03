/*
 * Opens SearchDelegate against served history and hot-word answers and checks that both are shown.
 * It then follows each way into a search: a tapped history tag, a search typed while the field is
 * empty, and a typed keyword. The intent started for the keyword is used to build
 * SearchResultDelegate. That screen's goods request must carry the keyword, and its list must show
 * the served good.
 */
package com.qualeza.latte.ec.main.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ui.widget.SearchView;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** Search history and hot words, a search typed (an empty one goes nowhere), its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends AccountScreenTest {

    @Test
    public void historyAndHotWordsShowAndATypedSearchListsItsGoods() throws Exception {
        answers.put("/v1/search/record", "{\"code\":0,\"data\":{\"record\":["
                + "{\"id\":\"1\",\"content\":\"口红\"},{\"id\":\"2\",\"content\":\"面膜\"}]}}");
        answers.put("/v1/search/hot", "{\"code\":0,\"data\":{\"items\":["
                + "{\"id\":\"5\",\"thumb\":\"\",\"title\":\"防晒霜\",\"subtitle\":\"清爽不油\"}]}}");
        final SearchDelegate search = Robolectric.buildActivity(SearchDelegate.class,
                new Intent(app, SearchDelegate.class)).setup().get();
        final TagFlowLayout history = search.findViewById(R.id.tag_flow_latest);
        final RecyclerView hot = search.findViewById(R.id.recycle_search_hot);
        // History is a tag flow with one child per record, so two records give two children; the
        // hot words fill a RecyclerView through its adapter.
        awaitMain(() -> history.getChildCount() == 2 && hot.getAdapter().getItemCount() == 1);
        assertEquals("[口红, 面膜]", ShopHost.texts(history).toString());
        layOut(hot);
        assertEquals("防晒霜", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_search_hot_title)).getText().toString());

        // a tapped record searches for it
        history.getChildAt(1).performClick();
        // Child 1 is the second record, and its text is handed on under keyword inside the bundle
        // extra.
        assertEquals("面膜", shadowOf(search).getNextStartedActivity().getBundleExtra("bundle").getString("keyword"));

        final AppCompatEditText input = ((SearchView) search.findViewById(R.id.et_search_view)).getEditText();
        // Searching while the field is still empty starts nothing, which the null next activity
        // shows.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        input.setText("防晒");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultDelegate.class.getName(), results.getComponent().getClassName());

        // Put before the results screen is built, since building it sends the goods request at
        // once.
        answers.put("/v1/goods/category-list", "{\"code\":0,\"data\":{\"goodsList\":["
                + "{\"id\":9,\"title\":\"防晒喷雾\",\"thumb\":\"\",\"subtitle\":\"\",\"shop_price\":59.9,"
                + "\"list_label\":[],\"sku_ids\":[91]}]}}");
        final SearchResultDelegate shown = Robolectric.buildActivity(SearchResultDelegate.class, results).setup().get();
        final RecordedRequest asked = next("/v1/goods/category-list");
        // The typed keyword reaches the request as the keywords query parameter.
        assertEquals("防晒", asked.getRequestUrl().queryParameter("keywords"));
        final RecyclerView list = shown.findViewById(R.id.recyclerView);
        awaitMain(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        // The single served good is the first row once the list is laid out.
        assertTrue(ShopHost.texts(list.getChildAt(0)).contains("防晒喷雾"));
    }
}
