/*
 * Shows the screen after a live broadcast ends: a header built from the room JSON given to
 * newInstance, then a paged two-column grid of the session's goods, plus sharing and saving of a
 * QR poster. onCreate parses the arguments into fields and adds the header entity to the adapter.
 * onBindView relies on that adapter already existing when it wires the grid layout, load-more and
 * the toolbar texts. Each load-more request posts scene_key and the current page, adds a title row
 * once and then the goods, and advances page. Sharing builds the QR bitmap the first time it is
 * needed and passes entities to a popup, whose save action goes through
 * LiveFinishDelegatePermissionsDispatcher for storage permission.
 */
package mall.jzwp.live;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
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

import mall.jzwp.live.adapter.LiveFinishGoodAdapter;
import mall.jzwp.live.config.LiveMethod;
import mall.jzwp.live.util.LiveShareUtil;
import mall.jzwp.live.widget.LiveSharePopuwindow;
import mall.jzwp.live.widget.LiveSortGridDecoration;

import retrofit2.Call;

public class LiveFinishDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, LiveFinishGoodAdapter.OnScrollListenner, LiveFinishGoodAdapter.OnShareListenner {
    @BindView(R2.id.icon_back)
    AppCompatImageButton mIconBack;
    @BindView(R2.id.iv_avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R2.id.tv_subtitle)
    AppCompatTextView mTvSubtitle;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private LiveFinishGoodAdapter mAdapter;
    /**
     * Stores the raw JSON under the "json" key, which onCreate reads back and parses.
     */
    public static Fragment newInstance(String json) {
        LiveFinishDelegate delegate = new LiveFinishDelegate();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_live_finish;
    }

    /**
     * Total spans per grid row: full-width rows take all 12, and goods take 6 each, so two goods
     * share a row.
     */
    private static final int MAX_GRIDE_VIEW_NUMBER = 12;
    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setStatusBarHeight(mLayoutToolbar);
        // If the configured user id is missing or not an Integer, the exception is caught and
        // userId stays 0, which then shows up as uid=0 in the share QR URL.
        try{
            userId=(int) Latte.getConfiguration(ConfigKeys.USERID);
        }catch (Exception e){
            e.printStackTrace();
        }

        mRecyclerView.addItemDecoration(new LiveSortGridDecoration(mContext, 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Catches IndexOutOfBoundsException so that a layout pass whose positions no longer match
        // the adapter data prints a stack trace instead of crashing.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), MAX_GRIDE_VIEW_NUMBER) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data list, such as the adapter's load-more footer, take the
                // full row. For example, the header at position 0 returns 12, the title row
                // returns 12 and each goods item returns 6, so goods pair up two per row.
                if(position<mAdapter.getData().size()){
                    return mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                }else {
                    return MAX_GRIDE_VIEW_NUMBER;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // getList is reached only through onLoadMoreRequested, so even the first goods page
        // arrives through this load-more callback.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        if(EmptyUtils.isNotEmpty(room_name)){
            mTvName.setText(room_name);
        }
        if(EmptyUtils.isNotEmpty(totalNumber)){
            mTvSubtitle.setText(String.valueOf(totalNumber)+"已观看");
        }
        if(EmptyUtils.isNotEmpty(head_picture)){
            GlideApp.with(mContext).load(head_picture).apply(ImageOptionUtils.getCircleAvatarOptions()).into(mIvAvatar);
        }
        initEvent();
    }

    private int userId;
    String room_key;
    String room_name;
    String scene_key;
    String head_picture;
    String content_introduce;
    /**
     * Handed to the adapter in onCreate; no other code here writes to it directly.
     */
    private List<MultipleItemEntity> goodsAll = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new LiveFinishGoodAdapter(goodsAll);
        mAdapter.setOnScrollListenner(this);
        mAdapter.setOnShareListenner(this);
        // Arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        String json = getArguments().getString("json");
        // With an empty json every parsed field stays null and totalNumber stays 0, so the header
        // entity below gets a null thumbnail and title.
        if(EmptyUtils.isNotEmpty(json)){
            JSONObject jsonObject1 = JSON.parseObject(json);
            JSONObject jsonObject = jsonObject1.getJSONObject("live_room");
            JSONObject merchantJson = jsonObject1.getJSONObject("merchant");
            room_key = jsonObject.getString("room_key");
            room_name = jsonObject.getString("room_name");
            scene_key = jsonObject1.getString("scene_key");
            head_picture = jsonObject.getString("head_picture");
            content_introduce = jsonObject1.getString("title");
            // Without a merchant object, merchantShareUrl keeps its initial empty string, and the
            // QR text then starts at "?".
            if(EmptyUtils.isNotEmpty(merchantJson)){
                merchantShareUrl=merchantJson.getString("merchant_share_url");
            }

            totalNumber = jsonObject1.getIntValue("total_customer_num");
            thumbnail_url = jsonObject1.getString("thumbnail_url");
            // This is the only image ever put in mShareImgs, so qrCode builds a single share
            // entity from it.
            mShareImgs.add(thumbnail_url);
            shareUrlImg = jsonObject1.getString("posters_url");

        }
        //            建立直播间信息
        final MultipleItemEntity liveVideo = MultipleItemEntity.builder()
                .setItemType(1)
                .build();
        // The header entity has item type 1, spans all 12 columns and is added first, so it sits
        // at adapter position 0 ahead of any goods.
        liveVideo.setField(CommonOb.CommonFields.URL, thumbnail_url);
        liveVideo.setField(CommonOb.CommonFields.TITLE,content_introduce);
        liveVideo.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
        mAdapter.addData(liveVideo);

    }

    String posters_url;
    private void initEvent() {

        // Closes the whole host activity, not just this fragment.
        mIconBack.setOnClickListener(view -> {
            getActivity().finish();
        });
    }

    /**
     * Next page to request. It starts at 1 and moves forward only inside the success callback.
     */
    private int page = 1;
    /**
     * Ensures the goods title row is added only once, so later pages do not repeat it.
     */
    private boolean isAddTitle = false;
    private void getList() {
        Call call = RestClient.builder()
                .url(LiveMethod.LIVE_GET_GOOD_V)
                .params("scene_key", scene_key)
                .params("page", page)
                .raw()
                .success(response -> {
                    // Expects a body shaped like {"data":{"data":[...]}}; a missing inner array
                    // counts as an empty page.
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                JSONArray jsonData = jsonObject.getJSONArray("data");
                            final int size = jsonData==null?0:jsonData.size();
                            final List<MultipleItemEntity> info = new ArrayList<>();
                            MultipleItemEntity multipleItemEntity;
                            for(int i=0;i<size;i++){
                                final JSONObject obj = jsonData.getJSONObject(i);
                                final int id = obj.getIntValue("merchant_goods_id");
                                final int rank = obj.getIntValue("code_no");
                                final double sprice = obj.getDoubleValue("price");
                                final String name = obj.getString("title");
                                final String img = obj.getString("thumbnail_url");
                                // The title row is created only when a page holds at least one
                                // item. It goes into the adapter at once, ahead of this page's
                                // goods, which are added together after the loop.
                                if(!isAddTitle){
                                    MultipleItemEntity goodsTitle = MultipleItemEntity.builder()
                                            .setItemType(4)
                                            .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER)
                                            .build();
                                    mAdapter.addData(goodsTitle);
                                    isAddTitle=true;
                                }
                                    multipleItemEntity = MultipleItemEntity.builder()
                                            .setItemType(2)
                                            .setField(CommonOb.MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER / 2)
                                            .build();
                                    multipleItemEntity.setField(CommonOb.CommonFields.ID, id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, name);
                                    multipleItemEntity.setField(CommonOb.GoodFields.SHOP_PRICE, sprice);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                                    multipleItemEntity.setField(CommonOb.GoodFields.RANK, rank);
                                    // LEFT and RIGHT alternate by index within this page: i=0
                                    // gives LEFT 12 and RIGHT 6, while i=1 gives LEFT 6 and RIGHT
                                    // 12.
                                    multipleItemEntity.setField(CommonOb.MultipleFields.LEFT, i%2==0?MAX_GRIDE_VIEW_NUMBER:6);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.RIGHT, i%2==1?MAX_GRIDE_VIEW_NUMBER:6);
                                    multipleItemEntity.setField(CommonOb.CommonFields.TAG, scene_key);

                                info.add(multipleItemEntity);
                            }
                        // An empty page ends loading with loadMoreEnd(true), which hides the end
                        // view. Otherwise loadMoreComplete lets the adapter ask for the next page.
                        if(size==0){
                            mAdapter.loadMoreEnd(true);
                        }else {
                            mAdapter.loadMoreComplete();
                        }
                        mAdapter.addData(info);
                            // Runs after an empty page as well as a full one.
                            page++;


                }).error(new GlobleRecyclerError(mAdapter)).build().postRaw();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * A position of -1 means there is nothing to scroll to and is ignored. The cast holds because
     * GridLayoutManager extends LinearLayoutManager, and an offset of 0 puts the item's top edge
     * at the top of the list.
     */
    private void scrollToPosition(int position) {
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            manager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    public void onScroll()
    {
        // Walks every adapter position and scrolls to each one whose view type is 2 (goods), so
        // the list ends at the last goods item found.
        int goodstitleSize = mAdapter.getData().size();

        for(int i = 0; i < goodstitleSize; i++){
            if (mAdapter.getItemViewType(i)==2){
                scrollToPosition(i);
            }
        }

    }

    @Override
    public void onShare() {
        // The first share builds the QR code and then shows the window; later shares reuse the
        // bitmap and entities already built.
        if(shareMini==null){
            qrCode(true);
        }else {
            showShareWindow();
        }
    }
    /**
     * Filled once by qrCode with one entity per share image; every popup from showShareWindow
     * reads this same list.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    private LiveSharePopuwindow sharePopuwindow;

    private void showShareWindow() {
        // A new popup is made on each call. Share sends the bitmap straight out, while save first
        // passes through the dispatcher, which calls saveBitmap once WRITE_EXTERNAL_STORAGE is
        // held.
        sharePopuwindow = new LiveSharePopuwindow(mContext, shareDatas);
        sharePopuwindow.setListener(new LiveSharePopuwindow.OnShareLisener() {
            @Override
            public void onShare(Bitmap bitmap, String url) {
                LiveShareUtil.shareBitmap(bitmap);
            }

            @Override
            public void onSave(Bitmap bitmap, String url) {
                LiveFinishDelegatePermissionsDispatcher.saveBitmapWithPermissionCheck(LiveFinishDelegate.this,bitmap,url);
            }
        });
        sharePopuwindow.showPopupWindow();
    }

    private Bitmap shareMini;
    private List<String> mShareImgs =new ArrayList<>();
    private String merchantShareUrl="";
    /**
     * For example, with merchantShareUrl "u", scene_key "s1" and userId 7, the encoded text is
     * "u?scene=s1&uid=7&merchant=mycp". With willShare false, the share data is only prepared and
     * no window is shown.
     */
    private void qrCode(boolean willShare) {

            String url=new StringBuffer().append(merchantShareUrl).append("?")
                    .append("scene=")
                    .append(scene_key)
                    .append("&uid=")
                    .append(userId).append("&merchant=mycp").toString();

        // Draws a 100 by 100 pixel code in black on white, from UTF-8 text, with error correction
        // level H.
        shareMini = QRCodeUtil.createQRCodeBitmap(url, 100, 100,"UTF-8","H", "1", Color.BLACK, Color.WHITE);

        final int shareImgSize = mShareImgs.size();
        for(int i=0;i<shareImgSize;i++){
            final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .build();
            // Each entity holds its image URL and the same QR bitmap, which is stored under the
            // TEXT field.
            shareDatas.add(multipleItemEntity);
        }
        if(willShare){
            showShareWindow();
        }

    }

    String thumbnail_url;
    private String shareUrlImg;
    private int totalNumber=0;
    /**
     * Reached from the dispatcher's share-save path; it writes the bitmap through
     * ShareBitmapLayout and shows no message.
     */
    void saveBitmapWithShare(Bitmap bitmapf, String platform,String url) {
        new ShareBitmapLayout(mContext).createShareFileByUtil(bitmapf, url);
    }
    void saveBitmap(Bitmap bitmapf,String url) {
        // The toast reads "image saved to:" followed by whatever createShareFileByUtil returns.
        String toast="图片保存成功到："+new ShareBitmapLayout(mContext).createShareFileByUtil(bitmapf, url);
        showMessage(toast);
    }
}
