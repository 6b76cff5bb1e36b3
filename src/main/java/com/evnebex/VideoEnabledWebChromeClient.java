package com.evnebex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Chrome client of one browser tab (id is its place in the tab list): shows its loading progress
 * while it is the current tab, keeps its page title and icon for the tab list, shows a page's
 * full-screen video over the page, opens a page's file chooser and its new windows as new tabs.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private final WebviewActivity activity;
    private final List<WebviewDetails> list_webs;
    private int id;
    private final BaseAdapter list_adapet_tabs;
    private final ProgressBar progressBar;
    private final FrameLayout fullscreen_custom_content;
    private final WebView web_view;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    /** The page's file chooser callback, handed the picked files in WebviewActivity.onActivityResult. */
    public ValueCallback<Uri[]> mUMA;
    /** The same for Android before 5.0, which hands back a single file. */
    public ValueCallback<Uri> mUM;
    /** The "file:" path the camera writes its photo to, for the current file chooser. */
    public String mCM;
    public boolean multiple_files;

    public VideoEnabledWebChromeClient(WebviewActivity activity, List<WebviewDetails> list_webs, int id,
                                       BaseAdapter list_adapet_tabs, ProgressBar progressBar,
                                       FrameLayout fullscreen_custom_content, WebView web_view,
                                       ImageView img_setting, ImageView btn_web_places, ImageView img_alpha,
                                       ImageView img_tab, ImageView img_back, ImageView img_fore,
                                       ImageView btn_refresh) {
        this.activity = activity;
        this.list_webs = list_webs;
        this.id = id;
        this.list_adapet_tabs = list_adapet_tabs;
        this.progressBar = progressBar;
        this.fullscreen_custom_content = fullscreen_custom_content;
        this.web_view = web_view;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public View getmCustomView() {
        return mCustomView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (WebviewActivity.current_pos == id) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (id < list_webs.size()) {
            list_webs.get(id).setName(title);
            list_adapet_tabs.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (id < list_webs.size()) {
            list_webs.get(id).setBitmap(icon);
            list_adapet_tabs.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        fullscreen_custom_content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen_custom_content.setVisibility(View.VISIBLE);
        web_view.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        fullscreen_custom_content.removeView(mCustomView);
        fullscreen_custom_content.setVisibility(View.GONE);
        web_view.setVisibility(View.VISIBLE);
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }

    /** A link that opens a new window opens its page in a new tab, as "open in new tab" does. */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        String url = view.getHitTestResult().getExtra();
        if (url == null) {
            return false;
        }
        WebView new_web = new WebView(activity);
        FrameLayout main_content = new FrameLayout(activity);
        FrameLayout fullscreen = new FrameLayout(activity);
        VideoEnabledWebChromeClient client = activity.web_vedios(new_web, list_webs.size(), fullscreen);
        list_webs.add(new WebviewDetails(list_webs.size(), "", new_web, null, client, main_content, fullscreen));
        list_adapet_tabs.notifyDataSetChanged();
        activity.prepare_web_view(list_webs.size() - 1, new_web, url, client);
        return false;
    }

    /** Offers the page's file input a chooser of files and, where a photo file can be made, the camera. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mUMA != null) {
            mUMA.onReceiveValue(null);
        }
        mUMA = filePathCallback;
        multiple_files = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        mCM = null;
        Intent[] initial = new Intent[0];
        try {
            File photo = File.createTempFile("img_", ".jpg",
                    activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            mCM = "file:" + photo.getAbsolutePath();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            initial = new Intent[]{camera};
        } catch (IOException | IllegalArgumentException e) {
            // No place for a photo: the chooser offers files alone.
        }
        WebviewActivity.mCameraPhotoPath = mCM;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.setType("*/*");
        content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple_files);
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, content);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initial);
        activity.startActivityForResult(chooser, INPUT_FILE_REQUEST_CODE);
        return true;
    }
}
