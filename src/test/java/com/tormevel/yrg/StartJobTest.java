/*
 * Runs the launch flow under Robolectric on a phone-sized screen, against a MockWebServer whose
 * dispatcher answers by path. The start page returns the settable startPage JSON, home-like
 * returns one goods item, and any other path gets an empty data object. Each test launches
 * SplashActivity, runs the main looper through ShopHost.awaitMain, and presses a privacy-popup
 * button found in any window. It then reads the next started activity from the application's
 * shadow. setUp points Latte at the server and hands ARouter its route tables, so routed
 * navigation works without dex scanning.
 */
package com.tormevel.yrg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.sign.SignWithCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mall.mingyichuping.shop.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start: the launcher shows the privacy popup until it is agreed to, then the ad counts
 * down to MainActivity and its four tabs, the home tab showing the goods it is served; the cart tab
 * needs sign-in (the "/mine/sign" route). A phone-sized screen leaves the home list room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartJobTest {

    private MockWebServer server;
    private Application app;
    /**
     * A CopyOnWriteArrayList, because the dispatcher adds on the server's thread while the test
     * thread reads.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Volatile, because tests set it on their own thread and the dispatcher reads it on the
     * server's. The default is an ad with an empty image and a time of 1.
     */
    private volatile String startPage = "{\"imgs\":\"\",\"time\":1}";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Leading slashes and the query are stripped, so paths compare equal to names such
                // as v1/index/start-page.
                final String path = request.getPath().replaceAll("^/+", "").replaceAll("\\?.*", "");
                paths.add(path);
                if (path.equals("v1/index/start-page")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"startPage\":" + startPage + "}}");
                }
                if (path.equals("v1/index/home-like")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"likeList\":[{\"id\":7,\"title\":\"桂花乌龙\",\"shop_price\":36}]}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":{}}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // A loader delay of 0 removes the loader wait, and the host is the server's root URL,
        // ending in a slash.
        Latte.init(app).withApiHost(server.url("/").toString()).withLoaderDelayed(0).withToastUtils(app).configure();
        // Routes are registered after Latte is configured, on this test's application.
        ShopHost.registerRoutes(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SplashActivity launch() {
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void agreeingLeadsThroughTheAdToTheFourTabsAndTheCartNeedsSignIn() throws Exception {
        final SplashActivity splash = launch();
        // An always-false condition simply runs the looper for 1.5 s; the popup must then be shown
        // and nothing started yet.
        ShopHost.awaitMain(() -> false, 1500);
        assertNotNull(ShopHost.findShown(R.id.tvSure));
        assertNull(shadowOf(app).getNextStartedActivity());

        ShopHost.findShown(R.id.tvSure).performClick();
        final Intent[] next = new Intent[1];
        // The condition stores the started intent as it polls, allowing up to 6 s for the
        // start-page request and the ad countdown.
        ShopHost.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 6000);
        assertTrue(paths.contains("v1/index/start-page"));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric does not launch started activities, so MainActivity is built from the
        // captured intent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        final ViewGroup tabs = main.findViewById(R.id.navigationBottom);
        assertEquals(4, tabs.getChildCount());
        // Tab 0 is home and tab 2 is the cart, which the later clicks target.
        assertEquals("[首页]", ShopHost.texts(tabs.getChildAt(0)).toString());
        assertEquals("[购物车]", ShopHost.texts(tabs.getChildAt(2)).toString());
        final android.view.View home = main.findViewById(R.id.recyclerViewMain);
        // Home goods arrive from home-like asynchronously, so the list's texts are polled for the
        // served title.
        ShopHost.awaitMain(() -> ShopHost.texts(home).contains("桂花乌龙"), 3000);
        assertTrue(ShopHost.texts(home).contains("桂花乌龙"));

        // Signed out, a click on the cart tab starts SignWithCodeActivity instead of switching
        // pages.
        AccountManager.setSignState(false);
        tabs.getChildAt(2).performClick();
        ShopHost.awaitMain(() -> false, 200);
        final Intent sign = shadowOf(app).getNextStartedActivity();
        assertEquals(SignWithCodeActivity.class.getName(), sign.getComponent().getClassName());

        // Signed in, the same click moves the pager to page 2 and requests the cart list.
        AccountManager.setSignState(true);
        tabs.getChildAt(2).performClick();
        ShopHost.awaitMain(() -> paths.contains("v1/cart/cart-list"), 3000);
        // The pager's id comes from another module's R class.
        final ViewPager2 pager = main.findViewById(mall.jzwp.live.R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(paths.contains("v1/cart/cart-list"));
    }

    @Test
    public void withoutAnAdTheSplashGoesOnToMainActivity() throws Exception {
        // JSON null as startPage means no ad, and the splash still goes on to MainActivity.
        startPage = "null";
        final SplashActivity splash = launch();
        ShopHost.awaitMain(() -> false, 500);
        ShopHost.findShown(R.id.tvSure).performClick();
        final Intent[] next = new Intent[1];
        ShopHost.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 3000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theAdTappedOpensItsTargetFromMainActivity() throws Exception {
        // An ad lasting 5 seconds leaves time to tap it; the type detail and param 7 name its
        // target.
        startPage = "{\"imgs\":\"\",\"time\":5,\"type\":\"detail\",\"param\":\"7\",\"name\":\"新品\"}";
        final SplashActivity splash = launch();
        ShopHost.awaitMain(() -> false, 500);
        ShopHost.findShown(R.id.tvSure).performClick();
        ShopHost.awaitMain(() -> paths.contains("v1/index/start-page"), 3000);
        ShopHost.awaitMain(() -> false, 300);
        // Tapping the ad starts MainActivity at once, before the countdown ends.
        splash.findViewById(R.id.layout_ad).performClick();
        final Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Setting up MainActivity from that intent opens GoodDetailDelegate with the ad's param as
        // the int extra id 7.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        final Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodDetailDelegate.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("id", 0));
    }

    @Test
    public void refusingThePrivacyPopupClosesTheApp() throws Exception {
        final SplashActivity splash = launch();
        ShopHost.awaitMain(() -> false, 500);
        // Cancelling the popup finishes the splash without starting any activity.
        ShopHost.findShown(R.id.tvCancel).performClick();
        ShopHost.awaitMain(splash::isFinishing, 1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
