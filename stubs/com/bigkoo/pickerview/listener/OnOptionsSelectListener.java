// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. Gets the picked indexes (one per column; 0 for unused columns) and the view the picker
// was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
