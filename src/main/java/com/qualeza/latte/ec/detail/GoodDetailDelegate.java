/*
 * Runs the product detail screen: it reads the goods id and optional bargain, flash-sale, store
 * and comment extras from the launching intent, then loads the goods detail from the server. The
 * raw detail response is kept in mResponse and drives everything else: a 12-column grid of items
 * built by GoodDetailsParseJson, a banner of video and images, an HTML description in a WebView,
 * and bottom buttons chosen by a goods type derived from the response. Buying and adding to the
 * cart go through the standard (SKU) popup, then a stock check, then either a cart request or an
 * order-confirm request that opens OrderSureDelegate. The screen also handles favourites, sharing,
 * group-buy member lists, saving material images and videos to public storage behind
 * storage-permission checks, and view, stay and leave statistics recorded in onResume and
 * onDestroy.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.utility.text.MD5Util;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.activity.adapter.PTDetialDataConvert;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.MsgCode;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.util.PayUtil;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodTypes;
import com.qualeza.latte.ec.message.ServiceDelegate;
import com.qualeza.latte.ec.share.ShareGoodPopuwindow;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.ec.widget.GoodGetMoreSuccessPop;
import com.qualeza.latte.ec.widget.popwindow.GoodDetailsStandardPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.banner.MutileBannerHolderCreator;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * RuntimePermissions makes the annotation processor generate
 * GoodDetailDelegatePermissionsDispatcher, and storage-guarded methods are reached only through
 * it. Route registers this activity under the "/good/detail" router path. The two listener
 * interfaces serve paging: the popup's loadMore fetches the next page of open group-buy members.
 */
@SuppressLint("SetTextI18n")
@RuntimePermissions
@Route(path = "/good/detail")
public class GoodDetailDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, TuanDoMemberPop.InnerLoaderMore {
    /**
     * Threshold in milliseconds used in onDestroy. A visit shorter than this that collected at
     * most one statistics record is reported as a direct leave rather than a stay.
     */
    private static final int DEFALUT_LEAVE_TIME = 2000;
    private static final RequestOptions OPTIONS = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    @BindView(R2.id.flShareImage)
    AppCompatImageView flShareImage;
    @BindView(R2.id.fl_share)
    FrameLayout fl_share;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.layout_more)
    LinearLayoutCompat layoutMore;
    /**
     * The icon and the text beside it are switched together between the collected and uncollected
     * glyph and colour by getDetail, addCollect, removeCollect and replenishment.
     */
    @BindView(R2.id.icon_collect)
    IconTextView mIconCollect;
    @BindView(R2.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R2.id.layout_collect)
    LinearLayoutCompat mLayoutCollect;
    @BindView(R2.id.layout_detail)
    RelativeLayout mLayoutDetail;
    @BindView(R2.id.layout_good)
    RelativeLayout mLayoutGood;
    @BindView(R2.id.layout_material)
    RelativeLayout mLayoutMaterial;
    @BindView(R2.id.layout_prasize)
    RelativeLayout mLayoutPrasize;
    /**
     * Cart badge, refreshed by getCartNumber on every resume and after each successful
     * add-to-cart.
     */
    @BindView(R2.id.aivShoppingCart)
    BGABadgeLinearLayoutCompat mLayoutShoppingCartNums;
    /**
     * Hidden while the scroller is at the top; the vertical scroll listener shows it as soon as
     * the page moves.
     */
    @BindView(R2.id.layout_tabs)
    View mLayoutTabs;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R2.id.line_detail)
    TextView mLineDetail;
    @BindView(R2.id.line_good)
    TextView mLineGood;
    @BindView(R2.id.line_material)
    TextView mLineMaterial;
    @BindView(R2.id.line_prasize)
    TextView mLinePrasize;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Left-hand bottom button. Besides adding to the cart, its text and visibility are reused by
     * showButtons and replenishment for single purchase, pre-sale, insufficient points and
     * replenishment-requested states.
     */
    @BindView(R2.id.aivAama_add_cart)
    AppCompatTextView mTvAddCart;
    /**
     * Right-hand bottom button. showButtons detaches its click handler in the sold-out, preview,
     * take-off and group-preview states, so a tap then does nothing.
     */
    @BindView(R2.id.tv_buy)
    AppCompatTextView mTvBuy;
    @BindView(R2.id.tv_collect)
    AppCompatTextView mTvCollect;
    @BindView(R2.id.tv_detail)
    AppCompatTextView mTvDetail;
    @BindView(R2.id.tv_good)
    AppCompatTextView mTvGood;
    @BindView(R2.id.tv_material)
    AppCompatTextView mTvMaterial;
    @BindView(R2.id.tv_prasize)
    AppCompatTextView mTvPrasize;

    private double realBkDiff;
    private double priceDiff;
    private double member_group_price;
    private double storePrice;
    private double shopPrice;
    private String title;
    private int single_max;
    private int is_cut;

    /**
     * Per-order quantity limits read from the detail response. The popup's buy button rejects
     * quantities outside them, and a value of 0 switches that limit off.
     */
    private int single_min;
    private int limit_max;
    private String thumb;
    private double origanlPrice;

    /**
     * A value above 0 makes onBuyClick switch to the open-a-group purchase (is_single_buy = 0). It
     * is also the group whose open members getPTMember pages through.
     */
    public int group_id;
    /**
     * Goods id taken from the launching bundle. Every goods request on this screen uses it, and it
     * stays 0 when the intent carried no bundle.
     */
    public int id_2;
    private int mGoodId;

    /**
     * Read in onMessageEvent: for a non-group goods, a standard change resets the bottom button
     * texts.
     */
    public boolean isPt;
    /**
     * Set by the vip_success, sign_in and tuan_join events and consumed once by onResume, which
     * reloads the profile level and the detail.
     */
    private boolean isRefresh;

    /**
     * Filled only when bargainId is non-zero, from the response's bargain_data object.
     */
    private double now_price;
    /**
     * Any non-empty "join" extra hides the add-to-cart button in onBindView.
     */
    String joinStore;

    /**
     * Created lazily on the first member page. Its dismiss listener sets this field back to null
     * so the next request builds a fresh popup.
     */
    private TuanDoMemberPop memberPop;
    public String source;
    public String scene;
    private int generalize_id;
    /**
     * Local user id read in onCreate from the first stored profile; it becomes the uid parameter
     * of the share link.
     */
    private long userId;
    /**
     * Raw body of the last successful detail request. Both standard dialogs parse it again, and
     * showStandardDialog does nothing while it is still empty.
     */
    private String mResponse;

    /**
     * Three parallel lists rebuilt by initTopTab in the same order at each index: goods, optional
     * material, detail.
     */
    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();
    /**
     * Created on the first showParams call and reused afterwards.
     */
    private BottomDialog paramsDialog = null;

    private LayoutInflater mInflater = null;
    private String teamBuy = null;
    private String himSelfBuy = null;
    /**
     * Bargain id from the bundle, 0 when absent. When it is non-zero, the detail request reads
     * bargain_data and the user profile is not handed to the item converter.
     */
    private int bargainId = 0;

    private GoodDetailsParseJson mDataConvert = null;
    private PTDetialDataConvert mPTDataConvert = null;


    private GoodDetailAdapter mAdapter = null;
    private GridLayoutManager mGridLayoutManager = null;

    /**
     * SKU list parsed from the response's skuData array on every detail load.
     */
    private List<SkuDataBean> skuDataBeans = new ArrayList<>();

    private int mCurrentStandardIndex = 0;

    /**
     * Initial quantity handed to the standard popup.
     */
    private int mCartNumber = 1;
    private SparseIntArray mIntArray = new SparseIntArray();

    /**
     * Property ids of the selected SKU. showStandardDialog fills it with the first SKU's
     * properties when it is empty, and the good_detail_standard_change event overwrites it.
     */
    private String mStandardSelectIds = "";

    private int mIsPic = 0;

    /**
     * Selected SKU name and id from the standard change event. The name is written into the
     * type-56 item after a cart add or a standard change.
     */
    private String mStandardSelectNames = "";
    private int mSkuId = 0;

    private int page = 1;
    /**
     * Next page for the group member list. It starts at 1, advances after every successful page,
     * and returns to 1 when the member popup is dismissed.
     */
    private int goMemberPage = 1;
    private int pageSize = 10;

    private int is_pic = 0;

    private boolean isSetCommentType = false;

    private int mCurrentCommentIndex = 0;
    private int mCurrentDetailIndex = 0;
    /**
     * Price difference for the user's level, rounded to two decimals by getDetail and replaced by
     * the value carried in a standard change event. The store-goods buttons display it.
     */
    private double diffFee = 0;
    private double share_fee = 0;

    private UserProfile profile = null;

    private boolean isComment = false;

    /**
     * Membership level from the stored profile. It defaults to 1 when no profile is stored, and it
     * feeds the price-difference calculation and the adapter.
     */
    private int mLevelType = 1;

    private boolean isShowMoreEnd = false;

    /**
     * Bundle size for combination goods: a bought quantity must be a multiple of it. It stays 1
     * unless the response has a zu_num key, and a value of 0 or less disables the check.
     */
    private int zuNumber = 1;

    /**
     * Sale type from the response, defaulting to 2 when the key is missing. getGoodsType maps 3 to
     * pre-sale, 1 to taken-off, and anything else to a normal goods.
     */
    private int goodsSaleType = 2;

    GoodDetailClickListener mClickListener;

    private int seckill_id = 0;

    private BottomDialog reselectDialog = null;
    private String mShareName = "";
    private String mShareAvatar = "";
    private Bitmap shareMini;
    private MultipleItemEntity mShareItem = null;

    /**
     * One statistics entity reused for every record. checkSku and onResume set its ids, and
     * onDestroy adds the start and end times before the stay or leave record is built.
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();

    /**
     * Set in onCreate and onDestroy. Their difference decides whether the visit counts as a direct
     * leave.
     */
    private long start_time = 0;
    private long end_time = 0;
    private boolean isleave = false;

    private boolean isCollect = false;

    private int is_out_of_stock = 0;
    private int is_replenish_request = 0;

    /**
     * Starts muted, matching the closed-voice icon set in onCreate. Each tap flips it and posts
     * the new value on the RxBus under action_voice.
     */
    private boolean isMute = true;

    private AppCompatImageView voiceImg;
    private int is_coupon_convert = 0;
    private AppCompatTextView tvSelectedStandard;
    private AppCompatTextView tvSelectedNumber;
    private AppCompatTextView tvPrice;

    /**
     * 1 means a single purchase and 0 means opening a group. onBuyClick sets it from group_id,
     * add-to-cart forces it to 1, and checkSku picks the order-screen variant for group goods from
     * it.
     */
    private int is_single_buy = 1;
    /**
     * Members accumulated across pages for the member popup; it is cleared when that popup is
     * dismissed.
     */
    private List<MultipleItemEntity> memberList = new ArrayList<>();

    private GoodDetailSharePop pop = null;

    private int is_enough_integral = 1;
    private int is_integral = 0;//0:非积分 1:积分商品
    private int need_integral = 0;//兑换需要积分

    /**
     * Pre-sale time text shown on the buttons in the pre-sale state.
     */
    private String goodsSaleTime = "";
    /**
     * Current goods type, which decides the bottom buttons, the purchase path in checkSku and the
     * JSON branch in showStandardDialog. getGoodsType reassigns it on each detail load.
     */
    private GoodTypes mGoodType = GoodTypes.GOOD_TYPE_NORMAL_MEMBER;
    /**
     * Set to "buy" or "add" by whichever bottom button opened the standard popup. The popup's
     * red-button callback reads it to decide whether the quantity limits apply and whether to buy
     * or add to the cart.
     */
    public String typeButtonWakeUpWindow = "";
    /**
     * Quantity carried over to the order screen once the order-confirm request succeeds.
     */
    private int jumpNums = 0;
    ImageView iv_webview_load;
    WebView webViewDetail;
    ConsecutiveScrollerLayout csl_parent;
    /**
     * True after the detail tab is tapped, so the scroll events that follow keep the detail tab
     * highlighted. A one-second timer started on scroll events sets it back to false.
     */
    private boolean isDetailClick = false;
    /**
     * Font loaded from assets in onBindView and handed to the adapter after each detail load.
     */
    private Typeface typeface;


    @Override
    public int setLayout() {
        return R.layout.delegate_good_detail;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Binds the web, scroller and placeholder views first, because showWebView and the tab
        // handlers use them once the detail arrives.
        initViews();
        // The newInstance factories put their extras inside a nested Bundle under the key
        // "bundle". Without it, every id stays 0 and the flags stay at their defaults.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            id_2 = bundle.getInt("id");
            bargainId = bundle.getInt("bargainId");
            isComment = bundle.getBoolean("isComment");
            joinStore = bundle.getString("join");
            seckill_id = bundle.getInt("seckill_id");
            source = bundle.getString("source");
        }
        try {
            // The first stored profile supplies the level and promotion id. An empty table keeps
            // mLevelType at 1, and any database exception is only printed.
            List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();

            if (allUser.size() > 0) {
                profile = allUser.get(0);
                mLevelType = profile.getLevel();
                generalize_id = profile.getGeneralize_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(joinStore)) {
            mTvAddCart.setVisibility(View.GONE);
        }
        // Item touches in the grid go to a listener that calls back into this activity; getDetail
        // later tells it whether the goods is coupon-convertible.
        mClickListener = new GoodDetailClickListener(this);
        mRecyclerView.addOnItemTouchListener(mClickListener);
        typeface = Typeface.createFromAsset(_mActivity.getAssets(), "fonts/DIN-Medium.otf");
        // Called last so the level and profile loaded above are in place when the response is
        // converted and the price difference is computed.
        getDetail();
    }

    private void initViews() {
        webViewDetail = (WebView) findViewById(R.id.webViewDetail);
        csl_parent = (ConsecutiveScrollerLayout) findViewById(R.id.csl_parent);
        iv_webview_load = (ImageView) findViewById(R.id.iv_webview_load);
    }

    /**
     * Each factory below builds an explicit intent for this activity and stores its extras in a
     * nested Bundle under "bundle", the only place onBindView looks. Keys a factory does not set
     * read back as 0, false or null.
     */
    public static Intent newInstance(Context context, int id, String join) {
        Intent intent = new Intent(context, GoodDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("join", join);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent newInstance(Context context, int id) {
        Intent intent = new Intent(context, GoodDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Differs from the (id, bargainId) factory only by its boolean parameter type, so a boolean
     * argument selects the comment flag and an int argument selects a bargain id.
     */
    public static Intent newInstance(Context context, int id, boolean isComment) {
        Intent intent = new Intent(context, GoodDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isComment", isComment);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent newInstance(Context context, int id, int seckillId, String source) {
        Intent intent = new Intent(context, GoodDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("seckill_id", seckillId);
        bundle.putString("source", source);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent newInstance(Context context, int id, int bargainId) {
        Intent intent = new Intent(context, GoodDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("bargainId", bargainId);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @OnClick(R2.id.layout_collect)
    void onSerrviceClick() {
        if (!AccountManager.isSignIn()) {
            ARouter.getInstance().build("/mine/sign").navigation();
        } else {
            startActivity(ServiceDelegate.newInstance(mContext, MsgCode.MSG_IN_GOOD, MsgCode.MSG_IN_GOOD, String
                    .valueOf(id_2), ""));
        }

    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.flShareImage)
    void iconShare() {
        if (AccountManager.isSignIn()) {
            qrCode();
        } else {
            ARouter.getInstance().build("/mine/sign").navigation();
        }
    }

    /**
     * Opens the share platform page for this goods, but only when a local profile exists;
     * otherwise a "please log in" message is shown. Database exceptions are printed and nothing
     * opens.
     */
    public void qrCode() {
        try {
            List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();
            if (allUser.size() > 0) {
                profile = allUser.get(0);
                profile.getType();
                ARouter.getInstance().build("/share/platform").withInt("id", id_2).navigation();
            } else {
                showMessage("请先登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareMember() {
        // Share link built from the configured API host plus the goods id and the local user id.
        // The QR bitmap is generated once at 100 by 100 pixels and cached in shareMini for later
        // shares.
        String shareUrl = (String) Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#/goodsDetail?id=" + id_2 + "&uid=" + userId;
        if (shareMini == null) {
            shareMini = QRCodeUtil.createQRCodeBitmap(shareUrl, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        }

        mShareItem = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL, shareMini)
                .setField(CommonOb.MultipleFields.BANNERS, mShareAvatar)//头像
                .setField(CommonOb.MultipleFields.NAME, mShareName)//name
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, origanlPrice)//市场价
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)//售价
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.MultipleFields.TITLE, title)//title
                .setField(CommonOb.MultipleFields.TAG, thumb)//thumb
                .build();

        ShareGoodPopuwindow popuwindow = new ShareGoodPopuwindow(mContext, mShareItem);

        popuwindow.showPopupWindow();

        popuwindow.setListener(new ShareGoodPopuwindow.OnShareLisener() {
            @Override
            public void onSave(Bitmap bitmap, String shareId) {
                // Saving the poster needs storage access, so the dispatcher checks the permission
                // before saveBitmap runs.
                GoodDetailDelegatePermissionsDispatcher.saveBitmapWithPermissionCheck(GoodDetailDelegate.this, bitmap, shareId);
            }
        });
    }

    @OnClick(R2.id.aivShoppingCart)
    void onShoppingCartClick() {
        // Asks the main screen to switch to index 2 via an EventBus message rather than starting
        // an activity here.
        EventBus.getDefault().post(new MessageEvent<>("main_index", 2));

    }

    /**
     * Opens the SKU popup from the stored detail response. Group types read goods data from
     * good_detail and the group price from group_basic; other types read the nested data.data
     * object. If nothing is selected yet, the first SKU's properties become the preselection.
     */
    public void showStandardDialog() {


        // Nothing to show until the first detail request has succeeded and filled mResponse.
        if (TextUtils.isEmpty(mResponse)) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(mResponse);
        jsonObject = jsonObject.getJSONObject("data");

        JSONObject goodObject = null;
        double groupPrice = 0;

        switch (mGoodType) {
            case GOOD_TYPE_PT_MEMBER:
            case GOOD_TYPE_PT_PREVIEW:
            case GOOD_TYPE_PT_STORE:
                goodObject = jsonObject.getJSONObject("good_detail");
                groupPrice = jsonObject.getJSONObject("group_basic").getDoubleValue("member_group_price");
                break;
            default:
                goodObject = jsonObject.getJSONObject("data");
                break;
        }
        //默认选中第一项
        JSONArray skuArray = goodObject.getJSONArray("skuData");
        int skuSize = skuArray == null ? 0 : skuArray.size();
        if (skuSize > 0 && (TextUtils.isEmpty(mStandardSelectIds))) {
            skuArray.getJSONObject(0).getString("properties_name");
            mStandardSelectIds = skuArray.getJSONObject(0).getString("properties");
        }


        GoodStandardPop goodStandardPop = new GoodStandardPop("detail", mContext, mGoodType, goodObject, mStandardSelectIds, mCartNumber, groupPrice);
        goodStandardPop.setmListener(new GoodStandardPop.OnStandardClickListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onBlackButton(int number, int skuId) {
                if (AccountManager.isSignIn()) {
                    checkSku(skuId, number, true);
                } else {
                    ARouter.getInstance().build("/mine/sign").navigation();
                }

            }

            @Override
            public void onRedButton(int number, int skuId) {
                boolean isSignIn = AccountManager.isSignIn();
                if (isSignIn) {
                    if (typeButtonWakeUpWindow.equals("buy")) {
                        if (number > single_max && single_max > 0) {
                            showMessage("该商品单次最多购买" + single_max + "件");
                            return;
                        }

                        if (number < single_min && single_min > 0) {
                            showMessage("该商品单次最少购买" + single_min + "件");
                            return;
                        }
                        checkSku(skuId, number, false);

                    } else {
                        if (isSignIn) {
                            checkSku(skuId, number, true);
                        } else {
                            ARouter.getInstance().build("/mine/sign").navigation();
                        }

                    }

                } else {
                    ARouter.getInstance().build("/mine/sign").navigation();
                }

            }

            @Override
            public void updatePrice(String price, String standName, double diffFee) {
                List<MultipleItemEntity> data = mAdapter.getData();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    if (multipleItemEntity.getItemType() == 608 || multipleItemEntity.getItemType() == 51) {
                        multipleItemEntity.setField(CommonOb.GoodFields.SELECT_STANDARD_MONEY, price);//更新价格
                        multipleItemEntity.setField(CommonOb.GoodFields.SELECT_STANDARD_DIFFFEE, diffFee);//更新价格
                    } else if (multipleItemEntity.getItemType() == 2000) {
                        multipleItemEntity.setField(CommonOb.GoodFields.SELECT_STANDARD_NAME_LOCAL, standName);//更新sku名字
                        break;
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        });
        goodStandardPop.showPopupWindow();

    }

    /**
     * Opens the read-only standard popup on the data object of the stored response. Unlike
     * showStandardDialog it does not check that a response exists first.
     */
    public void hadSelectStandardDialog() {
        JSONObject jsonObject = JSON.parseObject(mResponse);
        jsonObject = jsonObject.getJSONObject("data");

        final GoodDetailsStandardPopWindow popWindow = new GoodDetailsStandardPopWindow(mContext, jsonObject);
        popWindow.showPopupWindow();
        popWindow.setOwnClickListener(new GoodDetailsStandardPopWindow.OnStandardClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onClose() {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Parameter sheet that fills 60 % of the screen height and cannot be dismissed by tapping
     * outside. It is built once; the view listener keeps the entity passed on that first call.
     * Later calls only show it again if it is not already attached.
     */
    public void showParams(final MultipleItemEntity itemEntity) {
        if (paramsDialog == null) {
            paramsDialog = BottomDialog.create(getSupportFragmentManager());
            paramsDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View view) {
                    IconTextView iconClose = (IconTextView) view.findViewById(R.id.iconClose);
                    AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                    AppCompatTextView tvSure = (AppCompatTextView) view.findViewById(R.id.tv_params_sure);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                    recyclerView.setAdapter(GoodParamsAdapter.create((List) itemEntity.getField(CommonOb.GoodFields.PARAMS)));
                    iconClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paramsDialog.dismiss();
                        }
                    });
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paramsDialog.dismiss();
                        }
                    });
                }
            })
                    .setLayoutRes(R.layout.dialog_good_detail_params)
                    .setHeight((int) (ScreenUtils.getScreenHeight() * 0.6))
                    .setDimAmount(0.7f)
                    .setCancelOutside(false)
                    .setTag("note")
                    .show();
        } else if (!paramsDialog.isAdded()) {
            paramsDialog.show();
        }
    }

    /**
     * Posts a raw add-to-cart request for this goods and SKU. On success it writes the selected
     * standard names into the first type-56 item, broadcasts cart_num, and refreshes the badge.
     */
    private void addCard(int num, int skuId) {
        Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(_mActivity)
                .loader(mContext)
                .params("goods_id", id_2)
                .params("num", num)
                .params("sku_id", skuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
                        int size = mAdapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity item = mAdapter.getData().get(i);
                            if (item.getItemType() == 56) {
                                item.setField(CommonOb.MultipleFields.TEXT, mStandardSelectNames);
                                mAdapter.setData(i, item);
                                break;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "加入购物车成功"));
                        getCartNumber();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();

        // Every request on this screen is registered in the base activity's mCalls list.
        mCalls.add(call);
    }

    /**
     * Loads the avatar and nickname used on share posters. An empty nickname falls back to the
     * local profile, and every type-93 item is then updated. On error only the fields fall back;
     * the list is not redrawn.
     */
    private void getShareMemberInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-profile")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        mShareAvatar = data.getString("avatar");
                        mShareName = data.getString("nickname");
                        //没有昵称时使用本地用户信息
                        if (TextUtils.isEmpty(mShareName)) {
                            try {
                                List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();
                                if (allUser != null && allUser.size() > 0) {
                                    profile = allUser.get(0);
                                    mShareAvatar = profile.getAvatar();
                                    mShareName = profile.getName();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        List<MultipleItemEntity> items = mAdapter.getData();
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity item = items.get(i);
                            if (item.getItemType() == 93) {
                                item.setField(CommonOb.MultipleFields.BANNERS, mShareAvatar)
                                        .setField(CommonOb.MultipleFields.NAME, mShareName);
                                mAdapter.setData(i, item);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        try {
                            List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();
                            if (allUser != null && allUser.size() > 0) {
                                profile = allUser.get(0);
                                mShareAvatar = profile.getAvatar();
                                mShareName = profile.getName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build().get();

        mCalls.add(call);
    }

    /**
     * Asks the server for the stock of the chosen SKU and quantity, then branches on the goods
     * type. Group goods go straight to the order screen. Normal goods either add to the cart
     * (isLeft) or, after the bundle-size check, request an order confirmation. Coupon goods open
     * the order screen in coupon mode.
     */
    private void checkSku(final int skuId, final int num, final boolean isLeft) {
        statisticItem.setField(CommonOb.CommonFields.ID, id_2);
        statisticItem.setField(CommonOb.MultipleFields.GOODS_ID, skuId);
        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", id_2)
                .params("skuId", skuId)
                .params("num", num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        int stock = JSON.parseObject(response).getJSONObject("data").getIntValue("stock");
                        // For example, stock 3 with num 5 shows the remaining stock and stops
                        // here.
                        if (stock < num) {
                            showMessage("库存不足，剩余库存" + stock);
                            return;
                        }
                        switch (mGoodType) {
                            case GOOD_TYPE_PT_MEMBER:
                            case GOOD_TYPE_PT_STORE:
                                // A single purchase opens the plain order screen; otherwise the
                                // open-group variant is used, carrying group_id.
                                if (is_single_buy == 1) {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2),
                                            bargainId, skuId, num, scene, source));
                                } else {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2),
                                            bargainId, skuId, num, scene, source, "open", group_id, 3, 0));
                                }
                                break;
                            case GOOD_TYPE_NORMAL_STORE:
                            case GOOD_TYPE_NORMAL_MEMBER:
                            case GOOD_TYPE_NORMAL_PREVIEW:
                                if (isLeft) {
                                    addCard(num, skuId);
                                } else if (isZuNumberCheckPass(num)) {
                                    // jumpNums is assigned right after the request is issued; the
                                    // confirm callback reads it when the response arrives.
                                    getGoodInfo(1, String.valueOf(id_2), skuId, num, "", 0, "", 0, 0, 0, 0, "", 0, 0);
                                    jumpNums = num;
                                }
                                break;
                            case GOOD_TYPE_COUPON:
                                startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), skuId, num, true));
                                break;
                            default:
                                break;
                        }
                    }
                })
                .error(new GlobleError())
                .build().get();

        mCalls.add(call);
    }

    /**
     * Calls order confirm before opening the order screen. Zero ids and empty strings are sent as
     * "" for the optional parameters. The response is only logged: success simply leads to
     * OrderSureDelegate with the stored jumpNums.
     */
    private void getGoodInfo(int type, String goodsId, final int skuId, int nums, String cartIds, int addressId,
                             String couponId, int freeId, int referrerUid, int joinStoreId, int orderType,
                             String groupType, int groupId, int groupLeaderRecordId) {
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId == 0 ? "" : addressId)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId == 0 ? "" : freeId)
                .params("referrer_uid", referrerUid == 0 ? "" : referrerUid)
                .params("join_store", joinStoreId != 0 ? joinStoreId : "")
                .params("order_type", orderType)
                .params("group_type", groupType)
                .params("group_id", groupId)
                .params("group_leader_record_id", groupLeaderRecordId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("devtrace v1/order/confirm = " + response);
                        startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2),
                                bargainId, skuId, jumpNums, scene, source));
                    }
                })
                .error(new GlobleError())
                .build().get();

        mCalls.add(call);
    }

    //组合商品的购买数量必须是组合数的倍数
    private boolean isZuNumberCheckPass(int num) {
        if (zuNumber <= 0 || num % zuNumber == 0) {
            return true;
        }
        showMessage("组合商品，购买数量需要为" + zuNumber + "的倍数");
        return false;
    }

    @OnClick(R2.id.tv_buy)
    void onBuyClick(View view) {

        // The group id decides between opening a group and a single purchase before any popup
        // appears.
        if (group_id > 0) {
            is_single_buy = 0;//开团
        } else {
            is_single_buy = 1;
        }
        // Store goods open the share page instead of buying, and an out-of-stock-request state
        // sends a replenishment request. Every other type opens the standard popup marked "buy";
        // the flag is set before the user can tap a popup button.
        switch (mGoodType) {
            case GOOD_TYPE_NORMAL_STORE:
                ARouter.getInstance().build("/share/platform").withInt("id", id_2).navigation();
                break;
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REQUEST:
                replenishment();
                break;
            default:
                showStandardDialog();
                typeButtonWakeUpWindow = "buy";
                break;
        }

    }

    @OnClick(R2.id.aivAama_add_cart)
    void onAddCartClick() {
        // Marks the popup as opened for the cart and forces a single purchase, so a later buy tap
        // recomputes both values.
        showStandardDialog();
        typeButtonWakeUpWindow = "add";
        is_single_buy = 1;
    }

    /**
     * Sends a replenishment request for this goods. On success it shows a confirmation popup,
     * marks the goods collected if the server did so, hides the buy button and turns the left
     * button into a click-less "replenishment requested" label.
     */
    private void replenishment() {
        Call call = RestClient.builder()
                .url("v1/goods/replenish-request")
                .loader(_mActivity)
                .params("goods_id", id_2)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showReplenishment();
                        if (JSON.parseObject(response).getJSONObject("data").getIntValue("is_collect") == 1) {
                            isCollect = true;
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-61c}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                            EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));
                        }
                        mTvBuy.setVisibility(View.GONE);
                        // Passing null replaces the click handler bound by annotation, so the
                        // label no longer reacts to taps.
                        mTvAddCart.setOnClickListener(null);
                        mTvBuy.setOnClickListener(null);
                        mTvAddCart.setText("已请求补货");
                        mTvAddCart.setVisibility(View.VISIBLE);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();

        mCalls.add(call);
    }

    private void showReplenishment() {
        showGetMoreSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a view statistic with this goods id and the configured user id.
        addCollection("goods_detail", StatisticAction.ACTION_VIEW, DataCoverUtil
                .coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, id_2)), TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));

        Jzvd.goOnPlayOnResume();

        // A refresh flagged by a sign-in, membership or group event reloads the level before
        // reloading the detail, so prices follow the new level.
        if (isRefresh) {
            try {
                List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();
                if (allUser.size() > 0) {
                    UserProfile userProfile = allUser.get(0);
                    profile = userProfile;
                    mLevelType = profile.getLevel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefresh();
            isRefresh = false;
        }

        // The cart count can change on other screens, so it is re-fetched on every resume.
        getCartNumber();

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Rebuilds the parallel tab lists: goods, then material only when share material exists, then
     * detail. The material layout is made visible only in that case.
     */
    private void initTopTab(boolean goAssess, boolean goMaterial) {
        tabLayouts.clear();
        tabs.clear();
        tabLines.clear();
        tabLayouts.add(mLayoutGood);

        if (goMaterial) {
            mLayoutMaterial.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutMaterial);

        }
        tabLayouts.add(mLayoutDetail);

        tabs.add(mTvGood);

        if (goMaterial) {
            tabs.add(mTvMaterial);
        }
        tabs.add(mTvDetail);

        tabLines.add(mLineGood);

        if (goMaterial) {
            tabLines.add(mLineMaterial);
        }
        tabLines.add(mLineDetail);

        tabLayouts.size();

    }

    /**
     * -1 means not found and is ignored. The offset call puts the target row flush with the top;
     * the cast holds because GridLayoutManager extends LinearLayoutManager.
     */
    private void scrollToPosition(int position) {
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
            //增加此行，处理滑动到目标行时顶格的效果
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Fetches the goods detail and rebuilds the whole screen from it. The response nests the goods
     * object at data.data, while flags such as evaluate_v2, goods_sale_type and bargain_data sit
     * at data. The type is derived before the buttons are drawn, because showButtons switches on
     * mGoodType.
     */
    @SuppressLint("StringFormatInvalid")
    private void getDetail() {
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", id_2)
                .params("bargain_id", bargainId)
                .params("seckill_id", seckill_id)
                .params("is_version2", 1)
                .success(new ISuccess() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("devtrace goodDetails:" + response);
                        // Poster name and avatar are refreshed on every detail load, in parallel
                        // with building the list.
                        getShareMemberInfo();

                        mResponse = response;
                        // 12 columns, so each item's SPAN_SIZE decides its width: 12 is a full
                        // row, 6 half and 4 a third.
                        mGridLayoutManager = new GridLayoutManager(mContext, 12);
                        mRecyclerView.setLayoutManager(mGridLayoutManager);


                        mDataConvert = new GoodDetailsParseJson();
                        mDataConvert.setJsonData(response);

                        JSONObject jsonObject = JSON.parseObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        JSONObject dataBean = jsonObject.getJSONObject("data");


                        String content = dataBean.getString("content");
                        is_enough_integral = jsonObject.getIntValue("is_enough_integral");
                        is_integral = jsonObject.getIntValue("is_integral");
                        //是否有分享素材(true 无 false 有)

                        JSONArray materialArray = dataBean.getJSONArray("goods_material");
                        // A missing or empty goods_material array hides the material tab.
                        boolean materialIsEmpty = (materialArray == null || materialArray.size() <= 0);
                        //视频
                        String dataBeanVideo = dataBean.getString("video");
                        // The mute toggle is only useful when a video heads the banner; INVISIBLE
                        // keeps its space in the layout.
                        if (TextUtils.isEmpty(dataBeanVideo)) {
                            voiceImg.setVisibility(View.INVISIBLE);
                        } else {
                            voiceImg.setVisibility(View.VISIBLE);
                        }

                        int stock = dataBean.getIntValue("stock");

                        is_out_of_stock = dataBean.getIntValue("is_out_of_stock");
                        is_replenish_request = dataBean.getIntValue("is_replenish_request");

                        double priceMarket = dataBean.getDoubleValue("market_price");//市场价
                        double priceShop = dataBean.getDoubleValue("shop_price");
                        double priceMember = dataBean.getDoubleValue("member_price");
                        double priceStore = dataBean.getDoubleValue("store_price");
                        double planetPrice = dataBean.getDoubleValue("partner_price");
                        double teamPrice = dataBean.getDoubleValue("team_price");

                        // The level picks which of the six prices count toward the difference, and
                        // the result is then formatted to two decimals and parsed back into a
                        // double.
                        diffFee = ShopAuthorUtil.getDiffee(mLevelType, priceMarket, priceShop, priceMember, priceStore, planetPrice, teamPrice);

                        diffFee = Double.valueOf(PayUtil.formatToNumber(diffFee, 2));

                        share_fee = dataBean.getDoubleValue("diffFee");
                        is_coupon_convert = dataBean.getIntValue("is_coupon_convert");
                        mClickListener.setIs_coupon_convert(is_coupon_convert);

                        JSONObject evaluatejson_v2 = jsonObject.getJSONObject("evaluate_v2");
                        // Number of evaluations, passed to initTopTab as its first argument.
                        int __goFlag = evaluatejson_v2.getIntValue("num");
                        need_integral = dataBean.getIntValue("need_integral");

                        // Keeps the default bundle size of 1 when the response has no zu_num key.
                        if(dataBean.containsKey("zu_num")){
                            zuNumber = dataBean.getIntValue("zu_num");
                        }

                        if(jsonObject.containsKey("goods_sale_type")){
                            goodsSaleType = jsonObject.getIntValue("goods_sale_type");
                        }else{
                            goodsSaleType = 2;
                        }
                        goodsSaleTime = jsonObject.getString("goods_pre_sale_time");

                        // Stock is passed to both calls. showButtons uses 0 to show the sold-out
                        // state for normal goods.
                        getGoodsType(stock);

                        showButtons(stock);

                        initTopTab(__goFlag > 0, !materialIsEmpty);

                        // For bargain visits the converter gets no user profile.
                        if (bargainId == 0) {
                            mDataConvert.setUserProfile(profile);
                        }
                        mAdapter = GoodDetailAdapter.create(mDataConvert.convert());

                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setTypeFace(typeface);
                        mAdapter.setLevel(mLevelType);
                        mAdapter.setDelegate(GoodDetailDelegate.this);
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                int viewId = view.getId();
                                // The download button copies the caption, saves every picture and
                                // the video URL held in the item's TEXT field, and shows the share
                                // popup. The copy button only copies.
                                if (viewId == R.id.tvBtnDown) {
                                    MultipleItemEntity anEntity = (MultipleItemEntity) adapter.getItem(position);
                                    String text = (String) anEntity.getField(CommonOb.MultipleFields.TEXT);
                                    List<String> pictues = (List<String>) anEntity.getField(CommonOb.CommonFields.LIST);
                                    copyContent(adapter, position);
                                    downPicAndVideo(text, pictues);
                                    pop = new GoodDetailSharePop(mContext, null);
                                    pop.showPopupWindow();
                                } else if (viewId == R.id.tvBtnCopy) {
                                    copyContent(adapter, position);
                                    showMessage("文案已复制到剪切板中，请直接粘贴使用");
                                }

                            }
                        });

                        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Positions past the data list, such as an adapter footer, take a
                                // full row of 12 columns.
                                if (position < mAdapter.getData().size()) {
                                    return (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                                } else {
                                    return 12;
                                }

                            }
                        });

                        is_cut = jsonObject.getIntValue("is_can");

                        // Only the value 1 counts as collected; the icon and text are set for both
                        // states.
                        isCollect = dataBean.getIntValue("is_collect") == 1;

                        if (isCollect) {
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-61c}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                        } else {
                            mTvCollect.setText("收藏");
                            mIconCollect.setText("{icon-61b}");
                            mIconCollect.setTextColor(Color.parseColor("#FF424242"));
                        }

                        thumb = dataBean.getString("thumb");

                        // A missing key reads as 0, which the popup treats as no limit.
                        single_max = dataBean.getIntValue("single_max");
                        single_min = dataBean.getIntValue("single_min");
                        limit_max = dataBean.getIntValue("limit_max");

                        shopPrice = dataBean.getDoubleValue("shop_price");
                        storePrice = dataBean.getDoubleValue("store_price");
                        origanlPrice = dataBean.getDoubleValue("market_price");
                        title = dataBean.getString("title");


                        JSONArray skuArray = dataBean.getJSONArray("skuData");
                        // The skuData array is serialized and parsed again to get typed
                        // SkuDataBean objects.
                        skuDataBeans = JSONObject.parseArray(JSONObject.toJSONString(skuArray), SkuDataBean.class);

                        if (bargainId != 0) {
                            JSONObject bargainJson = jsonObject.getJSONObject("bargain_data");
                            now_price = bargainJson.getDoubleValue("now_price");
                        }


                        // With no HTML content, the "more" header and the WebView are hidden and
                        // no page is loaded.
                        if (content == null || content.isEmpty()) {
                            layoutMore.setVisibility(View.GONE);
                            webViewDetail.setVisibility(View.GONE);
                        } else {
                            showWebView(content);
                        }

                        JSONArray bannerArray = dataBean.getJSONArray("imgs");
                        List<String> bannersLists = JSONObject.parseArray(bannerArray.toJSONString(), String.class);
                        ArrayList<MultipleItemEntity> banners = new ArrayList<>();

                        MultipleItemEntity entity = null;
                        //video
                        if (!TextUtils.isEmpty(dataBeanVideo)) {
                            // The video, when present, becomes the first banner page (type 72),
                            // followed by one type-73 page per image URL in order.
                            banners.add(MultipleItemEntity.builder().setItemType(72).setField(CommonOb
                                    .MultipleFields.IMAGE_URL, dataBeanVideo).build());
                        }
                        for (int i = 0, len = bannersLists.size(); i < len; i++) {
                            String item = bannersLists.get(i);
                            banners.add(MultipleItemEntity.builder().setItemType(73).setField(CommonOb
                                    .MultipleFields.IMAGE_URL, item).build());
                        }
                        // Wrapper entity spanning the full 12 columns, whose BANNERS field is the
                        // only part showBanner reads.
                        entity = MultipleItemEntity.builder().setItemType(4).setField(CommonOb
                                .MultipleFields.BANNERS, banners).setField(CommonOb
                                .MultipleFields.SPAN_SIZE, 12).build();


                        showBanner(entity);

                    }
                })
                .error(new GlobleError())

                .build().get();

        mCalls.add(call);
    }

    /**
     * Loads the HTML description into the WebView and wires how it resizes, routes links and
     * drives the tab bar. The content is HTML-unescaped here and again inside getHtml. The
     * hardware layer is used only while the page loads and is dropped in onPageFinished. Any
     * exception during setup is printed and the rest of the setup is skipped.
     */
    private void showWebView(String content) {

        try {
            webViewDetail.loadDataWithBaseURL(null, getHtml(StringEscapeUtils.unescapeHtml4(content)), "text/html", "utf-8", null);
            webViewDetail.setBackgroundColor(Color.TRANSPARENT);
            webViewDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebSettings webSettings = webViewDetail.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setAllowFileAccess(true);
            webSettings.setSaveFormData(true);
            webSettings.setGeolocationEnabled(true);
            // Exposes WebInterface to page scripts as "App", which onPageFinished uses to ask for
            // a resize.
            webViewDetail.addJavascriptInterface(new WebInterface(webViewDetail), "App");
            webViewDetail.setWebViewClient(new WebViewClient() {

                //拦截 url
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Schemes other than http and https are handed to the system as ACTION_VIEW.
                    // If no app can open them, the exception is printed and the WebView still
                    // reports the link as handled.
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    view.loadUrl(url);
                    return true;

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    //按页面内容高度调整webView高度
                    view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                    if (null != webViewDetail) {
                        webViewDetail.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                    if (null != iv_webview_load) {
                        iv_webview_load.setVisibility(View.GONE);
                    }
                    super.onPageFinished(view, webViewDetail.getUrl());
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    LogUtils.d("goodweb start out activity = ");
                }
            });

            webViewDetail.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (csl_parent != null) {
                        // Lets the consecutive scroller re-measure as content arrives, so the
                        // growing WebView height is picked up.
                        csl_parent.checkLayoutChange();//适应height变化
                    }
                }

            });

            csl_parent.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View scroller, int scrollX, int oldScrollX) {
                    // Despite its name, scrollX carries the vertical scroll offset. Any offset
                    // above 0 switches to the white toolbar with dark icons and visible tabs; back
                    // at the top, everything turns transparent again.
                    if (scrollX > 0) {
                        mLayoutTabs.setVisibility(View.VISIBLE);
                        mLayoutToolbar.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        StatusBarUtil.setStatusBarColor(GoodDetailDelegate.this, R.color.item_white_txt_FFFFFF);
                        StatusBarUtil.setTextViewColor(GoodDetailDelegate.this, true);
                        iconBack.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_333333));

                        iconBack.setBackground(null);
                        fl_share.setBackground(null);
                        flShareImage.setImageResource(R.mipmap.icon_good_detail_share_white);

                    } else {
                        mLayoutTabs.setVisibility(View.GONE);
                        mLayoutToolbar.setBackgroundColor(Color.TRANSPARENT);
                        StatusBarUtil.setStatusBarColor(GoodDetailDelegate.this, R.color.ec_trans_parent);
                        StatusBarUtil.setTextViewColor(GoodDetailDelegate.this, false);
                        iconBack.setTextColor(ContextCompat.getColor(mContext,R.color.item_white_txt_FFFFFF));
                        iconBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_back_bg));
                        fl_share.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_back_bg));
                        flShareImage.setImageResource(R.mipmap.icon_good_details_white_share);
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // The detail tab is highlighted only when the last grid item is fully visible
                    // and the offset exceeds 2500. Otherwise the goods tab is highlighted, unless
                    // a detail-tab tap set isDetailClick.
                    boolean lastPosition = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                    if (lastPosition && (scrollX > 2500)) {
                        LogUtils.d("csl_parent = " + "最后一个 " + scrollX);
                        changeTextView(false);
                    } else {
                        changeTextView(!isDetailClick);
                        // Every scroll event in this branch schedules another reset of
                        // isDetailClick one second later on the main thread, so a tap's effect
                        // lasts only until scrolling settles.
                        Observable.just("Kiro")
                                .delay(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String value) throws Exception {
                                        isDetailClick = false;
                                    }
                                });
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads one page of ten open groups for group_id, appends them to memberList and shows the
     * popup if it is not already showing. An empty page ends load-more, and goMemberPage advances
     * even then.
     */
    public void getPTMember() {

        Call call = RestClient.builder()
                .url("v1/group-buy-new/group-doing-info")
                .params("group_id", group_id)
                .params("page", goMemberPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        jsonObject = jsonObject.getJSONObject("data");

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject memberJson = jsonArray.getJSONObject(i);
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(603)
                                    .setField(CommonOb.CommonFields.ID, memberJson.getIntValue("group_id"))
                                    .setField(CommonOb.CommonFields.NUMBER, memberJson.getIntValue("differ_num"))
                                    .setField(CommonOb.CommonFields.TIME, memberJson.getLongValue("differ_time") * 1000)
                                    .setField(CommonOb.MultipleFields.NAME, memberJson.getString("nickname"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, memberJson.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.GOODS_ID, memberJson.getString("group_sn"))
                                    .setField(CommonOb.MultipleFields.STATUS, memberJson.getIntValue("group_is_join"))//0,1
                                    .setField(CommonOb.MultipleFields.ORDER_ID, memberJson.getString("order_id"))
                                    .build();


                            memberList.add(entity);
                        }

                        if (memberPop == null) {
                            // Dismissing the popup resets the page, clears the list and drops the
                            // popup, so the next request starts again from page 1 in a new popup.
                            memberPop = new TuanDoMemberPop(mContext, memberList);
                            memberPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    goMemberPage = 1;
                                    memberList.clear();
                                    memberPop = null;
                                }
                            });
                        }

                        memberPop.setInnerLoaderMore(GoodDetailDelegate.this);

                        if (!memberPop.isShowing()) {
                            memberPop.showPopupWindow();
                        }

                        if (size == 0) {
                            memberPop.madapter.loadMoreEnd();
                        } else {
                            memberPop.madapter.loadMoreComplete();
                        }
                        goMemberPage++;
                    }
                })
                .error(new GlobleError())

                .build().get();

        mCalls.add(call);
    }

    /**
     * Each non-empty picture URL is saved separately behind the storage permission. The text
     * argument is treated as a video URL and downloaded when non-empty.
     */
    private void downPicAndVideo(String text, List<String> pictues) {
        if (pictues != null) {
            for (String item : pictues) {
                if (!TextUtils.isEmpty(item)) {
                    GoodDetailDelegatePermissionsDispatcher.downPicture1WithPermissionCheck(this, item);
                }
            }
        }
        if (!TextUtils.isEmpty(text)) {
            GoodDetailDelegatePermissionsDispatcher.downVideo1WithPermissionCheck(this, text);
        }


    }

    /**
     * Copies the item's TITLE field, not its TEXT field, to the clipboard as plain text.
     */
    private void copyContent(BaseQuickAdapter adapter, int position) {
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
        String title = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TITLE);

        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("发圈文案", title));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the user id comes from the stored profile here; level and promotion id are read in
        // onBindView.
        try {
            List<UserProfile> allUser = DatabaseManager.getInstance().getDao().loadAll();
            if (allUser.size() > 0) {
                UserProfile userProfile = allUser.get(0);
                userId = userProfile.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceImg = findViewById(R.id.voice_open);
        voiceImg.setImageResource(R.drawable.ic_voice_close);
        // Start of the visit for the stay and leave statistics computed in onDestroy.
        start_time = TimeUtils.getNowMills();
        voiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMute) {
                    isMute = false;
                    voiceImg.setImageResource(R.drawable.ic_voice_open);
                } else {
                    isMute = true;
                    voiceImg.setImageResource(R.drawable.ic_voice_close);
                }
                RxBus.getDefault().post(new MessageEvent<>("action_voice", isMute));//是否静音
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example to leave full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Closes open popups, decides between a direct-leave and a stay record, releases all videos,
     * then hands the statistics to dataCollection before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        if (memberPop != null && memberPop.isShowing()) {
            memberPop.dismiss();
        }

        end_time = TimeUtils.getNowMills();
        //当前时间和开始时间相减，小于DEFALUT_LEAVE_TIME，认为是直接离开
        if (mCollections.size() <= 1 && Math.abs(end_time - start_time) < DEFALUT_LEAVE_TIME) {
            isleave = true;
        }
        // The collected records are cleared before the final record is added, so only that stay or
        // leave record is added afterwards.
        mCollections.clear();

        //释放所有
        Jzvd.releaseAllVideos();
        statisticItem.setField(CommonOb.CommonFields.TIME_START, start_time);
        statisticItem.setField(CommonOb.CommonFields.TIME_END, end_time);
        statisticItem.setField(CommonOb.CommonFields.ID, id_2);


        //生成统计Json数据(停留)
        if (isleave) {
            addCollection("goods_detail", StatisticAction.ACTION_DIRECT_LEAVE, DataCoverUtil
                    .coverToJson_stayGoodsDetail(statisticItem), TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));
        } else {
            addCollection("goods_detail", StatisticAction.ACTION_STAY, DataCoverUtil
                    .coverToJson_stayGoodsDetail(statisticItem), TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));

        }
        dataCollection();

        super.onDestroy();
    }


    /**
     * A standard change carries the SKU id in ID, the names in TEXT, the property ids in ORDER_ID
     * and the price difference as a double in TAG. It updates the selection fields and the first
     * item whose view type is 56.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String action = event.getAction();

        if ("good_detail_standard_change".equals(action)) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();

            mSkuId = (int) entity.getField(CommonOb.MultipleFields.ID);
            mStandardSelectNames = (String) entity.getField(CommonOb.MultipleFields.TEXT);
            mStandardSelectIds = (String) entity.getField(CommonOb.MultipleFields.ORDER_ID);
            diffFee = (double) entity.getField(CommonOb.MultipleFields.TAG);
            // For non-group goods at levels up to svip, the normal purchase texts are restored on
            // both buttons.
            if (!isPt && mLevelType <= CommonOb.MYCB_LEVEL.svip) {
                mTvBuy.setText("立即购买");
                mTvAddCart.setText("加入购物车");
            }

            List<MultipleItemEntity> data = mAdapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (mAdapter.getItemViewType(i) == 56) {
                    MultipleItemEntity item = data.get(i);
                    item.setField(CommonOb.MultipleFields.TEXT, mStandardSelectNames);
                    mAdapter.setData(i, item);

                    break;
                }
            }
        } else if ("vip_success".equals(action) || "sign_in".equals(action) || "tuan_join".equals(action)) {
            // Only sets the flag; onResume performs the reload, so several events in a row cause a
            // single refresh.
            isRefresh = true;
        }

    }

    /**
     * Adds the goods to favourites. On success it switches the icon and text to collected and
     * broadcasts collect_change so other screens can update.
     */
    public void addCollect() {
        Call call = RestClient.builder()
                .url("v1/goods-collect/collect")
                .loader(_mActivity)
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("添加收藏成功");
                        isCollect = true;
                        mTvCollect.setText("已收藏");
                        mIconCollect.setText("{icon-61c}");
                        mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                        EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));

                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();

        mCalls.add(call);
    }

    //取消收藏
    public void removeCollect() {
        // Mirror of addCollect: on success the icon and text return to the uncollected state and
        // collect_change is broadcast.
        Call call = RestClient.builder()
                .url("v1/goods-collect/del")
                .loader(_mActivity)
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("取消收藏成功");
                        isCollect = false;

                        mTvCollect.setText("收藏");
                        mIconCollect.setText("{icon-61b}");
                        mIconCollect.setTextColor(Color.parseColor("#FF424242"));
                        EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();

        mCalls.add(call);
    }

    /**
     * Only resets the comment page and stores the picture filter; no request is made here.
     */
    public void refreshEvaluate(int is_pic) {
        page = 1;
        this.is_pic = is_pic;
    }

    /**
     * Scrolls to every type-69 item in turn without stopping, so the list ends at the last such
     * item.
     */
    public void scrollToComment() {
        //滚动到评论的一条
        int size = mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (69 == mAdapter.getItemViewType(i)) {
                scrollToPosition(i);
            }
        }
    }

    public void showImageBig(String url, View view) {
        // Opens a single-image preview with a close button and drag-to-close; the view argument is
        // not used.
        ImagePreview.getInstance()
                .setContext(mContext)

                .setImage(url)
                .setShowIndicator(false)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        GoodDetailDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveBitmap(Bitmap bitmap, String shareId) {
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        // The message shows the path returned by the layout helper that writes the bitmap to a
        // file.
        showMessage("图片保存成功到：" + shareBitmapLayout.createShareFileByUtil(bitmap, shareId));
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveShowRationale(PermissionRequest request) {
        // Shows the base activity's rationale dialog, which lets the user proceed with or cancel
        // the pending request.
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * Shows the loader, then goes through the permission-checked path to downPicture1, whose
     * subscriber stops the loader whether the save succeeds or fails.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void downPicture(String picPath) {
        LatteLoader.newInstace().showLoading(mContext);
        GoodDetailDelegatePermissionsDispatcher.downPicture1WithPermissionCheck(this, picPath);
    }

    /**
     * Downloads the image at original size on an io thread and copies it into Pictures/<app name>.
     * The file is named by the MD5 of its URL, so the same URL always maps to the same file and an
     * existing file is not copied again. New copies are inserted into the media store and
     * announced to the media scanner.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downPicture1(String picPath) {

        Observable.just(picPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        // The Glide future's get() blocks, which is why the whole chain runs on
                        // Schedulers.io().
                        File file = (File) GlideApp.with(Latte.getApplicationContext())
                                .load(path)
                                .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL)
                                .get();

                        String fullImageName = MD5Util.md5Encode(path) + ".jpg";
                        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File fileDir = new File(picturesDir, AppUtils.getAppName());
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        File fullImageFile = new File(fileDir, fullImageName);

                        if (!fullImageFile.exists()) {
                            boolean copySuccess = FileUtils.copy(file, fullImageFile);
                            String picFull = fullImageFile.getAbsolutePath();
                            if (copySuccess) {
                                try {
                                    if (mContext != null) {
                                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                                picFull, fullImageName, null);
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(fullImageFile.getPath()))));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                        return fullImageFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String imgPath) throws Exception {
                        // Runs on the main thread after the io work and closes the loading dialog.
                        LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }


    /**
     * Runs only after the storage permission is granted, through the generated dispatcher.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downVideo1(String videoPath) {

        downLoadFile(videoPath);

    }


    /**
     * Downloads the video into Movies/<app name> as <MD5 of url>.mp4. An existing file means
     * nothing is downloaded. Otherwise an empty file is created first, then filled in 2 KB chunks
     * by an asynchronous OkHttp call. A failed request or write deletes the file, and a completed
     * one is announced to the media scanner.
     */
    public <T> void downLoadFile(String url) {
        String fullImageName = MD5Util.md5Encode(url) + ".mp4";
        File fullImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName(), fullImageName);
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName());

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (!fullImageFile.exists()) {
            try {
                boolean newFile = fullImageFile.createNewFile();
                Log.e("video_dl", "" + newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Request request = new Request.Builder().url(url).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            // The callbacks run on OkHttp's threads, so nothing in them touches views.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, final IOException e) {
                    e.printStackTrace();
                    fullImageFile.delete();
                }

                @Override
                public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;
                    try {
                        response.body().contentLength();
                        is = response.body().byteStream();
                        fos = new FileOutputStream(fullImageFile);
                        while (true) {
                            int len = is.read(buf);
                            if (len == -1) {
                                break;
                            }
                            fos.write(buf, 0, len);
                        }

                        fos.flush();
                        // 扫描单个文件刷新媒体库
                        Latte.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(fullImageFile)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        fullImageFile.delete();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts comments from the first page again and reloads the detail, which replaces the adapter
     * with a new one.
     */
    public void onRefresh() {
        page = 1;
        isSetCommentType = false;
        getDetail();
    }

    private void showGetMoreSuccess() {
        GoodGetMoreSuccessPop successPop = new GoodGetMoreSuccessPop(mContext);
        successPop.showPopupWindow();

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    /**
     * Called by the member popup when its list reaches the end; goMemberPage already points at the
     * next page.
     */
    @Override
    public void loadMore() {
        getPTMember();
    }

    /**
     * Sets the bottom buttons for the current goods type. cartNumber receives the stock from
     * getDetail, and 0 shows the sold-out state for normal goods. Where a state must not be
     * clickable, the annotation-bound handler is replaced with null.
     */
    private void showButtons(int cartNumber) {

        switch (mGoodType) {
            case GOOD_TYPE_PT_MEMBER:
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("开团购\n￥" + member_group_price);
                mTvAddCart.setText("单独购\n￥" + priceDiff);

                break;
            case GOOD_TYPE_PT_PREVIEW:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setOnClickListener(null);
                mTvBuy.setText("即将开团");
                mTvBuy.setBackgroundColor(Color.parseColor("#E97E89"));

                break;
            case GOOD_TYPE_PT_STORE:
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("开团赚\n￥" + realBkDiff);
                mTvAddCart.setText("单独购\n￥" + priceDiff);

                break;
            case GOOD_TYPE_NORMAL_STORE:
                mTvBuy.setText("分享赚\n￥" + diffFee);
                mTvAddCart.setText("自购省\n￥" + diffFee);
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvBuy.setVisibility(View.VISIBLE);
                break;
            case GOOD_TYPE_NORMAL_MEMBER:
                if (cartNumber == 0) {
                    mTvAddCart.setVisibility(View.GONE);
                    mTvBuy.setOnClickListener(null);
                    mTvBuy.setBackgroundResource(R.drawable.btn_details_buy_bg_shape);
                    mTvBuy.setText("商品已抢光");
                    mTvBuy.setVisibility(View.VISIBLE);
                } else {
                    mTvBuy.setText("立即购买");
                    mTvAddCart.setText("加入购物车");
                    mTvAddCart.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.VISIBLE);
                }

                break;
            case GOOD_TYPE_NORMAL_PREVIEW:
                mTvAddCart.setVisibility(View.VISIBLE);
                // In pre-sale, only the left button stays visible, labelled with the sale time;
                // the buy button is prepared but hidden.
                mTvAddCart.setText(goodsSaleTime + ", 加入购物车");
                mTvAddCart.setBackgroundResource(R.drawable.good_detail_right_now_buy_shpae);

                mTvBuy.setOnClickListener(null);
                mTvBuy.setBackgroundResource(R.drawable.btn_details_buy_bg_shape);
                mTvBuy.setText(goodsSaleTime);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_TYPE_COUPON:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                break;
            case GOOD_TYPE_TAKE_OFF:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("该商品已下架");
                mTvBuy.setBackgroundResource(R.drawable.btn_details_buy_bg_shape);
                mTvBuy.setOnClickListener(null);
                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH_NOT:
                mTvBuy.setVisibility(View.GONE);
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvAddCart.setText("积分不足");
                break;
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REPLENISH_REQUEST:
                mTvBuy.setVisibility(View.GONE);
                mTvAddCart.setOnClickListener(null);
                mTvAddCart.setText("已请求补货");
                mTvAddCart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only three outcomes come from here: sale type 3 gives pre-sale, 1 gives taken-off, and every
     * other value a normal goods.
     */
    private void getGoodsType(int cartNumber) {
        if (goodsSaleType == 3) {
            mGoodType = GoodTypes.GOOD_TYPE_NORMAL_PREVIEW;
        } else if (goodsSaleType == 1) {
            mGoodType = GoodTypes.GOOD_TYPE_TAKE_OFF;
        } else {
            mGoodType = GoodTypes.GOOD_TYPE_NORMAL_MEMBER;
        }

    }

    /**
     * Updates the cart badge and broadcasts the raw count under cart_num_sort. Counts above 99
     * show as "99+", for example 150; 0 hides the badge. No error handler is attached, so a
     * failure leaves the badge as it was.
     */
    private void getCartNumber() {

        Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int cartNum = jsonObject.getIntValue("data");
                        EventBus.getDefault().post(new MessageEvent<>("cart_num_sort", cartNum));
                        if (cartNum > 0) {
                            String num = String.valueOf(cartNum);
                            if (cartNum > 99) {
                                num = "99+";
                            }
                            mLayoutShoppingCartNums.showTextBadge(num);
                        } else {
                            mLayoutShoppingCartNums.hiddenBadge();
                        }
                    }
                }).build().get();

        mCalls.add(call);
    }

    /**
     * Wraps the description in a full page whose viewport fits the device width and disables user
     * zoom. Images are limited to the container width, and text inside the container gets a line
     * height of 2 with breaking inside words.
     */
    private String getHtml(String strHtml) {
        String htmlSrc = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" /> \n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "\n" +
                "<style>\n" +
                ".iphone_con h5 {line-height: 2 !important;}\n" +
                ".iphone_con p {line-height: 2 !important; word-break:break-all;\n" +
                "\n" +
                "/*\n" +
                " text-align:justify;\n" +
                "  text-justify:distribute-all-lines;ie6-8\n" +
                "  text-align-last:justify; ie9\n" +
                "  -moz-text-align-last:justify;ff\n" +
                "  -webkit-text-align-last:justify;chrome 20+*/\n" +
                "  }\n" +
                ".iphone_con img { display: block;max-width:100%; height:auto}\n" +
                ".iphone_con span {line-height: 2 !important;word-break:break-all;\n" +
                "/*\n" +
                " text-align:justify;\n" +
                "  text-justify:distribute-all-lines;ie6-8\n" +
                "  text-align-last:justify; ie9\n" +
                "  -moz-text-align-last:justify;ff\n" +
                "  -webkit-text-align-last:justify;chrome 20+*/\n" +
                "  }</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "<div class=\"iphone_con\">\n" +
                StringEscapeUtils.unescapeHtml4(strHtml) +
                "</div>\n" +
                "</body>\n" +
                "</html>";

        return htmlSrc;
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," +
                " user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + StringEscapeUtils.unescapeHtml4(bodyHTML) + "</body></html>";
    }

    @OnClick(R2.id.tv_good)
    public void goodClick() {
        isDetailClick = false;
        changeTextView(true);
        csl_parent.scrollToChild(mRecyclerView);
    }

    @OnClick(R2.id.tv_detail)
    public void detailCilck() {
        isDetailClick = true;
        changeTextView(false);
        csl_parent.scrollToChild(webViewDetail);
    }

    /**
     * Only the goods and detail tabs are switched: the selected one gets bold text and its
     * underline, and the other is reset.
     */
    private void changeTextView(boolean isGood) {
        if (isGood) {
            mTvGood.setSelected(true);
            mTvGood.setTypeface(Typeface.DEFAULT_BOLD);
            mLineGood.setVisibility(View.VISIBLE);
            mTvDetail.setSelected(false);
            mTvDetail.setTypeface(Typeface.DEFAULT);
            mLineDetail.setVisibility(View.GONE);
        } else {
            mTvGood.setSelected(false);
            mTvGood.setTypeface(Typeface.DEFAULT);
            mLineGood.setVisibility(View.GONE);
            mTvDetail.setSelected(true);
            mTvDetail.setTypeface(Typeface.DEFAULT_BOLD);
            mLineDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner pages kept as a field so the page listener can show the total count.
     */
    private ArrayList<MultipleItemEntity> bannerImages;

    private void showBanner(MultipleItemEntity entity) {
        final AppCompatTextView tv_banner_pages = findViewById(R.id.tv_banner_pages);
        bannerImages = (ArrayList<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.BANNERS);
        // With no pages, a single type-73 placeholder page is used, so the banner and its counter
        // ("1/1") still render.
        if (bannerImages == null || bannerImages.size() == 0) {
            bannerImages = new ArrayList<>();
            MultipleItemEntity bannerEntity = MultipleItemEntity.builder().setItemType(73).setField(CommonOb
                    .MultipleFields.IMAGE_URL, "1111111").build();
            bannerImages.add(bannerEntity);
        }
        tv_banner_pages.setText("1/" + bannerImages.size());
        ConvenientBanner<MultipleItemEntity> convenientBanner = findViewById(R.id.banner_recycler_item);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) convenientBanner.getLayoutParams();
        // Fixes the banner height at 375 pt converted to pixels for this screen.
        linearParams.height = (int) Pt2px.pt2px(mContext, 375);
        convenientBanner.setLayoutParams(linearParams);
        convenientBanner.setPages(new MutileBannerHolderCreator(), bannerImages)
                .setCanLoop(false);

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page releases all videos, so a video on the page being left stops
                // playing.
                Jzvd.releaseAllVideos();
                LogUtils.d("convenientBanner = " + position);
                // Positions are 0-based, so position 0 shows "1/N".
                tv_banner_pages.setText(position + 1 + "/" + bannerImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Bridge object that page scripts reach as "App". Its resize method is called from the page's
     * script, off the main thread, so the layout change is posted to the UI thread.
     */
    public class WebInterface {
        WebView mWebView;

        public WebInterface(WebView webView) {
            mWebView = webView;
        }

        @JavascriptInterface
        public void resize(final float height) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Measuring with 0, 0 uses unspecified specs, so the WebView reports its full
                    // content height. That measured height is applied instead of the height value
                    // passed in from the page.
                    webViewDetail.measure(0, 0);
                    ViewGroup.LayoutParams params = webViewDetail.getLayoutParams();

                    params.height = webViewDetail.getMeasuredHeight();
                    mWebView.setLayoutParams(params);
                }
            });
        }
    }
}
