/*
 * Routes child-view clicks in the team member list to its delegate. The arrow or time view asks
 * the delegate to show the time, and the left or right layout opens a team sales screen with
 * argument 1 or 2. Plain item clicks and long clicks do nothing.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.MineTeamMemberDelegate;
import com.qualeza.latte.ec.mine.delegate.TeamSalesDelegate;

import java.lang.ref.WeakReference;

public class MineTeamMemberClickListener extends SimpleClickListener {
    /**
     * Held weakly so the listener does not keep the delegate alive; each use checks get() for null
     * first.
     */
    private WeakReference<MineTeamMemberDelegate> mDelegate = null;

    public MineTeamMemberClickListener(MineTeamMemberDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is not used; only the clicked child view's id picks the action.
        final int id = view.getId();
        if (id == R.id.iconArrow || id == R.id.tvTime) {
            if (mDelegate.get() != null) {
                mDelegate.get().showTime();
            }
        } else if (id == R.id.layoutLeft) {
            if (mDelegate.get() != null) {
                mDelegate.get().startActivity(TeamSalesDelegate.newInstance(view.getContext(), 1));
            }
        } else if (id == R.id.layoutRight) {
            if (mDelegate.get() != null) {
                mDelegate.get().startActivity(TeamSalesDelegate.newInstance(view.getContext(), 2));
            }
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
