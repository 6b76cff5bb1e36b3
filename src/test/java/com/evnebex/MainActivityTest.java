package com.evnebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evnebex.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsThreeTabsAndAFilledGrid() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Social", tabs.getTabAt(0).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.rec_main);
        assertEquals(32, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
