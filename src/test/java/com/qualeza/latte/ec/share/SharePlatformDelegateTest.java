/*
 * Opens the goods share page through its ARouter route, the way the goods pages do. It checks the
 * detail request, the static code image URL built from the goods id and the stored user's id, and
 * the single-image fragment filled from the reply. Before each test the routes are registered and
 * the user table is emptied, so whether a user exists is up to the test. With no user, the link
 * carries uid 0.
 */
package com.qualeza.latte.ec.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The share page of a goods item, opened through its route as the goods pages do.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePlatformDelegateTest extends AccountScreenTest {

    @Before
    public void routesAndUser() throws Exception {
        // Registers the routes so that ARouter can resolve "/share/platform".
        ShopHost.registerRoutes(app);
        // as MainActivity does at start
        DatabaseManager.getInstance().init(app);
        // Leaves the table empty; only the first test inserts a user.
        DatabaseManager.getInstance().getDao().deleteAll();
    }

    private SharePlatformDelegate openSharePage(int goodsId) {
        answers.put("/v1/goods/detail", "{\"code\":0,\"data\":{\"data\":{\"title\":\"明前龙井\",\"thumb\":\"http://img/t.png\","
                + "\"shop_price\":128,\"market_price\":168,\"content\":\"春茶上新\"}}}");
        // Navigation without an activity context starts the screen from the application. The
        // Intent is therefore read from the application's shadow, and the activity is built with
        // it so the id extra arrives.
        ARouter.getInstance().build("/share/platform").withInt("id", goodsId).navigation();
        final Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(SharePlatformDelegate.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(SharePlatformDelegate.class, route).setup().get();
    }

    @Test
    public void buildsTheSharePageOfTheGoods() throws Exception {
        // A user with only its id set, 34, which ends up as uid in the link.
        final UserProfile user = new UserProfile();
        user.setUserId(34);
        DatabaseManager.getInstance().getDao().insert(user);
        final SharePlatformDelegate activity = openSharePage(12);
        final RecordedRequest detail = next("/v1/goods/detail");
        assertNotNull(detail);
        // The goods id from the route extra goes out as the id query parameter.
        assertEquals("12", detail.getRequestUrl().queryParameter("id"));
        // CODE_IMAGE_URL is a static the screen sets when it opens, joining the goods id 12 and
        // the user id 34 into the share link.
        assertEquals(Constant.SHARE_URL + "/h5/index.html#/goodsDetail?id=12&uid=34", Constant.CODE_IMAGE_URL);
        // The fragment is added after the detail reply, so the wait is until it exists and has a
        // view.
        awaitMain(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        final Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(ShareImageSingleFragment.class, page.getClass());
        assertEquals("明前龙井", ((TextView) page.getView().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void withNoSignedInUserTheLinkCarriesUidZero() throws Exception {
        openSharePage(12);
        assertNotNull(next("/v1/goods/detail"));
        // No user is stored, so uid is 0 rather than missing.
        assertEquals(Constant.SHARE_URL + "/h5/index.html#/goodsDetail?id=12&uid=0", Constant.CODE_IMAGE_URL);
    }
}
