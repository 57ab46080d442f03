/*
 * Gives left and right insets to the items of one chosen view type in a RecyclerView. For
 * LiveFinishGoodAdapter and LiveWaitGoodAdapter items of that type, the insets come from each
 * entity's LEFT and RIGHT fields, read as points and converted to pixels. Matching items in any
 * other adapter get zero offsets. Non-matching items are set to zero unless the chosen type is -1,
 * in which case they keep what super.getItemOffsets produced.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import mall.jzwp.live.adapter.LiveFinishGoodAdapter;
import mall.jzwp.live.adapter.LiveWaitGoodAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveSortGridDecoration extends RecyclerView.ItemDecoration {
    private int mViewType;
    private Context mContext;

    public LiveSortGridDecoration(Context context, int mViewType) {
        mContext = context;
        this.mViewType = mViewType;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter =  parent.getAdapter();
        int layoutPosition = parent.getChildLayoutPosition(view);
        int viewType = adapter.getItemViewType(layoutPosition);
        if (viewType==mViewType){
            if (adapter instanceof LiveFinishGoodAdapter){
                MultipleItemEntity item = ((LiveFinishGoodAdapter) adapter).getItem(layoutPosition);
                // LEFT and RIGHT must be present as Integers; for example, LEFT 15 and RIGHT 0
                // give a left inset of 15 pt in pixels and none on the right.
                int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
                int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext,left),  0, AutoSizeUtils.pt2px(mContext,right), 0);
            }else  if (adapter instanceof LiveWaitGoodAdapter){
                MultipleItemEntity item = ((LiveWaitGoodAdapter) adapter).getItem(layoutPosition);
                int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
                int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
                outRect.set(AutoSizeUtils.pt2px(mContext,left),  0, AutoSizeUtils.pt2px(mContext,right), 0);
            }else {
                outRect.set(0, 0, 0, 0);
            }
        }else if (mViewType!=-1){
            outRect.set(0, 0, 0, 0);
        }
    }
}
