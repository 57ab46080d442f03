/*
 * A startup Task that registers the Font Awesome glyphs and the app's ShopIconsModule glyphs with
 * Iconify.
 */
package com.tormevel.yrg.task;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.qualeza.latte.launch.task.Task;

public class IconsTask extends Task {
    @Override
    public void run() {
        Iconify.with(new FontAwesomeModule()).with(new ShopIconsModule());
    }
}
