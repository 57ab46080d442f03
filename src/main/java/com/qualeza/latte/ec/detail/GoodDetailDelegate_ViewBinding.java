/*
 * Connects a goods-detail screen's views to fields on a GoodDetailDelegate and routes taps on
 * eight of those views to its handler methods. The two-argument constructor does all lookups in
 * one pass over the source view, so the layout must already be inflated when it runs, and a
 * missing id or wrong view type stops binding with an exception naming the field. Each tappable
 * view is also kept in a private field so that unbind can later detach its listener. unbind clears
 * every reference and may run only once per binding.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class GoodDetailDelegate_ViewBinding implements Unbinder {

    /**
     * The delegate being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private GoodDetailDelegate target;
    /**
     * These eight fields hold the views that received click listeners, one per handler, so unbind
     * can remove those listeners after the target's own fields are cleared.
     */
    private View collectClickView;
    private View shoppingCartClickView;
    private View addCartClickView;
    private View buyClickView;
    private View goodClickView;
    private View detailClickView;
    private View backClickView;
    private View shareClickView;

    /**
     * Looks views up from the target's window decor view, so the target must already have a window
     * whose content contains every id bound below.
     */
    public GoodDetailDelegate_ViewBinding(GoodDetailDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source by id, and the description string appears in the exception when
     * the view is absent or has the wrong type.
     */
    public GoodDetailDelegate_ViewBinding(GoodDetailDelegate target, View source) {
        this.target = target;
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mLayoutTabs = Utils.findRequiredView(source, R.id.layoutTabs, "field 'mLayoutTabs'");
        // The same view found here both fills the field and receives the listener, so the id is
        // searched only once; the local variable is reused for every tappable view after this.
        View view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'mLayoutCollect' and method 'onSerrviceClick'");
        target.mLayoutCollect = Utils.castView(view, R.id.layoutCollect, "field 'mLayoutCollect'", LinearLayoutCompat.class);
        collectClickView = view;
        // A debouncing listener drops taps that arrive in quick succession, so a fast double tap
        // reaches onSerrviceClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSerrviceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutShoppingCart, "field 'mLayoutShoppingCartNums' and method 'onShoppingCartClick'");
        target.mLayoutShoppingCartNums = Utils.castView(view, R.id.layoutShoppingCart, "field 'mLayoutShoppingCartNums'", BGABadgeLinearLayoutCompat.class);
        shoppingCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShoppingCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'mTvAddCart' and method 'onAddCartClick'");
        target.mTvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'mTvAddCart'", AppCompatTextView.class);
        addCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'mTvBuy' and method 'onBuyClick'");
        target.mTvBuy = Utils.castView(view, R.id.tvBuy, "field 'mTvBuy'", AppCompatTextView.class);
        buyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Of the bound handlers, only onBuyClick takes the tapped view as an argument; the
                // others are called with none.
                target.onBuyClick(v);
            }
        });
        // Views that are only stored and never clicked are found and type-checked in one call, so
        // no click-view field is kept for them.
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
        target.mLayoutGood = Utils.findRequiredViewAsType(source, R.id.layoutGood, "field 'mLayoutGood'", RelativeLayout.class);
        target.mLayoutPrasize = Utils.findRequiredViewAsType(source, R.id.layoutPrasize, "field 'mLayoutPrasize'", RelativeLayout.class);
        target.mLayoutMaterial = Utils.findRequiredViewAsType(source, R.id.layoutMaterial, "field 'mLayoutMaterial'", RelativeLayout.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", RelativeLayout.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", AppCompatTextView.class);
        target.mIconCollect = Utils.findRequiredViewAsType(source, R.id.iconCollect, "field 'mIconCollect'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.tvGood, "field 'mTvGood' and method 'goodClick'");
        target.mTvGood = Utils.castView(view, R.id.tvGood, "field 'mTvGood'", AppCompatTextView.class);
        goodClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goodClick();
            }
        });
        target.mLineGood = Utils.findRequiredViewAsType(source, R.id.lineGood, "field 'mLineGood'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDetail, "field 'mTvDetail' and method 'detailCilck'");
        target.mTvDetail = Utils.castView(view, R.id.tvDetail, "field 'mTvDetail'", AppCompatTextView.class);
        detailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detailCilck();
            }
        });
        target.mLineDetail = Utils.findRequiredViewAsType(source, R.id.lineDetail, "field 'mLineDetail'", TextView.class);
        target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tvMaterial, "field 'mTvMaterial'", AppCompatTextView.class);
        target.mTvPrasize = Utils.findRequiredViewAsType(source, R.id.tvPrasize, "field 'mTvPrasize'", AppCompatTextView.class);
        target.mLineMaterial = Utils.findRequiredViewAsType(source, R.id.lineMaterial, "field 'mLineMaterial'", TextView.class);
        target.mLinePrasize = Utils.findRequiredViewAsType(source, R.id.linePrasize, "field 'mLinePrasize'", TextView.class);
        // The field mRecyclerView is bound to the id recyclerViewMain, so renaming either side in
        // the layout or the delegate breaks the lookup.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBackClick'");
        target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.fl_share = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
        // The id iconShare is bound to the field flShareImage and the handler iconShare; the
        // similarly named fl_share on the line above is a separate FrameLayout.
        view = Utils.findRequiredView(source, R.id.iconShare, "field 'flShareImage' and method 'iconShare'");
        target.flShareImage = Utils.castView(view, R.id.iconShare, "field 'flShareImage'", AppCompatImageView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iconShare();
            }
        });
        target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layoutMore, "field 'layoutMore'", LinearLayoutCompat.class);
    }

    /**
     * Clears references so the delegate can be released after its views are gone; only the first
     * call succeeds.
     */
    @Override
    public void unbind() {
        GoodDetailDelegate target = this.target;
        // A second call finds target already null and throws, so callers must pair each binding
        // with exactly one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before the views are cleared, so any later unbind sees the cleared
        // state even though this one is still running.
        this.target = null;

        // Setting each bound field to null leaves the delegate holding no view references after
        // this call.
        target.mLayoutToolbar = null;
        target.mLayoutTabs = null;
        target.mLayoutCollect = null;
        target.mLayoutShoppingCartNums = null;
        target.mTvAddCart = null;
        target.mTvBuy = null;
        target.mLayoutBottom = null;
        target.mLayoutGood = null;
        target.mLayoutPrasize = null;
        target.mLayoutMaterial = null;
        target.mLayoutDetail = null;
        target.mTvCollect = null;
        target.mIconCollect = null;
        target.mTvGood = null;
        target.mLineGood = null;
        target.mTvDetail = null;
        target.mLineDetail = null;
        target.mTvMaterial = null;
        target.mTvPrasize = null;
        target.mLineMaterial = null;
        target.mLinePrasize = null;
        target.mRecyclerView = null;
        target.iconBack = null;
        target.fl_share = null;
        target.flShareImage = null;
        target.layoutMore = null;

        // Removing the listener drops each view's reference to the anonymous listener, which in
        // turn references the target; the field is then nulled as well.
        collectClickView.setOnClickListener(null);
        collectClickView = null;
        shoppingCartClickView.setOnClickListener(null);
        shoppingCartClickView = null;
        addCartClickView.setOnClickListener(null);
        addCartClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
        goodClickView.setOnClickListener(null);
        goodClickView = null;
        detailClickView.setOnClickListener(null);
        detailClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
