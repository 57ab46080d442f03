/*
 * Shows goods in sections under date header rows: each header shows a localized date, and each
 * item shows a goods image, title, intro, price and tag. In audit mode every row shows a select
 * button. Tapping a header sets every item up to the next header to the header's new state, and
 * tapping an item updates its section header to agree. After either change, the adapter scans all
 * headers and posts a "footer_all" MessageEvent on the default EventBus telling whether every
 * header is selected. Tapping a row opens goods detail through the delegate given to setDelegate.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.delegate.MineFooterDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class MIneFooterAdapter extends BaseSectionQuickAdapter<MineFooterSectionBean, BaseViewHolder> {

    /**
     * The delegate is held weakly, so the adapter does not keep it alive. It must be set before
     * the first item click, because the click handler dereferences mDelegate.
     */
    public void setDelegate(MineFooterDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    private WeakReference<MineFooterDelegate> mDelegate;

    public MIneFooterAdapter(int layoutResId, int sectionHeadResId, List<MineFooterSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);

        // Any exception while handling the click, for example from a row whose t is null, is
        // printed and the click is dropped.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    MineFooterSectionBean item = (MineFooterSectionBean) adapter.getItem(position);
                    if (mDelegate.get() != null) {
                        if (item != null) {
                            final int id = item.t.getField(CommonOb.MultipleFields.GOODS_ID);
                            // The goods id of the tapped row goes to
                            // GoodDetailDelegate.newInstance, and the resulting screen is started
                            // from the delegate.
                            mDelegate.get().startActivity(GoodDetailDelegate.newInstance(mContext, id));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final MineFooterSectionBean item) {
        RadioButton iconSelect =  helper.getView(R.id.iconSelect);
        AppCompatTextView tvTime =  helper.getView(R.id.tvTime);

        final String time = localizedTime(item);
        final boolean selected = item.isSelect();
        final boolean audit = item.isAudit();

        // The header's select button shows only in audit mode, and its checked state mirrors the
        // header's own select flag.
        iconSelect.setVisibility(audit ? View.VISIBLE : View.GONE);
        iconSelect.setChecked(selected);

        tvTime.setText(time);

        iconSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header flag is flipped first, while selected_ keeps the old value,
                        // so items are set to its negation, which is the header's new state.
                        final boolean selected_ = item.isSelect();
                        item.setSelect(!selected_);

                        // apply the header's new state to every item up to the next header
                        int position = helper.getAdapterPosition();
                        // The walk assumes adapter positions equal indices in mData, and it stops
                        // at the next header or at mData.size(). For [H0, A, B, H3, C], a tap on
                        // H0 sets A and B and stops at 3, while a tap on H3 sets C, bumps position
                        // from 4 to 5 and stops. A header in the last row moves position straight
                        // to size, so only that header is refreshed.
                        while (true) {
                            if(position<mData.size()-1) position += 1;
                            MineFooterSectionBean modeItem = mData.get(position);
                            if (modeItem.t != null) {
                                modeItem.t.setField(MineFooterItemFileds.SELECTED, !selected_);
                            }
                            if (position == mData.size()-1)position+=1;

                            if (position<=mData.size()-1) {
                                if (mData.get(position).isHeader) {
                                    break;
                                } else {
                                    continue;
                                }
                            } else {
                                break;
                            }
                        }
                        // The refreshed range runs from the header up to, but not including, the
                        // stop position, so the tap on H0 redraws three rows.
                        notifyItemRangeChanged(helper.getAdapterPosition(), position - helper.getAdapterPosition());
                        changeDelegateAll();
                    }
                }
        );
    }

    /**
     * Parses the header's time as yyyy-MM-dd and formats it as a date in the device locale through
     * DateUtils. A string that does not match the pattern is shown unchanged.
     */
    private String localizedTime(MineFooterSectionBean item) {
        String time = null;
        try {
            SimpleDateFormat source_df = new SimpleDateFormat("yyyy-MM-dd");
            final Date date = source_df.parse(item.getTime());
            time = DateUtils.formatDateTime(mContext, date.getTime(), DateUtils.FORMAT_SHOW_DATE);
        } catch (ParseException e) {
            e.printStackTrace();
            time = item.getTime();
        }
        return time;
    }

    /**
     * Checks header flags only. With at least one header, the method sends one true event when
     * every header is selected and one false event when none is. A mix leaves both all and none
     * false, and the equality check turns that into a single false event.
     */
    private void changeDelegateAll() {
        boolean all = true;
        boolean none = true;
        for (MineFooterSectionBean sectionBean : mData) {
            if (sectionBean.isHeader) {
                if (!sectionBean.isSelect()) {
                    all = false;
                } else {
                    none = false;
                }
            }
        }
        if (all) {
            EventBus.getDefault().post(new MessageEvent<Boolean>("footer_all", true));
        }
        if (none) {
            EventBus.getDefault().post(new MessageEvent<Boolean>("footer_all", false));
        }
        if (all == none) {
            EventBus.getDefault().post(new MessageEvent<Boolean>("footer_all", false));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineFooterSectionBean item) {

        final AppCompatImageView ivImage =  helper.getView(R.id.ivImage);
        final AppCompatTextView tvTitle =  helper.getView(R.id.tvTitle);
        final AppCompatTextView tvTag =  helper.getView(R.id.tvTag);
        final AppCompatTextView tvIntro =  helper.getView(R.id.tvIntro);
        final AppCompatTextView tvPrice =  helper.getView(R.id.tvPrice);
        final LinearLayoutCompat layoutIcon =  helper.getView(R.id.layoutIcon);
        final RadioButton iconSelect =  helper.getView(R.id.iconSelect);

        final String imageUrl = item.t.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.t.getField(CommonOb.MultipleFields.TITLE);
        final String text = item.t.getField(CommonOb.MultipleFields.TEXT);
        // Price comes from the OrderItemFields key set and TAG is read as a boolean here, so items
        // for this adapter must store them as a Double and a Boolean.
        double price = item.t.getField(CommonOb.OrderItemFields.PRICE);
        final boolean isTag = (boolean) item.t.getField(CommonOb.MultipleFields.TAG);
        final boolean isFooter = item.t.getField(MineFooterItemFileds.FOOTER);
        // HEADER and FOOTER are item fields, separate from the section bean's isHeader, and are
        // used only to choose the rounded background below.
        final boolean isHeader = item.t.getField(MineFooterItemFileds.HEADER);
        final boolean isAudit = item.t.getField(MineFooterItemFileds.AUDIT);
        final boolean isSelect = item.t.getField(MineFooterItemFileds.SELECTED);
        final int id = item.t.getField(CommonOb.MultipleFields.GOODS_ID);

        // A fixed 350 by 350 resize query is appended to the URL, and the corners are rounded by 4
        // pt converted to pixels for the current screen.
        GlideApp.with(mContext).load(imageUrl+"?imageView2/1/w/350/h/350").apply(ImageOptionUtils.getRoundOptions(
                AutoSizeUtils.pt2px(mContext,4f))).into(ivImage);
        tvTitle.setText(title);
        // Only the leading currency sign is shrunk to 70 percent: a price of 12.5 yields "￥12.5"
        // with just index 0 to 1 spanned.
        SpannableString spanPrice = new SpannableString("￥"+price);
        spanPrice.setSpan(new RelativeSizeSpan(0.7f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spanPrice);
        tvIntro.setText(text);
        if (isAudit) {
            iconSelect.setVisibility(View.VISIBLE);
        } else {
            iconSelect.setVisibility(View.GONE);
        }
        iconSelect.setChecked(isSelect);

        // Both flags give a fully rounded card, HEADER alone rounds the top corners, FOOTER alone
        // rounds the bottom ones, and neither gives a plain white rectangle.
        if (isHeader&&isFooter) {
            helper.itemView.setBackgroundResource(R.drawable.bg_round_rect_8dp_white);
        } else if (isHeader) {
            helper.itemView.setBackgroundResource(R.drawable.bg_round_rect_top_8dp_white);
        } else if (isFooter) {
            helper.itemView.setBackgroundResource(R.drawable.bg_round_rect_bottom_8dp_white);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_rect_white);
        }

        tvTag.setVisibility(isTag?View.VISIBLE:View.GONE);

        layoutIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's flag is flipped first. selected holds the old value, so
                        // !selected is the new value that every other item in the section is
                        // compared with.
                        final boolean selected = item.t.getField(MineFooterItemFileds.SELECTED);
                        item.t.setField(MineFooterItemFileds.SELECTED, !selected);

                        // These positions assume every item row has a header somewhere above it in
                        // mData, and that adapter positions equal indices in mData.
                        int destItemPosition = helper.getAdapterPosition() - 1; //头
                        int currentItemPosition = helper.getAdapterPosition() + 1; // 脚

                        // 首先判断上面是否有效
                        boolean effective = true;
                        boolean selected_ = !selected;
                        // Clearing the item right under the header clears the header at once.
                        if (mData.get(destItemPosition).isHeader && selected) {
                            effective = false;
                            selected_ = false;
                        }

                        // While walking up, any item whose flag differs from the new value makes
                        // the header false and skips the downward check. The loop leaves
                        // destItemPosition on the header.
                        while (!mData.get(destItemPosition).isHeader) {
                            MultipleItemEntity item_ = mData.get(destItemPosition).t;
                            if (item_ != null) {
                                if ((boolean)item_.getField(MineFooterItemFileds.SELECTED) != !selected) {
                                    selected_ = false;
                                    effective = false;
                                }
                            }
                            destItemPosition--;
                        }

                        // 首先判断下面是否有效
                        if (effective) {
                            int position_ = currentItemPosition;
                            while (position_ < mData.size()) {
                                if (mData.get(position_).isHeader) {
                                    break;
                                }
                                MultipleItemEntity item_ = mData.get(position_).t;
                                if (item_ != null) {
                                    if ((boolean)item_.getField(MineFooterItemFileds.SELECTED) != !selected) {
                                        selected_ = mData.get(destItemPosition).isSelect();
                                    }
                                }
                                position_++;
                            }
                        }

                        // Only the header row is redrawn here, and then the all-selected state is
                        // recomputed over every header.
                        mData.get(destItemPosition).setSelect(selected_);
                        notifyItemChanged(destItemPosition);
                        changeDelegateAll();
                    }
                }
        );
    }
}
