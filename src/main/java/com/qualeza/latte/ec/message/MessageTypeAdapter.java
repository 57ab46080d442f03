package com.qualeza.latte.ec.message;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

/**
 * 消息分类列表适配器
 */
public class MessageTypeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Private; instances come from the create factories.
     */
    private MessageTypeAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MessageTypeAdapter create(List<MultipleItemEntity> data) {
        return new MessageTypeAdapter(data);
    }

    public static MessageTypeAdapter create(DataConverter converter) {
        // convert() parses the JSON here, so setJsonData must be called on the converter before
        // this.
        return new MessageTypeAdapter(converter.convert());
    }

    private void init() {
        // Every category uses the same item_message layout; convert only swaps the icon, texts and
        // badge per type.
        addItemType(3, R.layout.item_message);
        if(LattePreference.getAppFlag("profit_switch")){
            addItemType(2, R.layout.item_message);
        }
        addItemType(2, R.layout.item_message);
        addItemType(1, R.layout.item_message);
        addItemType(4, R.layout.item_message);
        addItemType(5, R.layout.item_message);


    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        //获取数据
        final AppCompatTextView tvType = holder.getView(R.id.tvType);
        final AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String strInfo = item.getField(CommonOb.MultipleFields.TEXT);
        // MessageTypeDataConverter sets STATUS on every row, so this int unboxing never sees null
        // for its rows.
        final int messageNumber = item.getField(CommonOb.MultipleFields.STATUS);
        final String timeFormat = item.getField(CommonOb.MultipleFields.MESSAGE_TIME);
        LogUtils.d("itfreashman messageNumber:" + messageNumber);

        //数据填充
        tvType.setText(title);
        tvInfo.setText(strInfo);

        // A type outside 1–5 leaves whatever icon the layout or a recycled row already shows.
        final int type = holder.getItemViewType();
        switch (type) {
            case 1:
                holder.setImageResource(R.id.icon_type, R.mipmap.icon_system_message);
                break;
            case 2:
                holder.setImageResource(R.id.icon_type, R.mipmap.icon_service_message);
                break;
            case 3:
                holder.setImageResource(R.id.icon_type, R.mipmap.icon_some_activities);
                break;
            case 4:
                holder.setImageResource(R.id.icon_type, R.mipmap.icon_sales_message);

                break;
            case 5:
                holder.setImageResource(R.id.icon_type, R.mipmap.icon_kefu_new_message);

                break;
            default:
                break;
        }

        //未读消息数量设置
        if (messageNumber <= 0) {
            holder.setVisible(R.id.tv_un_read_msg, false);
        } else {
            holder.setVisible(R.id.tv_un_read_msg, true);
            // Counts above 99 are capped, so 150 shows "99+". The badge gets a wider background
            // and a fixed 27×15 dp size, converted to pixels through AutoSizeUtils.
            if (messageNumber > 99) {
                AppCompatTextView unReadMsgTv = holder.getView(R.id.tv_un_read_msg);
                unReadMsgTv.setBackgroundResource(R.drawable.message_big_num_bg);

                // This cast requires the badge's parent in item_message to be a ConstraintLayout.
                ConstraintLayout.LayoutParams unReadMsgLayout = (ConstraintLayout.LayoutParams) unReadMsgTv.getLayoutParams();
                unReadMsgLayout.width = AutoSizeUtils.dp2px(this.mContext, 27);
                unReadMsgLayout.height = AutoSizeUtils.dp2px(this.mContext, 15);
                unReadMsgTv.setLayoutParams(unReadMsgLayout);

                holder.setText(R.id.tv_un_read_msg, "99+");


            } else {
                holder.setText(R.id.tv_un_read_msg, String.valueOf(messageNumber));

            }
        }
        //时间设置


        if (timeFormat != null) {
            if (timeFormat.isEmpty()) {
                holder.setVisible(R.id.tv_time_format, false);
            } else {
                holder.setVisible(R.id.tv_time_format, true);
                holder.setText(R.id.tv_time_format, timeFormat);
            }
        }


    }
}
