/*
 * Sets per-item left and right spacing for grid cells in several RecyclerView screens, reading the
 * spacing from each item's own data rather than using fixed values. A decoration is built for one
 * view type, and getItemOffsets applies spacing only to items of that type, choosing how to read
 * the item by checking which adapter the RecyclerView is using. A type of -1 switches to a mode
 * where SearchResultAdapter items get spacing whatever their type. Spacing values are stored in pt
 * and converted to pixels through AutoSize, and top and bottom offsets are always zero.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.cart.adapter.CouponSearchAdapter;
import com.qualeza.latte.ec.cart.adapter.PaySuccessAdapter;
import com.qualeza.latte.ec.cart.adapter.ShopEmptyAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.SearchResultAdapter;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.sort.adapter.SortRecyclerAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * RecyclerView网格item左右间距
 */
public class SortGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * View type that receives spacing; -1 means no single type is targeted, which enables the
     * SearchResultAdapter branch below.
     */
    private int mViewType = -1;
    /**
     * Needed only for the pt-to-px conversion.
     */
    private Context mContext;

    public SortGridDecoration(Context context, int viewType) {
        mContext = context;
        mViewType = viewType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base ItemDecoration resets outRect to zero, so any path below that sets nothing
        // leaves the item with no offset.
        super.getItemOffsets(outRect, view, parent, state);
        //获取Adapter
        RecyclerView.Adapter adapter = parent.getAdapter();
        //获取item类型
        int position = parent.getChildLayoutPosition(view);
        // The item type decides which branch runs; it is compared with mViewType first, so a
        // matching type never reaches the -1 branch.
        int itemViewType = adapter.getItemViewType(position);
        //设置表格左右之间隔
        if (itemViewType == mViewType) {
            // Each known adapter exposes getItem on its own class, so the adapter is cast before
            // reading the entity.
            if (adapter instanceof SortRecyclerAdapter) {
                SortRecyclerAdapter adapter1 = ((SortRecyclerAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                // LEFT and RIGHT hold spacing in pt, read straight into int, so both fields must
                // be present on items of the matching type.
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                // For example, LEFT 10 and RIGHT 0 give a left inset of pt2px(10) pixels and no
                // right inset, which pulls alternating grid columns apart.
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else if (adapter instanceof IndexRecyclerAdapter3) {
                IndexRecyclerAdapter3 adapter1 = ((IndexRecyclerAdapter3) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else if (adapter instanceof ShopEmptyAdapter) {
                ShopEmptyAdapter adapter1 = ((ShopEmptyAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else if (adapter instanceof PaySuccessAdapter) {
                PaySuccessAdapter adapter1 = ((PaySuccessAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                // Only this adapter tolerates a null entity or one without LEFT; the early return
                // keeps the zero offset from the base call.
                if (entity == null || !entity.containsKey(CommonOb.MultipleFields.LEFT)) {
                    return;
                }
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else if (adapter instanceof CouponSearchAdapter) {
                CouponSearchAdapter adapter1 = ((CouponSearchAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else if (adapter instanceof PersonAllAdapter) {
                PersonAllAdapter adapter1 = ((PersonAllAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                int left = entity.getField(CommonOb.MultipleFields.LEFT);
                int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
            } else {
                // Any other adapter gets no spacing, even for the matching type.
                outRect.set(0, 0, 0, 0);
            }
        } else if (mViewType == -1) {
            // In -1 mode only SearchResultAdapter items are spaced; with any other adapter outRect
            // keeps the zero set by the base call.
            if (adapter instanceof SearchResultAdapter) {
                SearchResultAdapter adapter1 = ((SearchResultAdapter) adapter);
                MultipleItemEntity entity = adapter1.getItem(position);
                // Positions without an entity fall back to no spacing instead of reading fields.
                if (entity != null) {
                    int left = entity.getField(CommonOb.MultipleFields.LEFT);
                    int right = entity.getField(CommonOb.MultipleFields.RIGHT);
                    outRect.set(AutoSizeUtils.pt2px(mContext, left), 0, AutoSizeUtils.pt2px(mContext, right), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        } else {
            // Items whose type does not match a specific mViewType get no spacing.
            outRect.set(0, 0, 0, 0);
        }
    }

}
