/*
 * Hosts the tabbed pager, a settings bottom sheet, a banner ad and a repeating rewarded-ad cycle.
 * onCreate wires the views, then opens PasswordActivity with from_where 2 when stored setting 0 is
 * "true". Each onResume starts a 60 second countdown whose finish loads a rewarded ad if none is
 * held. The ad shows as soon as it loads, and closing it starts a 900 second countdown that loads
 * the next one. onPause cancels the countdown and drops the held ads, so the cycle restarts from
 * the 60 second step on the next resume.
 */
package com.evnebex;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.evnebex.ui.main.SectionsPagerAdapter;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG=MainActivity.class.getSimpleName();

    private LinearLayout bottom_sheet;
    private BottomSheetBehavior sheetBehavior;
    ImageView imgSettings,imgClose;
    LinearLayout llPassword,llPrivacyPolicy,llRateTheApp,llMoreApps;
    AlertDialog alertDialog;
    /**
     * Set from millisUntilFinished / 1000 + 1 on each tick: 1,500 ms left gives 1 + 1 = 2, and
     * exactly 2,000 ms gives 3.
     */
    private long timeRemaining;
    private CountDownTimer countDownTimer;
    /**
     * Seconds, not milliseconds: createTimer multiplies by 1000, so 900 gives a 900,000 ms (15
     * minute) countdown.
     */
    private static final long COUNTER_TIME = 900;
    /**
     * Static, so one ad object is shared by all instances. Setting it to null is how onPause stops
     * a load still in flight from showing.
     */
    private static RewardedAd rewardedAd;

    //admob banner related fields
    public AdView mAdView;
    //google intersitial ads
    private InterstitialAd mInterstitialAd;

    private SqlDB sqldb;
    private boolean gamePaused;
    LinearLayout banner_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read-only here; setting 0 holds "true" or "false" as text and decides whether a password
        // lock is set.
        sqldb=new SqlDB(this);

        bottom_sheet=findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws unless bottom_sheet is a child of a CoordinatorLayout
        // and has a bottom sheet behavior in its layout params.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        imgSettings=findViewById(R.id.imgSettings);
        banner_container=findViewById(R.id.banner_container);
        // The close icon and the four rows are looked up inside the sheet, not the whole layout.
        imgClose=bottom_sheet.findViewById(R.id.imgClose);
        llPassword=bottom_sheet.findViewById(R.id.llPassword);
        llPrivacyPolicy=bottom_sheet.findViewById(R.id.llPrivacyPolicy);
        llRateTheApp=bottom_sheet.findViewById(R.id.llRateTheApp);
        llMoreApps=bottom_sheet.findViewById(R.id.llMoreApps);

        // All six views share this activity's onClick, which tells them apart by view id.
        imgSettings.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llRateTheApp.setOnClickListener(this);
        llMoreApps.setOnClickListener(this);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current tab alive, so their fragments are
        // not rebuilt while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        loadBannerAds();

        // When a password is set, the lock screen opens on top of this activity at every creation,
        // with from_where 2.
        if (sqldb.get_value_setting(0).equals("true"))
        {
            Intent intent=new Intent(this,PasswordActivity.class);
            intent.putExtra("from_where",2);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        // Dropping the interstitial here means the delayed show runnable finds null and does
        // nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd=null;
        }
        // The reward timer, the first minute's or the 15 minutes', starts again from onResume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A fresh 60 second countdown is created on every resume, replacing the reference onPause
        // cancelled.
        initRewardAds();
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }


    private void initRewardAds(){
        // 60,000 ms total with a tick every 50 ms; each tick only refreshes timeRemaining.
        countDownTimer = new CountDownTimer(60000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {

                // Skips loading while an ad object is still held, so a resume cannot stack a
                // second load on a live one.
                if (rewardedAd == null){
                    loadRewardAds();
                }
            }
        }.start();
    }

    private void createTimer(long seconds) {

        // Cancelling first keeps at most one countdown running, since only the newest is kept in
        // countDownTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(seconds * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {

                timeRemaining = ((millisUntilFinished / 1000) + 1);

            }

            @Override
            public void onFinish() {
                // Loads without the null check used in initRewardAds; loadRewardAds replaces any
                // held ad.
                loadRewardAds();
            }
        };

        countDownTimer.start();
    }


    /**
     * Replaces any held ad with a new one and shows it as soon as it loads, unless onPause has
     * dropped it by then. Closing it schedules the next load COUNTER_TIME seconds later. A load
     * failure schedules nothing, so the next try waits for the next onResume.
     */
    private void loadRewardAds() {
        // The load callback reads this field, not a local copy, so clearing the field in onPause
        // is seen there.
        rewardedAd = new RewardedAd(this,getResources().getString(R.string.admob_reward_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (rewardedAd == null) {
                    return;
                }
                rewardedAd.show(MainActivity.this, new RewardedAdCallback() {

                    @Override
                    public void onRewardedAdOpened() {
                        super.onRewardedAdOpened();
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Schedules the next ad COUNTER_TIME seconds after this one closes; a
                        // failure to show schedules nothing.
                        createTimer(COUNTER_TIME);
                        super.onRewardedAdClosed();
                    }

                    @Override
                    public void onUserEarnedReward(final RewardItem reward) {
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        super.onRewardedAdFailedToShow(errorCode);
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        };
        rewardedAd.loadAd(getAdRequest(), adLoadCallback);
    }


    /**
     * Builds a default request with no targeting each time it is called.
     */
    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    private void loadBannerAds() {

        // The banner's visibility follows the load result: VISIBLE on success, GONE on failure, so
        // a failed banner takes no space.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Once loaded, the interstitial is queued to show after a delay. Each close loads another,
     * which then queues another delayed show, so it repeats until the field is cleared.
     */
    private void loadGoogleIntertitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAdWithDelay();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Reuses the same InterstitialAd object for the next load; onAdLoaded then queues
                // the next delayed show.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
    }


    // Show the ad after 5 min.
    private void showAdWithDelay() {

        // Create a runnable to show the ad.
        final Runnable showAd = new Runnable() {
            public void run() {
                // The ad may have been dropped by onPause or onDestroy, or not be ready, during
                // the wait, so both are checked before showing.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        };


        // Create a handler to post the runnable.
        final Handler handler = new Handler();
        // 300,000 ms is 5 minutes.
        handler.postDelayed(showAd, 300000);
    }


    @Override
    protected void onDestroy() {

        // Clearing the field makes any delayed show runnable still queued skip showing.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    private void toogleBottomSheet() {
        // Any state other than expanded (collapsed, hidden, dragging or settling) expands the
        // sheet; only an expanded sheet collapses.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.settings_items) {
            // Consumes the settings item click without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.imgSettings:
            // Both the settings icon and the sheet's close icon toggle the sheet, so either opens
            // or closes it.
            case R.id.imgClose:
                toogleBottomSheet();
                break;
            case R.id.llPassword:


                // Only the exact text "false" means no password yet, which leads to
                // PasswordActivity with from_where 1. Any other stored value opens the
                // change/delete dialog instead.
                if (sqldb.get_value_setting(0).equals("false"))
                {
                    Intent intent=new Intent(MainActivity.this, PasswordActivity.class);
                    intent.putExtra("from_where",1);
                    startActivity(intent);
                }
                else {
                    showPasswordDialog();
                }

                break;
            case R.id.llPrivacyPolicy:

                startActivity(new Intent(MainActivity.this,PrivacyPolicyActivity.class));
                break;
            case R.id.llRateTheApp:
                // Opens this app's store listing, built from its own package name, with
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                break;
            case R.id.llMoreApps:
                // Despite the row's name, this shares the app's own store link as plain text
                // through ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }

    }

    /**
     * Builds the dialog from alert_password and keeps it in alertDialog, so each button can
     * dismiss it and clear the field.
     */
    public void showPasswordDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // The null root is fine here because the dialog gives the view its parent when setView is
        // applied.
        final View dialogView = inflater.inflate(R.layout.alert_password, null);

        final TextView cancel_pass = dialogView.findViewById(R.id.cancel_pass);
        final TextView del_pass = dialogView.findViewById(R.id.del_pass);
        final TextView change_pass = dialogView.findViewById(R.id.change_pass);
        change_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before PasswordActivity opens with from_where 0, the change
                // flow, using the same transition fallback as AppsAdapter.web.
                alertDialog.dismiss();
                alertDialog=null;
                Intent intent=new Intent(MainActivity.this, PasswordActivity.class);
                intent.putExtra("from_where",0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    try {
                        startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                    }catch(Exception ex)
                    {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);

                }
            }
        });
        del_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog=null;
                Intent intent=new Intent(MainActivity.this, PasswordActivity.class);
                // from_where 3 starts the delete flow in PasswordActivity.
                intent.putExtra("from_where",3);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    try {
                        startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                    }catch(Exception ex)
                    {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);

                }
            }
        });
        cancel_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog=null;
            }
        });


        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
