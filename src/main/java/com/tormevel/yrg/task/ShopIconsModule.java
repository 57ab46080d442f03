package com.tormevel.yrg.task;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * The app's own "{icon-...}" glyphs that the screens set on their IconTextViews (select marks,
 * arrows, collect stars, the password eye, the service mark). No icon font ships with the app, so
 * each key is drawn as a plain symbol of the bundled font (fonts/DIN-Medium.otf, a copy of DejaVu
 * Sans).
 */
public class ShopIconsModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "fonts/DIN-Medium.otf";
    }

    @Override
    public Icon[] characters() {
        return ShopIcons.values();
    }

    public enum ShopIcons implements Icon {
        icon_602('\u25cc'), // not selectable
        icon_647('\u25cb'), // not selected
        icon_648('\u25c9'), // selected
        icon_645('\u2731'), // password hidden
        icon_646('\u25ce'), // password shown
        icon_61b('\u2606'), // not collected
        icon_61c('\u2605'), // collected
        icon_61d('\u260e'), // customer service
        icon_651('\u25be'), // opened
        icon_arrow_right('\u25b8'),
        icon_arrow_up('\u25b4'),
        icon_arrow_down('\u25be');

        private final char character;

        ShopIcons(char character) {
            this.character = character;
        }

        @Override
        public String key() {
            return name().replace('_', '-');
        }

        @Override
        public char character() {
            return character;
        }
    }
}
