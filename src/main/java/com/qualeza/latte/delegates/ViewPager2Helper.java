/*
 * Links a MagicIndicator to a ViewPager2 by registering a page-change callback that passes each
 * scroll, selection and scroll-state event straight to the indicator.
 */
package com.qualeza.latte.delegates;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewPagerHelper's bind for a ViewPager2: the indicator follows the pager's scrolling and
 * selection.
 */
public final class ViewPager2Helper {

    private ViewPager2Helper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // Each call registers another callback and none is removed here, so binding the same pair
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
