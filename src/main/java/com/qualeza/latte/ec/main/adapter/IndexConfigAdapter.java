/*
 * Renders home-page configuration blocks, each made of one, two or three tappable images, in a
 * multi-type list. The item type code picks a layout in init and a binder in convert. Every binder
 * reads the entity's LIST field, needs a minimum number of entries, and loads each entry's
 * IMAGE_URL into a fixed view id. Clicking an image passes its entry to
 * NavigationUtil.redirtNewRuleConfig. One three-image style loads its second and third images with
 * Fresco so each view's height can be set from the decoded image size.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.drawable.Animatable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.qualeza.latte.ec.config.NavigationUtil;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

/**
 * Item types 70001 to 70006 are the only ones given a layout or a binder here.
 */
public class IndexConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {



    public IndexConfigAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Links each type code to its layout; an entity whose item type is not one of these six has no
     * layout here.
     */
    private void init() {
        addItemType(70001, R.layout.view_special_style_1);
        addItemType(70002, R.layout.view_special_style_2_1);
        addItemType(70003, R.layout.view_special_style_2_2);
        addItemType(70004, R.layout.view_special_style_3_1);
        addItemType(70005, R.layout.view_special_style_3_2);
        addItemType(70006, R.layout.view_special_style_3_3);
    }

    @Override
    protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
        // The view type equals the code registered in init, so each case matches one layout; any
        // other code binds nothing.
        final int type = helper.getItemViewType();
        switch (type){
            case 70001:
                showConfig_1(helper,item);
                break;
            case 70002:
                showConfig_2_1(helper,item);
                break;
            case 70003:
                showConfig_2_2(helper,item);
                break;
            case 70004:
                showConfig_3_1(helper,item);
                break;
            case 70005:
                showConfig_3_2(helper,item);
                break;
            case 70006:
                showConfig_3_3(helper,item);
                break;
        }
    }

    /**
     * One-image style: only the first list entry is used.
     */
    private void showConfig_1(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView styleOne = helper.getView(R.id.style_one);
        List<MultipleItemEntity> entity = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        int listSize = entity == null ? 0 : entity.size();
        // A missing or empty list returns before any load, so the view keeps its previous image
        // and click handler.
        if (listSize == 0){
            return;
        }
        MultipleItemEntity entityItem = entity.get(0);
        String image = (String) entityItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The image is center-cropped and then rounded to 10pt, converted to pixels.
        GlideApp.with(mContext)
               .load(image)
               .apply(ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(),new RoundedCorners(AutoSizeUtils.pt2px(mContext,10)))).into(styleOne);

        // The click sends the same entry whose image was loaded, captured when the row was bound.
        styleOne.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem) );
    }

    /**
     * Both two-image styles share these view ids and differ only in the layout chosen by type.
     */
    private void showConfig_2_1(MultipleViewHolder helper, MultipleItemEntity item) {
        showConfigStyle2(helper,item,R.id.style_t_one,R.id.style_t_two);
    }

    private void showConfig_2_2(MultipleViewHolder helper, MultipleItemEntity item) {
        showConfigStyle2(helper,item,R.id.style_t_one,R.id.style_t_two);
    }

    /**
     * This style alone uses the Fresco binder, whose second and third views resize to the loaded
     * image.
     */
    private void showConfig_3_1(MultipleViewHolder helper, MultipleItemEntity item) {
        showStyleConfig31(helper,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }

    /**
     * Both of these three-image styles load every image through Glide with an 8dp corner radius.
     */
    private void showConfig_3_2(MultipleViewHolder helper, MultipleItemEntity item) {
        showStyleConfig3(helper,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }

    private void showConfig_3_3(MultipleViewHolder helper, MultipleItemEntity item) {
        showStyleConfig3(helper,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }

    /**
     * Binds the first two list entries in order to the two view ids; extra entries are ignored.
     */
    private void showConfigStyle2(MultipleViewHolder helper, MultipleItemEntity item,int oneId,int twoId){
        List<MultipleItemEntity> entity = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        AppCompatImageView imgConfig_1 = helper.getView(oneId);
        AppCompatImageView imgConfig_2 = helper.getView(twoId);
        int listSize = entity == null ? 0 : entity.size();
        // Fewer than two entries skips the whole block, including click handlers, so nothing is
        // shown half-bound.
        if (listSize < 2){
            return;
        }
        MultipleItemEntity entityItem_t_1 = entity.get(0);
        MultipleItemEntity entityItem_t_2 = entity.get(1);

        String image_t_1 = (String) entityItem_t_1.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_t_2 = (String) entityItem_t_2.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Both images get the same center crop and 10pt rounding as the one-image style.
        GlideApp.with(mContext)
                .load(image_t_1)
                .apply(ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(),new RoundedCorners(AutoSizeUtils.pt2px(mContext,10)))).into(imgConfig_1);
        GlideApp.with(mContext)
                .load(image_t_2)
                .apply(ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(),new RoundedCorners(AutoSizeUtils.pt2px(mContext,10)))).into(imgConfig_2);

        imgConfig_1.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_1) );
        imgConfig_2.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_2) );
    }

    /**
     * Needs at least three entries; entries 0, 1 and 2 map to the first, second and third ids.
     */
    private void showStyleConfig3(MultipleViewHolder helper, MultipleItemEntity item,int oneId,int twoId,int thId){
        List<MultipleItemEntity> entity = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        AppCompatImageView imgConfig_1 = helper.getView(oneId);
        AppCompatImageView imgConfig_2 = helper.getView(twoId);
        AppCompatImageView imgConfig_3 = helper.getView(thId);
        int listSize = entity == null ? 0 : entity.size();
        // With fewer than three entries nothing loads and no click handler is set.
        if (listSize < 3){
            return;
        }
        MultipleItemEntity entityItem_t_1 = entity.get(0);
        MultipleItemEntity entityItem_t_2 = entity.get(1);
        MultipleItemEntity entityItem_t_3 = entity.get(2);

        String image_t_1 = (String) entityItem_t_1.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_t_2 = (String) entityItem_t_2.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_t_3 = (String) entityItem_t_3.getField(CommonOb.MultipleFields.IMAGE_URL);

        GlideApp.with(mContext)
                .load(image_t_1)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext,8))).into(imgConfig_1);

        // Setting handlers before or after the loads makes no difference, since clicks only use
        // the captured entries.
        imgConfig_1.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_1) );

        imgConfig_2.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_2) );
        imgConfig_3.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_3) );

        GlideApp.with(mContext)
                .load(image_t_2)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext,8))).into(imgConfig_2);
        GlideApp.with(mContext)
                .load(image_t_3)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext,8))).into(imgConfig_3);

    }

    /**
     * Like showStyleConfig3, but the second and third ids must be SimpleDraweeView, loaded through
     * Fresco rather than Glide.
     */
    private void showStyleConfig31(MultipleViewHolder helper, MultipleItemEntity item,int oneId,int twoId,int thId){
        List<MultipleItemEntity> entity = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        AppCompatImageView imgConfig_1 = helper.getView(oneId);
        SimpleDraweeView imgConfig_2 = helper.getView(twoId);
        SimpleDraweeView imgConfig_3 = helper.getView(thId);
        int listSize = entity == null ? 0 : entity.size();
        if (listSize < 3){
            return;
        }
        MultipleItemEntity entityItem_t_1 = entity.get(0);
        MultipleItemEntity entityItem_t_2 = entity.get(1);
        MultipleItemEntity entityItem_t_3 = entity.get(2);

        String image_t_1 = (String) entityItem_t_1.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_t_2 = (String) entityItem_t_2.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_t_3 = (String) entityItem_t_3.getField(CommonOb.MultipleFields.IMAGE_URL);

        GlideApp.with(mContext)
                .load(image_t_1)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext,8))).into(imgConfig_1);

        imgConfig_1.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_1) );

        imgConfig_2.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_2) );
        imgConfig_3.setOnClickListener(v -> NavigationUtil.redirtNewRuleConfig(mContext,entityItem_t_3) );

        // When the final image arrives, its decoded width and height drive the height of the
        // second view.
        ControllerListener<ImageInfo> controllerListener2 = new ControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                LogUtils.d("home image w2 = " + imageInfo.getWidth());
                LogUtils.d("home image h2 = " + imageInfo.getHeight());
                adjustSdv(imgConfig_2,(int) imageInfo.getWidth(),(int) imageInfo.getHeight());
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }
        };

        // Passing the view's old controller to the builder lets Fresco reuse it when a recycled
        // row is rebound.
        DraweeController controller2 = Fresco.newDraweeControllerBuilder()
                .setOldController(imgConfig_2.getController())
                .setControllerListener(controllerListener2)
                .setUri(image_t_2)
                .build();
        imgConfig_2.setController(controller2);

        // Same as the second image: the decoded size sets the third view's height.
        ControllerListener<ImageInfo> controllerListener3 = new ControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                LogUtils.d("home image w3 = " + imageInfo.getWidth());
                LogUtils.d("home image h3 = " + imageInfo.getHeight());
                adjustSdv(imgConfig_3,(int) imageInfo.getWidth(),(int) imageInfo.getHeight());
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }
        };

        DraweeController controller3 = Fresco.newDraweeControllerBuilder()
                .setOldController(imgConfig_3.getController())
                .setControllerListener(controllerListener3)
                .setUri(image_t_3)
                .build();
        imgConfig_3.setController(controller3);

    }

    /**
     * Sets the view's height from the image size. It compares the real height with height squared
     * over width. Example: a 600x300 image gives 0.5 * 300 = 150, and 300 - 150 = 150 > 100, so
     * the height becomes 150. A 400x600 image gives 1.5 * 600 = 900, and 600 - 900 is not above
     * 100, so the screen-width fallback is used.
     */
    private void adjustSdv(SimpleDraweeView sdv,int width, int height) {
        // The view must sit inside a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sdv.getLayoutParams();
        // The ratio is taken in float before truncating to int; only the final product is rounded
        // down.
        int percent = (int) (((float) height / width) * height);
        LogUtils.d("home image percent = " + percent);
        if (height - percent > 100) {
            //实际高度大于计算出来的高度
            //将实际图片高度的一半当作控件的高度
            layoutParams.height = height/2;
        } else {
            // The fallback ignores the image and uses half of the screen width from ScreenUtils,
            // less 30.
            layoutParams.height = ScreenUtils.getScreenWidth(mContext)/2 - 30;
        }
        // Setting the params again is what makes the new height take effect.
        sdv.setLayoutParams(layoutParams);
    }
}
