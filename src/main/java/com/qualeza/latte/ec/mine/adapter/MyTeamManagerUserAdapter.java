/*
 * Binds one row per team member: avatar, name, ID, join time, an upgrade progress bar, a level
 * description and a nested four-column grid of team stats. Each row has a collapsible bottom
 * section whose open state is kept in the item's isClick flag, so recycled rows show the right
 * arrow and visibility. Opening a row posts an RxBus event with code 101 carrying the member id
 * and row position; closing posts nothing.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MyTeamListItemModel;
import com.qualeza.latte.ec.bean.MyTeamModel;
import com.qualeza.latte.ec.bean.MyteamUserQueryProgressModel;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTeamManagerUserAdapter extends BaseQuickAdapter<MyTeamListItemModel, BaseViewHolder> {
    /**
     * Holds the grid adapter made by the most recent bind of any row, replaced on each bind that
     * has stats.
     */
    private MyTeamManagerUserGridAdapter myTeamManagerTopAdapter;
    /**
     * There is one flag for the whole adapter. A tap on a row's progress text sets it to the
     * opposite of that row's state, and the new value decides whether that row opens or closes.
     */
    private Boolean clickArrow = false;
    /**
     * A new list is made and filled on every bind before it is handed to a new grid adapter.
     */
    private List<MyTeamModel> belongList = new ArrayList<>();

    public MyTeamManagerUserAdapter(int layoutResId, List<MyTeamListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamListItemModel item) {
        // Static content and the stats grid are bound before the expand state, which only touches
        // the arrow and the bottom section.
        initRecycleItemView(helper, item);
        LinearLayoutCompat mLayoutCompat = helper.getView(R.id.ll_bottom_show);

        AppCompatTextView mTextView = helper.getView(R.id.tv_team_manage_user_progress);
        // Arrow and visibility are set from item.isClick on every bind, because the view holder
        // may still carry the state of a different item.
        mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.isClick ? R.mipmap.my_team_manage_arrow_down : R.mipmap.my_team_manage_arrow, 0);
        mLayoutCompat.setVisibility(item.isClick ? View.VISIBLE : View.GONE);
        mTextView.setOnClickListener(view -> {
            clickArrow = !item.isClick;
            if (clickArrow) {
                mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.my_team_manage_arrow_down, 0);
                mLayoutCompat.setVisibility(View.VISIBLE);
                MyteamUserQueryProgressModel myteamUserQueryProgressModel = new MyteamUserQueryProgressModel();
                myteamUserQueryProgressModel.setId(item.getId());
                // The position is read at tap time rather than at bind time, so it reflects moves
                // since binding; it can be RecyclerView.NO_POSITION (-1) if the row is no longer
                // in the adapter.
                myteamUserQueryProgressModel.setPosition(helper.getAdapterPosition());
                // The event is sent on every open and never on close; receivers get the member id
                // and the adapter position in the model.
                RxBus.getDefault().send(101, myteamUserQueryProgressModel);
                // Saving the state on the model lets a later bind of the same item restore it.
                item.isClick = true;
            } else {
                mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.my_team_manage_arrow, 0);
                mLayoutCompat.setVisibility(View.GONE);
                item.isClick = false;
            }
        });
    }

    private void initRecycleItemView(BaseViewHolder helper, MyTeamListItemModel item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recycle_item_user);
        AppCompatImageView icon = helper.getView(R.id.iv_team_manage_user_icon);
        AppCompatImageView iconLevel = helper.getView(R.id.tv_team_manage_user_level);
        AppCompatTextView iconProgress = helper.getView(R.id.tv_team_manage_user_progress);
        // The avatar is loaded with ImageOptionUtils.getRoundOptions, passing 15.
        GlideApp.with(mContext).load(item.getAvatar()).apply(ImageOptionUtils.getRoundOptions(15)).into(icon);
        helper.setText(R.id.tv_team_manage_user_name, item.getUsername());
        helper.setText(R.id.tv_team_manage_user_id, String.valueOf(item.getId()));
        int level = item.getLevel();
        helper.setText(R.id.tv_team_manage_user_time, item.getCreated_at());
        if (item.getPlan() != null) {
            // The plan string is a percentage: "45.5%" loses the percent sign, parses to 45.5 and
            // truncates to 45 for the bar; a value that is not numeric once % is removed throws
            // NumberFormatException.
            helper.setProgress(R.id.user_update_progress, Double.valueOf(item.getPlan().replace("%", "")).intValue());
            helper.setText(R.id.tv_sub_progress, item.getPlan());
        } else {
            // A null plan resets the bar and text, so a recycled row does not show the previous
            // member's progress.
            helper.setProgress(R.id.user_update_progress, 0);
            helper.setText(R.id.tv_sub_progress, "");
        }
        // Only svip and silver get a description, and only when both store number and team amount
        // are present. Otherwise the text is empty.
        helper.setText(R.id.tv_team_manage_user_level_desc, "");
        if (level == CommonOb.MYCB_LEVEL.svip) {
            if (item.getStore_number() != null && item.getTeam_amount() != null) {
                // The svip text appends the normal store number after the resource prefix, so 3
                // gives …推荐直属会员3人.
                helper.setText(R.id.tv_team_manage_user_level_desc, new StringBuilder(mContext.getString(R.string.my_team_manager_item_list_desc)).append("推荐直属会员").append(item.getNormol_store_number()).append("人"));
            }

        } else if (level == CommonOb.MYCB_LEVEL.silver_vip) {
            if (item.getStore_number() != null && item.getTeam_amount() != null) {
                // The silver text also appends the normal team amount, so 3 and 10 give
                // …推荐直属白银3人，团队业绩达到10万元.
                helper.setText(R.id.tv_team_manage_user_level_desc, new StringBuilder(mContext.getString(R.string.my_team_manager_item_list_desc)).append("推荐直属白银").append(item.getNormol_store_number()).append("人，团队业绩达到").append(item.getNormol_team_amount()).append("万元"));
            }
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));


        // Tiles follow the order of the team amount, store number, general number and vip number
        // fields, skipping nulls; with only team amount and vip number set, the grid gets two
        // tiles.
        belongList = new ArrayList<>();
        if (item.getTeam_amount() != null) {
            MyTeamModel amount = new MyTeamModel();
            amount.setTopText(mContext.getString(R.string.my_team_manager_item_list_team_money));
            amount.setBottomText(item.getTeam_amount());
            belongList.add(amount);
        }
        if (item.getStore_number() != null) {
            MyTeamModel store_number = new MyTeamModel();
            store_number.setTopText(mContext.getString(R.string.my_team_manager_item_list_team_direct_sliver));
            store_number.setBottomText(item.getStore_number());
            belongList.add(store_number);
        }
        if (item.getGeneral_num() != null) {
            MyTeamModel general_num = new MyTeamModel();
            general_num.setTopText(mContext.getString(R.string.my_team_manager_item_list_team_direct_svip));
            general_num.setBottomText(item.getGeneral_num());
            belongList.add(general_num);
        }
        if (item.getVip_number() != null) {
            MyTeamModel vip_number = new MyTeamModel();
            vip_number.setTopText(mContext.getString(R.string.my_team_manager_item_list_team_direct_member));
            vip_number.setBottomText(item.getVip_number());
            belongList.add(vip_number);
        }
        // With no stats, the grid adapter from an earlier bind is removed.
        if (belongList != null && belongList.size() > 0) {
            myTeamManagerTopAdapter = new MyTeamManagerUserGridAdapter(R.layout.item_my_team_manager_page_dash, belongList);
            mRecyclerView.setAdapter(myTeamManagerTopAdapter);
        } else {
            mRecyclerView.setAdapter(null);
        }
    }
}
