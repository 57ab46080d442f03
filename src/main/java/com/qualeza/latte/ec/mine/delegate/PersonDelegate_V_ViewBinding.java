/*
 * Looks up PersonDelegate_V's swipe-refresh layout and list in a source view and stores them in
 * its fields; unbind nulls them again.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.widget.SuperSwipeRefreshLayout;

public class PersonDelegate_V_ViewBinding implements Unbinder {
  private PersonDelegate_V target;

  public PersonDelegate_V_ViewBinding(PersonDelegate_V target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted string names the
    // field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.person_list, "field 'recyclerViewList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonDelegate_V target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerViewList = null;
  }
}
