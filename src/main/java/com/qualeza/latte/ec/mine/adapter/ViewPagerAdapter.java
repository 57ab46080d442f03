/*
 * Pages over a given list of fragments with matching tab titles. The count comes from the fragment
 * list, so the titles list must have at least as many entries.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 分页
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        // Only the visible page's fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are held by reference, not copied.
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
