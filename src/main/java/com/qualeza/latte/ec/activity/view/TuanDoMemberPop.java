/*
 * Shows a popup anchored to the bottom of the screen. It lists rows through
 * TuanDoMemberAvatarAdapter and has a close button. When the adapter asks for more rows, the popup
 * passes the request to the InnerLoaderMore that the caller has registered. setInnerLoaderMore
 * both stores the loader and refreshes the adapter, so it also redraws the list after new rows are
 * added to the shared list.
 */
package com.qualeza.latte.ec.activity.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.activity.adapter.TuanDoMemberAvatarAdapter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 正在拼团的列表，滑到底由 InnerLoaderMore 加载下一页（加进同一个 list）
 */
public class TuanDoMemberPop extends BasePopupWindow {
    /**
     * The adapter is built over the caller's list, so rows added to that list appear only after a
     * notify call such as the one in setInnerLoaderMore.
     */
    public final TuanDoMemberAvatarAdapter madapter;
    private InnerLoaderMore mInnerLoaderMore;

    public TuanDoMemberPop(Context context, List<MultipleItemEntity> list) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        madapter = new TuanDoMemberAvatarAdapter(list);
        recyclerView.setAdapter(madapter);
        // Passing recyclerView ties the load-more trigger to that list's scrolling.
        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests that arrive before a loader is registered are dropped.
                if (mInnerLoaderMore != null) {
                    mInnerLoaderMore.loadMore();
                }
            }
        }, recyclerView);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setInnerLoaderMore(InnerLoaderMore innerLoaderMore) {
        this.mInnerLoaderMore = innerLoaderMore;
        // 新的一页已经加进 list
        madapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        // The pop_tuan_do_member layout must contain recyclerView and ivClose for the
        // constructor's lookups to succeed.
        return createPopupById(R.layout.pop_tuan_do_member);
    }

    public interface InnerLoaderMore {
        void loadMore();
    }
}
