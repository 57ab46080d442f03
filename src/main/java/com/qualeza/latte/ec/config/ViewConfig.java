/*
 * Binds one product card in a recycler list and builds small styled price texts for group-buy
 * screens. rootGustLoveForGoal reads the item's fields from a MultipleItemEntity and asks
 * ShopAuthorUtil for the price and saving that match the member level. It then fills the price
 * views, picks the action icon, loads the image with Glide and registers child click ids with the
 * adapter. The other static methods each return a SpannableString, and no state is shared between
 * calls.
 */
package com.qualeza.latte.ec.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ViewConfig {

    /**
     * level decides which price ShopAuthorUtil highlights and whether the card shows the share
     * icon with a saving label or the add-to-cart icon; a null typeface leaves the default fonts
     * in place.
     */
    public static void rootGustLoveForGoal(Context mContext, int level, MultipleViewHolder holder, MultipleItemEntity entity, Typeface typeface) {
        holder.getView(R.id.layoutItem);
        AppCompatImageView ivImage = (AppCompatImageView) holder.getView(R.id.ivImage);
        AppCompatTextView tvHadRobRecommend = (AppCompatTextView) holder.getView(R.id.tv_had_rob_recommend);
        AppCompatTextView tvPrice = (AppCompatTextView) holder.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = (AppCompatTextView) holder.getView(R.id.tvTitle);
        AppCompatTextView tvSubTitle = (AppCompatTextView) holder.getView(R.id.tvSubTitle);
        AppCompatTextView tv_save_price = (AppCompatTextView) holder.getView(R.id.savePrice);
        AppCompatTextView tvMarketPrice = (AppCompatTextView) holder.getView(R.id.tvMarketPrice);
        AppCompatImageView iconAddCart = (AppCompatImageView) holder.getView(R.id.iconAddCart);
        if (null != typeface) {
            tvPrice.setTypeface(typeface);
            // This second call replaces the typeface set just above, so tvPrice ends in the
            // default bold font and only tvMarketPrice keeps the passed typeface.
            tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
            tvMarketPrice.setTypeface(typeface);
        }
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String usedTag = entity.getField(CommonOb.MultipleFields.USED_TAG);
        int coupon_convert = entity.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);//是否抵充券商品
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        double shop_price = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double origin_price = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = entity.getField(CommonOb.GoodFields.STORE_PRICE);
        double partner_price = entity.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double team_price = entity.getField(CommonOb.GoodFields.TEAM_PRICE);
        double member_price = entity.getField(CommonOb.GoodFields.MEMBER_PRICE);
        // diffee is the saving for this level, computed by ShopAuthorUtil from the original, shop
        // and tier prices; only a value above zero can make the saving label visible.
        double diffee = ShopAuthorUtil.getDiffee(level, origin_price, shop_price, member_price, store_price, partner_price, team_price);
        StringBuffer money = new StringBuffer();
        money.append("");
        money.append(MoneyCaculateUtils.transFormatMoney(ShopAuthorUtil.getHighlightPriceSale(level, origin_price, shop_price, member_price, store_price, partner_price, team_price)));
        SpannableString ss = new SpannableString(money);
        // Shrinks the first character to 70% of the text size; setSpan needs at least one
        // character, so this relies on the formatted price not being empty.
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(ss);//设置单个商品价格

        StringBuffer money2 = new StringBuffer();
        money2.append("");
        money2.append(MoneyCaculateUtils.transFormatMoney(origin_price));
        SpannableString ss2 = new SpannableString(money2);
        ss2.setSpan(new StrikethroughSpan(), 0, money2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMarketPrice.setText(ss2);

        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        String subtitle = entity.getField(CommonOb.MultipleFields.SUBTITLE);
        if (!EmptyUtils.isEmpty(subtitle)) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        } else {
            // INVISIBLE keeps the subtitle's space, so cards with and without a subtitle keep the
            // same layout.
            tvSubTitle.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(title);
        // The stored profit_switch flag is a second gate on the saving label for high levels.
        boolean auth_mycb = LattePreference.getAppFlag("profit_switch");
        StringBuffer priceStr = new StringBuffer();
        // For levels at or above diamonds_vip the label starts visible, and the checks below hide
        // it unless diffee is positive and the flag is on; iconAddCart's tag is non-null here and
        // null in the other branch, so the mode can be read back from the view.
        if (level >= CommonOb.MYCB_LEVEL.diamonds_vip) {
            tv_save_price.setVisibility(View.VISIBLE);
            priceStr.append("");
            iconAddCart.setBackgroundResource(R.mipmap.icon_main_add_share);
            iconAddCart.setTag("");
            if (diffee > 0) {
                if (auth_mycb) {
                    tv_save_price.setVisibility(View.VISIBLE);
                } else {
                    tv_save_price.setVisibility(View.GONE);
                }
            } else {
                tv_save_price.setVisibility(View.GONE);
            }
        } else {
            tv_save_price.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            priceStr.append("");
            iconAddCart.setBackgroundResource(R.mipmap.icon_main_add_card);
            iconAddCart.setTag(null);
        }
        // The text is set in both branches, even while the label is hidden, with the formatted
        // diffee as the format argument.
        tv_save_price.setText(String.format(priceStr.append("").toString(), MoneyCaculateUtils.transFormatMoney(diffee)));

        // A non-empty URL without "?image" gets a 400x400 processing query, e.g. "a.jpg" becomes
        // "a.jpg?imageView2/1/w/400/h/400"; thumbnail(0.3f) shows a 30% sized version first, and
        // only the top corners are rounded, with a 10pt radius converted to pixels.
        GlideApp.with(mContext)
                .load(imageUrl + (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("?image") ? "?imageView2/1/w/400/h/400" : ""))
                .thumbnail(0.3f)
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 10f),
                                0, RoundedCornersTransformation.CornerType.TOP)))
                .into(ivImage);

        // The tag appears only when usedTag is exactly "0"; any other value, empty or null hides
        // it.
        if (EmptyUtils.isNotEmpty(usedTag) && "0".equals(usedTag)) {
            tvHadRobRecommend.setVisibility(View.VISIBLE);
        } else {
            tvHadRobRecommend.setVisibility(View.GONE);
        }

        // Height is reset to WRAP_CONTENT on every bind, so a height set earlier on this reused
        // item view does not carry over.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        // Registering these ids lets the adapter's child-click listener receive taps on the icon
        // and the share area.
        holder.addOnClickListener(R.id.iconAddCart);
        holder.addOnClickListener(R.id.layoutShare);


    }

    /**
     * @param money 金额
     */
    public static SpannableString getTuanPrice_byTuanDetail(double money, double redu, double cent, double mainOrderPrice) {
        StringBuffer moneyStr = new StringBuffer();
        // Java's double-to-string is used, e.g. 12.5 gives "12.5" and 12 gives "12.0"; the first
        // character is then drawn at 60% size.
        String input1 = "" + money;
        moneyStr.append(input1);
        SpannableString ss = new SpannableString(moneyStr);
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString getTuanPrice_byTuanDetail(double money) {
        StringBuffer moneyStr = new StringBuffer();
        String input1 = "" + money;
        moneyStr.append(input1);
        SpannableString ss = new SpannableString(moneyStr);
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString getTuanMarketPrice_byTuanDetail(double money) {
        StringBuffer moneyStr = new StringBuffer();
        moneyStr.append("");
        moneyStr.append(money);
        SpannableString ss2 = new SpannableString(moneyStr);
        // The span ends at the length of money as a string, e.g. 99.0 gives 4, which covers the
        // whole appended number.
        ss2.setSpan(new StrikethroughSpan(), 0, ("" + money).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss2;
    }

    public static SpannableString getTuanPeople_byTuanDetail(int realCount, int diffCount) {
        StringBuffer moneyStr = new StringBuffer();
        moneyStr.append(realCount);
        moneyStr.append("人成团，还差" + diffCount + "");
        SpannableString sSpan = new SpannableString(moneyStr);
        int indexStart = moneyStr.indexOf("");
        // The highlighted run is as long as diffCount's digits, e.g. 3 gives 1 and 12 gives 2, and
        // it starts one character after indexStart.
        int length = String.valueOf(diffCount).length();
        sSpan.setSpan(new ForegroundColorSpan(Color.parseColor("")), indexStart + 1, indexStart + 1 + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sSpan;
    }
}
