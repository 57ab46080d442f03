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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the app's start does before an account screen opens (Utils and Latte pointed at a
 * MockWebServer), and the main-looper wait while OkHttp answers.
 */
public abstract class AccountScreenTest {

    protected MockWebServer server;
    protected Application app;
    /** The JSON the server answers per path (without query); other paths get code 0 and no data. */
    protected final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                final String path = request.getPath().split("\\?")[0];
                final String body = answers.get(path);
                return new MockResponse().setBody(body == null ? "{\"code\":0,\"data\":{}}" : body);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Latte.init(app)
                .withApiHost(server.url("/").toString())
                .withLiveHost(server.url("/live/").toString())
                .withLoaderDelayed(0)
                .withToastUtils(app)
                .configure();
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

    /** The next request to the path (query aside), skipping the others; null after 5 s. */
    protected RecordedRequest next(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            if (request.getPath().split("\\?")[0].equals(path)) {
                return request;
            }
        }
        return null;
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
