/*
 * Exercises RestClient against the inherited MockWebServer, built as the screens build it. A GET
 * carries its params in the query, and postRaw sends them as a JSON body. Without raw, a body with
 * code −1 still reaches success, while with raw a body with code 10000 reaches the error callback.
 * A 403 reaches the error callback, where GlobleError posts a logout event only when signed in.
 * The test registers itself on the default EventBus around each test, so MessageEvents land in
 * events.
 */
package com.qualeza.latte.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.ServedScreenTest;
import com.qualeza.latte.net.callback.IError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The request path every screen rests on: RestClient built as the screens build it, against a
 * MockWebServer that Latte's API_HOST points at.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest extends ServedScreenTest {

    /**
     * Filled by onMessageEvent with every MessageEvent posted while this instance is registered.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    /**
     * Registering before and unregistering after each test keeps the default bus from holding this
     * instance across tests, since registering an already-registered subscriber throws.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void getAndPostRawReachTheHostAndDeliverTheBody() throws Exception {
        final String goods = "{\"code\":0,\"data\":{\"id\":7,\"title\":\"茶\"}}";
        server.enqueue(new MockResponse().setBody(goods));
        final String[] received = new String[2];
        RestClient.builder()
                .url("v1/goods/detail")
                .params("id", 7)
                .success(response -> received[0] = response)
                .error(new GlobleError())
                .build()
                .get();
        final RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        // The int param is written into the query as id=7.
        assertEquals("/v1/goods/detail?id=7", get.getPath());
        awaitMain(() -> received[0] != null);
        assertEquals(goods, received[0]);

        // Code −1 in the body does not divert a non-raw request, so success gets the body
        // unchanged.
        server.enqueue(new MockResponse().setBody("{\"code\":-1,\"data\":[]}"));
        RestClient.builder()
                .url("v1/cart/set-num")
                .params("cart_id", 3)
                .params("num", "2")
                .success(response -> received[1] = response)
                .error(new GlobleError())
                .build()
                .postRaw();
        final RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/v1/cart/set-num", post.getPath());
        assertTrue(post.getHeader("Content-Type").startsWith("application/json"));
        // The params go out as a JSON object, with cart_id kept as the number 3.
        assertEquals(3, JSON.parseObject(post.getBody().readUtf8()).getIntValue("cart_id"));
        awaitMain(() -> received[1] != null);
        assertEquals("{\"code\":-1,\"data\":[]}", received[1]);
    }

    @Test
    public void errorCodesReachIError() throws Exception {
        final String refused = "{\"code\":10000,\"message\":\"库存不足\"}";
        server.enqueue(new MockResponse().setBody(refused));
        final List<String> successes = new ArrayList<>();
        final List<Object[]> errors = new ArrayList<>();
        // With raw set, the code 10000 answer goes to error with the code and the whole body as
        // message, and success receives nothing.
        RestClient.builder()
                .url("v1/cart/join")
                .params("goods_id", 5)
                .raw()
                .success(successes::add)
                .error((code, msg) -> errors.add(new Object[]{code, msg}))
                .build()
                .postRaw();
        awaitMain(() -> !errors.isEmpty());
        assertTrue(successes.isEmpty());
        assertEquals(10000, errors.get(0)[0]);
        assertEquals(refused, errors.get(0)[1]);
    }

    @Test
    public void forbiddenLogsOutOnlyWhenSignedIn() throws Exception {
        final GlobleError globleError = new GlobleError();
        final List<Integer> codes = new ArrayList<>();
        // Records each code, then passes it to GlobleError, so the global handling still runs.
        final IError error = (code, msg) -> {
            codes.add(code);
            globleError.onError(code, msg);
        };
        // Signed out, a 403 reaches the error callback but no MessageEvent is posted.
        AccountManager.setSignState(false);
        server.enqueue(new MockResponse().setResponseCode(403));
        RestClient.builder().url("v1/member/member-info").error(error).build().get();
        awaitMain(() -> codes.size() == 1);
        assertEquals(Integer.valueOf(403), codes.get(0));
        assertTrue(events.isEmpty());

        // Signed in, the same 403 posts a logout_token event carrying no data.
        AccountManager.setSignState(true);
        server.enqueue(new MockResponse().setResponseCode(403));
        RestClient.builder().url("v1/member/member-info").error(error).build().get();
        awaitMain(() -> !events.isEmpty());
        assertEquals("logout_token", events.get(0).getAction());
        assertNull(events.get(0).getData());
    }
}
