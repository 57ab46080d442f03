/*
 * Binds a full-screen live room in a multi-type RecyclerView. View type 106 builds the video
 * layer: player, room header, danmaku list, hot cards, like animation and chat input. Type 107
 * builds the linked goods list. Every bind rebuilds the nested adapters; messageDatas is never
 * cleared, so sent messages survive a rebind, while hotCardDatas is refilled from the item each
 * time. Likes go from AlivcLikeView's click callback through getLikeCount, which posts to the main
 * thread, to updateLikeCount. Call setOverLoader(true) before binding to skip the player and the
 * auto-like timer.
 */
package mall.jzwp.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mall.jzwp.live.R;
import mall.jzwp.live.dialog.LiveShopDialog;
import mall.jzwp.live.util.HandleUtils;
import mall.jzwp.live.util.LiveGoodsNavigation;
import mall.jzwp.live.util.SoftKeyBoardListener;
import mall.jzwp.live.widget.AlivcLikeView;
import mall.jzwp.live.widget.LiveGSYVideoPlay;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Recreated by initMessageList on each video bind, and sendText appends through it, so it has
     * to exist before any message is sent.
     */
    private MessageVideoAdapter messageAdapter;
    private HotCardVideoAdapter hotCardAdapter;
    /**
     * When true, showVideoLayer skips configVideo and initTaskTime.
     */
    private boolean isOverLoader=false;//是否是直播结束
    /**
     * Shared by every MessageVideoAdapter this class creates, so earlier messages reappear after a
     * rebind.
     */
    private List<MultipleItemEntity> messageDatas = new ArrayList<>();//弹幕消息
    /**
     * Backing list of the hot-card adapter, cleared and refilled from LIST_RECOMDER_GOODS on each
     * video bind so that cards are not duplicated.
     */
    private List<MultipleItemEntity> hotCardDatas = new ArrayList<>();//热卡
    /**
     * Public so callers can reach the goods adapter and the list that showShopLayer builds; both
     * stay null until a type-107 item is bound.
     */
    public LiveShopDialog.LiveShopAdapter mLiveShopAdapter;
    public RecyclerView shopList;//部分直播间有商品（商品列表）
    /**
     * Only one auto-like timer runs at a time, because initTaskTime cancels the old one before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    private String test_url = "rtmp://live-rtmp.example/live/live_stream_sample";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; showKeyboard uses it for its delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * @param data
     */
    public LiveAdapter(List<MultipleItemEntity> data) {
        super(data);
        // The layouts must be registered before any bind, because convert dispatches on these same
        // type codes.
        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The type codes match those registered in init; any other type is left unbound.
        int type = helper.getItemViewType();
        switch (type) {
            case 106:
                showVideoLayer(helper, item);
                break;
            case 107:
                showShopLayer(helper, item);
                break;

        }
    }

    /**
     * @param helper
     * @param item
     * @Title: showShopLayer
     * @Description: 关联商品
     */
    private void showShopLayer(MultipleViewHolder helper, MultipleItemEntity item) {
        List<MultipleItemEntity> list = item.getField(CommonOb.GoodFields.LIST_LABLE);
        // A new goods adapter is built on every bind and replaces whatever mLiveShopAdapter and
        // shopList held before.
        mLiveShopAdapter = new LiveShopDialog.LiveShopAdapter(R.layout.item_live_shop, list);
        shopList = helper.getView(R.id.video_shop_list);
        shopList.setAdapter(mLiveShopAdapter);
        shopList.setLayoutManager(new LinearLayoutManager(mContext));
        // A tap opens the goods page for the entity at the tapped position.
        mLiveShopAdapter.setOnItemClickListener((adapter, view, position) -> LiveGoodsNavigation.navigationToGoods((MultipleItemEntity) adapter.getData().get(position)));
        // Paging is forwarded only when setInnerLoaderMore has supplied a listener; without one
        // the load-more request is dropped.
        mLiveShopAdapter.setOnLoadMoreListener(() -> {
            if (innerLoaderMore != null) {
                innerLoaderMore.innerLoadMore();
            }
        }, shopList);
    }

    /**
     * @param helper
     * @param item
     * @Title: showVideoLayer
     * @Description: 直播视频层
     */
    private void showVideoLayer(MultipleViewHolder helper, MultipleItemEntity item) {
        hotCardDatas.clear();
        List<MultipleItemEntity> list = item.getField(CommonOb.LiveFields.LIST_RECOMDER_GOODS);
        String params = item.getField(CommonOb.GoodFields.PARAMS);
        String introduce = item.getField(CommonOb.LiveFields.LIVE_ROOM_INTRODUCE);
        String title = item.getField(CommonOb.LiveFields.LIVE_ROOM_TITLE);
        // Like and viewer counts are unboxed into ints, so the entity must carry both fields.
        int like = item.getField(CommonOb.LiveFields.LIVE_ROOM_LIKE);
        int pt = item.getField(CommonOb.LiveFields.LIVE_ROOM_PT);
        String head = item.getField(CommonOb.LiveFields.LIVE_HEAD_URL);
        hotCardDatas.addAll(list);
        AppCompatImageView appCompatImageView = helper.getView(R.id.ivAvatar);
        AppCompatTextView title_msg = helper.getView(R.id.tvName);//标题
        AppCompatTextView tv_num = helper.getView(R.id.tvSubtitle);//观众人数
        AppCompatTextView item_control_marquee = helper.getView(R.id.item_control_marquee);//滚动通知
        AppCompatTextView item_contral_like_count = helper.getView(R.id.item_contral_like_count);//点赞数
        AppCompatTextView item_card_number = helper.getView(R.id.item_card_number);//卡总数
        if (EmptyUtils.isNotEmpty(introduce)) {
            item_control_marquee.setText(introduce);
        }
        if (EmptyUtils.isNotEmpty(title)) {
            title_msg.setText(title);
        }
        // The count is always written, even 0, so updateLikeCount later finds a number to add to.
        item_contral_like_count.setText(String.valueOf(like));
        if (EmptyUtils.isNotEmpty(pt)) {
            // For example, a pt of 35 shows as "35 人观看".
            tv_num.setText(String.valueOf(pt) + " 人观看");
        }
        if (EmptyUtils.isNotEmpty(head)) {
            GlideApp.with(mContext)
                    .load(head)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(appCompatImageView);
        }
        if (EmptyUtils.isNotEmpty(params)) {
            item_card_number.setText(params);
        }
        LiveGSYVideoPlay videoPlay = helper.getView(R.id.video_play);
        RecyclerView lvmessage = helper.getView(R.id.lvmessage);
        RecyclerView lvCard = helper.getView(R.id.lvCard);
        LinearLayoutCompat inputParent = helper.getView(R.id.llinputparent);
        EditText etInput = helper.getView(R.id.etInput);
        // The message and card lists are rebuilt before any callbacks are wired, so the lambdas
        // below act on the fresh adapters.
        initMessageList(lvmessage);
        initHotCardList(lvCard);
        AlivcLikeView aliveLike = helper.getView(R.id.item_alive_like);
        // This is the same view as item_contral_like_count above, fetched again for the like
        // callback.
        AppCompatTextView likeCountTv = helper.getView(R.id.item_contral_like_count);
        //点赞
        aliveLike.setOnLikeClickListener(() -> {
            // Each like click adds 1 to the shown count through the main-thread post in
            // getLikeCount.
            getLikeCount(1, likeCountTv);
        });
        if (!isOverLoader) {
            configVideo(videoPlay);
            initTaskTime(aliveLike);
        }
        // onStart runs whether or not the live has ended.
        aliveLike.onStart();
        // addOnClickListener sends these clicks to the adapter's item-child click listener, so the
        // host handles the card entry and, at iconBack, going back.
        helper.addOnClickListener(R.id.item_control_card_rel);
        helper.getView(R.id.item_contral_like_linear).setOnClickListener(v -> {
            aliveLike.addPraiseWithCallback();

        });
        helper.getView(R.id.sendInput).setOnClickListener(v -> {
            sendText(etInput, lvmessage);
        });
        helper.getView(R.id.item_control_message).setOnClickListener(v -> {
            showChat(inputParent, etInput);
        });
        helper.addOnClickListener(R.id.iconBack);

    }

    private void init() {
        addItemType(106, R.layout.item_video_detail_layout);
        addItemType(107, R.layout.item_video_shop_list);
    }

    /**
     * 在主线程更新点赞数
     */
    public void getLikeCount(int like, AppCompatTextView textView) {
        // Posting lets callers on any thread use this, while the TextView is only touched on the
        // main thread.
        HandleUtils.getMainThreadHandler().post(() -> {
            updateLikeCount(like, textView);
        });

    }

    public void updateLikeCount(int like, AppCompatTextView textView) {
        // The current text is parsed and the increment added; for example "12" plus 1 gives "13",
        // and empty text gives just "1". The text must be a plain integer, as showVideoLayer
        // writes it.
        String msg = textView.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            textView.setText("" + (Integer.parseInt(msg) + like));
        } else {
            textView.setText("" + like);
        }
    }

    /**
     * 弹幕消息初始化
     *
     * @param lvmessage
     */
    private void initMessageList(RecyclerView lvmessage) {
        // A new adapter is built over the shared messageDatas, so earlier messages appear in the
        // new list.
        messageAdapter = new MessageVideoAdapter(R.layout.item_video_text, messageDatas);
        lvmessage.setAdapter(messageAdapter);
        lvmessage.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 热卡初始化
     *
     * @param lvCard
     */
    private void initHotCardList(RecyclerView lvCard) {
        hotCardAdapter = new HotCardVideoAdapter(R.layout.item_video_hot_card, hotCardDatas);
        lvCard.setAdapter(hotCardAdapter);
        lvCard.setLayoutManager(new LinearLayoutManager(mContext));
        // Navigation reads hotCardAdapter's data, which is the same list as hotCardDatas.
        hotCardAdapter.setOnItemClickListener((adapter, view, position)
                -> LiveGoodsNavigation.navigationToGoods((MultipleItemEntity) hotCardAdapter.getData().get(position)));

    }

    private void sendText(EditText etInput, RecyclerView lvmessage) {
        // The input is trimmed, so text that is only whitespace counts as empty and only closes
        // the keyboard.
        String content = etInput.getText().toString().trim();
        if (!content.isEmpty()) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .build();
            // For example, "  hi " becomes "微折购: hi"; the field is then cleared before the entity
            // is added.
            String text = "微折购: " + etInput.getText().toString().trim();
            entity.setField(CommonOb.CommonFields.TEXT, text);
            etInput.setText("");
            messageAdapter.addData(entity);
            // After the add, itemCount − 1 is the new message's index, so the list scrolls to it.
            lvmessage.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            hideKeyboard(etInput);
        } else {
            hideKeyboard(etInput);
        }
    }

    public void hideKeyboard(EditText etInput) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * 显示弹幕输入框
     *
     * @param llInputParent
     * @param etInput
     */
    private void showChat(LinearLayoutCompat llInputParent, EditText etInput) {
        llInputParent.setVisibility(View.VISIBLE);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        showKeyboard(etInput);
    }

    private void showKeyboard(EditText etInput) {
        // The keyboard request runs 100 ms later, after the focus request that showChat makes just
        // before.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(etInput, 2);
            }
        }, 100);
    }

    private void softKeyboardListnenr(LinearLayoutCompat llInputParent, RecyclerView lvmessage) {
        // The cast requires mContext to be an Activity.
        SoftKeyBoardListener.setListener(((Activity) mContext), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The message list is 100 pt tall while the keyboard is open; when the keyboard
                // closes, the list goes back to 150 pt and the input bar is hidden.
                dynamicChangeListviewH(100, lvmessage);
            }

            @Override
            public void keyBoardHide(int height) {
                llInputParent.setVisibility(View.GONE);
                dynamicChangeListviewH(150, lvmessage);
            }

        });
    }

    // 动态修改消息列表高度
    private void dynamicChangeListviewH(int listH, RecyclerView lvmessage) {
        ViewGroup.LayoutParams lp = lvmessage.getLayoutParams();
        // The pt value is converted to pixels for the current screen through AutoSizeUtils.
        lp.height = AutoSizeUtils.pt2px(mContext, listH);
        lvmessage.setLayoutParams(lp);
    }

    /*播放器初始化*/
    private void configVideo(StandardGSYVideoPlayer videoPlay) {
        GSYVideoType.setShowType(4);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are off, setup is lazy, caching during play is on, and rotation and
        // fullscreen locking are enabled before the options are applied to videoPlay.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(test_url)
                .setSetUpLazy(true)

                .setCacheWithPlay(true)

                .setRotateViewAuto(true)

                .setLockLand(true)

                .setShowFullAnimation(true)

                .setNeedLockFull(true)

                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On a play error the player is set up again with the same URL; playback
                        // is not restarted here.
                        videoPlay.setUp(url, true, "");
                    }
                }).build(videoPlay);
        videoPlay.getTitleTextView().setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);

        // The player is set up with caching on and an empty title, then startPlayLogic begins
        // playback.
        videoPlay.setUp(test_url, true, "");

        videoPlay.startPlayLogic();
    }

    /**
     * 点赞任务触发
     *
     * @param aliveLike
     */
    private void initTaskTime(AlivcLikeView aliveLike) {
        if (null != countDownTimer) countDownTimer.cancel();
        // The timer runs 86,400,000 ms (24 h) and ticks every 500 ms, adding one praise per tick,
        // about 172,800 in all; CountDownTimer also ticks once right at start.
        countDownTimer = new CountDownTimer(86400000, 500) {
            @Override
            public void onTick(long l) {
                aliveLike.addPraise(1);
            }

            @Override
            public void onFinish() {
                if (null != countDownTimer) countDownTimer.cancel();
            }
        };

        countDownTimer.start();
    }


    /**
     * Optional; when null, goods paging requests are ignored.
     */
    private InnerLoaderMore innerLoaderMore;

    public void setInnerLoaderMore(InnerLoaderMore innerLoaderMore) {
        this.innerLoaderMore = innerLoaderMore;
    }

    public interface InnerLoaderMore {
        void innerLoadMore();
    }

    /**
     * Takes effect only for video binds that happen after the call.
     */
    public void setOverLoader(boolean overLoader) {
        isOverLoader = overLoader;
    }
}
