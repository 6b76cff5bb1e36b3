/*
 * Robolectric tests of the launcher screen, each starting it afresh through Host.launch. They
 * check the three tabs and their site grids, that a cell opens WebviewActivity with its link, and
 * the settings sheet and the intents its rows start. They also check the PIN dialog and when the
 * rewarded ad loads across pause and resume.
 */
package com.evnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The rating library keeps the first context it is given: give it this test's.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // The field is static, so setting it on a null instance clears it before each launch.
        singleton.setAccessible(true);
        singleton.set(null, null);
        activity = Host.launch();
    }

    /**
     * Returns the grid of the attached fragment of the given page class, or throws AssertionError
     * when the fragment manager holds none.
     */
    private RecyclerView grid(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rec_main);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /**
     * Returns the next intent the shadow recorded after the click, or null if the click started no
     * activity.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsThreeTabsAndHidesTheBannerWithNoFill() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Social", tabs.getTabAt(0).getText().toString());
        assertEquals("News", tabs.getTabAt(1).getText().toString());
        assertEquals("Shopping", tabs.getTabAt(2).getText().toString());
        // The test name ties this hidden banner to an ad request that got no fill.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void eachTabIsAThreeColumnGridOfItsSitesInOrderWithTheRatingPromptSetUp() {
        RecyclerView social = grid(SocialFrag.class);
        assertEquals(3, ((GridLayoutManager) social.getLayoutManager()).getSpanCount());
        // Social lists 32 sites, and News and Shopping 17 each.
        assertEquals(32, social.getAdapter().getItemCount());
        assertEquals(17, grid(NewsFrag.class).getAdapter().getItemCount());
        assertEquals(17, grid(ShoppingFrag.class).getAdapter().getItemCount());
        View second = social.getLayoutManager().findViewByPosition(1);
        assertEquals("Facebook", ((TextView) second.findViewById(R.id.name)).getText().toString());
        // Icons arrive asynchronously, so this advances the looper in 100 ms steps until the
        // drawable is set, giving up after ten steps (one second).
        for (int i = 0; i < 10 && ((ImageView) second.findViewById(R.id.img)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(((ImageView) second.findViewById(R.id.img)).getDrawable());
        // Each of the three pages counts a launch for the rating prompt.
        assertEquals(3, activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0));

        // A page whose view is made again, on the same fragment, lists each site once.
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Loops over a copy, so the transactions cannot alter the list being iterated.
        for (Fragment page : new ArrayList<>(fragments.getFragments())) {
            // commitNow runs the detach and then the attach at once, so each view is destroyed and
            // rebuilt on the same fragment before the counts are read.
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
        }
        // The same counts as at start: rebuilding a view must not add the sites a second time.
        assertEquals(32, grid(SocialFrag.class).getAdapter().getItemCount());
        assertEquals(17, grid(NewsFrag.class).getAdapter().getItemCount());
        assertEquals(17, grid(ShoppingFrag.class).getAdapter().getItemCount());
    }

    @Test
    public void tappingACellOpensItsLinkInTheBrowser() {
        RecyclerView news = grid(NewsFrag.class);
        // The cell at position 1; its link is passed in the "link" extra without a scheme.
        news.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m.dailyhunt.in/news/", intent.getStringExtra("link"));
    }

    @Test
    public void settingsAndCloseIconsOpenAndCloseTheSheet() {
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        activity.findViewById(R.id.imgSettings).performClick();
        // Idling lets the sheet's state change settle before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        activity.findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void sheetRowsStartTheirScreensAndIntents() {
        Intent password = click(R.id.llPassword);
        assertEquals(PasswordActivity.class.getName(), password.getComponent().getClassName());
        // With no PIN stored (row 0 reads "false" by default), the row opens PasswordActivity in
        // mode 1, which sets a PIN.
        assertEquals(1, password.getIntExtra("from_where", -1));

        Intent privacy = click(R.id.llPrivacyPolicy);
        // The intent is fed to a real activity so its inflated text can be checked: the first
        // child of the content root's first child must mention PIN.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("PIN"));

        Intent rate = click(R.id.llRateTheApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating and sharing both use the same store listing URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.evnebex", rate.getDataString());

        Intent share = click(R.id.llMoreApps);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evnebex",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withAPinSetThePasswordRowOffersChangeAndRemove() {
        // Row 0 set to "true" turns the lock on, so the password row shows a dialog instead of
        // starting PasswordActivity.
        new SqlDB(activity).update_setting(0, "true");
        activity.findViewById(R.id.llPassword).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.change_pass).performClick();
        // Change opens mode 0 and, below, remove opens mode 3.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("from_where", -1));
        activity.findViewById(R.id.llPassword).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.del_pass).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("from_where", -1));
    }

    @Test
    public void aRewardedAdIsLoadedAMinuteAfterResume() throws Exception {
        // rewardedAd is static, hence get(null).
        Field rewardedAd = MainActivity.class.getDeclaredField("rewardedAd");
        rewardedAd.setAccessible(true);
        // After setup's resume, 59 s pass with no ad and 2 more (61 s) bring one, so the load
        // fires about 60 s after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(rewardedAd.get(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(rewardedAd.get(null));

        // A pause stops the wait: only the minute of the last resume loads.
        activity.onPause();
        activity.onResume();
        // The second resume starts at 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        activity.onPause();
        activity.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Another 31 s put the first resume 61 s back, past its minute, yet the field is null; the
        // last resume is only 31 s back.
        assertNull(rewardedAd.get(null));
        // 30 s more make 61 s since the last resume, so its load has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotNull(rewardedAd.get(null));
    }
}
