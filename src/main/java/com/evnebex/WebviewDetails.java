package com.evnebex;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * One browser tab: its place in the tab list, its page title and icon, its WebView with the chrome
 * client that serves it, and the two frames that hold the page and a full-screen video.
 */
public class WebviewDetails {
    private int pos;
    private String name;
    private WebView webView;
    private Bitmap bitmap;
    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;
    private FrameLayout main_content;
    private FrameLayout fullscreen_custom_content;

    public WebviewDetails(int pos, String name, WebView webView, Bitmap bitmap,
                          VideoEnabledWebChromeClient videoEnabledWebChromeClient,
                          FrameLayout main_content, FrameLayout fullscreen_custom_content) {
        this.pos = pos;
        this.name = name;
        this.webView = webView;
        this.bitmap = bitmap;
        this.videoEnabledWebChromeClient = videoEnabledWebChromeClient;
        this.main_content = main_content;
        this.fullscreen_custom_content = fullscreen_custom_content;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WebView getWebView() {
        return webView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public VideoEnabledWebChromeClient getVideoEnabledWebChromeClient() {
        return videoEnabledWebChromeClient;
    }

    public FrameLayout getMain_content() {
        return main_content;
    }

    public FrameLayout getFullscreen_custom_content() {
        return fullscreen_custom_content;
    }
}
