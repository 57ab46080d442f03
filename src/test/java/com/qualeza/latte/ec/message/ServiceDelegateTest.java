/*
 * Runs ServiceDelegate against a MockWebServer that answers HTTP paths from answers and upgrades
 * /ws/ paths to a WebSocket, recording every text the app sends over it. The test stores one user
 * profile, then reconfigures Latte with the server as IM host and socket address, adding a
 * URL-rewriting interceptor. It opens the chat and checks, in order: the newchat request, the hi
 * greeting, the agent line, the empty-send toast, the sent message body, and a message pushed back
 * through the server side of the socket. dropInterceptor removes the interceptor after each test
 * so later requests are not redirected.
 */
package com.qualeza.latte.ec.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Customer service: the agent conversation opens the chat WebSocket (which greets with the
 * user id), a typed message is sent and shown, a message the socket pushes is shown; an empty
 * message sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show every chat row
public class ServiceDelegateTest extends AccountScreenTest {

    /**
     * Texts the app sends over the socket, added on the server's listener thread and polled with a
     * timeout by the test thread.
     */
    private final BlockingQueue<String> socketTexts = new LinkedBlockingQueue<>();
    /**
     * Set in onOpen on a server thread and read by the test thread, hence volatile.
     */
    private volatile WebSocket serverSocket;
    /**
     * ApiMethod fixes the IM send URL when it first loads, maybe from the app's own IM host: this
     * points every request at the MockWebServer.
     */
    private final Interceptor toServer = chain -> {
        // Keeps the path and query and swaps only the scheme, host and port for the mock server's.
        final HttpUrl url = chain.request().url();
        return chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme("http")
                .host(server.getHostName()).port(server.getPort()).build()).build());
    };

    @After
    public void dropInterceptor() {
        // Removes this same instance, by identity, from the configured interceptor list.
        final List<Interceptor> interceptors = Latte.getConfiguration(ConfigKeys.INTERCEPTOR);
        interceptors.remove(toServer);
    }

    @Test
    public void chatsOverTheSocketAndRefusesAnEmptyMessage() throws Exception {
        DatabaseManager.getInstance().init(app);
        // The profile table is emptied first, so the inserted user with id 7 is the only row.
        DatabaseManager.getInstance().getDao().deleteAll();
        DatabaseManager.getInstance().getDao().insert(new UserProfile(7L, "小茶", null, null, null,
                "tok-7", null, null, 0, 0, 0, null, 0, null, null));
        answers.put("/im/v1/newchat", "{\"code\":0,\"data\":{\"agent\":{\"person_id\":\"9\",\"person_name\":\"小美\","
                + "\"avatar\":\"\",\"type\":1,\"company_id\":7,\"status\":1},\"conversation\":{\"key\":\"k-1\","
                + "\"sn_code\":\"sn-1\",\"sn_type\":1}}}");
        answers.put("/im/v1/customers/messages", "{\"code\":0,\"data\":{\"message\":{\"content\":\"在吗\",\"content_type\":1,"
                + "\"created_at\":" + now() + ",\"id\":\"m1\",\"person_id\":7,\"person_type\":2,\"status\":0}}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Strips the query and collapses a doubled slash so the path matches the keys in
                // answers; for example, /im//v1/newchat?a=1 becomes /im/v1/newchat.
                final String path = request.getPath().split("\\?")[0].replace("//", "/");
                // Handshakes on /ws/ are answered with an upgrade. The listener keeps the server
                // side of the socket and queues each text it receives.
                if (path.startsWith("/ws/")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            serverSocket = webSocket;
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            socketTexts.add(text);
                        }
                    });
                }
                final String body = answers.get(path);
                // A path with no answer gets code 0 with an empty data object.
                return new MockResponse().setBody(body == null ? "{\"code\":0,\"data\":{}}" : body);
            }
        });
        // Both the IM host and the socket address point at the mock server, and toServer joins the
        // interceptors.
        Latte.init(app)
                .withImHost(server.url("/im").toString())
                .withCImWs("ws://" + server.getHostName() + ":" + server.getPort() + "/ws/{userid}/{salt}/websocket")
                .withInterceptor(toServer)
                .configure();

        final ServiceDelegate activity = Robolectric.buildActivity(ServiceDelegate.class,
                ServiceDelegate.newInstance(app, true)).setup().get();
        final RecyclerView chat = activity.findViewById(R.id.recyclerView);
        // The conversation is opened for person 7, the stored user.
        assertTrue(next("/im/v1/newchat").getPath().contains("person_id=7"));
        final String hi = socketTexts.poll(5, TimeUnit.SECONDS);
        // The greeting arrives as escaped JSON inside the socket frame, hence the backslashed
        // quotes; it must carry the action hi and userid 7.
        assertTrue(hi, hi.contains("\\\"action\\\":\\\"hi\\\"") && hi.contains("\\\"userid\\\":\\\"7\\\""));
        awaitMain(() -> ShopHost.texts(chat).contains("客服- 小美为您服务"));
        assertTrue(ShopHost.texts(chat).toString(), ShopHost.texts(chat).contains("客服- 小美为您服务"));

        final EditText input = activity.findViewById(R.id.edtContent);
        activity.findViewById(R.id.tvSend).performClick();
        // Tapping send with an empty field only shows this toast.
        assertEquals("消息内容不能为空！", toastText());

        // Lets the main-thread work left by the first tap finish before the second send.
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("在吗");
        activity.findViewById(R.id.tvSend).performClick();
        // the first send carries the typed text: the empty tap sent nothing
        RecordedRequest sent;
        // Skips other requests until the messages POST arrives, or a five-second wait returns
        // null.
        do {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        } while (sent != null && !sent.getPath().endsWith("/customers/messages"));
        assertNotNull(sent);
        final String body = sent.getBody().readUtf8();
        // The body carries the typed text, the key k-1 from newchat, and the agent's person_id 9
        // as target_id.
        assertTrue(body, body.contains("\"content\":\"在吗\"") && body.contains("\"conversation_key\":\"k-1\"")
                && body.contains("\"target_id\":\"9\""));
        awaitMain(() -> ShopHost.texts(chat).contains("在吗"));
        assertTrue(ShopHost.texts(chat).toString(), ShopHost.texts(chat).contains("在吗"));
        // The input is cleared once the message is sent and shown.
        assertEquals("", input.getText().toString());

        // The pushed frame is an array prefixed with a that holds one escaped JSON string with
        // action msg and one message from person 9.
        serverSocket.send("a[\"{\\\"action\\\":\\\"msg\\\",\\\"messages\\\":[{\\\"content\\\":\\\"您好，请讲\\\","
                + "\\\"content_type\\\":1,\\\"created_at\\\":" + now() + ",\\\"id\\\":\\\"m2\\\",\\\"person_id\\\":9,"
                + "\\\"person_type\\\":1,\\\"status\\\":0}]}\"]");
        awaitMain(() -> ShopHost.texts(chat).contains("您好，请讲"));
        assertTrue(ShopHost.texts(chat).toString(), ShopHost.texts(chat).contains("您好，请讲"));
    }

    private static long now() {
        // Seconds since the epoch, the unit served for created_at here.
        return System.currentTimeMillis() / 1000;
    }
}
