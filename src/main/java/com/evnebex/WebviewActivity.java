/*
 * Runs a multi-tab in-app browser. Each tab is a WebviewDetails entry in list_webs that holds its
 * WebView, its chrome client and two frame layouts, and current_pos picks the entry nested into
 * lin_webs. addWebview builds the first tab from the intent's "link" extra, and prepare_web_view
 * gives every tab its settings, download handling, long-press popups and request interception.
 * Closing a tab from the tabs dialog, or going back past its history, removes the entry, shows a
 * neighbour and renumbers each entry's pos and client id to its index. Long presses reach
 * mHandler, and file chooser results return through onActivityResult to the current tab's client.
 */
package com.evnebex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.transition.Explode;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.StagingArea;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WebviewActivity extends AppCompatActivity {

    /**
     * onActivityResult hands chooser results to a tab's callbacks only when requestCode equals
     * this value; on newer SDKs any other code makes the pending Uri[] callback receive null.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    public AlertDialog alertDialog = null;
    /**
     * Static, so it is shared across instances. onActivityResult strips a "file:" prefix from it
     * to measure the file, and when that size is not zero and the chooser returned no data URI,
     * this path itself becomes the single result.
     */
    public static String mCameraPhotoPath;
    public float alpha = 1000.0f;
    /**
     * Holds x then y of the most recent ACTION_DOWN, in the touched view's own coordinates;
     * mHandler places its invisible popup anchor at this point, so the menu opens where the finger
     * went down.
     */
    public float[] lastTouchDownXY = new float[2];
    /**
     * One entry per open tab, in display order. After each removal the code renumbers entries so
     * each getPos() equals its index again, because refresh and the context menu index this list
     * directly with current_pos.
     */
    List<WebviewDetails> list_webs = new ArrayList<>();
    /**
     * Static index of the tab on screen. It is compared both with entry positions and with each
     * chrome client's id, so a page callback can tell whether its own tab is the visible one.
     */
    protected static int current_pos;
    private ValueCallback<Uri[]> mUploadMessage;
    public ProgressBar progressBar;
    LinearLayout banner_container;
    public RelativeLayout relatave;
    public LinearLayout lin_webs;
    public TabsListAdapter list_adapet_tabs;
    public ImageView btn_web_places;
    public ImageView img_setting;
    public ImageView img_alpha;
    public ImageView img_back;
    public ImageView img_fore;
    public ImageView img_home;
    public Animation animation;
    public ImageView img_tab;
    public ImageView btn_refresh;
    public AdView mAdView;
    /**
     * Receives the messages that WebView.requestFocusNodeHref fills on a long press; the data
     * bundle carries the link under "url" and an image source under "src". A link, with or without
     * an image, opens the new-tab menu, an image with no link opens the download menu, and nothing
     * is shown when both are null. Returning true marks every message as handled.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final String url = (String) msg.getData().get("url");
            final String imageUrl = (String) msg.getData().get("src");

            if (url == null && imageUrl != null) {
                // Builds a 1x1 transparent view to serve as the popup's anchor; inserting it one
                // slot before relatave's last child keeps that last child drawn above it. With
                // three children, for example, the anchor goes to index 2 and the former index-2
                // child moves to 3.
                final View view = new View(WebviewActivity.this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.TRANSPARENT);
                relatave.addView(view, relatave.getChildCount() - 1);
                // setX and setY move the anchor after it is added, using the WebView-local touch
                // point stored by touchListener as its offset inside relatave.
                view.setX(lastTouchDownXY[0]);
                view.setY(lastTouchDownXY[1]);
                final PopupMenu popupMenu = new PopupMenu(WebviewActivity.this, view);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.download_img_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == R.id.downloadimg) {
                            if (URLUtil.isValidUrl(imageUrl)) {
                                // A request is built only for a URL that URLUtil accepts. The
                                // saved name is "img" followed by the current epoch milliseconds
                                // and ".jpg", so repeated downloads of the same image get distinct
                                // names.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "img" + Calendar.getInstance().getTimeInMillis() + ".jpg");
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                dm.enqueue(request);
                                // The toast appears as soon as the request is queued;
                                // DownloadManager fetches the file in the background and reports
                                // completion through its own notification.
                                Toast.makeText(WebviewActivity.this, "Image Downloaded Successfully...", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(WebviewActivity.this, "Sorry.. Something Went Wrong...", Toast.LENGTH_LONG).show();
                            }
                        }
                        return false;
                    }
                });
                // Removes the anchor whenever the popup closes, so repeated long presses leave no
                // 1x1 views behind; the parent check covers an anchor that is already detached.
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                });
                popupMenu.show();
            } else if (url != null) {
                final View view = new View(WebviewActivity.this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.TRANSPARENT);
                relatave.addView(view, relatave.getChildCount() - 1);
                view.setX(lastTouchDownXY[0]);
                view.setY(lastTouchDownXY[1]);
                PopupMenu popupMenu = new PopupMenu(WebviewActivity.this, view);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        // Creates a tab in the background. Its client id and entry pos are both
                        // list_webs.size() before the add, which is the index the entry then
                        // takes, so pos stays equal to index. Its views are not nested into
                        // lin_webs here, so the current tab stays on screen while prepare_web_view
                        // starts loading the link; picking the tab in the tabs dialog attaches it.
                        if (id == R.id.open_new_tab) {
                            WebView web_view = new WebView(WebviewActivity.this);
                            FrameLayout main_content = new FrameLayout(WebviewActivity.this);
                            FrameLayout fullscreen_custom_content = new FrameLayout(WebviewActivity.this);
                            VideoEnabledWebChromeClient webChromeClient = web_vedios(web_view, list_webs.size(), fullscreen_custom_content);
                            list_webs.add(new WebviewDetails(list_webs.size(), "", web_view, null, webChromeClient, main_content, fullscreen_custom_content));
                            list_adapet_tabs.notifyDataSetChanged();
                            prepare_web_view(list_webs.size() - 1, web_view, url,webChromeClient);

                            animation = AnimationUtils.loadAnimation(WebviewActivity.this, R.anim.rotate);
                        }
                        return false;
                    }
                });
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                });
                popupMenu.show();
            }
            return true;
        }
    });

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Called for views registered in prepare_web_view. The hit test comes from the current
        // tab's WebView, found by using current_pos as a list index, and only image and
        // linked-image hits add the download item.
        WebView.HitTestResult webViewHitTestResult = list_webs.get(current_pos).getWebView().getHitTestResult();
        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.setHeaderTitle("Download Image...");
            menu.setHeaderIcon(R.drawable.nextdoor);
            menu.add(0, 1, 0, "Click to download").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // For both image hit types getExtra returns the image's URL. This request sets
                    // no destination, so DownloadManager stores the file in its default location.
                    String DownloadImageURL = webViewHitTestResult.getExtra();
                    if (URLUtil.isValidUrl(DownloadImageURL)) {
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(DownloadImageURL));
                        mRequest.allowScanningByMediaScanner();
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager downloadManager = (DownloadManager) getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                        downloadManager.enqueue(mRequest);
                        Toast.makeText(WebviewActivity.this, "Image Downloaded Successfully...", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WebviewActivity.this, "Sorry.. Something Went Wrong...", Toast.LENGTH_LONG).show();
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Feeds the tabs dialog straight from list_webs, read through the activity on each call, so it
     * also reflects a replaced list. Item ids are positions, and every row is inflated fresh
     * instead of reusing the recycled view.
     */
    class TabsListAdapter extends BaseAdapter {
        public TabsListAdapter() {
        }

        public int getCount() {
            return list_webs.size();
        }

        public Object getItem(int position) {
            return list_webs.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup parent) {
            view = getLayoutInflater().inflate(R.layout.row_tabs_web_view, null);
            ImageView logo = view.findViewById(R.id.logo_row_tabs);
            ImageView close = view.findViewById(R.id.close_row_tabs);
            TextView name = view.findViewById(R.id.name_row_tabs);
            LinearLayout lin = view.findViewById(R.id.lin_row_tabs);
            // Bitmap and name can be null, since a new tab starts with a null bitmap; such rows
            // keep the layout's default image or text.
            if (list_webs.get(position).getBitmap() != null) {
                logo.setImageBitmap(list_webs.get(position).getBitmap());
            }
            if (list_webs.get(position).getName() != null) {
                name.setText(list_webs.get(position).getName());
            }

            // Switches tabs. The casts mirror the nesting built by add_new_web: the WebView sits
            // in main_content, main_content sits in a LinearLayout, and the fullscreen frame sits
            // in a FrameLayout. Clearing those parents detaches all three views of the current
            // tab. This is required because addView throws IllegalStateException for a view that
            // still has a parent, and it keeps every tab that is off screen detached.
            lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout temp_main_custom = (LinearLayout) list_webs.get(current_pos).getMain_content().getParent();
                    FrameLayout temp_custom_full = (FrameLayout) list_webs.get(current_pos).getFullscreen_custom_content().getParent();
                    FrameLayout web_parent = (FrameLayout) list_webs.get(current_pos).getWebView().getParent();
                    web_parent.removeAllViews();
                    temp_main_custom.removeAllViews();
                    temp_custom_full.removeAllViews();
                    lin_webs.removeAllViews();
                    add_new_web(list_webs.get(position).getMain_content(), list_webs.get(position).getFullscreen_custom_content(), list_webs.get(position).getWebView());
                    // Syncs the shared progress bar to the chosen tab: a value of 100 means loaded
                    // and hides the bar, and any other value shows the bar at that progress, e.g.
                    // 40.
                    int mProgress = list_webs.get(position).getWebView().getProgress();
                    if (mProgress != 100) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(mProgress);
                    } else {
                        progressBar.setVisibility(View.GONE);

                    }
                    current_pos = position;
                    // alertDialog is the dialog that shows these rows, created by img_tab's click,
                    // so it is set whenever a row can be tapped.
                    alertDialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes the entry and finishes the activity when no tab is left.
                    // When the closed tab was on screen, its neighbour is shown: after closing the
                    // first tab, index 0 is shown again because the next tab slides into it, and
                    // otherwise the tab before it is shown. For example, closing index 2 of four
                    // tabs with current_pos 2 shows index 1.
                    list_webs.remove(position);
                    notifyDataSetChanged();
                    if (list_webs.size() == 0) {
                        finish();
                    } else if (current_pos == position) {
                        lin_webs.removeAllViews();
                        if (position == 0) {
                            current_pos = 0;
                            add_new_web(list_webs.get(0).getMain_content(), list_webs.get(0).getFullscreen_custom_content(), list_webs.get(0).getWebView());
                            int mProgress = list_webs.get(0).getWebView().getProgress();
                            if (mProgress != 100) {
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(mProgress);
                            } else {
                                progressBar.setVisibility(View.GONE);

                            }
                        } else {
                            current_pos = position - 1;
                            add_new_web(list_webs.get(position - 1).getMain_content(), list_webs.get(position - 1).getFullscreen_custom_content(), list_webs.get(position - 1).getWebView());
                            int mProgress = list_webs.get(position - 1).getWebView().getProgress();
                            if (mProgress != 100) {
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(mProgress);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                    }
                    // Renumbers entries that shifted down and moves current_pos from its old pos
                    // to the new index. Example: with tabs 0..3, current_pos 3 and tab 1 closed,
                    // old positions 0, 2, 3 sit at indexes 0, 1, 2; the loop sets them to 0, 1, 2
                    // and moves current_pos from 3 to 2. Client ids are updated too, because page
                    // callbacks compare them with current_pos.
                    for (int i = 0; i < list_webs.size(); i++) {
                        if (list_webs.get(i).getPos() != i) {
                            if (current_pos == list_webs.get(i).getPos()) {
                                current_pos = i;
                            }
                            list_webs.get(i).setPos(i);
                            list_webs.get(i).getVideoEnabledWebChromeClient().setId(i);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before any content is added, hence its place ahead of
        // setContentView; the explode enter transition set below relies on this feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(500);
            getWindow().setEnterTransition(explode);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and up, if any checked permission is missing, all four listed
            // storage, camera and location permissions are requested together with request code 1.
            if (
                    ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED

                            || ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED

                            || ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED

                            || ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED

                            || ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED

            ) {
                ActivityCompat.requestPermissions(WebviewActivity.this, new String[]
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1);
            }
        }
        // Views and the adapter must exist before addWebview runs: add_new_web nests into
        // lin_webs, web_vedios passes progressBar and toolbar views to the client, and the first
        // tab calls notifyDataSetChanged on the adapter.
        banner_container = findViewById(R.id.banner_container);
        lin_webs = findViewById(R.id.lin_webs);
        list_adapet_tabs = new TabsListAdapter();
        img_back = findViewById(R.id.btn_web_back);
        btn_refresh = findViewById(R.id.btn_refresh);
        img_home = findViewById(R.id.btn_web_home);
        img_fore = findViewById(R.id.btn_web_forwa);
        img_tab = findViewById(R.id.btn_web_tabs);
        progressBar = findViewById(R.id.progressBar);
        relatave = findViewById(R.id.relatave);
        addWebview();
        img_setting();
        setupBannerAd();
        // Each tap builds a new dialog around the shared adapter and stores it in alertDialog,
        // which tab rows dismiss after switching.
        img_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.alert_tabs_web_view, null);
                ListView list_tabs = alertLayout.findViewById(R.id.list_alert_tabs);
                list_tabs.setAdapter(list_adapet_tabs);
                builder.setView(alertLayout);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        change_buttons_place();

    }

    /**
     * Builds tab 0 and attaches it at once, unlike tabs opened from a link. It needs the "link"
     * extra in the intent; without it url is null and the first equals call throws
     * NullPointerException.
     */
    private void addWebview() {
        WebView web_view = new WebView(this);
        web_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout main_content = new FrameLayout(this);
        FrameLayout fullscreen_custom_content = new FrameLayout(this);
        add_new_web(main_content, fullscreen_custom_content, web_view);
        String url = getIntent().getStringExtra("link");
        VideoEnabledWebChromeClient webChromeClient = web_vedios(web_view, 0, fullscreen_custom_content);
        list_webs.add(new WebviewDetails(0, "", web_view, null, webChromeClient, main_content, fullscreen_custom_content));
        current_pos = 0;
        list_adapet_tabs.notifyDataSetChanged();
        if (url.equals("https://web.telegram.org")) {
            webURL = "https://web.telegram.org";
            prepare_web_view(0, list_webs.get(0).getWebView(), "https://web.telegram.org",webChromeClient);

        } else if (url.equals("https://accounts.snapchat.com")) {
            webURL = "https://accounts.snapchat.com";
            prepare_web_view(0, list_webs.get(0).getWebView(), "https://accounts.snapchat.com",webChromeClient);

        } else {
            WebView webView = list_webs.get(0).getWebView();
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.");
            if (url.equals("m.dailyhunt.in/news/")) {
                sb = new StringBuilder();
                sb.append("https://");
            }
            sb.append(url);
            webURL = sb.toString();
            prepare_web_view(0, webView, sb.toString(),webChromeClient);

        }
    }

    /**
     * Wraps a tab's views in a fresh chain under lin_webs: full, then full_aleret, which holds
     * fullscreen_custom_content at index 0 and a LinearLayout at index 1; that LinearLayout holds
     * main_content, which holds the WebView. Because full_aleret is a FrameLayout, its two
     * children overlap, with the fullscreen frame drawn underneath. All three passed views must
     * have no parent, or addView throws.
     */
    public void add_new_web(FrameLayout main_content, FrameLayout fullscreen_custom_content, WebView web_view) {

        FrameLayout full = new FrameLayout(this);
        full.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lin_webs.addView(full);

        FrameLayout full_aleret = new FrameLayout(this);
        full.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.addView(full_aleret);


        full_aleret.addView(fullscreen_custom_content, 0);

        LinearLayout lin_web_content = new LinearLayout(this);
        lin_web_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full_aleret.addView(lin_web_content, 1);

        main_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lin_web_content.addView(main_content);

        web_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main_content.addView(web_view);

    }

    /**
     * Clears setting_open, then, for the shown tab only, hides any custom view its chrome client
     * reports; on API 15 and below that tab also reloads. Any exception is swallowed so that
     * super.onStop still runs.
     */
    @Override
    public void onStop() {
        try {
            WebviewActivity.setting_open = false;
            for (int i = 0; i < list_webs.size(); i++) {
                if (current_pos == list_webs.get(i).getPos()) {
                    if (list_webs.get(i).getVideoEnabledWebChromeClient().getmCustomView() != null) {
                        list_webs.get(i).getVideoEnabledWebChromeClient().onHideCustomView();
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            list_webs.get(i).getWebView().reload();

                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    public boolean appInstalledOrNot(String str) {
        PackageManager pm = getPackageManager();
        // str is the page's link, not a package name: true when an installed app takes it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(str)).resolveActivity(pm) != null;
    }

    /**
     * Back navigation for the shown tab, found by matching pos with current_pos. A custom view
     * shown by its client is hidden first; otherwise page history is walked back. A tab with no
     * history is closed the same way as with the tabs dialog's close button, and the activity
     * finishes after the last tab.
     */
    public void back_meth() {
        int j;
        for (int i = 0; i < list_webs.size(); i++) {
            if (current_pos == list_webs.get(i).getPos()) {
                if (list_webs.get(i).getVideoEnabledWebChromeClient().getmCustomView() != null) {
                    list_webs.get(i).getVideoEnabledWebChromeClient().onHideCustomView();
                } else if (list_webs.size() != 0) {
                    for (j = 0; j < list_webs.size(); j++) {
                        if (current_pos == list_webs.get(j).getPos()) {
                            if (list_webs.get(j).getWebView().canGoBack()) {
                                list_webs.get(j).getWebView().goBack();
                            } else if (!list_webs.get(j).getWebView().canGoBack() && list_webs.size() != 0) {
                                progressBar.setVisibility(View.GONE);
                                lin_webs.removeAllViews();
                                // The outer loop keeps running after this removal, but the new
                                // current_pos, j-1 or 0, is lower than the old pos of every entry
                                // still ahead, so no later entry matches and one press closes at
                                // most one tab.
                                list_webs.remove(j);
                                list_adapet_tabs.notifyDataSetChanged();
                                if (list_webs.size() == 0) {
                                    finish();
                                } else if (j == 0) {
                                    current_pos = 0;
                                    add_new_web(list_webs.get(0).getMain_content(), list_webs.get(0).getFullscreen_custom_content(), list_webs.get(0).getWebView());
                                    int mProgress = list_webs.get(0).getWebView().getProgress();
                                    if (mProgress != 100) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        progressBar.setProgress(mProgress);
                                    } else {
                                        progressBar.setVisibility(View.GONE);

                                    }
                                } else {
                                    current_pos = j - 1;
                                    add_new_web(list_webs.get(j - 1).getMain_content(), list_webs.get(j - 1).getFullscreen_custom_content(), list_webs.get(j - 1).getWebView());
                                    int mProgress = list_webs.get(j - 1).getWebView().getProgress();
                                    if (mProgress != 100) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        progressBar.setProgress(mProgress);
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    finish();
                }
            }
        }
        // Same renumbering as after closing from the tabs dialog: shifted entries get a pos and
        // client id equal to their index, and current_pos follows its tab to the new index.
        for (j = 0; j < list_webs.size(); j++) {
            if (list_webs.get(j).getPos() != j) {
                if (current_pos == list_webs.get(j).getPos()) {
                    current_pos = j;
                }
                list_webs.get(j).setPos(j);
                list_webs.get(j).getVideoEnabledWebChromeClient().setId(j);
            }
        }
        list_adapet_tabs.notifyDataSetChanged();
    }


    /**
     * Replaces the default back behaviour without calling super, so back only leaves the activity
     * through back_meth once the last tab is closed.
     */
    public void onBackPressed() {
        back_meth();
    }

    public static boolean isSetting_open() {
        return setting_open;
    }

    public static void setSetting_open(boolean setting_open) {
        WebviewActivity.setting_open = setting_open;
    }

    /**
     * Static flag read and written through the accessors above; onStop resets it to false.
     */
    public static boolean setting_open = false;

    private void img_setting() {
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses current_pos as a list index, which works only because entries are
                // renumbered to match their indexes.
                list_webs.get(current_pos).getWebView().reload();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_meth();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home drops every tab: the list is replaced by a new one, and addWebview rebuilds
                // tab 0 from the same intent extra. The adapter reads the field, so the notify
                // inside addWebview shows the new list.
                list_adapet_tabs.notifyDataSetChanged();
                lin_webs.removeAllViews();
                list_webs = new ArrayList<>();
               addWebview();

            }
        });
        img_fore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes forward in the shown tab only, found by pos; with no forward history
                // nothing happens.
                for (int i = 0; i < list_webs.size(); i++) {
                    if (current_pos == list_webs.get(i).getPos()) {
                        if (list_webs.get(i).getWebView().canGoForward()) {
                            list_webs.get(i).getWebView().goForward();

                        }
                    }
                }

            }
        });
    }

    public void prepare_web_view(
            final int pos,
            final WebView webView,
            String url,
            final VideoEnabledWebChromeClient webChromeClient
    ) {
        // Settings enable JavaScript, script-opened and multiple windows, file and content access,
        // pinch zoom without on-screen controls, saved form data, a wide viewport with overview
        // mode, geolocation and DOM storage.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data goes to the databases directory under the app's own package name.
        settings.setGeolocationDatabasePath("/data/data/" + getPackageName() + "/databases/");
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // On Lollipop and up, a later setMixedContentMode call switches this to compatibility mode
        // before the page loads.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Cookies are accepted for every tab, and from Lollipop on third-party cookies are also
        // accepted for this WebView.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // Picks one of three fixed user-agent strings by SDK level: below KitKat, exactly KitKat,
        // or above. Together the branches cover every level, so userAgent is never left empty.
        String userAgent = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            userAgent = "Mozilla/5.0 (Linux; U; Android 4.1.1; en-gb; Build/KLP) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30";
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            userAgent = "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
        }else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            userAgent = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36";
        }
        settings.setUserAgentString(userAgent);

        // The download listener is skipped only when the start URL equals one exact address. Every
        // other tab sends downloads to DownloadManager, saved in the public Downloads folder under
        // the name URLUtil.guessFileName derives from the URL, Content-Disposition and MIME type.
        // A request that fails to build or enqueue shows an error toast instead.
        if (!url.equals("https://www.youtube.com")) {
            webView.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mime, long contentLength) {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mime));
                        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                    } catch (Exception e) {
                        Toast.makeText(WebviewActivity.this, "Sorry.. Something Went Wrong...", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // Hardware layers from KitKat on and software below; the three conditions together cover
        // every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setLongClickable(true);
        // A long press asks the WebView to fill a message from mHandler with the pressed link and
        // image, which the handler turns into a popup; returning true marks the long press as
        // handled.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                webView.requestFocusNodeHref(WebviewActivity.this.mHandler.obtainMessage());
                return true;
            }
        });
        // Records touch-down points for the popup anchor, and registering for the context menu
        // routes this WebView to onCreateContextMenu.
        webView.setOnTouchListener(this.touchListener);
        registerForContextMenu(webView);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (URLUtil.isNetworkUrl(url)) {
                        return false;
                    }
                    if (url.endsWith(".mp4")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/*");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:") || url.startsWith("whatsapp:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        MailTo mt = MailTo.parse(url);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/html");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                        intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                        intent.putExtra(Intent.EXTRA_CC, mt.getCc());
                        intent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                        startActivity(intent);
                        return true;
                    } else if (appInstalledOrNot(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String urlNewString = request.getUrl().toString();
                    // The helper needs the context before its instance is used
                    WebviewResourceMappingHelper.context = getApplicationContext();
                    final WebviewResourceMappingHelper webviewResourceMappingHelper = WebviewResourceMappingHelper.getInstance();

                    String fileExt = webviewResourceMappingHelper.getFileExt(urlNewString);
                    if (webviewResourceMappingHelper.getOverridableExtensions().contains(fileExt)) {
                        String assetPath = webviewResourceMappingHelper.getLocalAssetPath(urlNewString);
                        if (StringUtils.isNotEmpty(assetPath)) {
                            String mimeType = webviewResourceMappingHelper.getMimeType(fileExt);
                            if (StringUtils.isNotEmpty(mimeType)) {
                                try {
                                    Log.e("",assetPath);
                                    return WebviewResourceMappingHelper.getWebResourceResponseFromAsset(WebviewActivity.this, assetPath, mimeType, "UTF-8");
                                } catch (IOException e) {
                                    return super.shouldInterceptRequest(view, request);
                                }
                            }
                        }
                        String filePath = webviewResourceMappingHelper.getLocalFilePath(urlNewString);
                        if (StringUtils.isNotEmpty(filePath)) {
                            String mimeType = webviewResourceMappingHelper.getMimeType(fileExt);
                            if (StringUtils.isNotEmpty(mimeType)) {
                                try {
                                    Log.e("",filePath);
                                    return WebviewResourceMappingHelper.getWebResourceResponseFromFile(filePath, mimeType, "UTF-8");
                                } catch (FileNotFoundException e) {
                                    return super.shouldInterceptRequest(view, request);
                                }
                            }
                        }
                    }
                    // Extensions ending in "jpg", including overridable ones that found no local
                    // copy above, are served from the image pipeline's caches when present; a miss
                    // or any error passes the request on. An extension of "jpeg" does not end in
                    // "jpg" and is not matched.
                    if (fileExt.endsWith("jpg")){
                        try {
                            InputStream stream = readFromCacheSync(urlNewString);
                            if (stream != null){
                                return new WebResourceResponse("image/jpg", "UTF-8", stream);
                            }
                        } catch (Exception e) {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }

                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the tab on screen drives the shared progress bar: its client id equals the
                // tab's index, so a page starting or finishing in a background tab leaves the bar
                // alone.
                if (current_pos == webChromeClient.getId()) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (current_pos == webChromeClient.getId()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

        });

        webView.loadUrl(url);
    }

    /**
     * Looks up an image under the same encoded cache key the pipeline uses for this URL, first in
     * the staging area and then in the main disk cache. It returns null on a miss or any error,
     * which shouldInterceptRequest treats as not cached.
     */
    public InputStream readFromCacheSync(String url) {
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(url), null);

        final EncodedImage imageFromStagingArea = StagingArea.getInstance().get(cacheKey);
        if (imageFromStagingArea != null) {
            return imageFromStagingArea.getInputStream();
        }

        try {
            return readFromDiskCache(cacheKey);
        } catch (Exception e) {
            return null;

        }
    }
    /**
     * Returns an open stream on the disk cache entry, or null for a miss; an IOException while
     * fetching or opening is caught and also yields null. The stream is handed to a
     * WebResourceResponse by the caller.
     */
    private InputStream readFromDiskCache(CacheKey key)
            throws IOException {
        try {
            BinaryResource diskCacheResource =
                    ImagePipelineFactory.getInstance()
                            .getMainFileCache()
                            .getResource(key);

            if (diskCacheResource == null) {
                FLog.v("", "Disk cache miss for %s", key.toString());
                return null;
            }

            InputStream inputStream = diskCacheResource.openStream();
            FLog.v("", "Successful read from disk cache for %s", key.toString());
            return inputStream;

        } catch (IOException ioe) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            String filePath = mCameraPhotoPath.replace("file:", "");
            File file = new File(filePath);
            // Get length of file in bytes
            size = file.length();

        } catch (Exception e) {
            Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
        }
        Uri result = null;
        Uri[] results = null;
        // Hand the file chooser result to the chrome client of the current tab
        for (int i = 0; i < list_webs.size(); i++) {
            try {
                if (current_pos != list_webs.get(i).getPos()) {
                    continue;
                }
                // From Lollipop on, the client's Uri[] callback mUMA is used, and the method
                // returns at once if it is not pending. With a matching OK result and a data URI,
                // that URI is the result, or the clip items if the client allows multiple files.
                // With no data URI, a non-zero size picks the camera path, else the clip items. A
                // null array is delivered when none of these apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (requestCode == WebviewActivity.INPUT_FILE_REQUEST_CODE) {
                            if (list_webs.get(i).getVideoEnabledWebChromeClient().mUMA == null) {
                                return;
                            }
                            if (intent != null) {
                                if (intent.getData() != null) {
                                    String dataString = intent.getDataString();
                                    if (dataString != null) {
                                        results = new Uri[]{Uri.parse(dataString)};
                                    } else if (list_webs.get(i).getVideoEnabledWebChromeClient().multiple_files
                                            && intent.getClipData() != null) {
                                        final int numSelectedFiles = intent.getClipData().getItemCount();
                                        results = new Uri[numSelectedFiles];
                                        for (int iSF = 0; iSF < numSelectedFiles; iSF++) {
                                            results[iSF] = intent.getClipData().getItemAt(iSF).getUri();
                                        }
                                    }
                                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA.onReceiveValue(results);
                                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA = null;
                                } else {
                                    if (size != 0) {
                                        if (mCameraPhotoPath != null) {
                                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                                        }
                                    } else if (intent.getClipData() != null) {
                                        ClipData clipData = intent.getClipData();
                                        results = new Uri[clipData.getItemCount()];
                                        for (int iSF = 0; iSF < clipData.getItemCount(); iSF++) {
                                            results[iSF] = clipData.getItemAt(iSF).getUri();
                                        }
                                    }
                                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA.onReceiveValue(results);
                                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA = null;
                                }
                            }
                            // A non-null mCM on the client is delivered as one parsed URI; if the
                            // callback was already delivered and cleared above, the call throws
                            // and the catch moves on to the next tab.
                            if (list_webs.get(i).getVideoEnabledWebChromeClient().mCM != null) {
                                results = new Uri[]{Uri.parse(list_webs.get(i).getVideoEnabledWebChromeClient().mCM)};
                                list_webs.get(i).getVideoEnabledWebChromeClient().mUMA.onReceiveValue(results);
                                list_webs.get(i).getVideoEnabledWebChromeClient().mUMA = null;
                            }
                        }
                    }
                    // Reached on cancel, on another request code and after the steps above: the
                    // pending callback receives null and is cleared, which releases the page's
                    // chooser. When it was already cleared, the call throws and the catch
                    // continues with the next tab.
                    results = null;
                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA.onReceiveValue(null);
                    list_webs.get(i).getVideoEnabledWebChromeClient().mUMA = null;
                    results = null;
                    continue;
                }
                // Below Lollipop, the single-Uri callback mUM is used: an OK result with data
                // delivers its data URI, and anything else leaves the callback for the null
                // delivery after the try block.
                if (requestCode != WebviewActivity.INPUT_FILE_REQUEST_CODE) {
                    continue;
                }
                if (list_webs.get(i).getVideoEnabledWebChromeClient().mUM == null) {
                    return;
                }
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    if (intent.getData() != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            result = Uri.parse(dataString);
                        }
                    }
                    list_webs.get(i).getVideoEnabledWebChromeClient().mUM.onReceiveValue(result);
                    list_webs.get(i).getVideoEnabledWebChromeClient().mUM = null;
                }
            } catch (Exception e) {
                continue;
            }
            // Reached only on the pre-Lollipop path, since the Lollipop path always returns or
            // continues. It releases a still-pending single-Uri callback with null, and when that
            // callback was already delivered and cleared, the resulting exception is ignored.
            try {
                list_webs.get(i).getVideoEnabledWebChromeClient().mUM.onReceiveValue(null);
                list_webs.get(i).getVideoEnabledWebChromeClient().mUM = null;
            } catch (Exception e) {
            }
            result = null;
        }
    }

    /**
     * Length in bytes of the file at mCameraPhotoPath, refreshed at the start of each
     * onActivityResult; it is zero for a missing file, because File.length returns 0 then.
     */
    private long size = 0;

    /**
     * Builds a tab's chrome client from the tab list, adapter, progress bar, fullscreen frame,
     * WebView and toolbar views. Callers pass the index the tab will take as pos, which becomes
     * the client's id that onPageStarted and onPageFinished compare with current_pos.
     */
    public VideoEnabledWebChromeClient web_vedios(WebView web_view, int pos, FrameLayout fullscreen_custom_content) {
        return new VideoEnabledWebChromeClient(this, list_webs, pos, list_adapet_tabs,
                progressBar, fullscreen_custom_content, web_view, img_setting, btn_web_places, img_alpha, img_tab, img_back, img_fore, btn_refresh);
    }

    public boolean right_or_left = false;

    private void change_buttons_place() {

    }

    /**
     * Stores the touch-down point in the WebView's own coordinates and returns false, so the
     * WebView still receives the event for scrolling, taps and long presses.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                WebviewActivity.this.lastTouchDownXY[0] = motionEvent.getX();
                WebviewActivity.this.lastTouchDownXY[1] = motionEvent.getY();
            }
            return false;
        }
    };
    /**
     * Start address of tab 0, written by addWebview.
     */
    String webURL = "";

    /**
     * Requests a banner ad and shows the ad view only after one loads; a failed load hides it.
     */
    private void setupBannerAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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
}
