/*
 * Shows a list of MultipleItemEntity images in a RecyclerView, inflating the caller's layout for
 * each row. Each bind reads the IMAGE_URL field and loads it with rounded corners via Glide. If an
 * IndexBannerClickLisener has been set, clicks report the bound position and entity. More entities
 * can be appended later with addDatas, which tells the RecyclerView only about the inserted range.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.widget.TouchAppImageView;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexBannerAdapter extends RecyclerView.Adapter<IndexBannerAdapter.IndexBannerHolder> {

    private Context mContext;
    private List<MultipleItemEntity> mData;
    private List<MultipleItemEntity> mDataView;
    private int layoutId;
    private IndexBannerClickLisener mLisenter;
    private TouchAppImageView.TouchListener mTouchListener;

    public void setTouchListener(TouchAppImageView.TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    /**
     * The list is kept as passed, so it must be mutable for addDatas to append to it.
     */
    public IndexBannerAdapter(List<MultipleItemEntity> valuesView,int layoutId) {
        this.mDataView = valuesView;
        this.layoutId = layoutId;
    }

    public MultipleItemEntity getData(int index){
        return mDataView.get(index);
    }

    public IndexBannerClickLisener getLisenter() {
        return mLisenter;
    }

    public void setLisenter(IndexBannerClickLisener mLisenter) {
        this.mLisenter = mLisenter;
    }

    /**
     * The start index is read before addAll, so the insert notification begins at the old end;
     * with 4 items and 3 added it reports 3 inserts starting at 4.
     */
    public void addDatas(List<MultipleItemEntity> mData){
        final int start = getItemCount();
        this.mDataView.addAll(mData);
        notifyItemRangeInserted(start, mData.size());
    }

    @Override
    public IndexBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here and then used by onBindViewHolder, which relies on a holder
        // having been created first.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new IndexBannerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final IndexBannerHolder holder, final int position) {
        final MultipleItemEntity item = mDataView.get(position);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Corner radius is 10pt converted to pixels for the current screen.
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,10)))
                .into(holder.ivIamge);
        // A click handler is attached only if a listener is already set when the row binds, so set
        // it before the data is shown.
        if (mLisenter != null) {
            holder.ivIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, not re-read at click time.
                    mLisenter.onItemClick(position, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataView.size();
    }

    class IndexBannerHolder extends RecyclerView.ViewHolder{
        TouchAppImageView ivIamge;
        public IndexBannerHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain a TouchAppImageView with id ivImage, or the cast
            // fails.
            ivIamge = (TouchAppImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    /**
     * Callback for a tapped banner image, given its position and the entity it was bound from.
     */
    public interface IndexBannerClickLisener{
        void onItemClick(int position, MultipleItemEntity entity);
    }
}
