/*
 * Connects MineHighLevelAddActivity to its layout in the ButterKnife style. The constructor looks
 * up each required view under a root view and stores it in the activity's field; a missing view or
 * a wrong type throws. Taps on iconBack and tvSearch are wired through debouncing listeners to
 * onBackClick and to the no-argument onSearchClick. unbind nulls the activity's fields, detaches
 * both listeners and may be called only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineHighLevelAddActivity_ViewBinding implements Unbinder {
  private MineHighLevelAddActivity target;

  /**
   * The two clickable views are kept here so that unbind can still detach their listeners after
   * the activity's fields have been nulled.
   */
  private View iconBackView;

  private View tvSearchView;

  public MineHighLevelAddActivity_ViewBinding(MineHighLevelAddActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineHighLevelAddActivity_ViewBinding(final MineHighLevelAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The description string names both the field and the method, so that a lookup failure reports
    // everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onSearchClick'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", AppCompatTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which reads the widget's text directly, rather than the
        // SearchView callback.
        target.onSearchClick();
      }
    });
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'mTvID'", AppCompatTextView.class);
    // Bound as a plain View, so no cast is made and any view type is accepted.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'mLayoutEmpty'");
  }

  @Override
  public void unbind() {
    MineHighLevelAddActivity target = this.target;
    // Guards against a second call. Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mEtSearchView = null;
    target.mTvSearch = null;
    target.mLayoutSearch = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvID = null;
    target.mLayoutEmpty = null;

    // Listeners are removed so that the views no longer refer to this binding or to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
