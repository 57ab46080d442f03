/*
 * Feeds one RecyclerView with several row kinds (statistics headers, section titles, spacers, and
 * sales, balance, withdrawal and member rows), choosing each row's layout from its
 * MultipleItemEntity item type. Instances come only from create, whose private constructor
 * registers every type-to-layout pair in init before any row is bound. convert switches on the
 * same type codes and hands the holder to one show method per kind, and each method reads its own
 * set of entity fields into that layout's views. The same field keys hold different Java types
 * depending on the row kind. Some rows register child-view clicks that reach the adapter's item
 * child click listener.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.mine.MineTeamMemberFields;
import com.qualeza.latte.ec.mine.SalesFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineSalesAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    /**
     * Private so that construction always goes through create. init runs here, before the adapter
     * can bind anything, so that every item type has a layout to inflate.
     */
    private MineSalesAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MineSalesAdapter create(List<MultipleItemEntity> data) {
        return new MineSalesAdapter(data);
    }

    /**
     * Types 10 and 75 both use the split layout, but convert binds only type 75. A type 10 row
     * appears exactly as its layout inflates, with no height or background set in code.
     */
    private void init() {
        addItemType(22, R.layout.item_mine_sales_top);
        addItemType(82, R.layout.item_mine_orders_top);
        addItemType(79, R.layout.item_mine_balance_top);
        addItemType(10, R.layout.item_split);
        addItemType(75, R.layout.item_split);
        addItemType(9, R.layout.item_index_title);
        addItemType(80, R.layout.item_team_member_title);
        addItemType(23, R.layout.item_mine_sales);
        addItemType(60, R.layout.item_mine_balance);
        addItemType(61, R.layout.item_mine_withdraw);
        addItemType(81, R.layout.item_mine_team_member);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // Each case must match a type registered in init. Unmatched types, including 10, fall to
        // default and are left unbound.
        switch (item.getItemType()){
            case 22:
                showTop(holder,item);
                break;
            case 82:
                showOrderTop(holder,item);
                break;
            case 79:
                showBalanceTop(holder,item);
                break;
            case 75:
                showSplit(holder,item);
                break;
            case 9:
                showTitle(holder,item);
                break;
            case 80:
                showMemberTitle(holder,item);
                break;
            case 23:
                showBottom(holder,item);
                break;
            case 60:
                showBalance(holder,item);
                break;
            case 61:
                showWithdraw(holder,item);
                break;
            case 81:
                showTeamMember(holder,item);
                break;
            default:
                break;
        }
    }

    /**
     * 订单 头部
     */
    private void showOrderTop(MultipleViewHolder holder, MultipleItemEntity item) {

        AppCompatTextView tvDayGet = holder.getView(R.id.tvDayGet);//累计订单
        AppCompatTextView tvDayGoods = holder.getView(R.id.tvDayGoods);//累计商品
        AppCompatTextView tvTotalGet = holder.getView(R.id.tvTotalGet);//今日订单
        AppCompatTextView tvTotalGoodGet = holder.getView(R.id.tvTotalGoodGet);//今日商品
        AppCompatTextView tvYestdayGet = holder.getView(R.id.tvYestdayGet);//本周订单
        AppCompatTextView tvYestdayGoodGet = holder.getView(R.id.tvYestdayGoodGet);//本周商品
        AppCompatTextView tvNewPeople = holder.getView(R.id.tvNewPeople);//本月订单
        AppCompatTextView tvNewPeopleGood = holder.getView(R.id.tvNewPeopleGood);//本月商品

        // The four captions are written in code on every bind. They pair tv1 to tv4 with the
        // cumulative, today, week and month order counts below.
        AppCompatTextView tv1 = holder.getView(R.id.tv1);
        AppCompatTextView tv2 = holder.getView(R.id.tv2);
        AppCompatTextView tv3 = holder.getView(R.id.tv3);
        AppCompatTextView tv4 = holder.getView(R.id.tv4);

        tv1.setText("累计订单(单）");
        tv2.setText("今日订单(单）");
        tv3.setText("本周订单(单）");
        tv4.setText("本月订单(单）");

        //头部数据源
        int todaySales = item.getField(SalesFields.TODAY_SALES);
        // In this row kind the SalesFields values are whole counts and must be non-null to unbox
        // into int. showTop reads the same keys as doubles.
        int todayGoodSales = item.getField(SalesFields.TODAY_GOOD_SALES);
        int weekSales = item.getField(SalesFields.WEEK_SALES);
        int weekGoodSales = item.getField(SalesFields.WEEK_GOOD_SALES);
        int monthSales = item.getField(SalesFields.MONTH_SALES);
        int monthGoodSales = item.getField(SalesFields.MONTH_GOOD_SALES);

        int total = item.getField(SalesFields.TOTAL_SALES);
        int totalGoodSales = item.getField(SalesFields.TOTAL_GOOD_SALES);

        tvDayGet.setText(String.valueOf(total));    //累计订单数据
        tvDayGoods.setText(String.valueOf(totalGoodSales)); //累计商品数据
        tvTotalGet.setText(String.valueOf(todaySales));    //今日订单数据
        tvTotalGoodGet.setText(String.valueOf(todayGoodSales));    //今日商品数据
        tvYestdayGet.setText(String.valueOf(weekSales));        //本周订单数据
        tvYestdayGoodGet.setText(String.valueOf(weekGoodSales));        //本周商品数据
        tvNewPeople.setText(String.valueOf(monthSales));    //本月订单数据
        tvNewPeopleGood.setText(String.valueOf(monthGoodSales));    //本月商品数据
    }

    /**
     * Loads the member avatar as a circle after appending a fixed resize query to its URL. A null
     * URL is concatenated as the text "null", so Glide still receives a non-null string. TAG
     * carries the member's type name in this row kind.
     */
    private void showTeamMember(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = holder.getView(R.id.tvNickName);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvTypeName = holder.getView(R.id.tvTypeName);

        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String typeName = item.getField(CommonOb.MultipleFields.TAG);
        String nickName = item.getField(CommonOb.MultipleFields.NAME);

        GlideApp
                .with(mContext)
                .load(url+"?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);

        tvTime.setText(time);
        tvNickName.setText(nickName);
        tvTypeName.setText(typeName);

    }

    /**
     * 群成员板块 上部
     */
    private void showBalanceTop(MultipleViewHolder holder, MultipleItemEntity item) {

        // Four whole counts fill the team statistics header, and only the total gets a caption:
        // for example, 12 becomes 总人数12人.
        AppCompatTextView tvVipNumber = holder.getView(R.id.tvVipNumber);
        AppCompatTextView tvShopNumber = holder.getView(R.id.tvShopNumber);
        AppCompatTextView tvTotal = holder.getView(R.id.tvTotal);
        AppCompatTextView tvNewPeople = holder.getView(R.id.tvNewPeople);

        int vipNumber = item.getField(MineTeamMemberFields.VIP_NUMBER);
        int shopNumber = item.getField(MineTeamMemberFields.SHOP_NUMBER);
        int totalNumber = item.getField(MineTeamMemberFields.TOTAL_NUMBER);
        int newNumber = item.getField(MineTeamMemberFields.NEW_NUMBER);

        tvNewPeople.setText(String.valueOf(newNumber));
        tvTotal.setText("总人数" + String.valueOf(totalNumber) + "人");
        tvShopNumber.setText(String.valueOf(shopNumber));
        tvVipNumber.setText(String.valueOf(vipNumber));

        // Registers the left and right blocks as child-click targets, so taps on them reach the
        // adapter's item child click listener rather than the plain item click.
        holder.addOnClickListener(R.id.layoutLeft);
        holder.addOnClickListener(R.id.layoutRight);
    }

    private void showMemberTitle(MultipleViewHolder holder, MultipleItemEntity item) {

        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);

        String time = item.getField(CommonOb.MultipleFields.TIME);
        // Here TEXT holds an int count, while other row kinds store strings under the same key. A
        // count of 3 shows 本月新增队员（3）.
        int number = item.getField(CommonOb.MultipleFields.TEXT);

        tvTime.setText(time);
        tvTitle.setText("本月新增队员（" + number + "）");

        // Both the date text and the arrow report child clicks, so a tap on either reaches the
        // same listener.
        holder.addOnClickListener(R.id.tvTime);
        holder.addOnClickListener(R.id.iconArrow);
    }

    /**
     * 分隔线
     */
    private void showSplit(MultipleViewHolder holder, MultipleItemEntity item) {

        int left = item.getField(CommonOb.MultipleFields.LEFT);
        int rigth = item.getField(CommonOb.MultipleFields.RIGHT);
        // In spacer rows NAME holds the spacer height in pt. AutoSize converts it to pixels so the
        // spacer scales with the screen like the rest of the layout.
        int height = item.getField(CommonOb.MultipleFields.NAME);

        AppCompatTextView tvSplit = holder.getView(R.id.split);
        // The cast requires the split view to be the item's root view, because only a direct
        // RecyclerView child carries RecyclerView.LayoutParams. Any other layout throws
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvSplit.getLayoutParams();
        layoutParams.height = AutoSizeUtils.pt2px(mContext,height);
        tvSplit.setLayoutParams(layoutParams);

        // The background is set again on every bind, so a reused holder always shows the same
        // spacer drawable.
        tvSplit.setBackgroundResource(R.drawable.shape_split_white_f0_white);
    }

    /**
     * 提现板块
     */
    private void showWithdraw(MultipleViewHolder holder, MultipleItemEntity item) {

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String status = item.getField(CommonOb.MultipleFields.STATUS);
        String price = item.getField(CommonOb.MultipleFields.PRICE);
        String cashOutFailReason = item.getField(CommonOb.MultipleFields.CASH_OUT_FAIL_REASON);

        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvValue = holder.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvStatus = holder.getView(R.id.tvStatus);
        // The failure reason appears only when it is non-empty and is hidden explicitly otherwise.
        // This stops a recycled holder from still showing a reason from an earlier withdrawal.
        if (cashOutFailReason != null && !cashOutFailReason.isEmpty()) {
            holder.setGone(R.id.tv_cash_out_reason, true);
            holder.setText(R.id.tv_cash_out_reason, cashOutFailReason);
        } else {
            holder.setGone(R.id.tv_cash_out_reason, false);
        }
        tvTime.setText(time);
        tvValue.setText(price);
        tvTitle.setText(title);
        tvOrderNumber.setText("申请单号：" + orderNumber);
        tvStatus.setText(status);

    }

    /**
     * 余额板块
     */
    private void showBalance(MultipleViewHolder holder, MultipleItemEntity item) {

        // In balance rows STATUS and TAG hold ints and PRICE holds a double, unlike the strings
        // stored under STATUS and PRICE in withdrawal rows. Each must be non-null to unbox.
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String remark = item.getField(CommonOb.MultipleFields.NAME);
        String goodsName = item.getField(CommonOb.MultipleFields.BANNERS);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        int type = item.getField(CommonOb.MultipleFields.TAG);
        double price = item.getField(CommonOb.MultipleFields.PRICE);

        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvValue = holder.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvRemark = holder.getView(R.id.tvRemark);
        AppCompatTextView tvGoodsName = holder.getView(R.id.tvGoodsName);
        IconTextView iconType = holder.getView(R.id.iconType);

        tvTime.setText("结算时间：" + time);

        // The remark and product-name lines are hidden when null or empty and made visible again
        // otherwise, so a recycled holder never keeps a stale visibility.
        if(TextUtils.isEmpty(remark)){
            tvRemark.setVisibility(View.GONE);
        }else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注：" + remark);
        }

        if(TextUtils.isEmpty(goodsName)){
            tvGoodsName.setVisibility(View.GONE);
        }else {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText("产品名称：" + goodsName);
        }

        int expenseColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        int incomeColor = ContextCompat.getColor(mContext, R.color.ec_color_63DBD7);
        // A TAG of 1 marks an expense, drawn in the dark text colour with a minus sign; any other
        // value is income, drawn in the other colour with a plus. The double prints in Java's
        // default form, so a price of 100 shows as +100.0, and 12.5 with type 1 shows as -12.5.
        if (type == 1) {
            tvValue.setText("-" + String.valueOf(price));
            tvValue.setTextColor(expenseColor);
        } else {
            tvValue.setText("+" + price);
            tvValue.setTextColor(incomeColor);
        }

        tvTitle.setText(title);

        // The title is set before the visibility check, so an empty title still replaces any text
        // left from a previous bind.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        tvOrderNumber.setText("订单号：" + orderNumber);
        if(TextUtils.isEmpty(orderNumber)){
            tvOrderNumber.setVisibility(View.GONE);
        }else {
            tvOrderNumber.setVisibility(View.VISIBLE);
        }

        // Statuses 1 to 8 each choose a background icon and clear the text so that only the image
        // shows. Any other status leaves the icon and text as the holder's previous bind left
        // them.
        switch (status){
            case 1:
                iconType.setBackgroundResource(R.mipmap.icon_self_buy_cheap);
                iconType.setText("");
                break;
            case 2:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_tx);
                break;
            case 3:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_xf);
                break;
            case 4:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_js);
                break;
            case 5:
                iconType.setBackgroundResource(R.mipmap.icon_account_details_tk);
                iconType.setText("");
                break;
            case 6:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_jk);
                break;
            case 7:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_ck);
                break;
            case 8:
                iconType.setText("");
                iconType.setBackgroundResource(R.mipmap.icon_account_details_sb);
                break;
                default:
                    break;

        }
    }

    /**
     * 头部
     */
    private void showTop(MultipleViewHolder holder, MultipleItemEntity item) {

        // Unlike showOrderTop, this header reads the SalesFields values as doubles, so
        // String.valueOf always prints a decimal part: 0 shows as 0.0 and 15.5 as 15.5.
        AppCompatTextView tvDayGet = holder.getView(R.id.tvDayGet);//累计收益
        AppCompatTextView tvTotalGet = holder.getView(R.id.tvTotalGet);//今日收益
        AppCompatTextView tvYestdayGet = holder.getView(R.id.tvYestdayGet);//本周收益
        AppCompatTextView tvNewPeople = holder.getView(R.id.tvNewPeople);//本月收益

        double todaySales = item.getField(SalesFields.TODAY_SALES);
        double weekSales = item.getField(SalesFields.WEEK_SALES);
        double monthSales = item.getField(SalesFields.MONTH_SALES);

        double total = item.getField(SalesFields.TOTAL_SALES);

        tvDayGet.setText(String.valueOf(total));    //累计收益
        tvTotalGet.setText(String.valueOf(todaySales));    //今日收益
        tvYestdayGet.setText(String.valueOf(weekSales));        //本周收入
        tvNewPeople.setText(String.valueOf(monthSales));    //本月收益

    }


    /**
     * 群成员 底部
     */
    private void showTextText(MultipleViewHolder holder, MultipleItemEntity item) {

        // The ColorFields value is a colour resource id, resolved through ContextCompat against
        // the adapter's context before it is applied to the value text.
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvValue = holder.getView(R.id.tvValue);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int color = item.getField(ColorFields.VALUE);

        tvTitle.setText(title);
        tvValue.setText(text);
        tvValue.setTextColor(ContextCompat.getColor(mContext, color));

    }

    /**
     * 底部
     */
    private void showBottom(MultipleViewHolder holder, MultipleItemEntity item) {

        // In sales rows NAME is the shown title and TAG is the name of the person who placed the
        // order. PRICE must be a non-null double and prints in Java's default form, so 88 becomes
        // 订单金额：88.0.
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String flowNumber = item.getField(CommonOb.MultipleFields.BANNERS);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String value = item.getField(CommonOb.MultipleFields.NAME);
        String orderUser = item.getField(CommonOb.MultipleFields.TAG);
        double price = item.getField(CommonOb.MultipleFields.PRICE);

        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvValue = holder.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);
        AppCompatTextView tvFlowNumber = holder.getView(R.id.tvFlowNumber);

        tvTime.setText("下单人：" + orderUser);
        tvOrderPrice.setText("订单金额：" + price);

        tvTitle.setText(value);
        tvOrderNumber.setText("订单号：" + orderNumber + "(点击复制)");

        // The logistics line is hidden when its number is null or empty and shown otherwise. Its
        // text is set either way.
        if(TextUtils.isEmpty(flowNumber)){
            tvFlowNumber.setVisibility(View.GONE);
        }else {
            tvFlowNumber.setVisibility(View.VISIBLE);
        }

        tvFlowNumber.setText("物流号：" + flowNumber + "(点击复制)");

        // The order and logistics numbers are registered as child-click targets. The adapter only
        // registers them and copies nothing itself.
        holder.addOnClickListener(R.id.tvFlowNumber);
        holder.addOnClickListener(R.id.tvOrderNumber);

    }

    /**
     * 标题
     */
    private void showTitle(MultipleViewHolder holder, MultipleItemEntity item) {

        // Title rows get only their title and the fixed 查看更多 label. The arrow icon is looked up
        // but keeps whatever its layout defines.
        String title = item.getField(CommonOb.MultipleFields.TITLE);

        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvMore = holder.getView(R.id.tvMore);
        IconTextView iconArrow = holder.getView(R.id.iconArrow);

        tvTitle.setText(title);
        tvMore.setText("查看更多");

    }


}
