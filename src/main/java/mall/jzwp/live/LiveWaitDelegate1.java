/*
 * Shows a waiting screen for a scheduled live room. onCreate parses the JSON passed through
 * newInstance into room, countdown, poster and merchant fields, and seeds the adapter with a cover
 * header. onBindView then sets up a 12-span grid, starts the countdown and asks the server for the
 * user's reminder state. The commit button and the adapter's pre-commit callback toggle the
 * reminder through preMarkLiveRoom, which updates is_pre_mark and pre_mark_num in place. Goods
 * arrive page by page through getList when the adapter asks for more. Sharing builds a QR bitmap
 * once, pairs it with each share image and opens a popup whose save action goes through the
 * permission dispatcher.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

import mall.jzwp.live.adapter.LiveWaitGoodAdapter;
import mall.jzwp.live.config.LiveCode;
import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.util.LiveNavagationUtil;
import mall.jzwp.live.util.LiveShareUtil;
import mall.jzwp.live.widget.LiveSharePopuwindow;
import mall.jzwp.live.widget.LiveSortGridDecoration;

import retrofit2.Call;

/**
 * Serves as its adapter's share listener, pre-commit listener and load-more listener, so the
 * adapter drives sharing, reminders and paging through the overrides below.
 */
public class LiveWaitDelegate1 extends BaseFragment implements LiveWaitGoodAdapter.OnShareListenner, LiveWaitGoodAdapter.OnPreCommitListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static int ISAPPLIVE = -99;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvName)
    AppCompatTextView mTvName;
    @BindView(R2.id.tvSubtitle)
    AppCompatTextView mTvSubtitle;
    @BindView(R2.id.iconBack)
    AppCompatImageButton mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.countdownView)
    CountdownView countdownView;
    @BindView(R2.id.btnCommit)
    AppCompatButton mBtnCommit;
    private LiveWaitGoodAdapter mAdapter;
    String head_picture;
    int pre_mark_num;
    String scene_key;
    String room_key;
    String room_name;
    String content_introduce;
    /**
     * Reminder state, 0 when the user has no reminder set. It is set from the server in
     * preGetMePreMarkLiveRoom and flipped after each successful preMarkLiveRoom.
     */
    private int is_pre_mark = 0;
    /**
     * Countdown length in seconds, as given in the arguments.
     */
    private int diffCutDownTime = 0;
    /**
     * Entries handed to the share popup. qrCode fills it with one entry per image in mShareImgs,
     * each carrying the same QR bitmap.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    /**
     * Receives the cover url in onCreate, and only when the arguments carry a non-empty JSON
     * string.
     */
    private List<String> mShareImgs = new ArrayList<String>();
    /**
     * Next goods page to request. It starts at 1 and advances after every successful response,
     * including empty ones.
     */
    private int page = 1;
    /**
     * Span count of the grid. Full-width rows use all 12 spans and goods use 6, which puts two
     * goods in each row.
     */
    private int MAX_GRIDE_VIEW_NUMBER = 12;
    private List<MultipleItemEntity> goodsAll = new ArrayList<>();
    /**
     * Makes sure the title row is inserted only once, just before the first goods item of the
     * first non-empty page.
     */
    private boolean isAddTitle = false;//是否已添加标题
    /**
     * Stays empty when the arguments carry no merchant object; the QR text then begins with "?".
     */
    private String merchantShareUrl = "";

    /**
     * 分享商品高清图
     */
    private void showShareWindow() {
        // Each call builds a new popup from the current contents of shareDatas.
        sharePopuwindow = new LiveSharePopuwindow(mContext, shareDatas);
        sharePopuwindow.setListener(new LiveSharePopuwindow.OnShareLisener() {
            @Override
            public void onShare(Bitmap bitmap, String imgUrl) {
                LiveShareUtil.shareBitmap(bitmap);
            }

            @Override
            public void onSave(Bitmap bitmap, String imgUrl) {
                // Saving writes to storage, so it goes through the dispatcher. The dispatcher
                // calls saveBitmap at once if the permission is held, or after the user grants it.
                LiveWaitDelegate1PermissionsDispatcher.saveBitmapWithPermissionCheck(LiveWaitDelegate1.this, bitmap, imgUrl);
            }
        });
        sharePopuwindow.showPopupWindow();
    }

    private LiveSharePopuwindow sharePopuwindow;
    private String shareUrlImg;
    /**
     * QR bitmap built by qrCode. It stays null until the first share, and onShare checks it so
     * that the bitmap is built only once.
     */
    private Bitmap shareMini;
    private String thumbnail_url;//直播封面url
    /**
     * Stays 0 if reading USERID from the configuration throws in onBindView.
     */
    private int userId;

    /**
     * Encodes merchantShareUrl plus scene, uid and merchant query parameters into a 100x100
     * black-on-white QR bitmap. For example, url U, scene S and uid 7 give
     * U?scene=S&uid=7&merchant=mycp. Each call appends to shareDatas, so repeated calls would add
     * duplicate entries; onShare avoids this by checking shareMini.
     */
    private void qrCode(boolean isStartShare) {
        StringBuffer sb = new StringBuffer();
        sb.append(merchantShareUrl).append("?")
        .append("scene=").append(scene_key)
        .append("&uid=").append(userId)
        .append("&merchant=").append("mycp");
        shareMini = QRCodeUtil.createQRCodeBitmap(sb.toString(), 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

        // One share entry per image, with the QR bitmap stored in the TEXT field next to the image
        // url.
        for (int i = 0, size = mShareImgs.size(); i < size; i++) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .build();
            shareDatas.add(item);
        }
        if (isStartShare) {
            showShareWindow();
        }
    }

    /**
     * Writes the bitmap through ShareBitmapLayout using shareImgUrl. imgUrl is not used here and
     * the returned path is discarded.
     */
    void saveBitmapWithShare(Bitmap bitmap, String imgUrl, String shareImgUrl) {
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        shareBitmapLayout.createShareFileByUtil(bitmap, shareImgUrl);
    }

    /**
     * Writes the bitmap through ShareBitmapLayout and shows the returned file path to the user. In
     * the shown code it is called only through the permission dispatcher.
     */
    void saveBitmap(Bitmap bitmap, String imgUrl) {
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        String path = shareBitmapLayout.createShareFileByUtil(bitmap, imgUrl);
        showMessage("图片保存成功到：" + path);
    }

    /**
     * Stores the raw room JSON under the "json" key, which onCreate reads back and parses.
     */
    public static Fragment newInstance(String jsonStr) {
        LiveWaitDelegate1 fragment = new LiveWaitDelegate1();
        Bundle bundle = new Bundle();
        bundle.putString("json", jsonStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_live_wait;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);
        // If the cast or the lookup fails, the error is printed and userId stays 0; that 0 then
        // goes into the QR uid parameter.
        try {
            userId = (int) Latte.getConfiguration(ConfigKeys.USERID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relies on onCreate having already built mAdapter.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LiveSortGridDecoration(mContext, 2));
        // Catches IndexOutOfBoundsException during layout and prints it, so the list does not
        // crash.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), MAX_GRIDE_VIEW_NUMBER) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Each item carries its own span in SPAN_SIZE: 12 for the header and title rows, 6
                // for goods. Positions past the data, such as rows the adapter adds itself, take
                // the full 12.
                return position < mAdapter.getData().size() ? (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE) : MAX_GRIDE_VIEW_NUMBER;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Registers this fragment so the adapter calls onLoadMoreRequested, which is the only path
        // into getList.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        GlideApp.with(mContext).load(head_picture).apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(mIvAvatar);
        mTvSubtitle.setText(pre_mark_num + "人预约");
        // Counts down from the seconds read in onCreate, converted to milliseconds as a long.
        countdownView.start(diffCutDownTime * 1000L);
        if (EmptyUtils.isNotEmpty(room_name)) {
            mTvName.setText(room_name);
        }
        // Fetches the server's reminder state so the button shows the right style before the user
        // can toggle it; initEvent then attaches the click handlers.
        preGetMePreMarkLiveRoom();
        initEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here, before any view exists, so that the cover header can be added
        // to it below.
        mAdapter = new LiveWaitGoodAdapter(goodsAll);
        mAdapter.setOnPreCommitListener(this);
        mAdapter.setOnShareListenner(this);
        Bundle bundle = getArguments();
        // Without a non-empty json string, every parsed field keeps its default and the header row
        // gets a null url and title.
        String jsonStr = bundle.getString("json");
        if (EmptyUtils.isNotEmpty(jsonStr)) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            content_introduce = jsonObject.getString("title");
            JSONObject jsonRoom = jsonObject.getJSONObject("live_room");
            room_key = jsonRoom.getString("room_key");
            room_name = jsonRoom.getString("room_name");
            scene_key = jsonObject.getString("scene_key");
            head_picture = jsonRoom.getString("head_picture");
            pre_mark_num = jsonObject.getIntValue("pre_mark_num");
            shareUrlImg = jsonObject.getString("posters_url");
            diffCutDownTime = jsonObject.getIntValue("countdown_start_time");
            thumbnail_url = jsonObject.getString("thumbnail_url");
            // The merchant object is optional; when it is missing, merchantShareUrl keeps its
            // empty default.
            JSONObject jsonMerchant = jsonObject.getJSONObject("merchant");
            if(EmptyUtils.isNotEmpty(jsonMerchant)){
                merchantShareUrl = jsonMerchant.getString("merchant_share_url");
            }
            mShareImgs.add(thumbnail_url);
        }
        // Full-width header row of type 3 carrying the cover url, title and countdown seconds. It
        // is added before any title or goods row, so it is always the first adapter item.
        MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(3).build();
        entity.setField(CommonOb.CommonFields.URL, thumbnail_url);
        entity.setField(CommonOb.CommonFields.TITLE, content_introduce);
        entity.setField(CommonOb.CommonFields.TIME, diffCutDownTime);
        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER);
        mAdapter.addData(entity);

    }

    private void initEvent() {
        mIconBack.setOnClickListener(view -> getActivity().finish());
        // A signed-out user is sent to sign-in and nothing is posted. Otherwise the current state
        // is sent, and the server toggles it.
        mBtnCommit.setOnClickListener(view -> {
            if (!AccountManager.isSignIn()) {
                LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
                return;
            }
            preMarkLiveRoom(is_pre_mark);
        });


    }

    @Override
    public void onShare() {
        // The first share builds the QR bitmap and share data; later shares reuse them and only
        // reopen the popup.
        if (shareMini == null) {
            qrCode(true);
        } else {
            showShareWindow();
        }
    }

    @Override
    public String onCommitPre() {
        if (!AccountManager.isSignIn()) {
            LiveNavagationUtil.nagationToSign(LiveCode.RxCodeAction.live_key, LiveCode.RxCodeAction.live_code);
            return null;
        }
        preGetMePreMarkLiveRoom();
        preMarkLiveRoom(is_pre_mark);
        return String.valueOf(is_pre_mark);
    }

    /**
     * old is the state before the toggle. On success, a nonzero old clears the reminder and
     * decrements the count, while zero sets it and increments; for example, old 0 with 5 bookings
     * shows 6. The toast shows the label the button had before the change.
     */
    private void preMarkLiveRoom(int old) {
        RestClient.builder()
                .url(LiveMethod.LIVE_PRE_MARK)
                .params("scene_key", scene_key)
                .params("is_pre_mark", old)
                .raw()
                .success((String response) -> {
                    String commit="";
                    if (old != 0) {
                        is_pre_mark = 0;
                        pre_mark_num--;
                        mTvSubtitle.setText(pre_mark_num + "人预约");
                        mBtnCommit.setText("开播提醒");
                        mBtnCommit.setBackgroundResource(R.drawable.shape_live_wait_commit);
                        mBtnCommit.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
                        commit  = "取消提醒";
                    } else {
                        is_pre_mark = 1;
                        pre_mark_num++;
                        mTvSubtitle.setText(pre_mark_num + "人预约");
                        mBtnCommit.setText("取消提醒");
                        mBtnCommit.setBackgroundResource(R.drawable.shape_live_wait_cancel);
                        mBtnCommit.setTextColor(mContext.getResources().getColor(R.color.ec_gray_aaaaaa));
                        commit  = "开播提醒";
                    }
                    showMessage(commit);
                })
                .error(new GlobleError(){
                }).build().postRaw();
    }

    /**
     * Reads data.is_pre_mark for scene_key and styles the button with the same two looks that
     * preMarkLiveRoom uses; a nonzero value means a reminder is set.
     */
    private void preGetMePreMarkLiveRoom() {
        RestClient.builder()
                .url(LiveMethod.LIVE_LOGIN_PRE_MARK)
                .params("scene_key", scene_key)
                .raw()
                .success((String response) -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    is_pre_mark = data.getIntValue("is_pre_mark");
                    if (is_pre_mark != 0) {
                        mBtnCommit.setText("取消提醒");
                        mBtnCommit.setBackgroundResource(R.drawable.shape_live_wait_cancel);
                        mBtnCommit.setTextColor(mContext.getResources().getColor(R.color.ec_gray_aaaaaa));
                    } else {
                        mBtnCommit.setText("开播提醒");
                        mBtnCommit.setBackgroundResource(R.drawable.shape_live_wait_commit);
                        mBtnCommit.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
                    }
                })
                .error(new GlobleError()).build().postRaw();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * Requests the current page of goods for scene_key and turns each entry of data.data into a
     * type-2 item spanning 6 columns. The Call is kept in mCalls, which comes from the base class.
     */
    private void getList() {

        Call call = RestClient.builder().url(LiveMethod.LIVE_GET_GOOD_V)
                .params("scene_key", scene_key)
                .params("page", page)
                .raw()
                .success(response -> {
                    JSONObject result = JSON.parseObject(response);
                    JSONObject data = result.getJSONObject("data");
                    JSONArray lists = data.getJSONArray("data");
                    int size = lists == null ? 0 : lists.size();
                    List<MultipleItemEntity> temp = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject jo = lists.getJSONObject(i);
                        int merchantGoodsId = jo.getIntValue("merchant_goods_id");
                        int rank = jo.getIntValue("code_no");
                        double price = jo.getDoubleValue("price");
                        String name = jo.getString("title");
                        String thumbUrl = jo.getString("thumbnail_url");
                        // The full-width title row, of type 4, goes into the adapter directly, so
                        // it lands ahead of this page's batch of goods.
                        if (!isAddTitle) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(4)
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER)
                                    .build();
                            mAdapter.addData(entity);
                            isAddTitle = true;
                        }
                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setItemType(2)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 6)
                                .build()
                                .setField(CommonOb.CommonFields.ID, merchantGoodsId)
                                .setField(CommonOb.MultipleFields.TITLE, name)
                                .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, thumbUrl)
                                .setField(CommonOb.GoodFields.RANK, rank)
                                .setField(CommonOb.MultipleFields.LEFT, (i % 2 == 0) ? 12 : 6)
                                .setField(CommonOb.MultipleFields.RIGHT, (i % 2 == 1) ? 12 : 6)
                                .setField(CommonOb.CommonFields.TAG, scene_key);
                        temp.add(item);
                    }
                    // An empty page tells the adapter there is no more data, while a non-empty
                    // page only finishes the current load.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.addData(temp);
                    page++;
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
