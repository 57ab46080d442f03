/*
 * Drives the home tab fragment IndexDelegate3 inside a bare AppCompatActivity and checks what it
 * shows from the served answers and where its taps lead. openHomeTab registers routes, sets the
 * sign state and initialises the database, and only then commits the fragment with commitNow. Each
 * test therefore puts its answers before opening the tab. The first test serves banners, names, an
 * empty seckill list and one liked good, then taps a banner signed out. The second serves one
 * config block of two entries and taps each entry signed in.
 */
package com.qualeza.latte.ec.main.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.sign.SignWithCodeActivity;
import com.tormevel.yrg.ShopHost;
import com.youth.banner.Banner;
import com.zenvotix.latte.ec.R;

import mall.jzwp.live.VideoListDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab shows home-top's banners and the recommended goods; a banner tapped signed out
 * asks to sign in; signed in, each entry of the entries block opens its own target.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest extends AccountScreenTest {

    /**
     * Routes and the sign state are set before the fragment exists, so its first requests and
     * click handlers already see them.
     */
    private AppCompatActivity openHomeTab(boolean signedIn) throws Exception {
        ShopHost.registerRoutes(app);
        AccountManager.setSignState(signedIn);
        // as MainActivity does before its tabs
        DatabaseManager.getInstance().init(app);
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // fragment at once into the content root, so its views can be found as soon as this
        // returns.
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexDelegate3()).commitNow();
        return host;
    }

    @Test
    public void bannersAndRecommendedGoodsShowAndABannerTappedSignedOutAsksToSignIn() throws Exception {
        // Two banners with different names, only the first with a main colour, so the count of 2
        // can be checked with getRealCount.
        answers.put("/v1/index/home-top", "{\"code\":0,\"data\":{\"banners\":["
                + "{\"banner\":\"\",\"goto_url\":\"\",\"main_color\":\"#C20114\",\"type\":\"\",\"param\":\"\",\"name\":\"春季大促\"},"
                + "{\"banner\":\"\",\"goto_url\":\"\",\"main_color\":\"\",\"type\":\"\",\"param\":\"\",\"name\":\"新品\"}],"
                + "\"share_imgs\":[]}}");
        answers.put("/v1/index/home-bottom", "{\"code\":0,\"data\":{\"names\":[\"小李\"]}}");
        answers.put("/v1/index/seckill-list", "{\"code\":0,\"data\":[]}");
        answers.put("/v1/index/home-like", "{\"code\":0,\"data\":{\"likeList\":[{\"id\":7,\"title\":\"坚果礼盒\","
                + "\"thumb\":\"\",\"subtitle\":\"\",\"shop_price\":88,\"market_price\":99,\"sku_id\":71,\"stock\":\"5\"}]}}");
        final AppCompatActivity host = openHomeTab(false);
        final Banner banner = host.findViewById(R.id.item_banner);
        final RecyclerView goods = host.findViewById(R.id.recyclerViewMain);
        // Only one liked good is served, yet at least two rows are awaited: the list also carries
        // the recommended-goods heading checked below.
        awaitMain(() -> banner.getRealCount() == 2 && goods.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, host.findViewById(R.id.layoutBanner).getVisibility());
        assertEquals(2, banner.getRealCount());
        // RecyclerView creates its child rows only on layout, so the texts are read after layOut.
        layOut(goods);
        assertTrue(ShopHost.texts(goods).toString(), ShopHost.texts(goods).containsAll(java.util.Arrays.asList("好物推荐", "坚果礼盒")));

        // ViewPager2's first child is its inner RecyclerView, whose children are the banner pages.
        final RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        layOut(banner);
        pages.getChildAt(0).performClick();
        awaitMain(() -> false);
        // Signed out, the banner tap starts the sign-in screen instead of the banner's own target.
        assertEquals(SignWithCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInEachEntryOpensItsOwnTarget() throws Exception {
        // pageType ("type") 1: way 3 opens the goods with the entry's param, way 9 the live list
        answers.put("/v1/index/special-active-config", "{\"code\":0,\"data\":{\"plate_type\":\"1\","
                + "\"plate_index\":\"style_2_1\",\"content\":["
                + "{\"type\":\"1\",\"param\":\"12\",\"image\":\"\",\"way\":3,\"name\":\"坚果\"},"
                + "{\"type\":\"1\",\"param\":\"\",\"image\":\"\",\"way\":9,\"name\":\"直播\"}]}}");
        // Signed in. One adapter item is awaited because both entries sit in the single style_2_1
        // block.
        final AppCompatActivity host = openHomeTab(true);
        final RecyclerView entries = host.findViewById(R.id.list_config);
        awaitMain(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 1);
        layOut(entries);

        // The first entry, way 3, carries param "12".
        entries.findViewById(R.id.style_t_one).performClick();
        final Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodDetailDelegate.class.getName(), goods.getComponent().getClassName());
        // The param string "12" arrives on the detail screen as the int extra id, 12.
        assertEquals(12, goods.getIntExtra("id", 0));

        // The second entry, way 9, has an empty param and opens the live video list.
        entries.findViewById(R.id.style_t_two).performClick();
        assertEquals(VideoListDelegate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
