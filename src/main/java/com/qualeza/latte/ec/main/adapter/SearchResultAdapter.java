/*
 * Shows search results by handing each row's binding to ViewConfig.rootGustLoveForGoal, together
 * with a level value. That value is read once from the first stored UserProfile when the adapter
 * is built, and it can be replaced later through the setter.
 */
package com.qualeza.latte.ec.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    /**
     * Defaults to 1, which is kept when no profile is stored or when loading the profiles fails.
     */
    private int mLevelType=1;
    public SearchResultAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);

        // A database failure is only printed, so building the adapter never fails because of it;
        // the default level is used instead.
        try {

            List<UserProfile> userProfiles=DatabaseManager.getInstance().getDao().loadAll();
            if(null !=userProfiles && userProfiles.size() >0){
                mLevelType=userProfiles.get(0).getLevel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public int getmLevelType() {
        return mLevelType;
    }

    /**
     * A new level applies only to rows bound after the change; rows already on screen keep the old
     * rendering until they are rebound.
     */
    public void setmLevelType(int mLevelType) {
        this.mLevelType = mLevelType;
    }

    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        // All row layout and data binding happens in the shared helper; the last argument is
        // passed as null here.
        ViewConfig.rootGustLoveForGoal(mContext,mLevelType,holder,entity,null);

    }







}
