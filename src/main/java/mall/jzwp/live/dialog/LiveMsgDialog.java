/*
 * Provides a popup chat panel that lists live-stream messages and has an input box for sending new
 * ones. The list is shown through the inner LiveMsgMoreAdapter, which colours each sender name by
 * the message's tag, and tapping a row opens the goods page for that entity. Both the send button
 * and the keyboard's send action hand the trimmed text to the MsgMoreInputMsgListenner, clear the
 * box and hide the soft keyboard. The keyboard is also hidden whenever the popup is dismissed.
 */
package mall.jzwp.live.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.jzwp.live.R;
import mall.jzwp.live.util.LiveGoodsNavigation;

import razerdp.basepopup.BasePopupWindow;

public class LiveMsgDialog extends BasePopupWindow {
    public LiveMsgMoreAdapter mLiveShopAdapter;
    private Context mContext;
    private List<MultipleItemEntity> itemEntityList;
    private RecyclerView liveShopList;
    private AppCompatTextView sendTv;
    private AppCompatEditText inputEt;
    private MsgMoreInputMsgListenner msgMoreInputMsgListenner;

    public LiveMsgDialog(Context context, List<MultipleItemEntity> itemEntityList) {
        super(context);
        this.mContext = context;
        this.itemEntityList = itemEntityList;
        liveShopList = findViewById(R.id.live_shop_list);
        sendTv = findViewById(R.id.quizzes_send_btn);
        inputEt = findViewById(R.id.et_comment_input);
        // The trimmed text is passed even when it is empty, so any filtering of blank messages is
        // left to the listener; the box is cleared whether or not a listener is set.
        sendTv.setOnClickListener(v -> {
            if (msgMoreInputMsgListenner != null) {
                msgMoreInputMsgListenner.sendMsgMore(inputEt.getText().toString().trim());
            }
            inputEt.setText("");
            hideKeyboard();
        });
        initAdapter();
        // Returning true only for IME_ACTION_SEND consumes that action; other editor actions
        // return false and keep their default handling.
        inputEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {                    //回车事件
                if (msgMoreInputMsgListenner != null) {
                    msgMoreInputMsgListenner.sendMsgMore(inputEt.getText().toString().trim());
                }
                inputEt.setText("");
                hideKeyboard();
                return true;
            }
            return false;
        });
    }

    private void initAdapter() {
        mLiveShopAdapter = new LiveMsgMoreAdapter(R.layout.item_video_text_more, itemEntityList);
        mLiveShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the tapped row maps to the entity
            // shown there; a null entry is skipped instead of navigating.
            MultipleItemEntity itemEntity = (MultipleItemEntity) mLiveShopAdapter.getData().get(position);
            if (itemEntity != null) {
                LiveGoodsNavigation.navigationToGoods(itemEntity);
            }
        });
        liveShopList.setAdapter(mLiveShopAdapter);
        liveShopList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_live_msg);
    }

    public LiveMsgMoreAdapter getmLiveShopAdapter() {
        return mLiveShopAdapter;
    }

    public RecyclerView getLiveShopList() {
        return liveShopList;
    }

    public void setMsgMoreInputMsgListenner(MsgMoreInputMsgListenner msgMoreInputMsgListenner) {
        this.msgMoreInputMsgListenner = msgMoreInputMsgListenner;
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token, so it closes the keyboard opened for that field.
        inputMethodManager.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
    }

    @Override
    public void onDismiss() {
        // Hiding the keyboard after dismissal keeps it from staying up once the panel is gone.
        super.onDismiss();
        hideKeyboard();
    }

    public class LiveMsgMoreAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public LiveMsgMoreAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
            // Binding runs under a lock on the adapter instance.
            synchronized (this) {
                if (EmptyUtils.isEmpty(item)) {
                    return;
                }
                AppCompatTextView msgTv = holder.getView(R.id.tvcontent);
                String content = item.getField(CommonOb.CommonFields.TEXT);
                String user = item.getField(CommonOb.LiveFields.LIVE_USER_NAME);
                String type = item.getField(CommonOb.LiveFields.LIVE_USER_COLOR);
                if (EmptyUtils.isEmpty(user)) {
                    user = "";
                }
                // TAG must be set on every item, since unboxing a missing value into int throws;
                // tags other than 1, 2 and 999 set no text on the row.
                int tag = item.getField(CommonOb.LiveFields.TAG);
                if (tag == 2) {
                    // The span runs from 0 to user.length() + 1, covering the name and its colon:
                    // for user Tom and content hi the text is Tom:  hi and Tom: is coloured.
                    SpannableString spannableString = new SpannableString(user + ":  " + content);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.alivc_color_send_name)), 0, user.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msgTv.setText(spannableString);
                } else if (tag == 1) {
                    SpannableString spannableString = new SpannableString(user + ":  " + content);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.live_color_red)), 0, user.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msgTv.setText(spannableString);
                } else if (tag == 999) {
                    msgTv.setText(content);
                }
            }
        }
    }

    public interface MsgMoreInputMsgListenner {
        void sendMsgMore(String content);
    }

}
