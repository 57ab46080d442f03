/*
 * Binds the rows of a live-stream list in three layouts registered by init: view type 6 goes to
 * showOneStyle, 7 to showTwoStyle and 8 to showTwoStyle_Living. Each binder reads fields from the
 * row's MultipleItemEntity, loads pictures with Glide after passing the URL and a number to
 * CutUtil.configPicWithSuffix, maps STATUS 0, 1 and 2 to a tag text and background, and binds the
 * entries of a nested LIST into fixed views. Holders are recycled, so any view a binder leaves
 * untouched keeps what an earlier row put there; the clearing and hiding steps depend on this.
 */
package mall.jzwp.live.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.jzwp.live.R;
import mall.jzwp.live.util.CutUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public LiveListAdapter(List<MultipleItemEntity> data) {
        super(data);
        // init must run here so the three view types have layouts before the first holder is
        // created.
        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        // Switches on the holder's view type, which the multi-item base adapter takes from the
        // entity's item type. A type other than 6, 7 or 8 binds nothing.
        switch (helper.getItemViewType()) {
            case 6:
                showOneStyle(helper, item);
                break;
            case 7:
                showTwoStyle(helper, item);
                break;
            case 8:
                showTwoStyle_Living(helper, item);
                break;
        }
    }

    /**
     * Binds the type 6 card: cover, status tag, start time or viewer count, avatar, name, title,
     * and up to three goods slots. Each slot is built from an image, a text, a mask and a count
     * view.
     */
    private void showOneStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView item_img = helper.getView(R.id.item_img);
        AppCompatTextView item_live_tag = helper.getView(R.id.item_live_tag);
        AppCompatTextView item_live_pre = helper.getView(R.id.item_live_pre);
        AppCompatImageView item_live_header = helper.getView(R.id.item_live_header);
        AppCompatTextView item_live_name = helper.getView(R.id.item_live_name);
        AppCompatTextView item_live_title = helper.getView(R.id.item_live_title);
        AppCompatImageView item_live_bt_img_1 = helper.getView(R.id.item_live_bt_img_1);
        AppCompatImageView item_live_bt_img_2 = helper.getView(R.id.item_live_bt_img_2);
        AppCompatImageView item_live_bt_img_3 = helper.getView(R.id.item_live_bt_img_3);
        View item_mask_1 = helper.getView(R.id.item_mask_1);
        View item_mask_2 = helper.getView(R.id.item_mask_2);
        View item_mask_3 = helper.getView(R.id.item_mask_3);
        AppCompatTextView item_live_bt_tv_1 = helper.getView(R.id.item_live_bt_tv_1);
        AppCompatTextView item_live_bt_tv_2 = helper.getView(R.id.item_live_bt_tv_2);
        AppCompatTextView item_live_bt_tv_3 = helper.getView(R.id.item_live_bt_tv_3);
        AppCompatTextView item_live_bt_number_3 = helper.getView(R.id.item_live_bt_number_3);
        AppCompatTextView item_live_bt_number_2 = helper.getView(R.id.item_live_bt_number_2);
        AppCompatTextView item_live_bt_number_1 = helper.getView(R.id.item_live_bt_number_1);

        String pic = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // CenterCrop runs before the rounded-corner transformation, so the corners are cut into
        // the cropped picture. The radius is 5 pt converted to pixels for this context by
        // AutoSizeUtils, and the margin is 0.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(pic,700))
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(item_img);

        // STATUS 0 shows a preview tag on the green background with the TIME text. Status 1 and
        // status 2 show a live or ended tag on the red background with the TEXT value plus 观看, so
        // TEXT 120 gives 120观看. Any other value sets neither view, so a recycled row keeps its old
        // tag and text.
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status == 0) {
            item_live_tag.setText("预告");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_green_bg));

            String time = item.getField(CommonOb.MultipleFields.TIME);
            // String.valueOf turns a null TIME into the text null rather than throwing.
            item_live_pre.setText(String.valueOf(time));

        } else if (status == 1) {
            item_live_tag.setText("直播中");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));

            String number = item.getField(CommonOb.MultipleFields.TEXT);
            item_live_pre.setText(number + "观看");

        } else if (status == 2) {
            item_live_tag.setText("结束");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));

            String number = item.getField(CommonOb.MultipleFields.TEXT);
            item_live_pre.setText(number + "观看");
        }

        // The avatar passes 100 to CutUtil and uses the circle options instead of the
        // rounded-corner transformation.
        String url = item.getField(CommonOb.CommonFields.URL);
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url,100))
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(item_live_header);

        // Name and title are set only when not empty, so an empty value leaves the text of an
        // earlier row in a recycled holder.
        String name = item.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            item_live_name.setText(name);
        }
        String title = item.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            item_live_title.setText(title);
        }

        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        // A null LIST counts as empty and takes the branch that hides all twelve slot views.
        int size = list == null ? 0 : list.size();
        if (size==0){
            item_live_bt_img_1.setVisibility(View.INVISIBLE);
            item_live_bt_tv_1.setVisibility(View.INVISIBLE);
            item_live_bt_img_2.setVisibility(View.INVISIBLE);
            item_live_bt_tv_2.setVisibility(View.INVISIBLE);
            item_live_bt_tv_3.setVisibility(View.INVISIBLE);
            item_live_bt_img_3.setVisibility(View.INVISIBLE);
            item_live_bt_number_3.setVisibility(View.INVISIBLE);
            item_live_bt_number_2.setVisibility(View.INVISIBLE);
            item_live_bt_number_1.setVisibility(View.INVISIBLE);
            item_mask_1.setVisibility(View.INVISIBLE);
            item_mask_2.setVisibility(View.INVISIBLE);
            item_mask_3.setVisibility(View.INVISIBLE);
            return;
        }
        // The branches test size, not i, so every pass binds the same slots again. Only size 1
        // leaves after one pass. A list of more than three entries takes the three-entry branch,
        // so only its first three entries are shown.
        for (int i = 0; i < size; i++) {
            // One entry fills slot 1 only, with the text 宝贝 and that entry's NUMBER as its count,
            // so NUMBER 8 shows 8. Slots 2 and 3 are hidden, and the break ends the loop after
            // this pass.
            if (size == 1) {
                String vouchersName = list.get(0).getField(CommonOb.CommonFields.TITLE);
                String vouchersMoney = list.get(0).getField(CommonOb.CommonFields.PRICE);
                String vouchersPic = list.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);

                int number = list.get(0).getField(CommonOb.MultipleFields.NUMBER);

                item_live_bt_img_1.setVisibility(View.VISIBLE);
                item_live_bt_tv_1.setVisibility(View.VISIBLE);
                item_mask_1.setVisibility(View.VISIBLE);
                item_live_bt_number_1.setVisibility(View.VISIBLE);
                item_live_bt_img_2.setVisibility(View.INVISIBLE);
                item_live_bt_tv_2.setVisibility(View.INVISIBLE);
                item_mask_2.setVisibility(View.INVISIBLE);
                item_live_bt_number_2.setVisibility(View.INVISIBLE);
                item_live_bt_tv_3.setVisibility(View.INVISIBLE);
                item_live_bt_img_3.setVisibility(View.INVISIBLE);
                item_mask_3.setVisibility(View.INVISIBLE);
                item_live_bt_number_3.setVisibility(View.INVISIBLE);

                item_live_bt_tv_1.setText("宝贝");
                item_live_bt_number_1.setText(String.valueOf(number));
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(vouchersPic,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_1);
                break;
            } else if (size == 2) {
                String vouchersName = list.get(0).getField(CommonOb.CommonFields.TITLE);
                String vouchersMoney = list.get(0).getField(CommonOb.CommonFields.PRICE);
                String vouchersPic = list.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);


                String giveName = list.get(1).getField(CommonOb.CommonFields.TITLE);
                String giveMoney = list.get(1).getField(CommonOb.CommonFields.PRICE);
                String givePic = list.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
                int number = list.get(1).getField(CommonOb.MultipleFields.NUMBER);

                item_live_bt_img_1.setVisibility(View.VISIBLE);
                item_live_bt_tv_1.setVisibility(View.VISIBLE);
                item_mask_1.setVisibility(View.VISIBLE);
                item_live_bt_number_1.setVisibility(View.INVISIBLE);
                item_live_bt_img_2.setVisibility(View.VISIBLE);
                item_live_bt_tv_2.setVisibility(View.VISIBLE);
                item_mask_2.setVisibility(View.VISIBLE);
                item_live_bt_number_2.setVisibility(View.VISIBLE);

                item_live_bt_tv_3.setVisibility(View.INVISIBLE);
                item_live_bt_img_3.setVisibility(View.INVISIBLE);
                item_live_bt_number_3.setVisibility(View.INVISIBLE);
                item_mask_3.setVisibility(View.INVISIBLE);

                // The PRICE string is appended as is, so a price of 19.9 shows ￥19.9.
                item_live_bt_tv_1.setText("￥" + vouchersMoney);
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(vouchersPic,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_1);

                item_live_bt_tv_2.setText("宝贝");
                item_live_bt_number_2.setText(String.valueOf(number));
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(givePic,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_2);

            } else if (size >= 3) {
                String vouchersName = list.get(0).getField(CommonOb.CommonFields.TITLE);
                String vouchersMoney = list.get(0).getField(CommonOb.CommonFields.PRICE);
                String vouchersPic = list.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);

                String giveName = list.get(1).getField(CommonOb.CommonFields.TITLE);
                String giveMoney = list.get(1).getField(CommonOb.CommonFields.PRICE);
                String givePic = list.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);

                // This value is entry 2's IMAGE_URL, which is loaded into slot 3's image below.
                String noGiveName = list.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);

                int number = list.get(2).getField(CommonOb.MultipleFields.NUMBER);

                item_live_bt_img_1.setVisibility(View.VISIBLE);
                item_live_bt_tv_1.setVisibility(View.VISIBLE);
                item_live_bt_number_1.setVisibility(View.INVISIBLE);
                item_live_bt_img_2.setVisibility(View.VISIBLE);
                item_live_bt_tv_2.setVisibility(View.VISIBLE);
                item_live_bt_number_2.setVisibility(View.INVISIBLE);

                item_live_bt_tv_3.setVisibility(View.VISIBLE);
                item_live_bt_img_3.setVisibility(View.VISIBLE);
                item_live_bt_number_3.setVisibility(View.VISIBLE);

                item_mask_1.setVisibility(View.VISIBLE);
                item_mask_2.setVisibility(View.VISIBLE);
                item_mask_3.setVisibility(View.VISIBLE);

                item_live_bt_tv_1.setText("￥" + vouchersMoney);
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(vouchersPic,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_1);

                item_live_bt_tv_2.setText("￥" + giveMoney);
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(givePic,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_2);

                // Slot 3's picture uses the same 200 CutUtil value and 3 pt corner radius as slots
                // 1 and 2.
                GlideApp.with(mContext)
                        .load(CutUtil.configPicWithSuffix(noGiveName,200))
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(item_live_bt_img_3);
                item_live_bt_number_3.setText(String.valueOf(number));
            }
        }
    }

    /**
     * Binds the type 7 card: cover, status tag, TIME, avatar, name, title, DESC plus 想看, and one
     * featured entry taken from LIST.
     */
    private void showTwoStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView item_img = helper.getView(R.id.item_img);
        AppCompatTextView item_live_tag = helper.getView(R.id.item_live_tag);
        AppCompatTextView item_live_time = helper.getView(R.id.item_live_time);
        AppCompatImageView item_live_header = helper.getView(R.id.item_live_header);
        AppCompatTextView item_live_name = helper.getView(R.id.item_live_name);
        AppCompatTextView item_live_pre = helper.getView(R.id.item_live_pre);
        AppCompatTextView item_live_title = helper.getView(R.id.item_live_title);
        AppCompatTextView item_live_subtitle = helper.getView(R.id.item_live_subtitle);
        AppCompatTextView item_live_money = helper.getView(R.id.item_live_money);
        AppCompatImageView item_live_in_img = helper.getView(R.id.item_live_in_img);

        String pic = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The type 7 cover passes 400 to CutUtil and rounds its corners by 3 pt, whereas the type
        // 6 cover uses 700 and 5 pt.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(pic,400))
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(item_img);

        // Uses the same status mapping as showOneStyle, but only the tag changes here. A value
        // other than 0, 1 or 2 leaves the recycled tag.
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status == 0) {
            item_live_tag.setText("预告");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_green_bg));
        } else if (status == 1) {
            item_live_tag.setText("直播中");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));
        } else if (status == 2) {
            item_live_tag.setText("结束");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));
        }

        // TIME is written only when it is not empty, so a row without one keeps the recycled time
        // text.
        String time = item.getField(CommonOb.MultipleFields.TIME);
        if (EmptyUtils.isNotEmpty(time)) {
            item_live_time.setText(time);
        }

        String url = item.getField(CommonOb.CommonFields.URL);
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url,100))
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(item_live_header);

        String name = item.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            item_live_name.setText(name);
        }

        String title = item.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            item_live_title.setText(title);
        }

        // DESC is appended to 想看 without a check, so by string concatenation a null field shows as
        // null想看.
        String desc = item.getField(CommonOb.ShopCartItemFields.DESC);
        item_live_pre.setText(desc + "想看");

        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int size = list == null ? 0 : list.size();
        // Every entry writes into the same subtitle, price and picture views, so the last entry
        // wins. An empty subtitle or price skips its setText and keeps the earlier entry's value
        // or the recycled text. With an empty or null list these views are cleared.
        if (size == 0) {
            item_live_subtitle.setText("");
            item_live_money.setText("");
            // Clearing through Glide cancels any pending load into the picture view and drops the
            // recycled image, so a row without entries shows no stale picture.
            GlideApp.with(mContext).clear(item_live_in_img);
        }
        for (int i = 0; i < size; i++) {
            String subtitle = list.get(i).getField(CommonOb.CommonFields.TITLE);
            String money = list.get(i).getField(CommonOb.CommonFields.PRICE);
            String inImg = list.get(i).getField(CommonOb.MultipleFields.IMAGE_URL);

            // An empty title or price is skipped rather than written. Entries with prices 10 and
            // then an empty value end with ￥10 shown.
            if (EmptyUtils.isNotEmpty(subtitle)) {
                item_live_subtitle.setText(subtitle);
            }
            if (EmptyUtils.isNotEmpty(money)) {
                item_live_money.setText("￥" + money);
            }
            // The picture is loaded on every pass, and each new load into the same view replaces
            // the previous request, so the last entry's picture stays.
            GlideApp.with(mContext)
                    .load(CutUtil.configPicWithSuffix(inImg,100))
                    .apply(ImageOptionUtils.getNormalOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(item_live_in_img);
        }
    }

    /**
     * Binds the type 8 card like showTwoStyle, except that item_live_time gets the TEXT field plus
     * 观看 and item_live_pre gets LIVE_ROOM_LIKE with no suffix.
     */
    private void showTwoStyle_Living(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView item_img = helper.getView(R.id.item_img);
        AppCompatTextView item_live_tag = helper.getView(R.id.item_live_tag);
        AppCompatTextView item_live_time = helper.getView(R.id.item_live_time);
        AppCompatImageView item_live_header = helper.getView(R.id.item_live_header);
        AppCompatTextView item_live_name = helper.getView(R.id.item_live_name);
        AppCompatTextView item_live_pre = helper.getView(R.id.item_live_pre);
        AppCompatTextView item_live_title = helper.getView(R.id.item_live_title);
        AppCompatTextView item_live_subtitle = helper.getView(R.id.item_live_subtitle);
        AppCompatTextView item_live_money = helper.getView(R.id.item_live_money);
        AppCompatImageView item_live_in_img = helper.getView(R.id.item_live_in_img);

        String pic = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(pic,400))
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(item_img);

        int status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status == 0) {
            item_live_tag.setText("预告");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_green_bg));
        } else if (status == 1) {
            item_live_tag.setText("直播中");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));
        } else if (status == 2) {
            item_live_tag.setText("结束");
            item_live_tag.setBackground(mContext.getResources().getDrawable(R.drawable.live_raduis_3_red_bg));
        }

        // This reads TEXT, not TIME, so TEXT 350 shows 350观看. An empty value leaves the recycled
        // text.
        String time = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(time)) {
            item_live_time.setText(time+"观看");
        }

        String url = item.getField(CommonOb.CommonFields.URL);
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url,100))
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(item_live_header);

        String name = item.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            item_live_name.setText(name);
        }

        String title = item.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            item_live_title.setText(title);
        }

        // LIVE_ROOM_LIKE is set without an emptiness check, so a null or empty value clears the
        // view.
        String desc = item.getField(CommonOb.LiveFields.LIVE_ROOM_LIKE);
        item_live_pre.setText(desc);

        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int size = list == null ? 0 : list.size();
        // As in showTwoStyle, an empty or null LIST clears the subtitle, price and picture.
        // Otherwise the last entry's values end up in these views.
        if (size == 0) {
            item_live_subtitle.setText("");
            item_live_money.setText("");
            GlideApp.with(mContext).clear(item_live_in_img);
        }
        for (int i = 0; i < size; i++) {
            String subtitle = list.get(i).getField(CommonOb.CommonFields.TITLE);
            String money = list.get(i).getField(CommonOb.CommonFields.PRICE);
            String inImg = list.get(i).getField(CommonOb.MultipleFields.IMAGE_URL);

            if (EmptyUtils.isNotEmpty(subtitle)) {
                item_live_subtitle.setText(subtitle);
            }
            if (EmptyUtils.isNotEmpty(money)) {
                item_live_money.setText("￥" + money);
            }
            GlideApp.with(mContext)
                    .load(CutUtil.configPicWithSuffix(inImg,100))
                    .apply(ImageOptionUtils.getNormalOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(item_live_in_img);
        }
    }

    /**
     * Registers the layouts for view types 6, 7 and 8. These numbers must match the cases in
     * convert and the item types the data entities report.
     */
    private void init() {
        addItemType(6, R.layout.item_live_list_bg);
        addItemType(7, R.layout.item_live_list_bg_o);
        addItemType(8, R.layout.item_live_list_bg_o_living);
    }
}
