package com.qualeza.latte.ec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.qualeza.latte.app.Latte;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * What the app's start does before an account screen opens (Utils and Latte pointed at a
 * MockWebServer), and the main-looper wait while OkHttp answers.
 */
public abstract class AccountScreenTest {

    protected MockWebServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        callbacksOnMainThread();
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Latte.init(app)
                .withApiHost(server.url("/").toString())
                .withLoaderDelayed(0)
                .withToastUtils(app)
                .configure();
    }

    /**
     * On the device Retrofit hands each response to the main thread; it tells the device by the VM
     * name, which on this host is not Dalvik. Retrofit's platform is chosen once, as on the device.
     */
    private static void callbacksOnMainThread() throws ClassNotFoundException {
        final String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @After
    public void stopServer() throws Exception {
        // runs what the screen left queued, e.g. ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    protected static void awaitMain(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast ToastUtils showed (its own text view), or null. */
    protected static String toastText() {
        final Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        final TextView text = toast.getView().findViewById(com.hjq.toast.R.id.toast_main_text_view_id);
        return text == null ? null : text.getText().toString();
    }
}
