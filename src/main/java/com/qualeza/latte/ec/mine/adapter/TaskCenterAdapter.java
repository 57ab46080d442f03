/*
 * Shows task rows with a title, award text rendered from HTML, activity time, sales money and
 * count, participant count and a collapsible note, and lets the user join a task. Each row's
 * expanded state lives in the entity's SHOWDETAIL field. Tapping the task layout flips that field
 * and rebinds just that row. The join button posts the task id to the join endpoint, keeps the
 * returned Call, and on success asks the delegate to refresh. Every kept call that is not already
 * cancelled is cancelled when the adapter is detached from its RecyclerView.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.mine.TaskCenterFields;
import com.qualeza.latte.ec.mine.TaskStatus;
import com.qualeza.latte.ec.mine.delegate.TaskCenterDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TaskCenterAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The delegate is held weakly so the adapter does not keep the delegate screen alive. Once it
     * has been collected, the refresh after a successful join is skipped.
     */
    private WeakReference<TaskCenterDelegate> DELEGATE;

    /**
     * Gains one Call per join tap, and entries are never removed, including after they are
     * cancelled on detach.
     */
    private ArrayList<Call> mCalls = new ArrayList<>();

    public TaskCenterAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    public void setDelegate(TaskCenterDelegate DELEGATE) {
        this.DELEGATE = new WeakReference<>(DELEGATE);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity item) {
        final AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvStatus = helper.getView(R.id.tvStatus);
        final AppCompatTextView tvAward = helper.getView(R.id.tvAward);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvSaleMoney = helper.getView(R.id.tvSaleMoney);
        final AppCompatTextView tvSaleNumber = helper.getView(R.id.tvSaleNumber);
        final AppCompatTextView btnGo = helper.getView(R.id.btnGo);
        final AppCompatTextView tvOverly = helper.getView(R.id.tvOverly);
        final AppCompatTextView tvPeopleNumber = helper.getView(R.id.tvPeopleNumber);
        final IconTextView tvTaskNoteTitle = helper.getView(R.id.tvTaskNoteTitle);
        final AppCompatTextView tvTaskNote = helper.getView(R.id.tvTaskNote);
        final LinearLayoutCompat layoutTask = helper.getView(R.id.layoutTask);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        double salesMoney = item.getField(TaskCenterFields.SALES_MONEY);
        double salesNumber = item.getField(TaskCenterFields.SALES_NUMBER);
        TaskStatus status = item.getField(CommonOb.MultipleFields.STATUS);
        int joinNumber = item.getField(TaskCenterFields.JOIN_NUMBER);
        final boolean isShowDetail = item.getField(TaskCenterFields.SHOWDETAIL);
        final String detail = item.getField(TaskCenterFields.DETAIL);
        final String tagName = item.getField(TaskCenterFields.STATUS_NAME);
        final int id = item.getField(CommonOb.MultipleFields.ID);

        tvTitle.setText(title);

        // Html.fromHtml only runs on non-empty text, and null or empty award text shows as blank.
        tvAward.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
        tvTime.setText("活动时间：" + time);
        // Both sales values are doubles, so a count of 3 shows as "3.0".
        tvSaleMoney.setText(String.valueOf(salesMoney));
        tvSaleNumber.setText(String.valueOf(salesNumber));
        tvPeopleNumber.setText(String.valueOf(joinNumber) + "人参加");
        tvTaskNote.setText(detail);
        // The arrow glyph and the note's visibility are set together from SHOWDETAIL, so a
        // recycled row cannot show an open arrow over a hidden note.
        if (isShowDetail) {
            tvTaskNoteTitle.setText(" {icon-651}");
            tvTaskNote.setVisibility(View.VISIBLE);
        } else {
            tvTaskNoteTitle.setText(" {icon-arrow-right}");
            tvTaskNote.setVisibility(View.GONE);
        }

        tvStatus.setText(tagName);


        // DONE and UBDO both grey the status, disable the join button and show the overlay. Only
        // DOING enables joining and hides the overlay.
        switch (status) {
            case DONE:
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                btnGo.setEnabled(false);
                tvOverly.setVisibility(View.VISIBLE);
                break;
            case DOING:
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                btnGo.setEnabled(true);
                tvOverly.setVisibility(View.GONE);
                break;
            case UBDO:
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                btnGo.setEnabled(false);
                tvOverly.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        layoutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowDetail is the value captured at bind time. Since notifyItemChanged rebinds
                // the row and installs a fresh listener, each tap flips from the state currently
                // shown.
                item.setField(TaskCenterFields.SHOWDETAIL, !isShowDetail);
                // The adapter position is read at click time rather than bind time, so the rebind
                // targets the row's current index.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJoin(id);
            }
        });


    }

    /**
     * Posts task_id as a raw body with a loader shown in the adapter's context; failures are
     * handed to GlobleError.
     */
    private void getJoin(int id) {
        final Call call = RestClient.builder()
                .url("v1/member/join-task")
                .loader(mContext)
                .params("task_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("参加成功");
                        // The weak reference is checked at response time, because the delegate may
                        // be gone by the time the request returns.
                        if (DELEGATE.get() != null) {
                            DELEGATE.get().onRefresh();
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // The Call is kept so that onDetachedFromRecyclerView can cancel it if the list goes away
        // before the response arrives.
        mCalls.add(call);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only calls that are not already cancelled get cancel(), and the list itself is left as
        // it is.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
