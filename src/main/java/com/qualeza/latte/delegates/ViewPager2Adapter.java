/*
 * FragmentStateAdapter over a list the caller owns: the page count is the list size and page n is
 * the list's n-th fragment.
 */
package com.qualeza.latte.delegates;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Shows the given fragments as the pages of a ViewPager2, in list order.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> FRAGMENTS;

    public ViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.FRAGMENTS = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's existing instance instead of a new fragment; a position past the end
        // throws IndexOutOfBoundsException.
        return FRAGMENTS.get(position);
    }

    @Override
    public int getItemCount() {
        return FRAGMENTS.size();
    }
}
