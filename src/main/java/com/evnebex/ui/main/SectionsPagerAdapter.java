/*
 * Feeds a fragment pager, which asks getCount for the number of pages, getItem for each page's
 * fragment and getPageTitle for its tab label, all keyed by the same position.
 */
package com.evnebex.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnebex.NewsFrag;
import com.evnebex.R;
import com.evnebex.ShoppingFrag;
import com.evnebex.SocialFrag;

/**
 * The three tab pages, in order: Social, News, Shopping.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 pick Social and News; every other position, including any past 2,
        // falls through to Shopping.
        if (position == 0) {
            return SocialFrag.newInstance(position);
        } else if (position == 1) {
            return NewsFrag.newInstance(position);
        }
        return ShoppingFrag.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException here, unlike getItem.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Adding a page needs both a title here and a branch in getItem.
        return TAB_TITLES.length;
    }
}
