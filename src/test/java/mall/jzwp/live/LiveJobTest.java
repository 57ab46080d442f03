/*
 * Tests the live rooms against one MockWebServer whose dispatcher plays both servers. Paths under
 * /ws are upgraded to a WebSocket: the server end is kept in serverSocket and every text frame the
 * app sends goes into frames. Any other request is logged in requests as "path body" and answered
 * with the body stored in bodies for its path without the query. setUp clears that shared state
 * and points Latte at the server before each test, and awaitMain pumps the main looper until the
 * app's asynchronous replies show up in the views.
 */
package mall.jzwp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mall.jzwp.live.fragment.LayerFragment;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live rooms: the scene list, the screen a scene's status picks, and the room's chat
 * and likes over the live WebSocket. LiveMethod reads LIVE_HOST and APP_LIVE_IM once when it
 * loads, so one server serves every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

    /**
     * Built on the first setUp and never shut down, so it stays up for the whole class; later
     * setUp calls only clear the maps and queues.
     */
    private static MockWebServer server;
    /** Response bodies by path; other paths get an empty page. */
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Each non-socket request as "path body", for example "/v1/app-customer/like-scene {...}";
     * aLikeIsCounted splits at the first space to read the JSON body.
     */
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /** Frames the room sent over the live socket. */
    private static final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
    /**
     * Set on the server's thread when the upgrade opens and read by the test thread, hence
     * volatile; it holds the newest room's socket.
     */
    private static volatile WebSocket serverSocket;

    @Before
    public void setUp() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Socket upgrades return before the request is logged, so requests never holds
                    // a /ws entry.
                    if (path.startsWith("/ws")) {
                        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                serverSocket = webSocket;
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                frames.add(text);
                            }
                        });
                    }
                    // A request without a body is logged as the path and a trailing space.
                    requests.add(path + " " + request.getBody().readUtf8());
                    // The query is dropped for the lookup, so
                    // "/v1/live-scene/get-live-list?page=1" finds the body stored under
                    // "/v1/live-scene/get-live-list".
                    String body = bodies.get(path.split("\\?")[0]);
                    // The default is a successful reply whose data.data is an empty array.
                    return new MockResponse().setBody(body != null ? body : "{\"code\":0,\"data\":{\"data\":[]}}");
                }
            });
            server.start();
        }
        // Cleared for each test so that canned bodies, logged requests and frames from one test
        // never reach the next.
        bodies.clear();
        requests.clear();
        frames.clear();
        // Put back after the clear, so every test gets an empty room-source config.
        bodies.put("/v1/live-config/get-room-source-config", "{\"code\":0,\"data\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Latte.init(app)
                .withApiHost(server.url("/").toString())
                .withLiveHost(server.url("/").toString())
                .withLiveIm(server.url("/ws").toString().replaceFirst("^http", "ws"))
                .withLoaderDelayed(0)
                .withToastUtils(app)
                .configure();
        // Sets the sign-in state to true before any screen of the test is built.
        AccountManager.setSignState(true);
    }

    /**
     * Polls for up to 5 s; it returns quietly on timeout, so the caller's following assert is what
     * reports a failure.
     */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives the server and the network threads time to answer before the looper
            // is drained.
            Thread.sleep(10);
            // Runs whatever the main thread has queued so far, which is how replies posted back
            // from other threads reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scene S1 in room R1 with the given status; like_num 5 and show_like_num "5" are the starting
     * count that aLikeIsCounted checks.
     */
    private static String scene(int status) {
        return "{\"scene_key\":\"S1\",\"status\":" + status + ",\"title\":\"新品直播\","
                + "\"live_room\":{\"room_key\":\"R1\",\"room_name\":\"茶馆\",\"head_picture\":\"\"},"
                + "\"pull_address\":\"rtmp://play/S1\",\"like_num\":5,\"show_like_num\":\"5\","
                + "\"total_customer_num\":3,\"show_total_customer_num\":\"3\",\"thumbnail_url\":\"\","
                + "\"goods_info\":{\"total_goods_num\":\"0\",\"recommend_list\":[]}}";
    }

    @Test
    public void videoListShowsTheScenesOfTheLiveList() throws Exception {
        // Two scenes: S1 live (status 1) and S2 coming up (status 0); only the first row is
        // checked.
        bodies.put("/v1/live-scene/get-live-list", "{\"code\":0,\"data\":{\"data\":["
                + "{\"scene_key\":\"S1\",\"status\":1,\"title\":\"新品直播\",\"show_total_customer_num\":\"12\","
                + "\"room_info\":{\"title\":\"茶馆\",\"head_picture\":\"\"},\"total_goods_num\":5,"
                + "\"goods_info\":[{\"title\":\"茶叶\",\"price\":\"9.9\",\"thumbnail_url\":\"\"}]},"
                + "{\"scene_key\":\"S2\",\"status\":0,\"title\":\"明日预告\",\"show_start_time\":\"明天 20:00\","
                + "\"room_info\":{\"title\":\"书店\",\"head_picture\":\"\"},\"goods_info\":[]}]}}");
        VideoListDelegate activity = Robolectric.buildActivity(VideoListDelegate.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_list);
        // Waits until both scenes are in the adapter before any row is read.
        awaitMain(() -> list.getAdapter().getItemCount() >= 2);
        // The first request logged must be the list call.
        assertTrue(requests.poll(1, TimeUnit.SECONDS).startsWith("/v1/live-scene/get-live-list"));
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.item_live_name);
        TextView tag = list.getChildAt(0).findViewById(R.id.item_live_tag);
        assertEquals("茶馆", name.getText().toString());
        assertEquals("直播中", tag.getText().toString());
        assertEquals("新品直播", ((TextView) list.getChildAt(0).findViewById(R.id.item_live_title)).getText().toString());
        // The "5" comes from total_goods_num, not from the 12 in show_total_customer_num.
        assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.item_live_bt_number_1)).getText().toString());
    }

    @Test
    public void videoDetailShowsTheScreenOfTheSceneStatus() throws Exception {
        // Indexed by status: 0 is the waiting screen, 1 the live detail and 2 the finished screen.
        Class<?>[] screens = {LiveWaitDelegate1.class, VideoDetailFgDelegate1.class, LiveFinishDelegate.class};
        for (int status = 0; status < 3; status++) {
            // Replaced each round under the same path, so each new activity reads the scene with
            // the current status.
            bodies.put("/v1/app/scene", "{\"code\":0,\"data\":" + scene(status) + "}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailDelegate.class)
                    .putExtra(VideoListDelegate.DEFAULT_KEY_SCENCE, "S1");
            ActivityController<VideoDetailDelegate> controller =
                    Robolectric.buildActivity(VideoDetailDelegate.class, intent).setup();
            VideoDetailDelegate activity = controller.get();
            awaitMain(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_show) != null);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_show);
            assertEquals(screens[status], shown.getClass());
            // Tears the activity down before the next status builds a new one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void roomChatGoesOutAndComesInOverTheLiveSocket() throws Exception {
        // A bare AppCompatActivity hosts the fragment, so no other screen of the app is involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayerFragment layer = LayerFragment.newInstance(scene(1));
        // commitNow adds the fragment at once, so its views exist for the findViewById calls
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, layer).commitNow();
        // the room greets on entering
        JSONObject greeting = JSON.parseObject(frames.poll(5, TimeUnit.SECONDS));
        // The greeting is a type-3 frame that carries the scene key.
        assertEquals(3, greeting.getIntValue("type"));
        assertEquals("S1", greeting.getString("scene_key"));

        // an empty message sends nothing: the next frame is the real one
        AppCompatEditText input = host.findViewById(R.id.etInput);
        input.setText("   ");
        host.findViewById(R.id.sendInput).performClick();
        input.setText("你好");
        host.findViewById(R.id.sendInput).performClick();
        JSONObject sent = JSON.parseObject(frames.poll(5, TimeUnit.SECONDS));
        assertEquals(2, sent.getIntValue("type"));
        assertEquals("你好", sent.getString("message"));
        // After a send, the input box is left empty.
        assertEquals("", input.getText().toString());

        // A type-2 frame sent from the server side stands for a chat message from another viewer.
        serverSocket.send("{\"type\":2,\"nick_name\":\"小王\",\"message\":\"欢迎\"}");
        RecyclerView messages = host.findViewById(R.id.lvmessage);
        awaitMain(() -> messages.getAdapter().getItemCount() == 1);
        messages.measure(1080, 1920);
        messages.layout(0, 0, 1080, 1920);
        TextView shown = messages.getChildAt(0).findViewById(R.id.tvcontent);
        // Shown as nick name, a colon, two spaces, then the message.
        assertEquals("小王:  欢迎", shown.getText().toString());
    }

    @Test
    public void aLikeIsCounted() throws Exception {
        // The canned reply raises the shown like count from 5 to 6.
        bodies.put("/v1/app-customer/like-scene",
                "{\"code\":0,\"data\":{\"like_num\":6,\"show_like_num\":\"6\",\"show_total_customer_num\":\"3\"}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LayerFragment.newInstance(scene(1))).commitNow();
        TextView count = host.findViewById(R.id.item_contral_like_count);
        assertEquals("5", count.getText().toString());
        host.findViewById(R.id.item_contral_like).performClick();
        String like = null;
        // Skips requests made while the fragment was being built; each poll waits up to 5 s, and
        // if no like call arrives, like stays null and the substring below throws.
        for (String r = requests.poll(5, TimeUnit.SECONDS); r != null; r = requests.poll(5, TimeUnit.SECONDS)) {
            if (r.startsWith("/v1/app-customer/like-scene")) {
                like = r;
                break;
            }
        }
        // The JSON body is whatever follows the first space, so a single like sends scene_key S1
        // with num 1.
        JSONObject sent = JSON.parseObject(like.substring(like.indexOf(' ') + 1));
        assertEquals("S1", sent.getString("scene_key"));
        assertEquals(1, sent.getIntValue("num"));
        // The count changes only when the reply arrives on the main thread, so the test waits for
        // it.
        awaitMain(() -> "6".equals(count.getText().toString()));
        assertEquals("6", count.getText().toString());
    }
}
