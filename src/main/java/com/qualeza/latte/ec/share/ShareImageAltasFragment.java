/*
 * Shows a JSON array of image URLs, passed in the "data" argument, as a three-column grid where
 * each cell can be toggled as selected or opened in a full-screen previewer. Selection lives in
 * each item's STATUS field, and getShareImages reads it back to collect the chosen URLs. mImages
 * keeps every URL in input order, so a preview index matches the adapter position. Saving enters
 * through downPicture, which routes to downPicture1 via the permissions dispatcher so the
 * storage-write permission is checked first. saveBitmap and the rationale and denial callbacks are
 * reached from that dispatcher.
 */
package com.qualeza.latte.ec.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.utility.text.MD5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import permissions.dispatcher.PermissionRequest;

public class ShareImageAltasFragment extends BaseFragment implements CustomAdapt {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.layoutShareContent)
    LinearLayoutCompat mLayoutShareContent;
    @BindView(R.id.layoutEmpty)
    LinearLayoutCompat mLayoutEmpty;
    @BindView(R.id.tvText)
    AppCompatTextView mTvText;
    /**
     * Null until initRecycler builds it, and it stays null when the input is empty; getShareImages
     * checks for that.
     */
    private AltasImageAdatper mAdatper;
    /**
     * A single reused buffer that getShareImages clears and refills, so every call returns the
     * same list object and earlier results change with it.
     */
    private List<String> mShareImages = new ArrayList<>();
    /**
     * Every URL in input order, filled in the same loop as the adapter items, so index i here is
     * adapter position i.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * The data string is expected to be a JSON array of URL strings.
     */
    public static ShareImageAltasFragment newInstance(String data) {
        ShareImageAltasFragment fragment = new ShareImageAltasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_image_altas;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecycler();
    }

    private void initRecycler() {
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        // A null parse result is treated the same as an empty array.
        JSONArray jsonArray = JSON.parseArray(getArguments().getString("data"));
        int size = jsonArray == null ? 0 : jsonArray.size();
        // With no URLs the empty layout is shown and the method returns before any adapter is
        // created.
        if (size == 0) {
            mLayoutShareContent.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mTvText.setText("暂无图集");
            return;
        } else {
            mLayoutShareContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }

        // Each item starts unselected (STATUS false), and its URL goes into mImages at the same
        // index.
        for (int i = 0; i < size; i++) {
            String url = jsonArray.getString(i);
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, url)
                    .setField(CommonOb.MultipleFields.STATUS, false)
                    .build();
            list.add(item);
            mImages.add(url);

        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mAdatper = new AltasImageAdatper(R.layout.item_altas_picture, list);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The 9 pt gap is converted to pixels at the current AutoSize scale.
        final int dividerSize = AutoSizeUtils.pt2px(mContext, 9f);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right edge gets the gap, so every cell, including the last column, has
                // space on its right and none on its left.
                outRect.right = dividerSize;
            }
        });
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(mAdatper);
        mAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // A tap on ivSelect flips the item's STATUS; a tap on ivImage opens the preview at
                // the same position; other child ids are ignored.
                if (id == R.id.ivSelect) {
                    MultipleItemEntity selectItem = (MultipleItemEntity) mAdatper.getData().get(position);
                    boolean status = (boolean) selectItem.getField(CommonOb.MultipleFields.STATUS);
                    selectItem.setField(CommonOb.MultipleFields.STATUS, !status);
                    // Writing the item back at the same position makes the adapter rebind that one
                    // cell with the new selection state.
                    mAdatper.setData(position, selectItem);
                } else if (id == R.id.ivImage) {
                    showImageBig(position);
                }
            }
        });

    }

    /**
     * The index is an adapter position, which matches mImages because both lists are filled in the
     * same order.
     */
    public void showImageBig(int index) {
        ImagePreview.getInstance()
                .setContext(mContext)
                .setImageList(mImages)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setShowIndicator(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();
    }

    /**
     * Returns the URLs whose STATUS is true, in adapter order. For example, with three images
     * where the second and third are selected, the result holds those two URLs. It returns an
     * empty list before the adapter exists.
     */
    public List<String> getShareImages() {
        mShareImages.clear();
        if (mAdatper == null) {
            return mShareImages;
        }
        for (MultipleItemEntity item : mAdatper.getData()) {
            boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
                mShareImages.add(url);
            }
        }
        return mShareImages;
    }


    /**
     * Together with isBaseOnWidth returning false, AutoSize scales this screen so that its height
     * equals 667 design units.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Passes the system result on to the dispatcher, which resumes the pending download or save or
     * reports a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareImageAltasFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once the write permission is held, either directly or from a granted pending request.
     * It shows the path returned by ShareBitmapLayout.
     */
    void saveBitmap(Bitmap bitmap,String imageUrl) {
        String filePath = new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, imageUrl);
        showMessage("图片保存成功到：" + filePath);
    }

    /**
     * The dispatcher uses this for both the download and the bitmap-save flows; the request's
     * proceed asks again and its cancel reports a denial.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }



    /**
     * Downloads the image off the main thread and copies it into Pictures/<app name>. The file
     * name is the MD5 of the URL plus ".jpg", so the same URL always maps to the same file. The
     * result is delivered on the main thread, and both the success and error paths stop the
     * loader. Any exception thrown by the download ends up in the error consumer.
     */
    void downPicture1(String imageUrl) {
        LatteLoader.newInstace().showLoading(mContext);
        Observable.just(imageUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The get() blocks until Glide finishes fetching the full-size original
                        // into its cache, which is why this runs on the io scheduler.
                        File source = GlideApp.with(mContext.getApplicationContext()).load(s).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        File target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        target = new File(target, AppUtils.getAppName());
                        if (!target.exists()) target.mkdirs();
                        String fileName = MD5Util.md5Encode(s) + ".jpg";
                        target = new File(target, fileName);
                        // If the file already exists, the copy and gallery registration are
                        // skipped and the existing path is still reported.
                        if (!target.exists()) {
                            boolean isok = FileUtils.copy(source, target);
                            if (isok) {
                                String path = target.getAbsolutePath();
                                // mContext is checked here because this code runs on a background
                                // thread after the download has finished.
                                if (mContext != null) {
                                    // Failures in the gallery insert or the scan broadcast are
                                    // only printed, so the save is still reported as successful.
                                    try {
                                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path, fileName, null);// 最后通知图库更新
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(target.getPath()))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return target.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LatteLoader.newInstace().stopLoading();
                showMessage("保存成功：" + s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LatteLoader.newInstace().stopLoading();
                showMessage("保存失败");
            }
        });

    }

    /**
     * Entry point for saving. The dispatcher runs downPicture1 at once if the permission is held,
     * and otherwise only after the user grants it.
     */
    public void downPicture(String imageUrl){
        ShareImageAltasFragmentPermissionsDispatcher.downPicture1WithPermissionCheck(this,imageUrl);
    }
}
