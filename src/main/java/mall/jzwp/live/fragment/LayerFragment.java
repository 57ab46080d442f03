/*
 * Overlays a live-stream room. It turns the room JSON passed at creation into the header, counters
 * and recommended goods, then keeps them current from an OkHttp WebSocket and several REST calls.
 * Every outgoing socket message goes through parseText, which serializes an msData with a type
 * code and sends it on mWebSocket. Incoming frames reach onReceiveMessage, which routes them by
 * type: chat lines go to the inline list or the more-messages dialog, and join and card events go
 * into msgQueue and cardQueue for the banner animations. A type-110 message shows a horn marquee.
 * Queued banners wait until the system notice has been hidden, and releaseQueue then drains them.
 * initWebSocket reads scene_key and live_token, so the arguments must be parsed in onCreate before
 * the socket opens.
 */
package mall.jzwp.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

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

import mall.jzwp.live.R;
import mall.jzwp.live.R2;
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
import mall.jzwp.live.util.Rxtimer;
import mall.jzwp.live.util.SensitiveWordCheckUtils;
import mall.jzwp.live.util.SoftKeyBoardListener;
import mall.jzwp.live.widget.AlivcLikeView;
import mall.jzwp.live.widget.LiveSharePopuwindow;
import com.qualeza.latte.ec.cart.view.MyShopLinearLayoutManager;
import mall.jzwp.live.widget.anim.AnimManager;
import mall.jzwp.live.widget.marqueeview.MarqueeView;

import io.reactivex.disposables.Disposable;
import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

@RuntimePermissions
public class LayerFragment extends BaseFragment implements View.OnClickListener, LiveShopDialog.InnerLoaderMore, ISocketConnectListener, LiveMsgDialog.MsgMoreInputMsgListenner, LiveCouponDialog.onClickAnimation {


    /**
     * Replaced on every initWebSocket call. parseText sends on it directly, so no outgoing message
     * may be sent before initWebSocket has run.
     */
    private WebSocket mWebSocket;
    /**
     * Rebuilt for each connection. Its dispatcher executor is shut down right after the socket is
     * requested, so this client is never reused for another call.
     */
    private OkHttpClient okHttpClient;
    AppCompatEditText etInput;
    private String webSocketUrl = LiveMethod.LIVE_SOCKET_URL;
    /**
     * Holds the heartbeat and session hooks. onDestroy calls them before closing the socket, and
     * initWebSocket cancels the old heartbeat before it builds a new listener.
     */
    private MessageSocketListener mWebSocketListener;
    private Request request;

    private CountDownTimer countDownTimer;
    /**
     * Holds only the delayed timer for the coupon-UI popup, so onDestroy can cancel it. The
     * coupon-list popup keeps its timer in a local variable instead.
     */
    private Rxtimer rxtimer;
    /**
     * The most recent praise-animation interval started by initRoomInfo. Each like increase
     * replaces it, and onDestroy cancels whichever one is current.
     */
    private Rxtimer likeTimer;
    /**
     * The 30-second hide timer for the horn marquee. Each type-110 message cancels and replaces
     * it, so the banner stays up for 30 seconds after the latest message rather than the first.
     */
    private Rxtimer hornTimer;
    /**
     * The RxBus subscription made in onBindView. onDestroyView disposes of it so quit events stop
     * reaching a fragment whose view is gone.
     */
    private Disposable quitEventDisposable;
    /**
     * Shared by showGift and initNewPeopleAinm. Each of them overwrites its listener, repeat count
     * and duration, so only the most recent caller's callbacks run.
     */
    private TranslateAnimation inAnim;
    private AlphaAnimation outAnim;
    /**
     * The java.util.Timer created by clearTiming. It runs on its own thread and is cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Container for per-user gift rows. New rows are inserted at index 0, and each row's tag is
     * the user name it shows.
     */
    @BindView(R2.id.ll_gift_content)
    LinearLayoutCompat llgiftcontent;

    /**
     * Banner for type-3 join messages. Its tag holds a Boolean that the join animation flips
     * between passes.
     */
    @BindView(R2.id.item_show_tv)
    AppCompatTextView itemShowTv;
    /**
     * Banner for type-4 card messages, driven by card_inAnim and card_outAnim.
     */
    @BindView(R2.id.item_show_card)
    AppCompatTextView itemShowCard;
    @BindView(R2.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R2.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R2.id.tv_sub_title)
    AppCompatTextView tvSubTitle;
    /**
     * Shows the formatted system notice. It is hidden when noticeTimer fires, or at once if the
     * notice was already acknowledged.
     */
    @BindView(R2.id.item_notice)
    AppCompatTextView itemNotice;
    @BindView(R2.id.iconBack)
    AppCompatImageButton mIconBack;
    /**
     * Shows totalGoodsNum as received from the room JSON.
     */
    @BindView(R2.id.tv_card_number)
    AppCompatTextView tvCardNumber;
    @BindView(R2.id.item_control_message)
    AppCompatTextView itemControlMessage;
    @BindView(R2.id.item_control_card)
    AppCompatImageView itemControlCard;

    @BindView(R2.id.item_contral_coupon)
    AppCompatTextView itemContralCoupon;
    @BindView(R2.id.item_contral_like)
    AppCompatImageView itemContralLike;
    /**
     * Its text is both displayed and read back: updateLikeCount parses it as the current total
     * before adding new taps.
     */
    @BindView(R2.id.item_contral_like_count)
    AppCompatTextView itemContralLikeCount;
    @BindView(R2.id.item_contral_like_linear)
    RelativeLayout itemContralLikeLinear;
    @BindView(R2.id.item_contral_send)
    AppCompatTextView itemContralSend;
    /**
     * Recommended-goods list backed by recomdGoodList through hotCardAdapter.
     */
    @BindView(R2.id.lvcard)
    RecyclerView lvCard;
    /**
     * Inline chat list. initMessageList disables its scrolling, so new lines only reach the bottom
     * through smoothScrollToPosition.
     */
    @BindView(R2.id.lvmessage)
    RecyclerView lvmessage;
    /**
     * Opens the more-messages dialog, but only for signed-in users.
     */
    @BindView(R2.id.lvmsgmore)
    AppCompatTextView mLvMsgMore;
    @BindView(R2.id.item_control_card_rel)
    RelativeLayout itemControlCardRel;
    /**
     * Container for the type-110 marquee. It is made visible on each such message and hidden by
     * hornTimer.
     */
    @BindView(R2.id.item_contral_horn)
    LinearLayoutCompat itemContralHorn;
    @BindView(R2.id.item_marquee)
    MarqueeView itemMarquee;

    /**
     * Separate instances from inAnim and outAnim, so the card banner and the join banner can run
     * at the same time without overwriting each other's listeners or durations.
     */
    private TranslateAnimation card_inAnim;
    private AlphaAnimation card_outAnim;

    private MessageVideoAdapter messageAdapter;

    private HotCardVideoAdapter hotCardAdapter;

    /**
     * Room header fields, filled from the room JSON in onCreate and refreshed by
     * setLastNotificationGoods.
     */
    String room_name;
    String scene_key;
    String head_picture;

    String content_introduce;
    String playUrl;

    String posters_url;
    private AlivcLikeView likeView;
    private LiveShopDialog liveShopDialog;
    private LiveMsgDialog liveMsgDialog;
    /**
     * Backing list for messageAdapter. The more-messages dialog clears it through the adapter when
     * it is dismissed.
     */
    private List<MultipleItemEntity> messageDatas = new ArrayList<>();
    /**
     * True while the goods dialog is open. The dialog's dismiss listener resets it, so the next
     * tap reopens the dialog instead of trying to close it.
     */
    private boolean isOpenDialog = false;
    /**
     * While true, incoming chat goes into the more-messages dialog's adapter instead of the inline
     * list.
     */
    private boolean isMoreMsg = false;
    /**
     * Read from the "liveToken" preference. parseText re-reads it whenever it is empty, so a token
     * stored after sign-in is picked up by the next message.
     */
    String live_token = "";
    String jsonStr = "";
    /**
     * Viewer count from total_customer_num, shown in the subtitle as a plain number. Later updates
     * use the server's formatted showCustomNumber instead.
     */
    int customerNum = 0;

    /**
     * Goods count as text. A value of exactly "0" makes the goods button do nothing.
     */
    String totalGoodsNum = "";
    /**
     * likeNum is the latest server like total, and currentNumber is the total already animated.
     * initRoomInfo plays one praise for each unit of difference between them, then aligns the two.
     */
    int likeNum = 0;
    int currentNumber = 0;
    /**
     * The next goods page to request. Opening the goods dialog resets it to 1, and each successful
     * response increments it, including an empty one.
     */
    private int page = 1;
    LinearLayoutCompat llInputParent;

    AppCompatTextView sendInput;
    String shareUrl = "";

    private SensitiveWordCheckUtils sensitiveWordCheckUtils;
    /**
     * Shared with hotCardAdapter. setLastNotificationGoods clears and refills it in place, then
     * hands the same list back to the adapter.
     */
    private List<MultipleItemEntity> recomdGoodList = new ArrayList<>();
    /**
     * Random 0 to 999, fixed for this fragment. It becomes the suffix of the fallback nickname
     * when no username is stored, e.g. 42 gives the fixed prefix followed by "42".
     */
    private int userMsgID = new Random().nextInt(1000);
    /**
     * Pool of gift row views. addGiftView takes from it before inflating a new row.
     */
    private List<View> giftViewCollection = new ArrayList<>();
    /**
     * Accumulated goods pages, shared with every LiveShopDialog built in isOpenAndClose.
     */
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    /**
     * Backing list for the more-messages dialog. It is reset to a single notice item each time the
     * dialog opens.
     */
    private List<MultipleItemEntity> msgMoreList = new ArrayList<>();
    /**
     * JSON text of the last applied recommend_list. setLastNotificationGoods compares new lists
     * against it to decide whether to rebuild the hot cards.
     */
    String recommderJsonLastStr;
    private LiveCouponDialog liveCouponDialog;
    /**
     * One share entry per image in mShareImgs, each paired with the QR bitmap. qrCode appends to
     * it without clearing.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    private LiveSharePopuwindow sharePopuwindow;
    /**
     * QR bitmap for the share link. It is built on the first share tap and reused afterwards, so
     * later taps open the popup directly.
     */
    private Bitmap shareMini;
    private List<String> mShareImgs = new ArrayList<>();
    String needPlayUrl;
    private final int NORMAL_DEFUALT_TIME = 15 * 60;
    private int maxCurrentTime = 0;
    /**
     * Pending type-3 messages. Each start or repeat of inAnim polls one, so the number of repeats
     * matches the queue length at launch.
     */
    private Queue<JSONObject> msgQueue = new LinkedList<>();
    /**
     * Pending type-4 messages, drained by card_inAnim in the same way msgQueue is drained for
     * joins.
     */
    private Queue<JSONObject> cardQueue = new LinkedList<>();
    long start_time;
    /**
     * Time the last join banner sequence was started from onReceiveMessage. New joins trigger a
     * banner only if more than 1500 ms have passed since then.
     */
    private long interFaceTime = 0;
    /**
     * Debounce window for like taps, in milliseconds.
     */
    private static final long WAIT_TIME = 1000;
    private long TOUCH_TIME = 0;
    /**
     * Like taps not yet reported to the server. parseLikeRoom's success resets it to 0.
     */
    private int localLike = 0;
    /**
     * Reads localLike when it runs, not when it is posted, so a delayed report carries every tap
     * made while it was pending.
     */
    private final Runnable sendLikeTask = () -> parseLikeRoom(localLike);
    private AnimManager animManager;
    private String merchantShareUrl = "";
    /**
     * Default notice text. It is replaced by system_notice.message when the room JSON has that
     * object.
     */
    private String noticeStr = "郑重提示:请确认直播间与购买链接\n的商品描述一致，请不要相信直接转账或\n直播间外的链接或二维码，以免上当受骗";
    /**
     * duration_time from system_notice, passed straight to noticeTimer. It stays 0 when there is
     * no notice object.
     */
    private long noticeTime = 0;
    /**
     * Gates the join and card banners. It is true once the notice has been hidden by its timer, or
     * from the start when the "live_notice" preference equals DEFAULT_NOTICE_TAG.
     */
    private boolean isOpenNoticed = false;
    private String showLikeNumber = "";
    private String showCustomNumber = "";
    /**
     * Compared with the stored "live_notice" preference. A match means the notice is not shown
     * with its timer and banners are allowed from the start.
     */
    private static final String DEFAULT_NOTICE_TAG = "00X1";
    /**
     * Set while a join banner sequence is playing and cleared when its fade ends. onNewMsgPeople
     * returns early while it is set, so new joins just wait in msgQueue.
     */
    private boolean iInterrupt = false;

    /**
     * The room JSON must arrive through this factory: onCreate reads it back from the arguments
     * under "json", and calls getString on getArguments(), which would be null for a fragment
     * created any other way.
     */
    public static LayerFragment newInstance(String json) {
        LayerFragment fragment = new LayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        fragment.setArguments(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 when the USERID configuration is missing or cannot be cast to int, because onCreate
     * catches that exception. Coupon and share requests then send uid 0.
     */
    private int userId = 0;

    @Override
    public Object setLayout() {
        return R.layout.item_video_detail_layer_layout;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Connects with heartbeat enabled and announces the viewer with a type-3 message.
        initWebSocket(true);
        // A quit event from elsewhere sends the same "quit" message, with type -1, that the back
        // button sends.
        quitEventDisposable = RxBus.getDefault().toObservable(MessageEvent.class).subscribe(event -> {
            if (event.getAction() == "action_live_msg_quit") {
                parseText("quit", -1);
            }
        });
    }

    private void initEvent() {
        // Must run after initHotCardList and after likeView has been looked up, because it
        // dereferences hotCardAdapter and likeView. onViewCreated keeps that order.
        mIconBack.setOnClickListener(this);
        itemControlMessage.setOnClickListener(this);
        itemControlCard.setOnClickListener(this);
        itemContralLike.setOnClickListener(this);
        itemContralLikeLinear.setOnClickListener(this);
        itemControlCardRel.setOnClickListener(this);
        itemContralSend.setOnClickListener(this);
        mLvMsgMore.setOnClickListener(this);
        likeView.onStart();
        likeView.setOnLikeClickListener(new AlivcLikeView.OnLikeClickListener() {
            @Override
            public void onLikeClicked() {
            }
        });
        // Each hot card opens its goods page using the entity built from recommend_list.
        hotCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
            LiveGoodsNavigation.navigationToGoods(itemEntity);
        });
    }

    @SuppressLint("CheckResult")
    public void getLikeCount(final int value) {
        // Posts to the main-thread handler, so it can be called from any thread. It always adds to
        // the displayed count rather than replacing it.
        HandleUtils.getMainThreadHandler().post(() -> updateLikeCount(value,true));
    }

    /**
     * With isIncrease, the displayed integer is read back and value is added: "128" plus 1 becomes
     * "129". Without it, value replaces the text. An empty label is left untouched. A label
     * containing 万 is an abbreviated total that cannot be parsed, so it is reset to showLikeNumber
     * and the taps only show after the server's next reply.
     */
    public void updateLikeCount(int value, boolean isIncrease) {
        String s = itemContralLikeCount.getText().toString();
        if (EmptyUtils.isEmpty(s)) return;
        if (s.contains("万")) {
            if (EmptyUtils.isNotEmpty(showLikeNumber))
                itemContralLikeCount.setText(showLikeNumber);
        } else {
            if (isIncrease) {
                if (!TextUtils.isEmpty(s)) {
                    int old = Integer.parseInt(s);
                    int sum = old + value;
                    itemContralLikeCount.setText(sum + "");
                } else {
                    itemContralLikeCount.setText(value + "");
                }
            }else{
                itemContralLikeCount.setText(String.valueOf(value));
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments set by newInstance. An empty jsonStr skips all parsing and leaves the
        // default fields in place.
        jsonStr = getArguments().getString("json");

        try {
            userId = (int) Latte.getConfiguration(ConfigKeys.USERID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        live_token = LattePreference.getCustomAppProfile("liveToken");
        if (EmptyUtils.isNotEmpty(jsonStr)) {
            JSONObject object = JSON.parseObject(jsonStr);
            // When jsonStr is present it must contain live_room and goods_info objects, since
            // fields are read from both without null checks. merchant and system_notice are
            // optional.
            JSONObject liveRoom = object.getJSONObject("live_room");
            JSONObject notice = object.getJSONObject("system_notice");
            JSONObject merchant = object.getJSONObject("merchant");
            if (EmptyUtils.isNotEmpty(merchant)) {
                merchantShareUrl = merchant.getString("merchant_share_url");
            }

            if (EmptyUtils.isNotEmpty(notice)) {
                noticeStr = notice.getString("message");
                noticeTime = notice.getIntValue("duration_time");
            }

            String room_key = liveRoom.getString("room_key");
            room_name = liveRoom.getString("room_name");
            scene_key = object.getString("scene_key");
            head_picture = liveRoom.getString("head_picture");
            content_introduce = object.getString("content_introduce");
            playUrl = object.getString("pull_address");
            object.getString("posters_url");
            int live_user_id = object.getIntValue("live_user_id");
            customerNum = object.getIntValue("total_customer_num");
            likeNum = object.getIntValue("like_num");
            // Starting currentNumber equal to likeNum means the first initRoomInfo call plays no
            // praise animation for likes that existed before the viewer joined.
            currentNumber = likeNum;
            showLikeNumber = object.getString("show_like_num");
            showCustomNumber = object.getString("show_total_customer_num");
            JSONObject goodsInfo = object.getJSONObject("goods_info");
            totalGoodsNum = goodsInfo.getString("total_goods_num");
            JSONArray recommend_list = goodsInfo.getJSONArray("recommend_list");
            shareUrl = object.getString("thumbnail_url");
            // The room thumbnail becomes the first share image. qrCode later pairs every image
            // here with the QR bitmap.
            mShareImgs.add(shareUrl);
            // Sets the baseline that setLastNotificationGoods compares against. It is empty when
            // there is no recommend_list.
            recommderJsonLastStr = recommend_list == null ? "" : recommend_list.toJSONString();
            int size = recommend_list == null ? 0 : recommend_list.size();
            for (int i = 0; i < size; i++) {
                JSONObject obj = recommend_list.getJSONObject(i);
                int platform_goods_id = obj.getIntValue("platform_goods_id");
                int code_no = obj.getIntValue("code_no");
                double price = obj.getDoubleValue("price");
                String title = obj.getString("title");
                String thumbnail_url = obj.getString("thumbnail_url");
                // Hot-card entities use platform_goods_id as their ID. The goods dialog instead
                // uses merchant_goods_id and also stores the play URL.
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                multipleItemEntity.setField(CommonOb.CommonFields.ID, platform_goods_id)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumbnail_url)
                        .setField(CommonOb.GoodFields.RANK, code_no)
                        .setField(CommonOb.CommonFields.TAG, scene_key);
                recomdGoodList.add(multipleItemEntity);
            }
        }


        // Loaded as four separate objects, so the join banner, the card banner and the gift rows
        // can run their own durations and listeners. inAnim is still shared between joins and
        // gifts.
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        card_inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        outAnim = (AlphaAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_alpha_out);
        card_outAnim = (AlphaAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_alpha_out);

        // The word list loads on a background thread, so building the checker does not block the
        // main thread.
        sensitiveWordCheckUtils = new SensitiveWordCheckUtils();
        new Thread(new Runnable() {
            @Override
            public void run() {
                sensitiveWordCheckUtils.initSensitiveWords();
            }
        }).start();

    }

    /**
     * With isCache true the notice has already been acknowledged, so it stays hidden and the join
     * banner is shown. Otherwise the notice is shown, both banners are hidden, and noticeTimer
     * later hides the notice, sets isOpenNoticed and calls releaseQueue to play anything queued
     * meanwhile.
     */
    private void showNotice(boolean isCache) {
        String noticeSb = String.format(getActivity().getResources().getString(R.string.live_notice), noticeStr);
        SpannableString spannableString = new SpannableString(noticeSb);
        // Colors the text from its start through the first 告 inclusive. If that character is
        // absent, indexOf returns -1, so the span ends at 0 and colors nothing.
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.alivc_color_send_name)), 0, noticeSb.indexOf("告") + 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemNotice.setText(spannableString);
        if (isCache) {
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
                    // The timer may fire after the view is gone, so the bound view is checked
                    // first.
                    if (EmptyUtils.isNotEmpty(itemNotice)) {
                        if (itemNotice.getVisibility() == View.VISIBLE) {
                            itemNotice.setVisibility(View.GONE);
                            isOpenNoticed = true;
                            releaseQueue();
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping anywhere on the overlay root closes an open chat input row and its keyboard.
        view.setOnClickListener((View v) -> {
            if (llInputParent != null && llInputParent.getVisibility() == View.VISIBLE) {
                llInputParent.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        // These input views are looked up by hand rather than bound. They must exist before
        // softKeyboardListnenr and the editor listener use them.
        etInput = (AppCompatEditText) view.findViewById(R.id.etInput);
        sendInput = (AppCompatTextView) view.findViewById(R.id.sendInput);
        llInputParent = (LinearLayoutCompat) view.findViewById(R.id.llinputparent);
        likeView = (AlivcLikeView) view.findViewById(R.id.item_alive_like);
        // getConfigPic runs asynchronously but uses likeView, which is assigned just above. Both
        // lists are created before initEvent, because initEvent sets a listener on hotCardAdapter.
        getConfigPic();
        initHotCardList();
        initMessageList();
        sendInput.setOnClickListener(this);
        softKeyboardListnenr();
        initEvent();
        if (itemContralLikeCount != null) {
            itemContralLikeCount.setText(showLikeNumber);
        }
        initRoomInfo();
        // Decides from the stored preference whether the notice is shown with its timer or skipped
        // at once.
        isOpenNoticed = DEFAULT_NOTICE_TAG.equals(LattePreference.getCustomAppProfile("live_notice"));
        showNotice(isOpenNoticed);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND, so the keyboard's send key submits the chat
                // line like the send button does.
                if (actionId == 4) {
                    sendText();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Runs at view creation and again after every setLastNotificationGoods, refreshing header
     * text, avatar, goods count and like count from the current fields.
     */
    private void initRoomInfo() {

        if (EmptyUtils.isNotEmpty(room_name)) {
            tvName.setText(room_name);
        }
        if (EmptyUtils.isNotEmpty(customerNum)) {
            tvSubTitle.setText(String.valueOf(customerNum) + " 人观看");
        }
        GlideApp.with(mContext)
                .load(head_picture)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
        if (EmptyUtils.isNotEmpty(totalGoodsNum)) {
            tvCardNumber.setText(totalGoodsNum);
        }
        // Example: likeNum 105 and currentNumber 100 give sub 5. One praise is added per 200 ms
        // tick while the tick number is below 5, then the timer cancels itself. A currentNumber of
        // 0 never animates.
        if (likeNum > currentNumber && currentNumber != 0) {
            int sub = likeNum - currentNumber;
            // 逐个播放新增的点赞动画
            Rxtimer praiseTimer = new Rxtimer();
            likeTimer = praiseTimer;
            likeTimer.interval(200, number -> {
                if ((sub - number) > 0) {
                    likeView.addPraise(1);
                } else {
                    praiseTimer.cancel();
                }
            });
            // Aligning the two means the next call animates only likes that arrive after this one.
            currentNumber = likeNum;
        }
        // Includes taps not yet reported: with likeNum 200 and localLike 3 the label shows 203,
        // unless it currently holds an abbreviated total.
        updateLikeCount(likeNum + localLike,false);
    }

    private void initHotCardList() {
        // The adapter keeps recomdGoodList itself, which is why setLastNotificationGoods can
        // refill that list and hand it back.
        hotCardAdapter = new HotCardVideoAdapter(R.layout.item_video_hot_card, recomdGoodList);
        lvCard.setAdapter(hotCardAdapter);
        lvCard.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initMessageList() {
        messageAdapter = new MessageVideoAdapter(R.layout.item_video_text, messageDatas);
        lvmessage.setAdapter(messageAdapter);
        // Scrolling is disabled, so the chat list moves only when new lines scroll it to the
        // bottom.
        MyShopLinearLayoutManager manager = new MyShopLinearLayoutManager(mContext);
        manager.setScrollEnable(false);
        lvmessage.setLayoutManager(manager);
    }

    private void initTaskTime() {
        // Adds one praise every 500 ms for 24 hours, about 172800 ticks. onFinish only cancels the
        // timer.
        countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24, 500) {
            @Override
            public void onTick(long l) {
                likeView.addPraise(1);
            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };

        countDownTimer.start();
    }


    /**
     * Its handleMessage does nothing with messages. It is used only to post sendLikeTask and the
     * delayed keyboard runnable, on the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removing the pending sendLikeTask stops a like report from running after the view is
        // gone. Taps still in localLike are then not sent.
        if (quitEventDisposable != null) {
            quitEventDisposable.dispose();
            quitEventDisposable = null;
        }
        handler.removeCallbacks(sendLikeTask);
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
        if (etInput != null) {
            etInput = null;
        }
        // Stops the listener's session and heartbeat before closing with 1000, the WebSocket
        // normal-closure code, so no heartbeat is sent on a closed socket.
        if (mWebSocket != null) {
            mWebSocketListener.onCloseSession();
            mWebSocketListener.onCancelHeat();
            mWebSocket.close(1000, "会话结束");
        }
        // Cancels every timer held in a field. Timers kept only in local variables are not
        // reachable here.
        if (timer != null) {
            timer.cancel();
        }
        if (likeTimer != null) {
            likeTimer.cancel();
        }
        if (rxtimer != null) {
            rxtimer.cancel();
        }

        if (hornTimer != null) {
            hornTimer.cancel();
            hornTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 隐藏keyboard
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (EmptyUtils.isNotEmpty(etInput)) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    /**
     * Trims the text first. Whitespace-only input sends nothing and just closes the keyboard.
     */
    private void sendText() {
        if (!etInput.getText().toString().trim().isEmpty()) {
            parseText(etInput.getText().toString().trim(), 2);
            hideKeyboard();
        } else {
            hideKeyboard();
        }
    }

    /**
     * Used by the more-messages dialog. It sends type 2 like the inline box but leaves the
     * keyboard alone.
     */
    private void sendText(String content) {
        if (EmptyUtils.isNotEmpty(content)) {
            parseText(content, 2);
        }
    }

    /**
     * Every socket message is built here. Type 2 is chat, 3 the join greeting, -1 quit, 100
     * entering the more-messages view and 101 leaving it. The token and nickname are filled each
     * time, and the input box is cleared even for non-chat types.
     */
    private void parseText(String str, int type) {
        msData msd = new msData();
        List<String> list = sensitiveWordCheckUtils.getSensitiveWordMinMatch(str);
        for (String item : list) {
        }
        if (EmptyUtils.isEmpty(live_token)) {
            live_token = LattePreference.getCustomAppProfile("liveToken");
        }
        // Falls back to the fixed prefix plus userMsgID when no username is stored, so one viewer
        // keeps the same name for this fragment's lifetime.
        String username = LattePreference.getCustomAppProfile("username");
        String nick_name = username;
        if (EmptyUtils.isEmpty(nick_name)) {
            nick_name = "微折购" + userMsgID;
        }
        msd.setToken(live_token);
        msd.setScene_key(scene_key);
        msd.setType(type);
        msd.setPlatform(0);
        msd.setNick_name(nick_name);
        msd.setMessage(str);
        String msgJson = JSON.toJSONString(msd);
        mWebSocket.send(msgJson);
        if (EmptyUtils.isNotEmpty(etInput)) {
            etInput.setText("");
        }
    }


    private void showKeyboard() {
        //调用系统输入法
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 2);
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Chat and the more-messages view require sign-in. Otherwise the user is sent to the
        // sign-in flow with the live request key and code.
        if (id == R.id.item_control_message) {
            boolean signIn = AccountManager.isSignIn();
            if (!signIn) {
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
                return;
            }
            showChat();
        } else if (id == R.id.sendInput) {
            sendText();
        } else if (id == R.id.item_control_card_rel || id == R.id.item_control_card) {
            // Opens or closes the goods dialog depending on isOpenDialog. A count of exactly "0"
            // leaves the dialog closed.
            if (totalGoodsNum.equals("0")) return;
            isOpenAndClose(isOpenDialog);
        } else if (id == R.id.item_contral_like || id == R.id.item_contral_like_linear) {
            // Each tap updates the label at once and is counted in localLike. For taps at 0, 400
            // and 800 ms, the first is reported immediately and the next two only repost
            // sendLikeTask. The report then fires about 1000 ms after the last tap with whatever
            // localLike holds by then.
            getLikeCount(1);
            // 连续点击时累计点赞，间隔超过WAIT_TIME才上报
            localLike++;
            handler.removeCallbacks(sendLikeTask);
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                handler.postDelayed(sendLikeTask, WAIT_TIME);
            } else {
                parseLikeRoom(localLike);
            }
            TOUCH_TIME = System.currentTimeMillis();
            likeView.addPraiseWithCallback();
        } else if (id == R.id.iconBack) {
            // Sends the quit message before finishing, so the socket is still open when it is
            // sent.
            parseText("quit", -1);
            if (getActivity() != null)
                getActivity().finish();
        } else if (id == R.id.item_contral_send) {
            if (shareMini == null) {
                qrCode(true);
            } else {
                showShareWindow();
            }
        } else if (id == R.id.lvmsgmore) {
            boolean signIn = AccountManager.isSignIn();
            if (!signIn) {
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
                return;
            }
            hideKeyboard();
            isOpenAndCloseLiveMsg(isMoreMsg);
        }
    }

    /**
     * The shared link is merchantShareUrl + "?scene=" + scene_key + "&uid=" + userId +
     * "&merchant=mycp", encoded as a 100 by 100 QR bitmap. Every share image gets an entry
     * carrying that same bitmap. Calling this again would append duplicate entries, which is why
     * onClick calls it only while shareMini is null.
     */
    private void qrCode(boolean iShare) {
        StringBuffer sb = new StringBuffer();
        sb.append(merchantShareUrl).append("?")
                .append("scene=").append(scene_key)
                .append("&uid=").append(userId)
                .append("&merchant=mycp");
        shareMini = QRCodeUtil.createQRCodeBitmap(sb.toString(),
                100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        int shareSize = mShareImgs.size();
        for (int i = 0; i < shareSize; i++) {
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .build();
            shareDatas.add(multipleItemEntity);
        }
        if (iShare)
            showShareWindow();
    }

    /**
     * 编辑状态框
     */
    private void showChat() {
        // Showing the row, making the box focusable and requesting focus must all happen before
        // showKeyboard, which targets etInput.
        llInputParent.setVisibility(View.VISIBLE);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        //请求获得焦点
        etInput.requestFocus();
        showKeyboard();
    }

    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard by any means also hides the input row, keeping the two in
                // step.
                llInputParent.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 动态改变消息列表高度
     */
    private void dynamicChangeListviewH(int h) {
        // h is in pt and is converted to pixels with AutoSize before it is applied as the chat
        // list's height.
        ViewGroup.LayoutParams layoutParams = lvmessage.getLayoutParams();
        layoutParams.height = me.jessyan.autosize.utils.AutoSizeUtils.pt2px(getActivity(), h);
        lvmessage.setLayoutParams(layoutParams);
    }


    /**
     * Builds a one-item coupon dialog with the name and amount, then shows it when a 5000 Rxtimer
     * delay elapses. The timer stays local, unlike in initLiveCouponUiDialog, which stores it in
     * rxtimer for onDestroy.
     */
    private void initLiveCouponDialog(String title, double sub) {
        List<MultipleItemEntity> list = new ArrayList<>();
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .build();
        entity.setField(CommonOb.CommonFields.TITLE, title);
        entity.setField(CommonOb.CommonFields.SUBTITLE, sub);
        list.add(entity);
        liveCouponDialog = new LiveCouponDialog(mContext, list);
        liveCouponDialog.setOnClickAnimation(this);
        Rxtimer rxtimer = new Rxtimer();
        rxtimer.timer(5000, number -> {
            liveCouponDialog.showPopupWindow();
        });
    }

    /**
     * Builds a one-item coupon dialog carrying only an image URL. It replaces any previous
     * liveCouponDialog, and the timer is kept in rxtimer so onDestroy can cancel it.
     */
    private void initLiveCouponUiDialog(String url) {
        List<MultipleItemEntity> list = new ArrayList<>();
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .build();
        entity.setField(CommonOb.CommonFields.URL, url);
        list.add(entity);
        liveCouponDialog = new LiveCouponDialog(mContext, list);
        liveCouponDialog.setOnClickAnimation(this);
        rxtimer = new Rxtimer();
        rxtimer.timer(5000, number -> {
            liveCouponDialog.showPopupWindow();
        });
    }

    private void getLiveCouponList() {
        // Only the first coupon in data is used. A missing or empty array shows nothing.
        Call call = RestClient.builder()
                .url(LiveMethod.LIVE_APP_COUPON)
                .params("uid", userId)
                .params("scene_key", scene_key)
                .raw()
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONArray data = jsonObject.getJSONArray("data");
                    int size = data == null ? 0 : data.size();
                    if (size < 1) return;
                    JSONObject one = data.getJSONObject(0);
                    String name = one.getString("name");
                    double money = one.getDoubleValue("money");
                    initLiveCouponDialog(name, money);
                })
                .error(new GlobleError())
                .build().postRaw();
        // The call is registered in mCalls along with the other requests from this fragment.
        mCalls.add(call);
    }

    private void getLiveCouponUi() {
        Call call = RestClient.builder()
                .url(LiveMethod.LIVE_APP_COUPON_UI)
                .params("uid", userId)
                .params("scene_key", scene_key)
                .raw()
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // An empty or missing data object means there is no coupon artwork, so no
                    // dialog is built.
                    if (EmptyUtils.isEmpty(data)) return;
                    String url = data.getString("url");
                    initLiveCouponUiDialog(url);
                })
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }

    private List<MultipleItemEntity> configPariseList = new ArrayList<>();

    /**
     * Collects every "url" in data into configPariseList and hands the list to likeView. Its
     * success callback dereferences likeView, so it must be called after likeView is looked up.
     */
    private void getConfigPic() {
        Call call = RestClient.builder()
                .url(LiveMethod.LIVE_CONFIG_PIC)
                .raw()
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONArray data = jsonObject.getJSONArray("data");
                    int size = data == null ? 0 : data.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject one = data.getJSONObject(i);
                        String url = one.getString("url");
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.CommonFields.URL, url);
                        configPariseList.add(entity);
                    }
                    likeView.setPicConfigList(configPariseList);
                })
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }

    private void sendCoupon() {
        Call call = RestClient.builder()
                .url(LiveMethod.LIVE_APP_GET_COUPON)
                .params("uid", userId)
                .params("scene_key", scene_key)
                .raw()
                .success(response -> {
                    // The toast only confirms the claim. The dialog itself is dismissed by
                    // onClickAnimationListener when the claim is made.
                    ToastUtils.show("领取成功");
                })
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }


    /**
     * A new dialog is built on every call, sharing dataList. Opening resets paging to page 1,
     * clears old goods and starts the first page load before showing the dialog. The dismiss
     * listener keeps isOpenDialog correct when the user closes the dialog.
     */
    private void isOpenAndClose(boolean isOpen) {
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
     * 更多消息窗
     */
    private void isOpenAndCloseLiveMsg(boolean isOpen) {
        liveMsgDialog = new LiveMsgDialog(mContext, msgMoreList);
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
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                    .build();
            multipleItemEntity.setField(CommonOb.CommonFields.TEXT, noticeStr);
            multipleItemEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, "系统提示");
            multipleItemEntity.setField(CommonOb.LiveFields.TAG, 999);
            msgMoreList.add(multipleItemEntity);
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
     * Requests the current page of goods and appends the results to dataList. An empty page tells
     * the adapter loading has ended, a non-empty page that loading is complete, and an error that
     * loading failed. page is incremented after every successful response.
     */
    private void initLiveGood() {

        RestClient.builder()
                .url(LiveMethod.LIVE_GET_GOOD_V)
                .params("scene_key", scene_key)
                .params("page", page)
                .raw()
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The goods array sits under data.data. A missing outer data object would
                    // throw here, while a missing inner array is treated as an empty page.
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("data");
                    int size = data == null ? 0 : data.size();
                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject one = data.getJSONObject(i);
                        int goods_id = one.getIntValue("merchant_goods_id");
                        int rank = one.getIntValue("code_no");
                        double price = one.getDoubleValue("price");
                        String title = one.getString("title");
                        String thumbnailUrl = one.getString("thumbnail_url");
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();
                        entity.setField(CommonOb.CommonFields.ID, goods_id)
                                .setField(CommonOb.MultipleFields.TITLE, title)
                                .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, thumbnailUrl)
                                .setField(CommonOb.GoodFields.RANK, rank)
                                .setField(CommonOb.LiveFields.LIVE_PLAY_URL, playUrl)
                                .setField(CommonOb.CommonFields.TAG, scene_key);
                        list.add(entity);
                    }
                    dataList.addAll(list);
                    if (size == 0) {
                        if (liveShopDialog.mLiveShopAdapter != null)
                            liveShopDialog.mLiveShopAdapter.loadMoreEnd(true);
                    } else {
                        if (liveShopDialog.mLiveShopAdapter != null)
                            liveShopDialog.mLiveShopAdapter.loadMoreComplete();
                    }
                    page++;
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d(msg);
                        if (liveShopDialog.mLiveShopAdapter != null)
                            liveShopDialog.mLiveShopAdapter.loadMoreFail();
                    }
                }).build().postRaw();

    }


    /**
     * Called by the goods dialog when it needs another page. It continues from the page stored
     * after the previous response.
     */
    @Override
    public void innerLoadMore() {
        initLiveGood();
    }

    /**
     * 更新直播间信息与推荐商品
     */
    public void setLastNotificationGoods(String goodsJson) {
        if (EmptyUtils.isNotEmpty(goodsJson)) {
            JSONObject object = JSON.parseObject(goodsJson);
            JSONObject liveRoom = object.getJSONObject("live_room");
            String room_key = liveRoom.getString("room_key");
            room_name = liveRoom.getString("room_name");
            scene_key = object.getString("scene_key");
            head_picture = liveRoom.getString("head_picture");
            content_introduce = object.getString("content_introduce");
            object.getString("posters_url");
            int live_user_id = object.getIntValue("live_user_id");
            customerNum = object.getIntValue("total_customer_num");
            needPlayUrl = object.getString("pull_address");
            likeNum = object.getIntValue("like_num");
            showLikeNumber = object.getString("show_like_num");
            if (itemContralLikeCount != null) {
                itemContralLikeCount.setText(showLikeNumber);
            }
            showCustomNumber = object.getString("show_total_customer_num");
            JSONObject goodsInfo = object.getJSONObject("goods_info");
            totalGoodsNum = goodsInfo.getString("total_goods_num");
            JSONArray recommend_list = goodsInfo.getJSONArray("recommend_list");
            // goods_info and recommend_list must both be present here, since toString is called
            // without a null check.
            String replaceNotification = recommend_list.toString();
            // 推荐列表有变化时才刷新
            if (!LiveGoodUtil.isReplaceNotification(replaceNotification, recommderJsonLastStr)) {
                // The list is cleared in place because hotCardAdapter holds this same list object.
                recomdGoodList.clear();
                recommderJsonLastStr = replaceNotification;
                int size = recommend_list == null ? 0 : recommend_list.size();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = recommend_list.getJSONObject(i);
                    int platform_goods_id = obj.getIntValue("platform_goods_id");
                    int code_no = obj.getIntValue("code_no");
                    double price = obj.getDoubleValue("price");
                    String title = obj.getString("title");
                    String thumbnail_url = obj.getString("thumbnail_url");
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                            .build();
                    multipleItemEntity.setField(CommonOb.CommonFields.ID, platform_goods_id)
                            .setField(CommonOb.MultipleFields.TITLE, title)
                            .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, thumbnail_url)
                            .setField(CommonOb.GoodFields.RANK, code_no)
                            .setField(CommonOb.CommonFields.TAG, scene_key);
                    recomdGoodList.add(multipleItemEntity);
                }
                hotCardAdapter.setNewData(recomdGoodList);
            }
            initRoomInfo();
        }
    }

    /**
     * Reports number taps to the server. On success it resets localLike and takes the server's
     * totals as the new baseline, so currentNumber follows likeNum and no praise replay is
     * triggered. On error it only shows the message as a toast.
     */
    private void parseLikeRoom(int number) {

        RestClient.builder()
                .url(LiveMethod.LIVE_LIKE)
                .params("scene_key", scene_key)
                .params("num", number)
                .raw()
                .success(response -> {
                    // Any tap made while this request was in flight is cleared here as well.
                    localLike = 0;
                    JSONObject objectData = JSON.parseObject(response);
                    JSONObject object = objectData.getJSONObject("data");
                    likeNum = object.getIntValue("like_num");
                    currentNumber = likeNum;
                    showLikeNumber = object.getString("show_like_num");
                    showCustomNumber = object.getString("show_total_customer_num");
                    updateLikeAndCustom();
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                })
                .build().postRaw();

    }

    /**
     * Uses the server's formatted strings and skips either field when it is empty, leaving the old
     * text in place.
     */
    private void updateLikeAndCustom() {
        if (EmptyUtils.isNotEmpty(showLikeNumber))
            itemContralLikeCount.setText(showLikeNumber);
        if (EmptyUtils.isNotEmpty(showCustomNumber))
            tvSubTitle.setText(showCustomNumber + " 人观看");
    }


    /**
     * 连接socket
     */
    private void initWebSocket(boolean isHeartBeat) {

        if (mWebSocketListener != null) {
            mWebSocketListener.onCancelHeat();
        }
        //获取登录信息
        String username = LattePreference.getCustomAppProfile("username");
        String nickName = EmptyUtils.isEmpty(username) ? "" : username;

        Map<String, String> params = new HashMap<>();

        //=============================链接和监听===========================================
        okHttpClient = new OkHttpClient.Builder().
                readTimeout(30, TimeUnit.SECONDS).//设置读取超时时间
                writeTimeout(30, TimeUnit.SECONDS).//设置写的超时时间
                connectTimeout(30, TimeUnit.SECONDS).build();

        request = new Request.Builder().
                url(webSocketUrl).
                build();
        //socket监听
        mWebSocketListener = new MessageSocketListener(isHeartBeat, live_token, scene_key, 201, nickName, "pong", this);
        // OkHttp's send enqueues the frame, so the join greeting below can be queued before the
        // handshake finishes.
        mWebSocket = okHttpClient.newWebSocket(request, mWebSocketListener);
        //进入提示
        parseText("欢迎新用户到来", 3);
        //释放空间
        okHttpClient.dispatcher().executorService().shutdown();
    }

    //添加View
    private View addGiftView() {
        View giftView;
        //添加礼物视图
        if (giftViewCollection.size() <= 0) {
            giftView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news_pserson, null);
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(-2, -2);
            layoutParams.topMargin = 10;
            giftView.setLayoutParams(layoutParams);
            llgiftcontent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    giftViewCollection.add(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else {
            giftView = giftViewCollection.get(0);
            giftViewCollection.remove(giftView);
        }
        return giftView;

    }

    //显示礼物
    private void showGift(String userName) {
        if (llgiftcontent != null) {
            //首先找到对应的视图
            View nView = llgiftcontent.findViewWithTag(userName);
            //没有找到相关礼物视图
            if (nView == null) {

                //超过两条记录的时候，判断删除
                if (llgiftcontent.getChildCount() > 2) {
                    //比较前两条礼物的时间，决定删除哪条
                    AppCompatTextView tv = llgiftcontent.getChildAt(0).findViewById(R.id.item_show_person);
                    // The tag must be a Long, which holds because every row's text view is tagged
                    // with System.currentTimeMillis() before it is added.
                    long currentTime = (long) tv.getTag();
                    tv.setText(userName);
                    AppCompatTextView tv2 = llgiftcontent.getChildAt(1).findViewById(R.id.item_show_person);
                    tv2.setText(userName);
                    long currentTime2 = (long) tv2.getTag();
                    boolean isOne = currentTime > currentTime2;
                    if (isOne) {
                        //删除之前的内容
                        removeGiftView(1);
                    } else {
                        removeGiftView(0);
                    }
                }
                //没添加一条礼物的时候，获取一条视图
                View addView = addGiftView();
                addView.setTag(userName);
                AppCompatTextView tv = addView.findViewById(R.id.item_show_person);
                tv.setTag(System.currentTimeMillis());
                //显示相关人员
                tv.setText(userName);
                //添加视图到容器
                llgiftcontent.addView(addView, 0);
                llgiftcontent.invalidate();
                addView.startAnimation(inAnim);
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
            } else {
                //已有相应的礼物条目，更新信息和时间
                AppCompatTextView tv = nView.findViewById(R.id.item_show_person);
                tv.setText(userName);
                tv.setTag(System.currentTimeMillis());
            }

        }
    }

    //移除相关礼物
    private void removeGiftView(int position) {
        //获取相关视图并且移除
        final View view = llgiftcontent.getChildAt(position);
        final AppCompatTextView tv = view.findViewById(R.id.item_show_person);

        //禮物消失动画
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (llgiftcontent != null) {
                    llgiftcontent.removeViewAt(position);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getActivity().runOnUiThread(() -> {
            if (view != null) {
                view.startAnimation(outAnim);
            }
        });

    }

    @Override
    public void onReceiveMessage(String message) {
        final JSONObject object = JSON.parseObject(message);
        int type = object.getIntValue("type");
        String nickName = object.getString("nick_name");
        String msg = object.getString("message");
        String rgb = object.getString("rgb");

        //普通消息
        if (type == 2 || type == 1) {
            //更多消息窗打开时，消息加入消息窗
            if (isMoreMsg) {
                if (EmptyUtils.isNotEmpty(msg)) {
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.CommonFields.TEXT, msg);
                    multipleItemEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, nickName);
                    multipleItemEntity.setField(CommonOb.LiveFields.TAG, type);
                    multipleItemEntity.setField(CommonOb.LiveFields.LIVE_USER_COLOR, rgb);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            liveMsgDialog.getmLiveShopAdapter().addData(multipleItemEntity);
                            liveMsgDialog.getLiveShopList().smoothScrollToPosition(liveMsgDialog.getmLiveShopAdapter().getItemCount());
                        }
                    });
                }
            } else {
                //只显示普通消息
                if (EmptyUtils.isNotEmpty(msg)) {
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.CommonFields.TEXT, msg);
                    multipleItemEntity.setField(CommonOb.LiveFields.LIVE_USER_NAME, nickName);
                    multipleItemEntity.setField(CommonOb.LiveFields.TAG, type);
                    multipleItemEntity.setField(CommonOb.LiveFields.LIVE_USER_COLOR, rgb);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.addData(multipleItemEntity);
                            if (lvmessage != null)
                                lvmessage.smoothScrollToPosition(messageAdapter.getItemCount());
                        }
                    });
                }
            }
        } else if (type == 3) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every join is queued, but a banner sequence starts only if the notice is
                    // done and more than 1500 ms have passed since the last start. Joins at 0, 500
                    // and 2000 ms start sequences at 0 and 2000. The 500 ms join waits in the
                    // queue to be shown by a later sequence.
                    msgQueue.offer(object);
                    if (isOpenNoticed && System.currentTimeMillis() - interFaceTime > 1500L) {
                        interFaceTime = System.currentTimeMillis();
                        try {
                            onNewMsgPeople(object);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                }
            });
        } else if (type == 4) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cards are queued and, once the notice is done, each card restarts the card
                    // animation with no throttle.
                    cardQueue.offer(object);
                    if (isOpenNoticed) {
                        try {
                            onNewMsgCard(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else if (type == 110) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each horn message shows the container, restarts the 30-second hide timer and
                    // starts the marquee with the new text.
                    if (itemContralHorn.getVisibility() == View.GONE)
                        itemContralHorn.setVisibility(View.VISIBLE);
                    if (hornTimer != null)
                        hornTimer.cancel();
                    hornTimer = new Rxtimer();
                    hornTimer.timer(30000, new Rxtimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if (itemMarquee != null)
                                itemMarquee.stopFlipping();
                            if (itemContralHorn != null) {
                                itemContralHorn.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (itemMarquee != null)
                        itemMarquee.startWithText(msg);
                }
            });
        }

    }

    /**
     * Starts a join banner sequence only if something is waiting in the queue.
     */
    private void onQueueNewPeopleList() {
        if (msgQueue != null && msgQueue.size() > 0) {
            initNewPeopleAinm();
        }
    }

    /**
     * Skipped while a sequence is playing, so mid-sequence joins stay queued. Type 4 gives the
     * banner the card background and icon, type 3 the plain background.
     */
    private void onNewMsgPeople(JSONObject object) {
        if (EmptyUtils.isEmpty(object)) return;
        if (iInterrupt) return;
        int type = object.getIntValue("type");
        String nickName = object.getString("nick_name");
        String rgb = object.getString("rgb");
        if (type == 4) {
            itemShowTv.setBackgroundResource(R.drawable.input_card_background);
            itemShowTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.live_card), null, null, null);
            itemShowTv.setCompoundDrawablePadding(AutoSizeUtils.pt2px(mContext, 4));
        } else if (type == 3) {
            itemShowTv.setBackgroundResource(R.drawable.input_background);
            itemShowTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        initNewPeopleAinm();
    }

    /**
     * Plays one pass per queued message: three queued gives a repeat count of 2, so three passes.
     * The start polls the first message and each repeat polls the next, setting its text 200 ms
     * later. The fade lasts 500 ms when more than one message is still queued, otherwise 5000 ms.
     */
    private void initNewPeopleAinm() {
        int size = msgQueue.size();
        // 每次重复显示队列中的下一条消息
        int count = size >= 1 ? size - 1 : size;
        inAnim.setRepeatCount(count);
        inAnim.setDuration(800);
        inAnim.setFillBefore(true);
        outAnim.setFillAfter(true);
        itemShowTv.setTag(true);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks onNewMsgPeople until the fade ends, so a new join cannot restart inAnim
                // mid-sequence.
                iInterrupt = true;
                if (itemShowTv != null) {
                    itemShowTv.setVisibility(View.VISIBLE);
                    JSONObject object = msgQueue.poll();
                    String msg = "";
                    if (EmptyUtils.isNotEmpty(object)) {
                        msg = object.getString("message");
                    }
                    if (EmptyUtils.isNotEmpty(msg)) {
                        itemShowTv.setText(msg);
                    }
                    itemShowTv.setTag(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (msgQueue.size() > 1) {
                    outAnim.setDuration(500);
                } else {
                    outAnim.setDuration(5000);
                }
                if (itemShowTv != null) {
                    itemShowTv.setTag(true);
                    itemShowTv.startAnimation(outAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                iInterrupt = true;
                JSONObject object = msgQueue.poll();
                String msg = "";
                if (EmptyUtils.isNotEmpty(object)) {
                    msg = object.getString("message");
                }
                if (EmptyUtils.isNotEmpty(msg)) {
                    String finalMsg = msg;
                    // Animation callbacks run on the main thread, so this Handler posts there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EmptyUtils.isNotEmpty(finalMsg) && EmptyUtils.isNotEmpty(itemShowTv))
                                try {
                                    itemShowTv.setText(finalMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    }, 200);
                }
            }
        });
        // Clearing iInterrupt when the fade ends lets the next join start a new sequence.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iInterrupt = false;
                itemShowTv.invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!(boolean) itemShowTv.getTag()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemShowTv.startAnimation(inAnim);
                }
            }, 1000);
        } else {
            itemShowTv.startAnimation(inAnim);
        }

    }


    /**
     * Shows the card banner and replays whatever is in cardQueue. The fields read here do not
     * change what is displayed.
     */
    private void onNewMsgCard(JSONObject object) {
        if (EmptyUtils.isEmpty(object)) return;
        int type = object.getIntValue("type");
        String nickName = object.getString("nick_name");
        String msg = object.getString("message");
        String rgb = object.getString("rgb");
        itemShowCard.setVisibility(View.VISIBLE);
        initCardAnim();
    }

    /**
     * Starts the card banner only if cards are waiting in the queue.
     */
    private void onQueueCardPeopleList() {
        if (cardQueue != null && cardQueue.size() > 0) {
            initCardAnim();
        }
    }

    /**
     * Mirrors the join sequence: a repeat count of queue size minus one, one poll per pass and 500
     * ms per slide-in. There is no interrupt flag, so a card arriving mid-sequence restarts the
     * animation sized to the queue at that moment.
     */
    private void initCardAnim() {
        int size = cardQueue.size();
        int count = size >= 1 ? size - 1 : size;
        card_inAnim.setRepeatCount(count);
        card_inAnim.setDuration(500);
        card_inAnim.setFillAfter(true);
        card_outAnim.setFillAfter(true);
        card_inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                itemShowCard.setVisibility(View.VISIBLE);
                JSONObject object = cardQueue.poll();
                String msg = "";
                if (EmptyUtils.isNotEmpty(object)) {
                    msg = object.getString("message");
                }
                if (EmptyUtils.isNotEmpty(msg)) {
                    itemShowCard.setText(msg);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cardQueue.size() > 1) {
                    card_outAnim.setDuration(500);
                } else {
                    card_outAnim.setDuration(5000);
                }
                itemShowCard.startAnimation(card_outAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                JSONObject object = cardQueue.poll();
                String msg = "";
                if (EmptyUtils.isNotEmpty(object)) {
                    msg = object.getString("message");
                }
                if (EmptyUtils.isNotEmpty(msg)) {
                    itemShowCard.setText(msg);
                }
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
     * Started by showNotice to hide the notice after noticeTime and release the queued banners.
     */
    private Rxtimer noticeTimer;

    /**
     * Closing, opening, reconnecting and failure are left entirely to the socket listener. The
     * fragment reacts to none of them.
     */
    @Override
    public void onClose(int code, String reason) {

    }

    @Override
    public void onOpen(boolean isHeartBeat, Response response) {

    }

    @Override
    public void onReConnect() {
    }

    @Override
    public void onFailure(Response response) {
    }


    /**
     * Called when the notice timer hides the notice, so joins and cards that arrived while banners
     * were gated are played.
     */
    private void releaseQueue() {
        if (msgQueue != null && msgQueue.size() > 0) {
            onQueueNewPeopleList();
        }
        if (cardQueue != null && cardQueue.size() > 0) {
            onQueueCardPeopleList();
        }
    }

    /**
     * Runs a TimerTask at once and then every 1000 ms on the Timer's own thread. It reads each
     * gift row's timestamp tag and fades rows out through removeGiftView, which switches to the UI
     * thread for the animation.
     */
    private void clearTiming() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int size = llgiftcontent == null ? 0 : llgiftcontent.getChildCount();
                for (int i = 0; i < size; i++) {
                    View view = llgiftcontent.getChildAt(i);
                    AppCompatTextView tv = view.findViewById(R.id.item_show_person);
                    long current = System.currentTimeMillis();
                    long startTime = (long) tv.getTag();
                    removeGiftView(i);
                    if (current - startTime >= 1000) {
                        return;
                    }
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * Builds a new popup over shareDatas on each call. Sharing passes the bitmap on directly,
     * while saving goes through the generated permission check first.
     */
    private void showShareWindow() {
        sharePopuwindow = new LiveSharePopuwindow(mContext, shareDatas);
        sharePopuwindow.setListener(new LiveSharePopuwindow.OnShareLisener() {
            @Override
            public void onShare(Bitmap bitmap, String content) {
                LiveShareUtil.shareBitmap(bitmap);
            }

            @Override
            public void onSave(Bitmap bitmap, String title) {
                LayerFragmentPermissionsDispatcher.saveBitmapWithPermissionCheck(LayerFragment.this, bitmap, title);
            }
        });
        sharePopuwindow.showPopupWindow();
    }

    /**
     * Chat typed in the more-messages dialog is sent as an ordinary type-2 message.
     */
    @Override
    public void sendMsgMore(String msg) {
        sendText(msg);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void saveBitmapWithShare(Bitmap bitmap, String title, String fileName) {
        ShareBitmapLayout createShareFileUtil = new ShareBitmapLayout(mContext);
        String path = createShareFileUtil.createShareFileByUtil(bitmap, fileName);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void saveBitmap(Bitmap bitmap, String fileName) {
        ShareBitmapLayout createShareFileUtil = new ShareBitmapLayout(mContext);
        String path = createShareFileUtil.createShareFileByUtil(bitmap, fileName);
        showMessage("图片保存成功到：" + path);
    }

    @Override
    public void onClickAnimationListener() {
        sendCoupon();
        liveCouponDialog.dismiss();
    }

    /**
     * PictureInPictureParams needs API 26 or later. The 10:5 ratio is a 2:1 landscape window, and
     * it is entered only while the activity is still alive.
     */
    public void enterPicInPic() {
        PictureInPictureParams.Builder builder = null;
        builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(new Rational(10, 5));
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().enterPictureInPictureMode(builder.build());
        }
    }


}
