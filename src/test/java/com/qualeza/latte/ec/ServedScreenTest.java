package com.qualeza.latte.ec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.R;
import com.qualeza.latte.app.Latte;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the app's start does before a shop screen opens (Utils and Latte pointed at a MockWebServer),
 * and the loop that idles the main looper while OkHttp answers.
 */
public abstract class ServedScreenTest {

    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        final Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Latte.init(app)
                .withApiHost(server.url("/").toString())
                .withLoaderDelayed(0)
                .withToastUtils(app)
                .configure();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The next request the screen sent, after its answer reached the main thread. */
    protected RecordedRequest served() throws InterruptedException {
        final RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        idleMain();
        return request;
    }

    /** The text of the last toast ToastUtils showed (its own text view, not makeText's). */
    protected static String toastText() {
        final Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.toast_main_text_view_id)).getText().toString();
    }

    protected static void awaitMain(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Measures and lays out a list at a phone's size, so that its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lets OkHttp's answer reach the main thread. */
    protected static void idleMain() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
