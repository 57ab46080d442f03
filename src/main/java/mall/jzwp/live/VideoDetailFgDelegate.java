/*
 * Plays a live-room stream and layers chat, a product list, likes, a notice and animated join and
 * cart banners over it, all fed by one WebSocket and several HTTP calls. onCreate parses the JSON
 * argument into room fields and recommended goods, onBindView opens the socket and posts a
 * statistics call, and onViewCreated binds the lists, configures the player and shows the notice.
 * onReceiveMessage dispatches pushed messages by their type to the chat list, the more-chat
 * dialog, the join and cart queues or the horn marquee, always switching to the UI thread first.
 * Every outgoing chat or control command goes through parseText on the same socket, while likes
 * are counted locally and sent in batches by a delayed runnable on handler. Queued join and cart
 * banners stay hidden until the notice is dismissed, which sets isOpenNoticed and drains both
 * queues.
 */
package mall.jzwp.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.utility.ui.PhoneUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import mall.jzwp.live.adapter.HotCardVideoAdapter;
import mall.jzwp.live.adapter.MessageVideoAdapter;
import mall.jzwp.live.config.LiveCode;
import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.dialog.LiveCouponDialog;
import mall.jzwp.live.dialog.LiveMsgDialog;
import mall.jzwp.live.dialog.LiveShopDialog;
import mall.jzwp.live.msg.ISocketConnectListener;
import mall.jzwp.live.msg.MessageSocketListener;
import mall.jzwp.live.msg.msData;
import mall.jzwp.live.util.HandleUtils;
import mall.jzwp.live.util.LiveGoodUtil;
import mall.jzwp.live.util.LiveGoodsNavigation;
import mall.jzwp.live.util.LiveNavagationUtil;
import mall.jzwp.live.util.LiveShareUtil;
import mall.jzwp.live.util.MEIZU;
import mall.jzwp.live.util.Rxtimer;
import mall.jzwp.live.util.SensitiveWordCheckUtils;
import mall.jzwp.live.util.SoftKeyBoardListener;
import mall.jzwp.live.widget.AlivcLikeView;
import mall.jzwp.live.widget.InputDialog;
import mall.jzwp.live.widget.LiveGSYVideoPlay;
import mall.jzwp.live.widget.LiveSharePopuwindow;
import com.qualeza.latte.ec.cart.view.MyShopLinearLayoutManager;
import mall.jzwp.live.widget.anim.AnimManager;
import mall.jzwp.live.widget.marqueeview.MarqueeView;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * 小窗
 */
@RuntimePermissions
public class VideoDetailFgDelegate extends BaseFragment implements View.OnClickListener,LiveShopDialog.InnerLoaderMore,ISocketConnectListener,LiveMsgDialog.MsgMoreInputMsgListenner,
        LiveCouponDialog.onClickAnimation,LiveGSYVideoPlay.OnCloseListenner{
    /**
     * Endpoint read by initWebSocket each time it builds a request; a reconnect reuses the same
     * address.
     */
    private String webSocketUrl= LiveMethod.LIVE_SOCKET_URL;
    /**
     * Set by initWebSocket; parseText sends on it directly, so no chat or control command may be
     * sent before initWebSocket has run. onDestroy closes it with code 1000.
     */
    private WebSocket mWebSocket;
    /**
     * A new client with 30 s timeouts is built on every initWebSocket call, so this always belongs
     * to the current socket.
     */
    private OkHttpClient okHttpClient;
    /**
     * Found by id in onViewCreated rather than bound by ButterKnife, and set to null in onDestroy.
     */
    AppCompatEditText etInput;
    LinearLayoutCompat llInputParent;
    AppCompatTextView sendInput;
    private Request request;//表示请求报文是干什么的，比如请求的路径，方式，协议格式等
    /**
     * Built with this fragment as its ISocketConnectListener; onCancelHeat is called on the old
     * one before a new socket replaces it, and both onCloseSession and onCancelHeat run before the
     * socket closes.
     */
    private MessageSocketListener mWebSocketListener;//WebSocketListener的回调可能在非UI线程，需要开发者手动更新UI。
    private InputDialog alivcInputTextDialog;

    /**
     * Plays the floating praise animation: one addPraise per like when the server count jumps,
     * plus addPraiseWithCallback on each local tap.
     */
    private AlivcLikeView likeView;

    @BindView(R2.id.item_contral_coupon)
    AppCompatTextView itemContralCoupon;// 优惠券
    @BindView(R2.id.item_contral_horn)
    LinearLayoutCompat itemContralHorn;// 直播喇叭
    @BindView(R2.id.item_contral_like)
    AppCompatImageView itemContralLike;// 喜爱
    @BindView(R2.id.item_contral_like_count)
    AppCompatTextView itemContralLikeCount;// 喜爱数量
    @BindView(R2.id.item_contral_like_linear)
    RelativeLayout itemContralLikeLinear;// 喜爱父容器加大点击范围
    @BindView(R2.id.item_contral_send)
    AppCompatTextView itemContralSend;// 分享
    @BindView(R2.id.item_control_card)
    AppCompatImageView itemControlCard;// 打开购物直播购物车
    @BindView(R2.id.item_control_card_rel)
    RelativeLayout itemControlCardRel;// 购物车父容器
    @BindView(R2.id.iconBack)
    AppCompatImageButton mIconBack;// 关闭直播
    @BindView(R2.id.item_control_message)
    AppCompatTextView itemControlMessage;// 打开互动聊天
    @BindView(R2.id.item_marquee)
    MarqueeView itemMarquee;// 显示公告 例如跑马灯
    @BindView(R2.id.item_notice)
    AppCompatTextView itemNotice;// 显示公告 例如跑马灯
    @BindView(R2.id.item_show_card)
    AppCompatTextView itemShowCard;// 显示加购消息
    @BindView(R2.id.item_show_tv)
    AppCompatTextView itemShowTv;// 显示新用户加入聊天
    @BindView(R2.id.iv_avatar)
    AppCompatImageView ivAvatar;// 人脸头像
    @BindView(R2.id.llgiftcontent)
    LinearLayoutCompat llgiftcontent;//不停闪动
    @BindView(R2.id.lvCard)
    RecyclerView lvCard; // 商品列表
    @BindView(R2.id.lvmessage)
    RecyclerView lvmessage; // 聊天消息列表
    @BindView(R2.id.lvmsgmore)
    AppCompatTextView mLvMsgMore;//更多l聊天消息列表
    @BindView(R2.id.item_contral_card)
    AppCompatTextView tvCardNumber;// 商品数目
    @BindView(R2.id.tvName)
    AppCompatTextView tvName;// 人脸名字
    @BindView(R2.id.tvSubTitle)
    AppCompatTextView tvSubTitle;// 人脸人数
    /**
     * Main player: set up in configVideo, restarted from playUrl by retryVideo, restarted from
     * needPlayUrl by the 15-minute refresh, and released and nulled in onDestroy.
     */
    @BindView(R2.id.videoView)
    LiveGSYVideoPlay videoPlay;
    @BindView(R2.id.live_statue_show)
    ConstraintLayout liveStatueShow;// 直播状态界面
    @BindView(R2.id.live_statue_home)
    AppCompatTextView liveStatueHomeTv;// 直播返回
    @BindView(R2.id.live_statue_retry)
    AppCompatTextView liveStatueRetryTv;// 直播重试
    /**
     * 直播url
     */
    String playUrl;
    /**
     * Pull address taken from the latest push in setLastNotificationGoods; only
     * initStaticTimeRefresh plays it, while retryVideo keeps using playUrl from the arguments.
     */
    String needPlayUrl;
    /**
     * 直播封面地址
     */
    String posters_url;
    /**
     * 直播头像
     */
    String head_picture;
    /**
     * 直播名称
     */
    String room_name;
    /**
     * 直播开始时间
     */
    long start_time;
    /**
     * 直播名称介绍
     */
    String content_introduce;
    /**
     * 商户编号 也是websocket心跳Id
     */
    String scene_key;
    /**
     * Adapter over recomdGoodList; setLastNotificationGoods refills that list and passes it back
     * through setNewData.
     */
    private HotCardVideoAdapter hotCardAdapter;
    /**
     * Overlay chat adapter over messageDatas; closing the more-chat dialog clears its data.
     */
    private MessageVideoAdapter messageAdapter;
    private List<MultipleItemEntity> messageDatas = new ArrayList<>();
    protected boolean interrupt = false;
    private final static long WAIT_TIME = 1000;
    private static final int DEFAULT_INTERRUPT_NUMBER = 1000;
    private Thread mParisThread;
    private int mIndex = 0;
    private boolean isParis = false;
    /**
     * True while the shop dialog is shown; set when isOpenAndClose opens it and cleared by that
     * dialog's dismiss listener.
     */
    private boolean isOpenDialog = false;
    // 公告标志
    private final static String DEFAULT_NOTICE_TAG = "00X1";
    /**
     * Slide-in shared by showGift and the join banner; each user replaces its listener, so the
     * last caller's listener is the one that runs.
     */
    private TranslateAnimation inAnim;
    /**
     * Separate slide-in for the cart banner so it can animate while the join banner is running.
     */
    private TranslateAnimation card_inAnim;
    private AlphaAnimation card_outAnim;
    /**
     * Fade-out for join banners and gift views; its duration is reset to 500 or 5000 on every join
     * animation end.
     */
    private AlphaAnimation outAnim;
    /**
     * QR bitmap for sharing, built lazily by qrCode on the first share tap; while it is null,
     * onClick builds it before showing the share window.
     */
    private Bitmap shareMini;
    private ArrayList<Bitmap> mList;
    private LiveShopDialog liveShopDialog;
    private LiveMsgDialog liveMsgDialog;
    /**
     * Built and scheduled by initLiveCouponDialog; onClickAnimationListener dismisses it after
     * starting the fly-to-coupon animation.
     */
    private LiveCouponDialog liveCouponDialog;
    private AnimManager animManager;
    private LiveSharePopuwindow sharePopuwindow;
    private SensitiveWordCheckUtils sensitiveWordCheckUtils;
    /**
     * One 30000 timer per horn push; a newer push cancels the previous one, and onDestroy cancels
     * the last.
     */
    private Rxtimer hornTimer;
    /**
     * Started by showNotice to hide the notice after noticeTime.
     */
    private Rxtimer noticeTimer;
    /**
     * True while the more-chat dialog is open; onReceiveMessage then routes chat into that dialog
     * instead of the overlay list.
     */
    private boolean isMoreMsg = false;
    private CountDownTimer countDownTimer;
    private WindowManager windowManager;
    private int offset;
    /**
     * Token read from the liveToken preference in onCreate; parseText reads it again if it is
     * still empty.
     */
    String live_token = "";
    /**
     * Default notice text; onCreate replaces it with system_notice.message when the arguments
     * carry that object. It is also the first row of the more-chat dialog.
     */
    private String noticeStr = "\u90d1\u91cd\u63d0\u793a:\u8bf7\u786e\u8ba4\u76f4\u64ad\u95f4\u4e0e\u8d2d\u4e70\u94fe\u63a5\n\u7684\u5546\u54c1\u63cf\u8ff0\u4e00\u81f4\uff0c\u8bf7\u4e0d\u8981\u76f8\u4fe1\u76f4\u63a5\u8f6c\u8d26\u6216\n\u76f4\u64ad\u95f4\u5916\u7684\u94fe\u63a5\u6216\u4e8c\u7ef4\u7801\uff0c\u4ee5\u514d\u4e0a\u5f53\u53d7\u9a97";
    String jsonStr = "";
    /**
     * Viewer count from the arguments or the latest push; initRoomInfo shows it as the subtitle.
     */
    int customerNum = 0;
    /**
     * Goods count shown on the cart badge; the exact string "0" stops onClick from opening the
     * shop dialog.
     */
    String totalGoodsNum = "";
    /**
     * Server like count; initRoomInfo plays one praise per like it has grown beyond currentNumber.
     */
    int likeNum = 0;
    /**
     *服务器返回点赞数
     */
    int currentNumber = 0;
    /**
     * Next page for initLiveGood: reset to 1 when the shop dialog opens and increased after every
     * successful response, even an empty one.
     */
    private int page = 1;
    String shareUrl = "";
    private List<MultipleItemEntity> recomdGoodList = new ArrayList<>();
    // 标记进领取聊天房间用户每次都是不同
    private int userMsgID = new Random().nextInt(1000);
    /**
     * Pool used by addGiftView: a view taken from it is removed from the pool before reuse.
     */
    private List<View> giftViewCollection = new ArrayList<>();
    /**
     * Rows shown by the shop dialog; cleared when it opens and then grown one page per
     * initLiveGood success.
     */
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    /**
     * Rows of the more-chat dialog; cleared and seeded with the notice row each time the dialog
     * opens.
     */
    private List<MultipleItemEntity> msgMoreList = new ArrayList<>();
    /**
     * Built by qrCode with one entry per share image, each carrying the same QR bitmap.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    /**
     * Holds the thumbnail_url from the arguments; qrCode turns each entry into one share row.
     */
    private List<String> mShareImgs = new ArrayList<>();
    /**
     * Compared with maxCurrentTime / 1000: when the quotient equals 900, the player is set up
     * again from needPlayUrl.
     */
    private final int NORMAL_DEFUALT_TIME = 900;// 定时刷新时间15分钟
    /**
     * 累计播放时间
     */
    private int maxCurrentTime = 0;
    /**
     * Join messages (type 3) waiting to be shown; each banner pass polls one, so the queue drains
     * one item per pass.
     */
    private Queue<JSONObject> msgQueue = new LinkedList<>();
    /**
     * Cart messages (type 4), drained the same way by initCardAnim.
     */
    private Queue<JSONObject> cardQueue = new LinkedList<>();
    /**
     * Start time of the last join banner; a join that arrives within 1500 ms after it is only
     * queued.
     */
    private long interFaceTime = 0;
    /**
     * Time of the previous like tap.
     */
    private long TOUCH_TIME = 0;
    /**
     * Sends the taps grouped in localLike once 1 s passes with no further tap.
     */
    private final Runnable likeRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on handler, so on the thread that created the fragment. It sends the whole
            // pending count; localLike is cleared only when the request succeeds, so failed taps
            // are sent again with the next batch.
            parseLikeRoom(localLike);
        }
    };
    /**
     * Taps not yet confirmed by the server; initRoomInfo adds them to likeNum so the label does
     * not drop back while a batch is pending.
     */
    private int localLike = 0;
    /**
     * 上一次推荐商品列表的json
     */
    String recommderJsonLastStr;
    /**
     * 公告持续时间
     */
    private long noticeTime = 0;
    /**
     * 判断是否去掉了公告栏 ，如果没去除仍无法添加新消息
     */
    private boolean isOpenNoticed = false;
    /**
     * 显示喜爱总数
     */
    private String showLikeNumber = "";
    /**
     * 显示客流总数
     */
    private String showCustomNumber = "";
    /**
     * 小窗口是否首次添加
     */
    private boolean isInit = true;
    /**
     * Stores the room JSON under "json"; onCreate reads it back, so the fragment must be created
     * here rather than with the bare constructor.
     */
    public static VideoDetailFgDelegate newInstance(String json) {
        VideoDetailFgDelegate fragment = new VideoDetailFgDelegate();
        Bundle args = new Bundle();
        args.putString("json", json);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_video_detail_layout;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Opened here, after onCreate has set scene_key and live_token, because the listener and
        // the greeting sent through parseText both carry them.
        initWebSocket(true);
        initStatic();
        try {
            // If the lookup throws, userId keeps its default 0, and that 0 then goes into the
            // share QR link.
            userId=  Latte.getConfiguration(ConfigKeys.USERID);//获取用户ID
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown from a 5000 delayed runnable after a play error, so every view is null-checked. Home
     * sends "quit" as type -1 and then finishes the activity; retry restarts from playUrl. The
     * listeners are set again on every error.
     */
    private void initSatueShow() {
        try {
            if (liveStatueShow != null)
                liveStatueShow.setVisibility(View.VISIBLE);
            if (liveStatueHomeTv != null)
                liveStatueHomeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parseText("quit", -1);
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
            if (liveStatueRetryTv != null)
                liveStatueRetryTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryVideo();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 免登陆统计
     */
    private void initStatic() {
        // Posts scene_key as a raw body when the room opens; the response is ignored and failures
        // go to the shared error handler.
        RestClient.builder().url(LiveMethod.LIVE_GEI_STATISC)
                .params("scene_key",scene_key)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                }).error(new GlobleError()).build().postRaw();
    }


    /**
     * 免登陆离开直播间统计
     */
    private void quitRoom(){
        // Counterpart of initStatic, posted from onDestroy with the same scene_key.
        RestClient.builder().url(LiveMethod.LIVE_BACK_EXIT)
                .params("scene_key",scene_key)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                }).error(new GlobleError()).build().postRaw();
    }
    /**
     * Needs likeView and hotCardAdapter to exist, so onViewCreated calls it after initHotCardList
     * and the findViewById lookups. The like-click listener is empty; only likeView.onStart
     * matters here.
     */
    private void initEvent() {
        mIconBack.setOnClickListener(this);
        itemControlMessage.setOnClickListener(this);
        itemControlCard.setOnClickListener(this);
        itemContralLike.setOnClickListener(this);
        itemContralLikeLinear.setOnClickListener(this);
        itemControlCardRel.setOnClickListener(this);
        itemContralSend.setOnClickListener(this);
        mLvMsgMore.setOnClickListener(this);
        likeView.setOnLikeClickListener(new AlivcLikeView.OnLikeClickListener() {
            @Override
            public void onLikeClicked() {
            }
        });
        likeView.onStart();
        hotCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigates with the tapped entity; its ID, price and rank were filled from the
                // recommend_list fields.
                LiveGoodsNavigation.navigationToGoods((MultipleItemEntity) adapter.getData().get(position));
            }
        });

    }

    /**
     * Posts to the main-thread handler so the label can be changed from any thread; each call adds
     * count to the shown number.
     */
    public void getLikeCount(final int count) {
        HandleUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                updateLikeCount(count, true); // 点一下添加一个点赞
            }
        });
    }
    /**
     * 更新点赞
     */
    public void updateLikeCount(int count, boolean isAdd) {
        // 10000=1W
        String countStr =  itemContralLikeCount.getText().toString();
        int countlv;
        // An empty label returns at once, so nothing is added until initRoomInfo or a like
        // response has put a number there.
        if (EmptyUtils.isEmpty(countStr))
            return;
        // A label in 万 units can't be added to: it is reset to showLikeNumber, and a local tap
        // then shows only in the animation.
        if (countStr.contains("万")){
            if (EmptyUtils.isNotEmpty(showLikeNumber)){
                itemContralLikeCount.setText(showLikeNumber);
            }
            return;
        }
        // Adding: label "12" and count 1 give "13". Not adding: count replaces the label, as
        // initRoomInfo does with likeNum + localLike, e.g. 120 + 3 gives "123".
        if (isAdd) {
            if (!TextUtils.isEmpty(countStr)){
                countlv = Integer.parseInt(countStr);
                itemContralLikeCount.setText(""+(count + countlv));
            }else {
                itemContralLikeCount.setText(""+count);
            }
        } else {
            itemContralLikeCount.setText(String.valueOf(count));
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; the rest of onCreate parses this string only when
        // it is not empty, otherwise every room field keeps its default.
        jsonStr = getArguments().getString("json");
        live_token = LattePreference.getCustomAppProfile("liveToken");
        if (EmptyUtils.isNotEmpty(jsonStr)) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONObject liveObject = jsonObject.getJSONObject("live_room");
            JSONObject noticeJson = jsonObject.getJSONObject("system_notice");
            JSONObject merObject = jsonObject.getJSONObject("merchant");
            // merchant_share_url becomes the base of the share QR link built in qrCode.
            if (EmptyUtils.isNotEmpty(merObject)){
                merchantShareUrl = merObject.getString("merchant_share_url");
            }
            // When system_notice is present, both the text and the duration of the top notice come
            // from it.
            if (EmptyUtils.isNotEmpty(noticeJson)){
                noticeStr = noticeJson.getString("message");
                noticeTime = noticeJson.getIntValue("duration_time");
            }
            String room_key = liveObject.getString("room_key");// 房间唯一标识
            room_name = liveObject.getString("room_name");// 房间名称
            scene_key = jsonObject.getString("scene_key");// 房间唯一标识
            head_picture = liveObject.getString("head_picture");// 房间头像
            content_introduce = jsonObject.getString("content_introduce");// 房间介绍
            playUrl = jsonObject.getString("pull_address");// 房间播放地址
            jsonObject.getString("posters_url");// 房间封面
            int user_id = jsonObject.getIntValue("live_user_id");// 分享用户id
            customerNum = jsonObject.getIntValue("total_customer_num");// 服务器返回客流量
            likeNum = jsonObject.getIntValue("like_num");// 喜爱数量
            // Starting currentNumber equal to likeNum keeps initRoomInfo from playing a burst of
            // praise on first load.
            currentNumber = likeNum;
            //吐槽说明喜爱单位也是经过后台转化的
            showLikeNumber =  jsonObject.getString("show_like_num");
            // Shown by updateLikeAndCustom after a like response; at first load the subtitle is
            // built from customerNum instead.
            showCustomNumber = jsonObject.getString("show_total_customer_num");
            JSONObject goodObj = jsonObject.getJSONObject("goods_info");
            totalGoodsNum = goodObj.getString("total_goods_num");
            JSONArray recommendArray = goodObj.getJSONArray("recommend_list");
            shareUrl = jsonObject.getString("thumbnail_url");// 分享地址
            mShareImgs.add(shareUrl);
            // Saved so that a first push carrying the same list skips rebuilding the cards.
            recommderJsonLastStr = recommendArray == null ? "" : recommendArray.toJSONString();
            int recomdSize = null == recommendArray ? 0 : recommendArray.size();
            // Each recommended good becomes one entity: ID from platform_goods_id, rank from
            // code_no, and TAG set to scene_key. setLastNotificationGoods repeats this mapping for
            // pushes.
            for (int i = 0; i < recomdSize; i++) {
                JSONObject goodObject = recommendArray.getJSONObject(i);
                int good_id = goodObject.getIntValue("platform_goods_id");
                int tag = goodObject.getIntValue("code_no");
                double price = goodObject.getDoubleValue("price");
                String title = goodObject.getString("title");
                String img_url = goodObject.getString("thumbnail_url");
                MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                itemEntity.setField(CommonOb.CommonFields.ID, good_id)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, img_url)
                        .setField(CommonOb.GoodFields.RANK, tag)
                        .setField(CommonOb.CommonFields.TAG, scene_key);
                recomdGoodList.add(itemEntity);
            }
        }
        // Two copies of each animation are loaded so the join banner and the cart banner never
        // share one Animation instance.
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        card_inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);

        outAnim = (AlphaAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_alpha_out);
        card_outAnim = (AlphaAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_alpha_out);

        // Loading the word list on a separate thread keeps onCreate from blocking; parseText later
        // queries it with getSensitiveWordMinMatch.
        sensitiveWordCheckUtils = new SensitiveWordCheckUtils();
        new Thread(new Runnable() {
            @Override
            public void run() {
                sensitiveWordCheckUtils.initSensitiveWords();
            }
        }).start();

    }
    /**
     * 显示上方公告
     *
     * @param showTv
     */
    private void showNotice(boolean showTv) {
        // Formats the live_notice string with noticeStr and colours everything up to and including
        // the first 告: if 告 sits at index 2, characters 0 to 2 are coloured. With no 告 the end is
        // 0 and nothing is coloured.
        String result = String.format(getActivity().getResources().getString(R.string.live_notice), noticeStr);
        SpannableString spanString = new SpannableString(result);
        spanString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.alivc_color_send_name)),
                0, result.indexOf("告") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemNotice.setText(spanString);
        // showTv true means the notice was already dismissed, so the join banner shows and no
        // timer starts. Otherwise the notice shows, both banners hide, and when noticeTimer fires
        // the notice hides, isOpenNoticed turns true and releaseQueue plays anything that queued
        // meanwhile.
        if (showTv) {
            itemNotice.setVisibility(View.GONE);
            itemShowTv.setVisibility(View.VISIBLE);
        } else {
            itemNotice.setVisibility(View.VISIBLE);
            itemShowTv.setVisibility(View.GONE);
            itemShowCard.setVisibility(View.GONE);
            noticeTimer = new Rxtimer();
            noticeTimer.timer(noticeTime, new Rxtimer.RxAction() {
                @Override
                public void action(long number) {
                    if (EmptyUtils.isNotEmpty(itemNotice) &&
                        itemNotice.getVisibility() == View.VISIBLE){
                        itemNotice.setVisibility(View.GONE);
                        isOpenNoticed = true;
                        releaseQueue();
                    }
                }
            });

        }
    }

    /**
     * 设置列表的高度，因为可变高度很难实现,当键盘弹出的时候可以脱离原有的布局控制实现
     */
    private void dynamicChangeListviewH(int keyboardHeight) {
        // Converts keyboardHeight from pt to px and applies it as the chat list height, e.g. 300
        // pt on a screen with 2 px per pt gives 600 px.
        ViewGroup.LayoutParams params = lvmessage.getLayoutParams();
        params.height = AutoSizeUtils.pt2px(getActivity(), keyboardHeight);
        lvmessage.setLayoutParams(params);
    }

    /**
     * 5秒后显示直播优惠券
     */
    private void initLiveCouponDialog(){
        // Builds a one-row list with a fixed title and amount, hands it to a new coupon dialog
        // with this fragment as the click callback, and shows the dialog when the 5000 timer
        // fires.
        List<MultipleItemEntity> listData = new ArrayList<>();
        MultipleItemEntity  multipleItemEntity = MultipleItemEntity.builder().build();
        multipleItemEntity.setField(CommonOb.CommonFields.TITLE,"直播红包");
        multipleItemEntity.setField(CommonOb.CommonFields.SUBTITLE,5.12f);
        listData.add(multipleItemEntity);
        liveCouponDialog = new LiveCouponDialog(mContext,listData);
        liveCouponDialog.setOnClickAnimation(this);
        Rxtimer rxtimer = new Rxtimer();
        rxtimer.timer(5000, new Rxtimer.RxAction() {
            @Override
            public void action(long number) {
                liveCouponDialog.showPopupWindow();
            }
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These four views are looked up directly; the two list setups must run before initEvent,
        // which puts the click listener on hotCardAdapter.
        etInput = view.findViewById(R.id.etInput);
        sendInput = view.findViewById(R.id.sendInput);
        llInputParent = view.findViewById(R.id.llinputparent);
        likeView = view.findViewById(R.id.item_alive_like);
        initHotCardList();
        initMessageList();
        configVideo();
        sendInput.setOnClickListener(this);
        softKeyboardListnenr();
        initEvent();
        // 初始化商品和跑马灯
        if (itemContralLikeCount != null)
            itemContralLikeCount.setText(showLikeNumber);
        initRoomInfo();
        // Sets the banner gate before showNotice runs, so queued join and cart messages follow the
        // stored dismissal.
        isOpenNoticed = DEFAULT_NOTICE_TAG.equals(LattePreference.getCustomAppProfile("live_notice"));
        showNotice(isOpenNoticed);
        //设置软键盘的发送按钮
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action sends and consumes the event; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on first display and again after every push from setLastNotificationGoods, so it must
     * tolerate being repeated.
     */
    private void initRoomInfo(){
        if (EmptyUtils.isNotEmpty(room_name))
            tvName.setText(room_name);
        if (EmptyUtils.isNotEmpty(customerNum))
            tvSubTitle.setText(String.valueOf(customerNum) + " 人观看");
        GlideApp.with(mContext)
                .load(head_picture)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
        if (EmptyUtils.isNotEmpty(totalGoodsNum))
            tvCardNumber.setText(totalGoodsNum);
        // Burst on push: likeNum 120 with currentNumber 100 plays 20 praises and sets
        // currentNumber to 120. A currentNumber of 0 skips the burst and keeps the gap.
        if (likeNum > currentNumber && currentNumber != 0){
            int prodLike = likeNum - currentNumber;
            for (int i = 0;i< prodLike;i++)
                likeView.addPraise(1);
            currentNumber = likeNum;
        }
        //是否需要增加点赞
        updateLikeCount(likeNum + localLike, false);
    }
    private void initHotCardList() {
        // Card list over recomdGoodList with a vertical layout; taps are handled in initEvent.
        hotCardAdapter = new HotCardVideoAdapter(R.layout.item_video_hot_card, recomdGoodList);
        lvCard.setAdapter(hotCardAdapter);
        LinearLayoutManager linear = new LinearLayoutManager(getContext());
        lvCard.setLayoutManager(linear);

    }

    private void initMessageList() {
        messageAdapter = new MessageVideoAdapter(R.layout.item_video_text, messageDatas);
        lvmessage.setAdapter(messageAdapter);
        // User scrolling is disabled; new messages move the list through smoothScrollToPosition in
        // onReceiveMessage.
        MyShopLinearLayoutManager linear = new MyShopLinearLayoutManager(mContext);
        linear.setScrollEnable(false);
        lvmessage.setLayoutManager(linear);
    }

    private void initTaskTime(){
        // Runs 86400000 ms with a tick every 500 ms, so it adds two praises per second for up to a
        // day; onFinish cancels it.
        countDownTimer = new CountDownTimer(86400000,500) {
            @Override
            public void onTick(long millisUntilFinished) {
                likeView.addPraise(1);
            }

            @Override
            public void onFinish() {
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }
    private void configVideo() {
        // Full-screen show type is set globally before building; touch gestures are off and setup
        // is lazy, so nothing plays until retryVideo calls startPlayLogic.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(playUrl)
                .setSetUpLazy(true)// 设置延迟加载
                .setCacheWithPlay(false)// 设置缓存
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag("")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // A play error waits 5000 ms and then shows the status overlay with home and
                    // retry buttons.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initSatueShow();
                            }
                        },5000);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);

                    }

                    // A successful prepare hides the status overlay left by an earlier error.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (liveStatueShow.getVisibility() == View.VISIBLE)
                            liveStatueShow.setVisibility(View.GONE);
                    }
                })
                .build(videoPlay);
        // Title and back button of the player are hidden; closing is reported through onClose of
        // this fragment.
        videoPlay.getTitleTextView().setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);
        videoPlay.setOnCloseListenner(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on onPause; onResume does not resume from here but calls retryVideo, which sets
        // up playUrl again from the start.
        videoPlay.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        retryVideo();
    }

    /**
     * Resets the 15-minute counter and plays playUrl again; this runs on every onResume as well as
     * on the retry button.
     */
    private void retryVideo(){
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
        // Reports leaving the room first, then stops the heartbeat and closes the socket with code
        // 1000. Likes still pending in likeRunnable are dropped when it is removed.
        quitRoom();
        if (etInput != null) {
            etInput = null;
        }
        if (mWebSocket != null) {
            mWebSocketListener.onCloseSession();
            mWebSocketListener.onCancelHeat();
            mWebSocket.close(1000, "会话结束");
        }
        handler.removeCallbacks(likeRunnable);
        // timer exists only after clearTiming has scheduled it; hornTimer is nulled so a late push
        // creates a new one.
        if (timer != null)
            timer.cancel();
        if (hornTimer != null) {
            hornTimer.cancel();
            hornTimer = null;
        }

        if (videoPlay != null){
            videoPlay.release();
            videoPlay = null;
        }

        super.onDestroy();
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides the keyboard from the input's window token; only the input field is checked for
        // emptiness, not the activity.
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (EmptyUtils.isNotEmpty(etInput))
            im.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }
    /**
     * 实现文本发送的功能
     */
    private void sendText() {
        // Sends the trimmed text as type 2 chat; blank input only hides the keyboard.
        if (!etInput.getText().toString().trim().isEmpty()) {
            parseText(etInput.getText().toString().trim(), 2);
            hideKeyboard();
        } else {
            hideKeyboard();
        }
    }
    /**
     * 更多聊天
     *
     * @param msg
     */
    private void sendText(String msg) {
        // Used by the more-chat dialog through sendMsgMore; empty text sends nothing.
        if (EmptyUtils.isNotEmpty(msg)){
            parseText(msg, 2);
        }
    }
    /**
     * 直播间对话消息
     *
     * @param message 留言纯文本
     */
    private void parseText(String message, int type) {
        // Builds one msData with token, scene_key (which must match the heartbeat key), type,
        // platform 0, nickname and text, serialises it with fastjson and sends it. It needs
        // mWebSocket from initWebSocket and clears the input afterwards.
        msData sendCmd = new msData();
        for (String word : sensitiveWordCheckUtils.getSensitiveWordMinMatch(message)) {
            //含有敏感词
        }
        if (EmptyUtils.isEmpty(live_token)) {
            live_token = LattePreference.getCustomAppProfile("liveToken");
        }
        String userNick = LattePreference.getCustomAppProfile("username");
        // Falls back to the app name plus userMsgID when no username is stored, e.g. suffix 42.
        if (EmptyUtils.isEmpty(userNick))
            userNick = AppUtils.getAppName() + userMsgID;
        sendCmd.setToken(live_token);
        sendCmd.setScene_key(scene_key);// 和心跳连接的商家id保持一致
        sendCmd.setType(type);
        sendCmd.setPlatform(0);
        sendCmd.setNick_name(userNick);
        sendCmd.setMessage(message);
        String sendMsg = JSON.toJSONString(sendCmd);
        mWebSocket.send(sendMsg);
        if (EmptyUtils.isNotEmpty(etInput))
            etInput.setText("");
    }
    /**
     * 第一次进入改变键盘需要进行延时一下，不然数据处理中转变慢
     */
    private void showKeyboard() {
        // Delays 100 ms before asking for the keyboard so the input's new focus is in place first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 2);
            }
        }, 100);
    }
    /**
     * Created with the fragment, so it is bound to that thread's looper; it only carries the
     * delayed like and keyboard runnables, and handleMessage does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_control_message){
            // Chat needs a signed-in user; otherwise sign-in is opened with the live action codes
            // and nothing else happens.
            if (!AccountManager.isSignIn()){
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
                return;
            }
            showChat();
        } else if (id == R.id.sendInput){
            sendText();
        } else if (id == R.id.item_control_card_rel || id == R.id.item_control_card){
            // A goods count of exactly "0" ignores the tap; anything else toggles the shop dialog
            // by isOpenDialog.
            if (totalGoodsNum.equals("0"))
                return;
            isOpenAndClose(isOpenDialog);
        } else if (id == R.id.item_contral_like || id == R.id.item_contral_like_linear){
            // The shown count goes up by 1 at once. Every tap is counted in localLike, and the
            // pending count is sent once 1 s passes with no further tap.
            getLikeCount(1);
            localLike++;
            // Three taps 300 ms apart: the label goes up by 3 at once, and one request with num 3
            // is sent about 1000 ms after the last tap.
            handler.removeCallbacks(likeRunnable);
            handler.postDelayed(likeRunnable, 1000);
            TOUCH_TIME = System.currentTimeMillis();
            likeView.addPraiseWithCallback();
        } else if (id == R.id.iconBack){
            // Sends "quit" as type -1 before finishing, the same as the home button of the status
            // overlay.
            parseText("quit", -1);
            if (getActivity() != null)
                getActivity().finish();

        } else if (id == R.id.item_contral_send){
            // The first share tap builds the QR code and share rows and then shows the window;
            // later taps reuse them.
            if (null == shareMini) {
                qrCode(true);
            } else {
                showShareWindow();
            }
        } else if (id == R.id.lvmsgmore){//直播聊天更多
            // Same sign-in gate as chat; the keyboard is hidden before the more-chat dialog
            // toggles.
            if (!AccountManager.isSignIn()){
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
                return;
            }
            hideKeyboard();
            isOpenAndCloseLiveMsg(isMoreMsg);
        }

    }

    /**
     * Filled in onBindView from the app configuration; it goes into the share QR link as uid.
     */
    private int userId;
    /**
     * Base of the share QR link; it stays empty when the arguments carry no merchant object.
     */
    private String merchantShareUrl = "";
    /**
     * 生成分享二维码
     */
    private void qrCode(boolean isShow) {
        // 请求二维码地址
        String content = new StringBuffer()
                .append(merchantShareUrl)
                .append("?")
                .append("scene="+scene_key)
                .append("&uid=" + userId)
                .append("&merchant=mycp")
                .toString();
        // Encodes content into a 100 x 100 black-on-white bitmap that every share row carries.
        shareMini = QRCodeUtil.createQRCodeBitmap(content, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        int size = mShareImgs.size();
        // One row per share image; called from onClick only while shareMini is null, so the rows
        // are built on the first share tap.
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .build();
            shareDatas.add(entity);
        }
        if (isShow)
            showShareWindow();
    }

    /**
     * 直播间弹出聊天框
     */
    private void showChat() {
        // Shows the input bar and focuses the field before the delayed showKeyboard call.
        llInputParent.setVisibility(View.VISIBLE);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        showKeyboard();
    }

    private void softKeyboardListnenr() {
        // Only the hide event matters: when the keyboard closes, the input bar is hidden too.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                llInputParent.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 打开和关闭购物车
     */
    private void isOpenAndClose(boolean isOpen) {
        // A new dialog over the shared dataList is built on each call, with a dismiss listener
        // that clears isOpenDialog. Opening resets page to 1, empties the list, requests the first
        // page and shows the dialog.
        liveShopDialog = new LiveShopDialog(mContext, dataList);
        liveShopDialog.setInnerLoaderMore(this);
        liveShopDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpenDialog = false;
            }
        });
        if (!isOpen) {
            isOpenDialog = true;
            page = 1;
            dataList.clear();
            initLiveGood();
            liveShopDialog.showPopupWindow();
        } else {
            isOpenDialog = false;
            liveShopDialog.dismiss();
        }
    }
    /**
     * 更多直播间留言
     *
     * @param isOpen
     */
    private void isOpenAndCloseLiveMsg(boolean isOpen) {
        // Opening seeds msgMoreList with the notice row (tag 999), sets isMoreMsg so incoming chat
        // goes to the dialog, and sends "more" as type 100. Dismissal sends "quit_more" as type
        // 101 and clears the overlay chat list.
        liveMsgDialog = new LiveMsgDialog(mContext,msgMoreList);
        liveMsgDialog.setMsgMoreInputMsgListenner(this);
        liveMsgDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMoreMsg = false;
                parseText("quit_more", 101);
                if (messageAdapter != null) {
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
        if (!isOpen) {
            msgMoreList.clear();
            MultipleItemEntity messageEntity = MultipleItemEntity.builder().build();
            messageEntity.setField(CommonOb.CommonFields.TEXT, noticeStr);
            messageEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, "系统提示");
            messageEntity.setField(CommonOb.LiveFields.TAG, 999);
            msgMoreList.add(messageEntity);
            isMoreMsg = true;
            parseText("more", 100);
            liveMsgDialog.showPopupWindow();
        } else {
            isMoreMsg = false;
            parseText("quit_more", 101);
            liveMsgDialog.dismiss();
        }
    }
    /**
     * 获取商品列表
     */
    private void initLiveGood() {
        // Posts scene_key and the current page; each good in data becomes an entity like the
        // recommended goods, except that the ID comes from merchant_goods_id.
        RestClient.builder()
                .url(LiveMethod.LIVE_GET_GOOD_V)
                .params("scene_key", scene_key)
                .params("page", page)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject goodObject = JSON.parseObject(response);
                        JSONArray columnArray = goodObject.getJSONArray("data");
                        int goodSize = null == columnArray ? 0 : columnArray.size();
                        List<MultipleItemEntity> temps = new ArrayList<>();
                        for (int i = 0; i < goodSize; i++) {
                            JSONObject jsonObject = columnArray.getJSONObject(i);
                            int good_id = jsonObject.getIntValue("merchant_goods_id");
                            int tag = jsonObject.getIntValue("code_no");
                            double price = jsonObject.getDoubleValue("price");
                            String title = jsonObject.getString("title");
                            String img_url = jsonObject.getString("thumbnail_url");
                            MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                            itemEntity.setField(CommonOb.CommonFields.ID, good_id)
                                    .setField(CommonOb.MultipleFields.TITLE, title)
                                    .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, img_url)
                                    .setField(CommonOb.GoodFields.RANK, tag)
                                    .setField(CommonOb.CommonFields.TAG, scene_key);
                            temps.add(itemEntity);
                        }
                        dataList.addAll(temps);
                        // An empty page ends load-more; a non-empty one completes it so the dialog
                        // can ask again through innerLoadMore.
                        if (goodSize == 0) {
                            if (liveShopDialog.mLiveShopAdapter != null)
                                liveShopDialog.mLiveShopAdapter.loadMoreEnd(true);
                        } else {
                            if (liveShopDialog.mLiveShopAdapter != null)
                                liveShopDialog.mLiveShopAdapter.loadMoreComplete();
                        }
                        // Increased after every success, so the next request asks for the
                        // following page.
                        page++;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d(msg);
                        if (liveShopDialog.mLiveShopAdapter != null)
                            liveShopDialog.mLiveShopAdapter.loadMoreFail();
                    }
                })
                .build()
                .postRaw();

    }

    @Override
    public void innerLoadMore() {
        initLiveGood();
    }

    /**
     * 主播中途替换商品同步推送
     * 这里会重新初始化一次
     * @param jsonStr
     */
    public void setLastNotificationGoods(String jsonStr,int addTime) {
        // Applies a pushed room update: room fields, counts and the next play address change at
        // once, the cards are rebuilt only when the goods list changed, then initRoomInfo runs and
        // addTime moves the refresh counter on.
        if (EmptyUtils.isNotEmpty(jsonStr)) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONObject liveObject = jsonObject.getJSONObject("live_room");
            String room_key = liveObject.getString("room_key");// 房间唯一标识
            room_name = liveObject.getString("room_name");// 房间名称
            scene_key = jsonObject.getString("scene_key");// 房间唯一标识
            head_picture = liveObject.getString("head_picture");// 房间头像
            content_introduce = jsonObject.getString("content_introduce");// 房间介绍
            jsonObject.getString("posters_url");// 房间封面
            int user_id = jsonObject.getIntValue("live_user_id");// 分享用户id
            customerNum = jsonObject.getIntValue("total_customer_num");// 服务器返回客流量
            needPlayUrl = jsonObject.getString("pull_address");// 房间播放地址
            likeNum = jsonObject.getIntValue("like_num");// 服务器返回点赞数
            showLikeNumber =  jsonObject.getString("show_like_num");
            // The label is set to the display string before initRoomInfo, which replaces it with
            // likeNum + localLike only while it is a plain number.
            if (itemContralLikeCount != null)
                itemContralLikeCount.setText(showLikeNumber);
            showCustomNumber = jsonObject.getString("show_total_customer_num");
            JSONObject goodObj = jsonObject.getJSONObject("goods_info");
            totalGoodsNum = goodObj.getString("total_goods_num");
            JSONArray recommendArray = goodObj.getJSONArray("recommend_list");
            // The new list string is compared with the last stored one; only a difference clears
            // recomdGoodList, stores the new string and refills the cards.
            String compareStr = recommendArray.toString();
            boolean isSame = LiveGoodUtil.isReplaceNotification(compareStr,recommderJsonLastStr);
            if (!isSame){
                recomdGoodList.clear();
                recommderJsonLastStr = compareStr;
                int recomdSize = null == recommendArray ? 0 : recommendArray.size();
                for (int i = 0; i < recomdSize; i++) {
                    JSONObject goodObject = recommendArray.getJSONObject(i);
                    int good_id = goodObject.getIntValue("platform_goods_id");
                    int tag = goodObject.getIntValue("code_no");
                    double price = goodObject.getDoubleValue("price");
                    String title = goodObject.getString("title");
                    String img_url = goodObject.getString("thumbnail_url");
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                    itemEntity.setField(CommonOb.CommonFields.ID, good_id)
                            .setField(CommonOb.MultipleFields.TITLE, title)
                            .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, img_url)
                            .setField(CommonOb.GoodFields.RANK, tag)
                            .setField(CommonOb.CommonFields.TAG, scene_key);
                    recomdGoodList.add(itemEntity);
                }
                // Passes the refilled list back to the adapter so the cards redraw.
                hotCardAdapter.setNewData(recomdGoodList);
            }
            // likeNum has changed here but currentNumber has not, so initRoomInfo plays one praise
            // per new like.
            initRoomInfo();
            //判断是否调整刷新播放，一局15分钟，这里是从每次开始播放开始计算
            maxCurrentTime += addTime;
            // addTime accumulates across pushes, e.g. 10000 per push reaches 900000 after 90
            // pushes and triggers the refresh.
            initStaticTimeRefresh(maxCurrentTime);

        }
    }

    /**
     * Restarts only when currentTime / 1000 is exactly 900, so the sum must land between 900000
     * and 900999; after a restart the counter starts again from 0.
     */
    private void initStaticTimeRefresh(int currentTime){
        if ((currentTime / 1000) == NORMAL_DEFUALT_TIME){
            //重新初始化
            videoPlay.setUp(needPlayUrl, false, "");
            videoPlay.startPlayLogic();
            maxCurrentTime = 0;
        }

    }
    /**
     * 点赞前端和服务器不一样的 到到某个值爆发点赞动画
     * @param number
     */
    private void parseLikeRoom(int number){
        // Posts the batched count; success clears localLike and sets likeNum and currentNumber to
        // the server value, so no burst plays, then shows the server strings. Failure shows the
        // message and keeps localLike for the next batch.
        RestClient.builder()
                .url(LiveMethod.LIVE_LIKE)
                .params("scene_key",scene_key)
                .params("num",number)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        localLike = 0;
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject liveObject = jsonObject.getJSONObject("data");
                        likeNum = liveObject.getIntValue("like_num");// 服务器返回点赞数
                        currentNumber = likeNum;
                        showLikeNumber = liveObject.getString("show_like_num");
                        showCustomNumber = liveObject.getString("show_total_customer_num");
                        updateLikeAndCustom();
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        }).build().postRaw();
    }

    /**
     * 更新视频点赞和客流总数
     */
    private void updateLikeAndCustom(){
        // Each label changes only when its string is non-empty, so an incomplete response keeps
        // the old text.
        if (EmptyUtils.isNotEmpty(showLikeNumber))
            itemContralLikeCount.setText(showLikeNumber);
        if (EmptyUtils.isNotEmpty(showCustomNumber))
            tvSubTitle.setText(showCustomNumber + " 人观看");
    }
    /**
     * 建立直播聊天的websocket连接
     */
    private void initWebSocket(boolean isNew) {
        // Stops the old heartbeat, then builds a client with 30 s timeouts and a listener carrying
        // the token, scene_key, nickname and "pong", with this fragment as callback. A fixed
        // greeting is sent as type 3 right after the socket is requested.
        if (mWebSocketListener != null)
            mWebSocketListener.onCancelHeat();
        String userNick = LattePreference.getCustomAppProfile("username");
        if (EmptyUtils.isEmpty(userNick))
            userNick = "";
        Map<String, String> headerInfo = new HashMap<>();
        okHttpClient =
                new OkHttpClient.Builder()
                        .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                        .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                        .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                        .build();
        request = new Request.Builder().url(webSocketUrl).build();
        mWebSocketListener = new MessageSocketListener(isNew, live_token, scene_key, 201, userNick, "pong", this);
        mWebSocket = okHttpClient.newWebSocket(request, mWebSocketListener);
        parseText("欢迎新用户到来", 3);
        okHttpClient.dispatcher().executorService().shutdown();
    }

    @Override
    public void onOpen(boolean isFirst, Response response) {

    }


    /**
     * 复用已移除的视图，没有可复用的才新建，防止内存抖动
     */
    private View addGiftView() {
        // Reuses the first pooled view when there is one; otherwise inflates a new row with a top
        // margin of 10 and wrap-content size.
        View itemGiftView;
        if (giftViewCollection.size() > 0) {// 复用已经划走的view显示在父窗口
            itemGiftView = giftViewCollection.get(0);
            giftViewCollection.remove(itemGiftView);// 移除父容器
            return itemGiftView;
        } else {// 刚开始进入要充满一个用来收缩
            itemGiftView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news_pserson, null);
            // 设置每次添加的间边距
            LinearLayoutCompat.LayoutParams LayoutParamsSub = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            LayoutParamsSub.topMargin = 10;// 设置上边边距
            itemGiftView.setLayoutParams(LayoutParamsSub);
            llgiftcontent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    giftViewCollection.add(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
            return itemGiftView;
        }
    }

    /**
     * 和feedBack唯一标识相等代表就是同一个人,显示比上一条大优先显示小的，但是大的添加时候是大的先进入
     *
     * @param tag
     */
    private void showGift(String tag) {
        // tag is both the row's tag and its text. A row that already has it only gets new text and
        // time; otherwise, with more than two rows, the older of the first two is faded out, and a
        // new row slides in at index 0.
        if (llgiftcontent != null) {
            View isExistView = llgiftcontent.findViewWithTag(tag);
            if (isExistView == null) {// 如果不相等说明不是复用，判断大于两个，判断时间差小的移除到循环到最近时间刷新
                if (llgiftcontent.getChildCount() > 2) {//！= 因为如果快速进入刚开始找不到但是快速创建的也会进入复用，那么判断越界
                    View chickView = llgiftcontent.getChildAt(0);
                    AppCompatTextView itemShowPerson = (AppCompatTextView) chickView.findViewById(R.id.item_show_person);
                    // Each row keeps its last update time as a long tag on the text view; the
                    // comparison below relies on that.
                    long chickTime = (long) itemShowPerson.getTag();
                    itemShowPerson.setText(tag);
                    View chickSecondView = llgiftcontent.getChildAt(1);
                    AppCompatTextView itemSecondPerson = (AppCompatTextView) chickSecondView.findViewById(R.id.item_show_person);
                    itemSecondPerson.setText(tag);
                    long chickSedondTime = (long) itemSecondPerson.getTag();
                    // Times 5000 at index 0 and 3000 at index 1 remove index 1, the older row;
                    // equal times remove index 0.
                    if (chickTime > chickSedondTime) {
                        removeGiftView(1);
                    } else
                        removeGiftView(0);
                }
                View itemGifyView = addGiftView();
                itemGifyView.setTag(tag);
                AppCompatTextView itemShowPerson = (AppCompatTextView) itemGifyView.findViewById(R.id.item_show_person);
                itemShowPerson.setTag(System.currentTimeMillis());
                itemShowPerson.setText(tag);
                llgiftcontent.addView(itemGifyView, 0);
                llgiftcontent.invalidate();
                itemGifyView.startAnimation(inAnim);// 每一次动画都是飘过消失了就
                // This listener replaces whatever the join banner set on the shared inAnim; it
                // shows the banner at start and hides it at end.
                inAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (itemShowTv != null)
                            itemShowTv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (itemShowTv != null)
                                itemShowTv.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {// 复用view就得执行添加view一样逻辑
                final View itemGiftView = isExistView;// 只能这么做，viewgroup添加到另一个viewgroup报错，但是复用不需要viewgroup进行测量
                AppCompatTextView person = (AppCompatTextView) itemGiftView.findViewById(R.id.item_show_person);
                person.setText(tag);
                person.setTag(System.currentTimeMillis());
            }
        }
    }

    /**
     * 页面绘制完毕需要动画执行秒数进行清除线程
     */
    private void removeGiftView(final int index) {
        // Fades the row at index and removes that index when the fade ends. The animation starts
        // through runOnUiThread because clearTiming calls this from a Timer thread, so getActivity
        // must still be attached.
        final View itemGiftView = llgiftcontent.getChildAt(index);
        AppCompatTextView person = (AppCompatTextView) itemGiftView.findViewById(R.id.item_show_person);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (llgiftcontent != null)
                    llgiftcontent.removeViewAt(index);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (itemGiftView != null)
                    itemGiftView.startAnimation(outAnim);
            }
        });
    }
    /**
     * 信息交流 接受服务器推送的消息，界面更新切回UI线程
     *
     * @param text
     */

    @Override
    public void onReceiveMessage(String text) {
        // Called by the socket listener, possibly off the UI thread; parsing happens here and
        // every view change is posted with runOnUiThread. type 1 and 2 are chat, 3 joins, 4 cart
        // adds, 110 the horn.
        final JSONObject object = JSON.parseObject(text);
        final int type = object.getIntValue("type");
        String nick_name = object.getString("nick_name");
        String message = object.getString("message");
        String rgb = object.getString("rgb");
        if (type == 2 || type == 1) {// 消息type=2 普通文本消息、type=1进入房间消息
            // While the more-chat dialog is open, chat goes into its adapter and scrolls to its
            // end; otherwise it goes into the overlay list. Empty messages are dropped in both
            // cases.
            if (isMoreMsg){
                if (EmptyUtils.isNotEmpty(message)){
                    MultipleItemEntity messageEntity = MultipleItemEntity.builder().build();
                    messageEntity.setField(CommonOb.CommonFields.TEXT, message);
                    messageEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, nick_name);
                    messageEntity.setField(CommonOb.LiveFields.TAG, type);
                    messageEntity.setField(CommonOb.LiveFields.LIVE_USER_COLOR,rgb);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            liveMsgDialog.getmLiveShopAdapter().addData(messageEntity);
                            liveMsgDialog.getLiveShopList().smoothScrollToPosition(liveMsgDialog.getmLiveShopAdapter().getItemCount());
                        }
                    });
                }
            }else {
                if (EmptyUtils.isNotEmpty(message)){
                    MultipleItemEntity messageEntity = MultipleItemEntity.builder().build();
                    messageEntity.setField(CommonOb.CommonFields.TEXT, message);
                    messageEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, nick_name);
                    messageEntity.setField(CommonOb.LiveFields.TAG, type);
                    messageEntity.setField(CommonOb.LiveFields.LIVE_USER_COLOR,rgb);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.addData(messageEntity);
                            if (lvmessage != null)
                                lvmessage.smoothScrollToPosition(messageAdapter.getItemCount());
                        }
                    });
                }
            }
        } else if (type == 3) {// 新用户加入
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 刚开始无法加入所有和添加加入失败一样只有添加进去
                    msgQueue.offer(object);
                    // A join at t=0 plays; one at t=800 ms is only queued and is shown by a later
                    // banner run that polls the queue.
                    if (isOpenNoticed && System.currentTimeMillis() - interFaceTime > 1500){// 只有当关闭掉公告栏才能显示新消息
                        interFaceTime = System.currentTimeMillis();
                        try {
                            onNewMsgPeople(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (type == 4){
            getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cart messages are queued and shown at once whenever the notice is
                            // gone; unlike joins they are not throttled.
                            cardQueue.offer(object);
                            if (isOpenNoticed){
                                try {
                                    onNewMsgCard(object);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else if (type == 110){//喜报type = 110
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each horn push cancels any earlier timer and starts its own 30000 timer.
                    if (itemContralHorn.getVisibility() == View.GONE)
                        itemContralHorn.setVisibility(View.VISIBLE);
                    if (hornTimer != null)
                        hornTimer.cancel();
                    hornTimer = new Rxtimer();
                    hornTimer.timer(30000, new Rxtimer.RxAction() {
                        @Override
                        public void action(long number) {
                            //30秒之后消失
                            if (itemMarquee != null)
                                itemMarquee.stopFlipping();
                            if (itemContralHorn != null)
                                itemContralHorn.setVisibility(View.GONE);
                        }
                    });
                    // The marquee starts after the timer is scheduled, so it stops 30000 after the
                    // latest push.
                    if (itemMarquee != null)
                        itemMarquee.startWithText(message);
                }
            });
        }
    }

    /**
     * 新消息队里集合
     */
    private void onQueueNewPeopleList(){
        // Plays the join banner only if something is queued.
        if ( msgQueue != null && msgQueue.size() > 0){
            initNewPeopleAinm();
        }
    }
    /**
     * 显示新用户加入消息动画
     */
    private void onNewMsgPeople(JSONObject object) {
        // The banner style follows the message type: type 4 gets the cart background and icon with
        // 4 pt padding, type 3 the plain background and no icon.
        if (EmptyUtils.isEmpty(object))
            return;
        int type = object.getIntValue("type");
        String nick_name = object.getString("nick_name");
        String rgb = object.getString("rgb");
        itemShowTv.startAnimation(inAnim);
        if (type == 4) {//加购需要拥有小图标
            itemShowTv.setBackgroundResource(R.drawable.input_card_background);
            itemShowTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.live_card),
                    null, null, null);
            itemShowTv.setCompoundDrawablePadding(AutoSizeUtils.pt2px(mContext,4));
        } else if (type == 3){
            itemShowTv.setBackgroundResource(R.drawable.input_background);
            itemShowTv.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
        }
        initNewPeopleAinm();
    }

    private void initNewPeopleAinm(){
        // One pass per queued item: 3 queued gives repeat count 2, i.e. 3 passes, with the first
        // item polled at start and one more on each repeat.
        int msgQuSize = msgQueue.size();
        if (msgQuSize >= 1)
            msgQuSize = msgQuSize - 1;
        inAnim.setRepeatCount(msgQuSize);// 设置执行动画次数必须在这走 不然inanim的onanimationstart不执行 并且repeatcount 在onStart中执行不是第一个
        inAnim.setDuration(500);
        inAnim.setFillAfter(true);
        outAnim.setFillAfter(true);
        // The tag works as a busy flag: false while a banner is on screen, true once its fade-out
        // starts.
        itemShowTv.setTag(true);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (itemShowTv != null){
                    itemShowTv.setVisibility(View.VISIBLE);
                    JSONObject nextObject = msgQueue.poll();
                    String message = "";
                    if (EmptyUtils.isNotEmpty(nextObject))
                        message = nextObject.getString("message");
                    if (EmptyUtils.isNotEmpty(message))
                        itemShowTv.setText(message);
                    itemShowTv.setTag(false);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 出栈动画,退出的动画控制千万不能使用setRepeatCount提前，会导致最后一个执行最后一个动画生命周期提前
                if (msgQueue.size() > 1)
                    outAnim.setDuration(500);
                else
                    outAnim.setDuration(5000);
                if (itemShowTv != null){
                    itemShowTv.setTag(true);

                    itemShowTv.startAnimation(outAnim);

                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                JSONObject nextObject = msgQueue.poll();// 出栈显示对应的文字
                String message = "";
                if (EmptyUtils.isNotEmpty(nextObject))
                    message = nextObject.getString("message");
                if (EmptyUtils.isNotEmpty(message)) {
                    if (itemShowTv != null){
                        itemShowTv.setText(message);
                    }

                }
            }

        });
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 动画进行中则延迟1秒再开始
        if (!(boolean) itemShowTv.getTag()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemShowTv.startAnimation(inAnim);
                }
            }, 1000);
        } else
            itemShowTv.startAnimation(inAnim);
    }

    private Timer timer;
    /**
     * Shows the cart banner and runs the queued animation; the fields read here are not used,
     * because the text comes from cardQueue.
     */
    private void onNewMsgCard(JSONObject object){
        if (EmptyUtils.isEmpty(object))
            return;
        int type = object.getIntValue("type");
        String nick_name = object.getString("nick_name");
        String message = object.getString("message");
        String rgb = object.getString("rgb");
        itemShowCard.setVisibility(View.VISIBLE);
        initCardAnim();
    }

    /**
     * Plays the cart banner only if something is queued.
     */
    private void onQueueCardPeopleList(){
        if ( cardQueue != null && cardQueue.size() > 0){
            initCardAnim();
        }
    }
    private void initCardAnim(){
        // Same pass counting as the join banner: n queued messages give n passes, each polling one
        // message. This has no busy check and restarts the cart animation at once.
        int msgQuSize = cardQueue.size();
        if (msgQuSize >= 1)
            msgQuSize = msgQuSize - 1;
        card_inAnim.setRepeatCount(msgQuSize);// 设置执行动画次数必须在这走 不然inanim的onanimationstart不执行 并且repeatcount 在onStart中执行不是第一个
        card_inAnim.setDuration(500);
        card_inAnim.setFillAfter(true);
        card_outAnim.setFillAfter(true);
        card_inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                itemShowCard.setVisibility(View.VISIBLE);
                JSONObject nextObject = cardQueue.poll();
                String message = "";
                if (EmptyUtils.isNotEmpty(nextObject))
                    message = nextObject.getString("message");
                if (EmptyUtils.isNotEmpty(message))
                    itemShowCard.setText(message);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cardQueue.size() > 1)
                    card_outAnim.setDuration(500);
                else
                    card_outAnim.setDuration(5000);
                // The fade is 500 while more than one message is waiting and 5000 for the last.
                itemShowCard.startAnimation(card_outAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                JSONObject nextObject = cardQueue.poll();// 出栈显示对应的文字
                String message = "";
                if (EmptyUtils.isNotEmpty(nextObject))
                    message = nextObject.getString("message");
                if (EmptyUtils.isNotEmpty(message))
                    itemShowCard.setText(message);
            }
        });
        card_outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        itemShowCard.startAnimation(card_inAnim);
    }

    /**
     * Called once the notice hides; it plays any join and cart messages that queued while the
     * banners were gated.
     */
    private void releaseQueue(){
        if ( msgQueue != null && msgQueue.size() > 0){
            onQueueNewPeopleList();
        }
        if ( cardQueue != null && cardQueue.size() > 0){
            onQueueCardPeopleList();
        }
    }

    @Override
    public void onFailure(Response response) {

    }

    @Override
    public void onClose(int code, String reason) {

    }


    /**
     * 遗留体验手动关闭动画还在，然后就无法删除最后一个元素了
     */
    private void clearTiming() {
        // Every 1000 ms on a Timer thread, fades rows from index 0 upward and stops after the
        // first row whose time is at least 1000 ms old. onDestroy cancels the timer.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int size = null == llgiftcontent ? 0:llgiftcontent.getChildCount();
                for (int i = 0 ; i < size; i++)
                {
                    View itemGiftView = llgiftcontent.getChildAt(i);
                    AppCompatTextView person = (AppCompatTextView) itemGiftView.findViewById(R.id.item_show_person);
                    long currentTimeMillis = System.currentTimeMillis();
                    long msgTime = (long) person.getTag();
                    removeGiftView(i);
                    if (currentTimeMillis - msgTime >= 1000)
                        break;
                }
            }
        };
        timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onReConnect()
    {
    }


    /**
     * 初始化小窗口
     */
    private void initWindowVideo() {
        // Builds a floating player window: an application overlay type on API 26 and later, a
        // system alert before that, never focusable and placed from the top-left corner.
        windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = 1;
        //悬浮窗不获取焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置悬浮窗的显示位置,以左上角为起始坐标
        params.gravity = Gravity.LEFT | Gravity.TOP;
        int statusBarId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(statusBarId);
        }
        // Drags shorter than 2 pt on both axes count as taps.
        int moveSlop = AutoSizeUtils.pt2px(mContext, 2);

        //距离右边的距离
        params.x = PhoneUtil.getPhoneWid(mContext) - AutoSizeUtils.dp2px(mContext,170);
        //距离下面的距离
        params.y = PhoneUtil.getPhoneHei(mContext) - AutoSizeUtils.dp2px(mContext,172);
        //设置悬浮窗口长宽数据
        params.width = AutoSizeUtils.pt2px(mContext,180);
        // Window size is 180 x 100 pt, holding a new player set up like configVideo but without
        // callbacks.
        params.height = AutoSizeUtils.pt2px(mContext,100);

        toucherLayout = new FrameLayout(mContext);
        //播放器
        LiveGSYVideoPlay gsyVideoPlayer = new LiveGSYVideoPlay(mContext);
        //添加播放器
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(playUrl)
                .setSetUpLazy(true)// 设置延迟加载
                .setCacheWithPlay(false)// 设置缓存
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag("")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .build(gsyVideoPlayer);

        toucherLayout.addView(gsyVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The first call adds the window and later calls update it; isInit turns false at the end.
        if (isInit){
            windowManager.addView(toucherLayout, params);
        } else
            windowManager.updateViewLayout(toucherLayout, params);
        toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        toucherLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float moveX, moveY;
                // Down stores the start point, move shifts the window by the delta since the last
                // event, and up decides tap or drag from the distance to the start; the listener
                // returns isMoved.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMoved = false;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        start_X = event.getRawX();
                        start_Y = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMoved = true;
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        params.x += (int) (moveX - lastX);
                        params.y += (int) (moveY - lastY);
                        if (toucherLayout != null) {
                            windowManager.updateViewLayout(toucherLayout, params);
                        }
                        lastX = moveX;
                        lastY = moveY;
                        break;
                    case MotionEvent.ACTION_UP:
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        if (Math.abs(moveX - start_X) < moveSlop && Math.abs(moveY - start_Y) < moveSlop)
                            isMoved = false;
                        else
                            isMoved = true;
                        break;
                    default:
                        break;
                }
                return isMoved ? true : false;
            }
        });
        isInit = false;
    }

    private float lastX = 0, lastY = 0;
    private boolean isMoved = false;
    private float start_X = 0;
    private float start_Y = 0;
    private FrameLayout toucherLayout;


    /**
     * 分享窗口
     */
    private void showShareWindow(){
        // A new popup over shareDatas is built on every call; saving goes through the generated
        // permission dispatcher, which calls saveBitmap once WRITE_EXTERNAL_STORAGE is granted.
        sharePopuwindow= new LiveSharePopuwindow(mContext,shareDatas);
        sharePopuwindow.setListener(new LiveSharePopuwindow.OnShareLisener() {
            @Override
            public void onShare(Bitmap bitmap, String id) {
                LiveShareUtil.shareBitmap(bitmap);
            }
            @Override
            public void onSave(Bitmap bitmap, String id) {
                VideoDetailFgDelegatePermissionsDispatcher.saveBitmapWithPermissionCheck(VideoDetailFgDelegate.this, bitmap, id);
            }
        });
        sharePopuwindow.showPopupWindow();
    }

    @Override
    public void sendMsgMore(String msg) {
        // Called by the more-chat dialog; its text goes out as type 2 chat.
        sendText(msg);
    }

    /**
     * 没有权限不能获取磁盘权限
     * @permission android.permission.WRITE_EXTERNAL_STORAGE
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveBitmapWithShare(Bitmap bitmap, String id, String filePath){
        // Writes the bitmap to filePath and reports nothing to the user.
        ShareBitmapLayout shareBitmap= new ShareBitmapLayout(mContext);
        shareBitmap.createShareFileByUtil(bitmap,filePath);
    }
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveBitmap(Bitmap bitmap, String id){
        ShareBitmapLayout shareBitmap= new ShareBitmapLayout(mContext);
        // Writes the bitmap, using id for the file, and shows the returned path in a message.
        String filePath = shareBitmap.createShareFileByUtil(bitmap,id);
        showMessage("图片保存成功到："+filePath);
    }

    @Override
    public void onClose() {
         // Called when the player closes; it hides the input bar and the keyboard only if the bar
         // is showing.
         if (llInputParent.getVisibility() == View.VISIBLE){
             llInputParent.setVisibility(View.GONE);
             hideKeyboard();
         }
    }

    @Override
    public void onClickAnimationListener() {
        // Animates from the coupon dialog's content to the coupon control and then dismisses the
        // dialog.
        animManager = new AnimManager.Builder()
                .with(getActivity())
                .startView(liveCouponDialog.getContentView())
                .endView(itemContralCoupon)
                .imageUrl("default")
                .build();
        animManager.startAnim();
        liveCouponDialog.dismiss();
    }

    private void showLiveWindow(){
        // On API 23 and later, plays in the floating window when overlay drawing is allowed;
        // otherwise it shows a toast and opens the overlay permission screen with request code 0.
        // Below API 23 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                initWindowVideo();
            } else {
                Toast.makeText(mContext, "请开启悬浮窗权限", Toast.LENGTH_LONG).show();
                MEIZU.isMeizuFlymeOS();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, 0);
            }
        }
    }

}
