/*
 * Hosts a live-stream page and picks the fragment shown in frame_show by polling the server for
 * the room's status. onBindView queries once, then hands getLiveStatus to an Rxtimer interval.
 * When the status changes, the matching fragment replaces the container. While the status stays
 * live, the playing fragment receives each new payload so it can count elapsed time and refresh
 * its stream address. onDestroy releases the player and cancels the timer.
 */
package mall.jzwp.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;

import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.util.Rxtimer;

import retrofit2.Call;

@Route(path = "/live/play")
public class VideoDetailDelegate extends BaseActivity {
    /**
     * Filled from the intent by the ARouter injector and then overwritten by each response, so
     * later polls send the key the server returned.
     */
    public String scene_key;

    /**
     * -1 matches no status, so the first successful response always counts as a change and
     * installs a fragment.
     */
    private int lastStatus = -1;
    private String lastGoodsJson = "";
    private Rxtimer rxtimer;
    /**
     * Poll interval in milliseconds. The same value is passed to the live fragment as the time
     * added per poll.
     */
    private final int COMMON_DEFAULT_TIME = 5 * 1000;
    @BindView(R2.id.frame_show)
    FrameLayout frame_show;

    private VideoDetailFgDelegate1 liveVFragmentPlayed;


    @Override
    public int setLayout() {
        return R.layout.activity_layout_video_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        getLiveStatus();
        rxtimer = new Rxtimer();
        rxtimer.interval(COMMON_DEFAULT_TIME, number ->getLiveStatus());
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 获取直播状态
     */
    private void getLiveStatus() {
        Call call = RestClient.builder().url(LiveMethod.LIVE_WATCH_STATUE)
                .params("scene_key", scene_key)
                .raw()
                .success(json -> {
                    com.alibaba.fastjson.JSONObject result = JSON.parseObject(json);
                    JSONObject jsonObject = result.getJSONObject("data");
                    // The whole data object, not only the goods list, is handed to the new
                    // fragments and to the live fragment's refresh.
                    String jsonStr = jsonObject.toJSONString();

                    int currentStatus = jsonObject.getIntValue("status");
                    JSONArray recommend_list = jsonObject.getJSONObject("goods_info").getJSONArray("recommend_list");
                    scene_key=jsonObject.getString("scene_key");

                    String goodsJson = recommend_list.toJSONString();
                    // Example: statuses 0, 0, 1 on three polls install the waiting fragment once,
                    // leave it alone on the second poll, then replace it with the player.
                    if(lastStatus!=currentStatus){
                        //状态不一样
                        lastStatus = currentStatus;
                        lastGoodsJson=goodsJson;
                        switch (lastStatus) {
                            case 0://未开始(正常状态)
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.frame_show, LiveWaitDelegate1.newInstance(jsonStr))
                                        .commitAllowingStateLoss();
                                break;
                            case 1://直播中(正常状态)
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                // The reference is kept so later polls and onDestroy can reach the
                                // player fragment.
                                liveVFragmentPlayed= VideoDetailFgDelegate1.newInstance(jsonStr);
                                transaction.replace(R.id.frame_show, liveVFragmentPlayed);
                                transaction.commitAllowingStateLoss();
                                break;
                            case 2://直播结束
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.frame_show, LiveFinishDelegate.newInstance(jsonStr))
                                        .commitAllowingStateLoss();
                                break;
                            default:
                                break;
                        }
                    }else{//除状态不一样外
                        //未开始、直播中、结束 （正常状态）
                        switch (currentStatus){
                            case 0://未开始(正常状态)
                                break;
                            case 1://直播中(正常状态)
                                // Reached only when the previous poll also reported status 1,
                                // which means the change branch has already set
                                // liveVFragmentPlayed.
                                liveVFragmentPlayed.setLastNotificationGoods(jsonStr,COMMON_DEFAULT_TIME);
                                break;
                            case 2://直播结束
                                break;
                            default:
                                break;
                        }

                    }

                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .postRaw();
        // Registered in mCalls, which is inherited from BaseActivity.
        mCalls.add(call);
    }
    @Override
    public void onDestroy() {
        if(liveVFragmentPlayed!=null){
            if (liveVFragmentPlayed.videoPlay!= null) liveVFragmentPlayed.videoPlay.release();
        }
        // Cancelling the timer stops further polls from touching fragments after the activity is
        // destroyed.
        if(rxtimer!=null)rxtimer.cancel();
        super.onDestroy();
    }
}
