// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner). Not the library: written from
// the project's calls. Makes one page's view and binds an item to it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
