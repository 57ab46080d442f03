// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview). Not the library: written from the
// project's calls. Told when a picker closes (o is the picker).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
