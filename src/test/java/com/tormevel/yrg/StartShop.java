package com.tormevel.yrg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mall.mingyichuping.shop.R;

/**
 * README's start command (the host's part, not a test: surefire runs it only when named with
 * -Dtest=StartShop). Robolectric creates ExampleApp from the manifest; this launches the launcher
 * activity against the loopback shop API, agrees to the privacy popup, lets the ad count down,
 * follows each activity the app starts and prints each screen it reaches, on a phone-sized screen
 * (Robolectric's default one leaves the home tab's list no room under its header).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartShop {

    private static LoopbackShopApi api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new LoopbackShopApi();
        System.setProperty("shop.api.host", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ShopHost.registerRoutes(app);
        final ResolveInfo launcher = app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, launcher.activityInfo.name);
        for (int screens = 0; intent != null && screens < 5; screens++) {
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShopHost.awaitMain(() -> false, 1500);
            System.out.println("screen: " + ShopHost.screen(activity));
            final android.view.View agree = ShopHost.findShown(R.id.tvSure);
            if (agree != null) {
                System.out.println("agree to the privacy popup");
                agree.performClick();
                ShopHost.awaitMain(() -> false, 1200);
                System.out.println("screen: " + ShopHost.screen(activity));
            }
            final Intent[] next = new Intent[1];
            ShopHost.awaitMain(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 8000);
            intent = next[0];
        }
    }
}
