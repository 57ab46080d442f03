package com.qualeza.latte.delegates.bottom;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom bar: its icon and its title.
 */
public final class BottomTabBean {

    private final Drawable ICON;
    private final String TITLE;

    public BottomTabBean(Drawable icon, String title) {
        this.ICON = icon;
        this.TITLE = title;
    }

    public Drawable getIcon() {
        return ICON;
    }

    public String getTitle() {
        return TITLE;
    }
}
