/*
 * Binds each chat message into a single text view as "name:  message" and colours the name and the
 * colon that follows it. The colour depends on the message tag. Tag 2 uses the sender's colour
 * when one is given, or a default colour otherwise, and tag 1 uses red. Rows with any other tag
 * get no new text.
 */
package mall.jzwp.live.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.jzwp.live.R;

public class MessageVideoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MessageVideoAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        synchronized (this) {
            // An empty item returns early, so the recycled view keeps its earlier text.
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatTextView tvContent = helper.getView(R.id.tvcontent);

            final String msg           = item.getField(CommonOb.CommonFields.TEXT);
            final String senderNickName = item.getField(CommonOb.LiveFields.LIVE_USER_NAME);
            final String userColor     = item.getField(CommonOb.LiveFields.LIVE_USER_COLOR);
            // A missing nickname becomes "", so the span end name.length() + 1 still stays inside
            // the text and covers only the colon.
            String       name         = EmptyUtils.isEmpty(senderNickName) ? "" : senderNickName;
            final int    msgtype      = item.getField(CommonOb.LiveFields.TAG);
            SpannableString span;
            // The span runs from 0 to name.length() + 1; for the name "ab" that is 0 to 3, which
            // covers "ab:" but not the two spaces.
            if (msgtype == 2) {
                span = new SpannableString(name + ":  " + msg);
                if (EmptyUtils.isNotEmpty(userColor)) {
                    // Color.parseColor accepts strings such as "#ff0000" and throws
                    // IllegalArgumentException for a string it does not recognise.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor(userColor)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.alivc_color_send_name)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(span);
            } else if (msgtype == 1) { //系统消息
                span = new SpannableString(name + ":  " + msg);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.live_color_red)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(span);
            }
        }
    }
}
