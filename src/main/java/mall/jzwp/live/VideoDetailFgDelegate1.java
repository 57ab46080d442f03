/*
 * Plays the live stream in a LiveGSYVideoPlay view and shows MainDialogFragment over it. The
 * dialog can ask for a replay through retryCVideo. onCreate reads scene_key and pull_address from
 * the JSON argument, onViewCreated configures the player, onResume restarts playback from playUrl,
 * and onPause pauses it. The host activity calls setLastNotificationGoods on each poll. That call
 * forwards the payload to the dialog and adds the poll interval to a running total, and after
 * fifteen minutes the stream restarts from the newest address. onDestroy reports leaving the room,
 * releases the player and dismisses the dialog.
 */
package mall.jzwp.live;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.fragment.MainDialogFragment;
import mall.jzwp.live.widget.LiveGSYVideoPlay;

public class VideoDetailFgDelegate1 extends BaseFragment implements LiveGSYVideoPlay.OnCloseListenner, MainDialogFragment.ContralVideoListener {
    String live_token = "";
    String scene_key;
    String playUrl;
    String jsonStr = "";
    String needPlayUrl;
    @BindView(R2.id.video_play)
    LiveGSYVideoPlay videoPlay;

    private MainDialogFragment mainDialogFragment;

    /**
     * Refresh period in seconds (15 × 60 = 900). maxCurrentTime counts milliseconds, so it is
     * divided by 1000 before the comparison.
     */
    private final int NORMAL_DEFUALT_TIME = 15 * 60;
    /**
     * Milliseconds of polling counted since the last restart. retryVideo and the fifteen-minute
     * refresh both reset it to zero.
     */
    private int maxCurrentTime = 0;


    public static VideoDetailFgDelegate1 newInstance(String userJson) {
        VideoDetailFgDelegate1 delegate = new VideoDetailFgDelegate1();
        Bundle bundle = new Bundle();
        bundle.putString("json", userJson);
        delegate.setArguments(bundle);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_video_detail_play_layout;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // initStatic posts scene_key to LiveMethod.LIVE_GEI_STATISC, and its success callback
        // ignores the reply.
        initStatic();
        mainDialogFragment = new MainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", jsonStr);
        mainDialogFragment.setArguments(bundle);
        // The dialog gets the same JSON as this fragment and reports replay requests back to this
        // fragment through the listener set on the next line.
        mainDialogFragment.show(getFragmentManager(), "MainDialogFragment");
        mainDialogFragment.setContralVideoListener(this);
    }

    private void initStatic() {
          RestClient.builder().url(LiveMethod.LIVE_GEI_STATISC)
                   .params("scene_key",scene_key)
                  .raw()
                  .success(new ISuccess() {
                      @Override
                      public void onSuccess(String response) {

                      }
                  })
                  .error(new GlobleError())
                  .build()
                  .postRaw();
    }

    private void quitRoom() {
        RestClient.builder().url(LiveMethod.LIVE_BACK_EXIT)
                .params("scene_key",scene_key)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view callbacks, so scene_key and playUrl are ready when the
        // player is configured. An empty argument leaves both null.
        jsonStr = getArguments().getString("json");
        live_token = LattePreference.getCustomAppProfile("liveToken");
        if (EmptyUtils.isNotEmpty(jsonStr)) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            scene_key = jsonObject.getString("scene_key");
            // playUrl never changes after this. Addresses from later polls go to needPlayUrl
            // instead.
            playUrl = jsonObject.getString("pull_address");

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configVideo();
    }

    private void configVideo() {
        GSYVideoType.setShowType(4);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(playUrl)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag("")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The error view appears five seconds after a playback failure.
                                // onPrepared hides it again once the stream prepares.
                                if(mainDialogFragment!=null)mainDialogFragment.showErrorView();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if(mainDialogFragment!=null)mainDialogFragment.hideErrorView();
                    }
                }).build(videoPlay);
        // Hides the player's title and back button.
        videoPlay.getTitleTextView().setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);
        videoPlay.setOnCloseListenner(this);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlay.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        retryVideo();
    }

    /**
     * 重新播放
     */
    private void retryVideo() {
        // Resetting the count makes the fifteen-minute refresh measure from this restart.
        videoPlay.onVideoResume(false);
        maxCurrentTime = 0;
        videoPlay.setUp(playUrl, false, "");
        videoPlay.startPlayLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The room-exit request is sent before the player is released and the overlay dialog is
        // closed.
        quitRoom();
        if (videoPlay != null) {
            videoPlay.release();
            videoPlay=null;
        }
        if (mainDialogFragment != null && mainDialogFragment.getDialog() != null) {
            mainDialogFragment.getDialog().dismiss();
        }
        super.onDestroy();
    }

    public void setLastNotificationGoods( String goodsJson, int commonDefaultTime) {
        if(EmptyUtils.isNotEmpty(goodsJson) && mainDialogFragment!=null)mainDialogFragment.setLastNotificationGoods(goodsJson);
        if(EmptyUtils.isNotEmpty(goodsJson)){
            JSONObject jsonObject=JSON.parseObject(goodsJson);
            // If the payload has no pull_address, needPlayUrl becomes null and the refresh falls
            // back to playUrl.
            needPlayUrl = jsonObject.getString("pull_address");
        }
        // The total grows by the poll interval on every call, starting from zero after each
        // restart.
        maxCurrentTime+=commonDefaultTime;
        initStaticTimeRefresh(maxCurrentTime);
    }


    /**
     * 轮询，15分钟刷新拉取的视频流地址的时间
     */
    private void initStaticTimeRefresh(int maxCurrentTime) {
        // Example: with 5000 ms per poll, the 180th call makes the total 900000, and 900000 / 1000
        // = 900 triggers the refresh. Integer division would also match totals up to 900999, but
        // 5000-ms steps from zero land exactly on 900000.
        if(maxCurrentTime/1000==NORMAL_DEFUALT_TIME){
            // Switches to the pull_address from the latest poll (or playUrl if none arrived) and
            // restarts the 15-minute count.
            videoPlay.setUp(EmptyUtils.isNotEmpty(needPlayUrl) ? needPlayUrl : playUrl, false, "");
            videoPlay.startPlayLogic();
            this.maxCurrentTime=0;
        }
    }

    @Override
    public void retryCVideo() {
       retryVideo();
    }
}
