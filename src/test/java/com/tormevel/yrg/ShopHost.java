package com.tormevel.yrg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part: what a device gives the app and Robolectric does not. Used by the start runner
 * (StartShop) and the tests, never by the app.
 */
public final class ShopHost {

    private static final String[] ROUTE_TABLES = {"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$shop", "ARouter$$Providers$$shop"};

    private ShopHost() {
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which Robolectric does not
     * have: the tables arouter-compiler generated are handed to it, and ARouter is bound to this
     * application (ArouterTask may have run on an earlier one in the same JVM).
     */
    public static void registerRoutes(Application app) throws Exception {
        // the platform creates the manifest's providers before the app runs; utilcode's initialises Utils
        final android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "mall.mingyichuping.shop.utilcode.fileprovider";
        provider.grantUriPermissions = true;
        org.robolectric.Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class).create(provider);
        final Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        setStatic(inner, "mContext", app);
        setStatic(inner, "mHandler", new Handler(Looper.getMainLooper()));
        setStatic(LogisticsCenter.class, "mContext", app);
        setStatic(LogisticsCenter.class, "executor", getStatic(inner, "executor"));
        final Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : ROUTE_TABLES) {
            register.invoke(null, "com.alibaba.android.arouter.routes." + table);
        }
        setStatic(inner, "hasInit", true);
        setStatic(ARouter.class, "hasInit", true);
        final Method afterInit = inner.getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        // ArouterTask's ARouter.init throws here (no dex to scan), so its injector never registered
        app.registerActivityLifecycleCallbacks(new com.alibaba.android.arouter.core.AutowiredLifecycleCallback());
    }

    /** Lets the main looper run (timers, OkHttp answers) until done or the time is up. */
    public static void awaitMain(BooleanSupplier done, long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The root views of every window now shown (the activity's and its popups'). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        final Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
    }

    /** The shown view with this id in any window, or null. */
    public static View findShown(int id) throws Exception {
        for (View root : windows()) {
            final View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        final List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** "Activity: texts" of the activity's window and the popups over it. */
    public static String screen(Activity activity) throws Exception {
        final StringBuilder out = new StringBuilder(activity.getClass().getName());
        for (View root : windows()) {
            if (root.getContext() == activity || root == activity.getWindow().getDecorView()) {
                out.append("\n  ").append(String.join(" | ", texts(root)));
            }
        }
        return out.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
