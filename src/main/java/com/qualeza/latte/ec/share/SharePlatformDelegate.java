/*
 * Builds a share screen for either a goods item or a group-buy record, depending on the injected
 * `type`. onBindView reads the user id from the local database and builds a share link. It stores
 * that link in the static Constant.CODE_IMAGE_URL and starts one of two REST requests. Each
 * request's success callback creates one poster fragment, installs it in the ViewPager2 and binds
 * the tab indicator. Click handlers share the link or a page's bitmap through ShareUtil, copy text
 * to the clipboard, or save the poster after a storage permission check done by the generated
 * dispatcher. downPicture1 downloads images on an io thread and keeps two counters so the chat app
 * is opened once per finished batch.
 */
package com.qualeza.latte.ec.share;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.config.util.ShareUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.file.FileUtil;
import com.qualeza.latte.util.log.LatteLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;

@RuntimePermissions
@Route(path = "/share/platform")
public class SharePlatformDelegate extends BaseActivity {

    /**
     * ButterKnife binds by R2 ids, while onViewClickToAction compares the runtime R ids of the
     * same views.
     */
    @BindView(R2.id.click_wx)
    FrameLayout clickWx;
    @BindView(R2.id.click_wx_f)
    FrameLayout clickWxF;
    @BindView(R2.id.click_cancel)
    AppCompatTextView clickCancel;

    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R2.id.layout_save)
    View mLayoutSave;
    @BindView(R2.id.view_page)
    ViewPager2 viewPage;

    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Set in the group-share callback from the first stored UserProfile's type.
     */
    private int mMemberType;
    @BindView(R2.id.share_tip)
    AppCompatTextView shareTip;

    /**
     * Goods id, sent as the "id" parameter of the goods detail request, placed in the goods link,
     * and passed to both fragment types.
     */
    @Autowired
    int id;
    /**
     * Group-buy serial, used as the "group_sn" request parameter and in the join-group link.
     */
    @Autowired
    String groupSn;
    /**
     * Value 1 selects the group-buy branch in onBindView; any other value, including the default
     * 0, selects the goods branch.
     */
    @Autowired
    int type;

    private final int SHARE_TYPE_0 = 0;
    private final int SHARE_TYPE_1 = 1;

    /**
     * Stays 0 when no profile is stored or the database read throws, so the link then carries
     * uid=0.
     */
    long userId = 0;
    /**
     * The indicator shows one tab per entry here; getCount reads this list, not mDelegates.
     */
    private ArrayList<String> mTitles = new ArrayList<>(Arrays.asList("单图", "图集", "长图", "视频"));
    /**
     * Pages for the ViewPager2, filled by the request callbacks; getLocationImg and saveLocation
     * do nothing while it is empty.
     */
    private ArrayList<Fragment> mDelegates = new ArrayList<>();
    /**
     * Index of the page that getLocationImg shares; the photo click only saves while it is 0.
     */
    private int currentPageIndex = 0;

    @Override
    public int setLayout() {
        return R.layout.delegate_share_other_platform;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The first stored UserProfile is treated as the current user; a failed read is printed
        // and userId keeps its default.
        try {
            List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
            if (userProfiles.size() > 0) {
                userId = userProfiles.get(0).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tabs are set up before the request so they show at once; tying them to the pager waits
        // for the response callback.
        initMagicIndicator();

        // Example: groupSn "G1" with userId 7 gives SHARE_URL +
        // "/h5/index.html#/joinGroup?groupSn=G1&uid=7"; id 12 in the other branch gives
        // ".../goodsDetail?id=12&uid=7".
        if (type == 1) {
            WX_GF_SHARE_URL = Constant.SHARE_URL + "/h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + userId;
            LogUtils.d("getShareUrl WX_GF_SHARE_URL1 = " + WX_GF_SHARE_URL);
            // Writes the link into the static Constant.CODE_IMAGE_URL before the request starts,
            // which is state shared beyond this activity.
            Constant.CODE_IMAGE_URL = WX_GF_SHARE_URL;
            getTuanShare();
        } else {
            WX_GF_SHARE_URL = Constant.SHARE_URL + "/h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId;
            LogUtils.d("getShareUrl WX_GF_SHARE_URL2 = " + WX_GF_SHARE_URL);
            Constant.CODE_IMAGE_URL = WX_GF_SHARE_URL;
            getData();
        }
    }

    /**
     * Adjust mode spreads the titles evenly across the indicator width instead of letting them
     * scroll.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // This title view blends from the normal colour to the selected colour as the
                // pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // Size 14 in points (COMPLEX_UNIT_PT), not sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without the smooth-scroll
                        // animation.
                        viewPage.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text; its height is
                // 1.5pt converted to pixels by AutoSize.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 1.5f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }


    /**
     * The four ids are routed to one dispatcher method, which then compares R ids in an if/else
     * chain.
     */
    @OnClick({R2.id.click_wx, R2.id.click_wx_f,
            R2.id.click_cancel, R2.id.click_photo})
    public void onViewClicked(View view) {
        onViewClickToAction(view.getId());
    }

    /**
     * Filled only by the goods response; for group shares it stays empty and an empty string is
     * copied to the clipboard.
     */
    private String content = "";
    private String WX_GF_SHARE_URL = "";
    /**
     * Placeholder title used until a response replaces it.
     */
    private String goods_title = "分享标题";
    private String goods_thumb = "";
    /**
     * Source URL for downBigBitmap.
     */
    private String bigPicUrl = "";
    private String video = "";

    private void onViewClickToAction(int viewId) {
        if (viewId == R.id.click_wx) {
            // Shares the link with the current title and thumbnail and an empty description.
            ShareUtil.shareWeb(WX_GF_SHARE_URL, goods_title, "", goods_thumb);
        } else if (viewId == R.id.click_wx_f) {
            // Shares with the goods content and an extra argument of 1, then copies the same
            // content to the system clipboard.
            ShareUtil.shareWeb(WX_GF_SHARE_URL, goods_title, content, goods_thumb, 1);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("分享内容", content);
            clipboardManager.setPrimaryClip(clipData);
        } else if (viewId == R.id.click_cancel) {
            finish();
        } else if (viewId == R.id.click_photo) {
            // The dispatcher calls saveLocation at once if storage permission is held; otherwise
            // it requests the permission and onRequestPermissionsResult resumes the call.
            if (currentPageIndex == 0) {
                SharePlatformDelegatePermissionsDispatcher.saveLocationWithPermissionCheck(this);
            }
        }
    }


    /**
     * GETs the goods detail with a loader on mContext; the callback fills the title, thumbnail and
     * content fields and builds the single-image page.
     */
    private void getData() {

        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/goods/detail")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject data = JSON.parseObject(response);
                        // Expects the response shaped as {"data":{"data":{...}}}, one level deeper
                        // than the group-share response.
                        JSONObject jsonObject = data.getJSONObject("data").getJSONObject("data");


                        LogUtils.d("itfreshman data = " + jsonObject);

                        goods_title = jsonObject.getString("title");
                        goods_thumb = jsonObject.getString("thumb");
                        // fastjson's getDoubleValue returns 0 for a missing key, so absent prices
                        // reach the fragment as 0.0.
                        double shop_price = jsonObject.getDoubleValue("shop_price");
                        double market_price = jsonObject.getDoubleValue("market_price");
                        content = jsonObject.getString("content");
                        String special_end_time = jsonObject.getString("special_end_time_string");

                        // The goods poster receives the ids, thumbnail, title, both prices and the
                        // end-time string for its own rendering.
                        ShareImageSingleFragment shareGoodsC = ShareImageSingleFragment.newInstance(id, userId,
                                goods_thumb, goods_title, market_price, shop_price, special_end_time);
                        mDelegates.add(shareGoodsC);
                        // A new adapter is built around the shared list each time a response
                        // arrives.
                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        // After the adapter is set, the next line reaches ViewPager2's internal
                        // RecyclerView (child 0) and caches as many item views as there are
                        // fragments, so built pages are kept off-screen.
                        ViewPager2Helper.bind(magicIndicator, viewPage);
                        ((RecyclerView) (viewPage.getChildAt(0))).setItemViewCacheSize(mDelegates.size());
                    }
                })
                .error(new GlobleError())
                .build()
                .get();


        // The call goes into mCalls from BaseActivity with the other calls this activity starts.
        mCalls.add(call);
    }

    /**
     * GETs the group-share record by group_sn; its fields sit directly under "data".
     */
    private void getTuanShare() {

        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/group-buy-record/group-share")
                .params("group_sn", groupSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject data = JSON.parseObject(response);
                        JSONObject jsonObject = data.getJSONObject("data");

                        goods_title = jsonObject.getString("good_name");
                        goods_thumb = jsonObject.getString("good_thumb");
                        double market_price = jsonObject.getDoubleValue("market_price");
                        double member_group_price = jsonObject.getDoubleValue("member_group_price");
                        double store_group_price = jsonObject.getDoubleValue("store_group_price");
                        double partner_group_price = jsonObject.getDoubleValue("partner_group_price");
                        double display_price = jsonObject.getDoubleValue("display_price");
                        // getIntValue returns 0 for missing counts.
                        int goods_sale_num = jsonObject.getIntValue("goods_sale_num");
                        int success_num = jsonObject.getIntValue("success_num");
                        int differ_num = jsonObject.getIntValue("differ_num");

                        // Member type comes from the same first-profile lookup onBindView uses; a
                        // failed read leaves mMemberType unchanged.
                        try {
                            List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
                            if (userProfiles.size() > 0) {
                                mMemberType = userProfiles.get(0).getType();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The group poster gets the member group price rather than the store,
                        // partner or display prices parsed above.
                        ShareTuanFragment shareGoodsC = ShareTuanFragment.newInstance(groupSn, id, userId,
                                goods_thumb, goods_title, market_price, member_group_price,
                                success_num, differ_num, goods_sale_num);
                        mDelegates.add(shareGoodsC);
                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        ViewPager2Helper.bind(magicIndicator, viewPage);
                        ((RecyclerView) (viewPage.getChildAt(0))).setItemViewCacheSize(mDelegates.size());
                    }
                })
                .error(new GlobleError())
                .build()
                .get();


        mCalls.add(call);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the key itself, so the activity is
        // not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses any playing video and dismisses the loader so the dialog does not stay open after
        // the screen leaves.
        Jzvd.goOnPlayOnPause();
        LatteLoader.newInstace().stopLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Jzvd.goOnPlayOnResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases all video players before the activity is destroyed.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * 分享图片
     *
     * @param multipleItemEntity
     */
    void getLocationImg(MultipleItemEntity multipleItemEntity) {
        // Uses the page at currentPageIndex, so that index must exist in mDelegates; both fragment
        // types render their own bitmap and other types are ignored.
        if (mDelegates.size() > 0) {
            Fragment fragment = mDelegates.get(currentPageIndex);
            if (fragment instanceof ShareImageSingleFragment) {
                Bitmap bitmap = ((ShareImageSingleFragment) fragment).getShareBitmap();
                ShareUtil.shareBitmap(bitmap);
            } else if (fragment instanceof ShareTuanFragment) {
                Bitmap bitmap = ((ShareTuanFragment) fragment).getShareBitmap();
                ShareUtil.shareBitmap(bitmap);
            }
        }
    }

    /**
     * 保存本地
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveLocation() {

        // Reached only after the permission check; the first page's bitmap is written by
        // ShareBitmapLayout and the returned path is shown in the toast.
        if (mDelegates.size() > 0) {

            Fragment fragment = mDelegates.get(0);
            if (fragment instanceof ShareImageSingleFragment) {
                Bitmap bitmap = ((ShareImageSingleFragment) fragment).getShareBitmap();
                showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, ""));
            } else if (fragment instanceof ShareTuanFragment) {
                Bitmap bitmap = ((ShareTuanFragment) fragment).getShareBitmap();
                showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, ""));
            }
        }
    }


    /**
     * Forwards the result to the generated dispatcher, which calls saveLocation or downPicture1
     * when the permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharePlatformDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Public entry point; the dispatcher checks storage permission and then calls downPicture1
     * with the same url.
     */
    public void downPicture(final String url) {
        SharePlatformDelegatePermissionsDispatcher.downPicture1WithPermissionCheck(this, url);
    }

    /**
     * The expected count rises before subscribing, so this download is counted even if it finishes
     * at once.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downPicture1(final String url) {
        LatteLoader.newInstace().showLoading(mContext);
        mShareIamgesSize++;
        // Observable.just emits one item and then completes, so after a success onNext runs before
        // onComplete, and the batch check in onComplete comes after the loader stops.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String imgUrl) throws Exception {

                        // Glide downloads the original-size file; task.get() blocks, which is why
                        // the map runs on Schedulers.io().
                        final FutureTarget<File> task = GlideApp.with(mContext.getApplicationContext())
                                .load(imgUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        final File originalFile = task.get();

                        // With external storage not mounted the map returns "" and the stream
                        // still completes, so this download still counts as finished.
                        if (!Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED)) {
                            return "";
                        }

                        final String dirName = "Share";
                        final String extenSion = ".jpg";
                        // Example: the same url always hashes to the same MD5 name plus ".jpg", so
                        // a repeat download finds the file, skips the copy and returns the
                        // existing path.
                        final String fileName = EncryptUtils.encryptMD5ToString(url) + extenSion;
                        final File outFile = FileUtil.createFile(dirName, fileName);

                        if (!outFile.exists()) {
                            final boolean isOk = FileUtils.copy(originalFile, outFile);
                            // The media scanner broadcast is sent only after a successful copy, so
                            // the gallery indexes the new file.
                            if (isOk) {
                                //扫描更新文件
                                Latte.getApplicationContext()
                                        .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.parse("file://" + outFile)));
                            }
                        }
                        return outFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Stops the loader for each successful download; the returned path is not
                        // used.
                        LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Lowers the expected count so the batch can still finish without this
                        // download.
                        mShareIamgesSize--;
                        LatteLoader.newInstace().stopLoading();
                        showMessage("图片下载失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Each completed download bumps the counter. When it reaches
                        // mShareIamgesSize, both go back to 0 and WeChat is opened once. A failed
                        // download ends in onError, which stops waiting for it.
                        mShareImagesDownSize++;
                        LatteLogger.d("down size = " + mShareImagesDownSize);
                        // Example: three calls raise mShareIamgesSize to 3; if one fails it drops
                        // to 2, so the second completion matches, resets both counters and opens
                        // the share target.
                        if (mShareImagesDownSize == mShareIamgesSize) {
                            mShareImagesDownSize = 0;
                            mShareIamgesSize = 0;
                            showMessage("图片下载完成，请自己去微信发朋友圈");
                            ShareUtil.shareTextAndPicToWechat(mContext, "com.tencent.mm.ui.LauncherUI");
                        }
                    }
                });
    }

    /**
     * This is the number of downloads started and waited for before WeChat is opened. Both it and
     * the counter below are reset each time it is reached.
     */
    private int mShareIamgesSize = 0;
    /**
     * Downloads finished in the current batch; observeOn runs the completion and error callbacks
     * that change both counters on the main thread.
     */
    private int mShareImagesDownSize = 0;

    /**
     * Requests a garbage collection and then returns decode options; inSampleSize 2, for example,
     * decodes at half width and height, a quarter of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Downloads bigPicUrl on an io thread, copies it under an MD5-based name, stores the path in
     * the entity's TAG field and shows it in a toast on the main thread.
     */
    private void downBigBitmap(final MultipleItemEntity entity) {
        Observable.just(entity)
                .subscribeOn(Schedulers.io())
                .map(new Function<MultipleItemEntity, MultipleItemEntity>() {
                    @Override
                    public MultipleItemEntity apply(MultipleItemEntity itemEntity) throws Exception {

                        final FutureTarget<File> task = GlideApp.with(mContext.getApplicationContext())
                                .load(bigPicUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        final File originalFile = task.get();

                        // When storage is not mounted the entity is returned unchanged, so the
                        // toast shows whatever TAG already held.
                        if (!Environment.getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED)) {
                        } else {
                            String fileName = EncryptUtils.encryptMD5ToString(bigPicUrl) + ".jpg";
                            File file = new File("Share", fileName);
                            if (!file.exists()) {
                                final boolean isOk = FileUtils.copy(originalFile, file);
                                if (isOk) {
                                    //扫描更新文件
                                    Latte.getApplicationContext()
                                            .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.parse("file://" + file)));
                                }
                            }
                            // The path travels in the entity's TAG field to the main-thread
                            // consumer, which reads it back.
                            itemEntity.setField(CommonOb.MultipleFields.TAG, file.getAbsolutePath());
                        }
                        return itemEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MultipleItemEntity>() {
                    @Override
                    public void accept(MultipleItemEntity itemEntity) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        String bigSavePath = itemEntity.getField(CommonOb.MultipleFields.TAG);
                        showMessage("图片保存成功到：" + bigSavePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; no message is shown.
                        throwable.printStackTrace();
                    }
                });
    }
}
