/*
 * Robolectric tests drive WebviewActivity through its buttons, its mHandler and the WebView
 * clients it installs, then check the shadow WebViews, DownloadManager, toasts and started
 * intents. The helpers below build the activity from an intent that carries a "link" extra, reach
 * a tab's WebView by its index in list_webs, fake long presses through mHandler, pick popup menu
 * items, open the tabs dialog and feed requests to shouldInterceptRequest. Several tests first
 * create a second tab by choosing open_new_tab on a long-pressed link. Tab switching is checked
 * through the static WebviewActivity.current_pos.
 */
package com.evnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * Sets the explicit class name so Robolectric resolves the intent to WebviewActivity, and
     * setup() runs create, start and resume and makes the activity visible. This puts the views
     * and WebView clients in place before any test reaches them.
     */
    private static WebviewActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("link", link);
        intent.setClassName("com.evnebex", WebviewActivity.class.getName());
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    private static WebView web(WebviewActivity activity, int tab) {
        // A tab's index is its position in list_webs, so closing an earlier tab shifts the later
        // ones down by one, as the back test checks.
        return activity.list_webs.get(tab).getWebView();
    }

    private static ShadowWebView shadow(WebviewActivity activity, int tab) {
        return shadowOf(web(activity, tab));
    }

    /** A long press on a link or an image, as the page hands it to mHandler. */
    private static PopupMenu longPress(WebviewActivity activity, String key, String value) {
        // dispatchMessage runs the handler on the calling thread, so any popup it shows already
        // exists on the next line. Tests use the key "url" for a link and "src" for an image.
        Message msg = activity.mHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString(key, value);
        msg.setData(data);
        activity.mHandler.dispatchMessage(msg);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu popup, int id) {
        // Calls the popup's click listener directly with the item found by id, so the menu never
        // has to be shown; an id that is absent from that menu yields a null item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private static WebviewActivity withSecondTab() {
        WebviewActivity activity = open("google.com");
        choose(longPress(activity, "url", "https://example.com/a"), R.id.open_new_tab);
        return activity;
    }

    private static View tabRow(WebviewActivity activity, int tab) {
        activity.findViewById(R.id.btn_web_tabs).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_alert_tabs);
        // getView with a null convertView inflates a fresh row from the adapter each time, so the
        // row reflects the tabs as they are now; its click listeners fire even though the row is
        // never attached.
        return list.getAdapter().getView(tab, null, list);
    }

    private static WebResourceResponse request(WebviewActivity activity, String url) {
        // Only tab 0's client is asked, with a GET request that is not for the main frame and
        // carries no headers.
        WebViewClient client = shadow(activity, 0).getWebViewClient();
        return client.shouldInterceptRequest(web(activity, 0), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void openingALinkLoadsItsSite() {
        assertEquals("https://www.google.com", shadow(open("google.com"), 0).getLastLoadedUrl());
        assertEquals("https://m.dailyhunt.in/news/", shadow(open("m.dailyhunt.in/news/"), 0).getLastLoadedUrl());
        assertEquals("https://accounts.snapchat.com", shadow(open("https://accounts.snapchat.com"), 0).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryElseClosesTheTabAndTheLastTabClosesTheScreen() {
        WebviewActivity activity = withSecondTab();
        // With history to go back to, the back button calls goBack exactly once instead of closing
        // the tab.
        shadow(activity, 0).setCanGoBack(true);
        activity.findViewById(R.id.btn_web_back).performClick();
        assertEquals(1, shadow(activity, 0).getGoBackInvocations());
        shadow(activity, 0).setCanGoBack(false);
        WebView second = web(activity, 1);
        // Without history, back closes the current tab 0, so the second tab becomes index 0 and
        // the screen stays open; the next back on the only tab finishes the activity.
        activity.onBackPressed();
        assertEquals(1, activity.list_webs.size());
        assertSame(second, web(activity, 0));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A page that ends loading after its tab has closed finds no tab to update.
        shadowOf(second).getWebViewClient().onPageFinished(second, "https://example.com/a");
    }

    @Test
    public void forwardRefreshAndProgressActOnTheCurrentTab() {
        WebviewActivity activity = open("google.com");
        // Pushing two entries and stepping back leaves a forward entry, so the forward button has
        // somewhere to go.
        shadow(activity, 0).pushEntryToHistory("https://www.google.com/a");
        shadow(activity, 0).pushEntryToHistory("https://www.google.com/b");
        web(activity, 0).goBack();
        activity.findViewById(R.id.btn_web_forwa).performClick();
        assertEquals(1, shadow(activity, 0).getGoForwardInvocations());
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadow(activity, 0).getReloadInvocations());
        // Progress 40 shows the bar at 40, and progress 100 hides it with GONE rather than
        // INVISIBLE.
        shadow(activity, 0).getWebChromeClient().onProgressChanged(web(activity, 0), 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        shadow(activity, 0).getWebChromeClient().onProgressChanged(web(activity, 0), 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void homeGivesAFreshSingleTabOnTheFirstSite() {
        WebviewActivity activity = withSecondTab();
        tabRow(activity, 1).findViewById(R.id.lin_row_tabs).performClick();
        activity.findViewById(R.id.btn_web_home).performClick();
        assertEquals(1, activity.list_webs.size());
        assertEquals("https://www.google.com", shadow(activity, 0).getLastLoadedUrl());
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadow(activity, 0).getReloadInvocations());
    }

    @Test
    public void tabsListShowsTitleAndIconSwitchesAndCloses() {
        WebviewActivity activity = withSecondTab();
        assertEquals("https://example.com/a", shadow(activity, 1).getLastLoadedUrl());
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadow(activity, 1).getWebChromeClient().onReceivedTitle(web(activity, 1), "Example");
        shadow(activity, 1).getWebChromeClient().onReceivedIcon(web(activity, 1), icon);
        View row = tabRow(activity, 1);
        assertEquals("Example", ((TextView) row.findViewById(R.id.name_row_tabs)).getText().toString());
        // assertSame checks that the exact bitmap object from onReceivedIcon reaches the row's
        // ImageView.
        assertSame(icon, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.logo_row_tabs)).getDrawable()).getBitmap());

        WebView second = web(activity, 1);
        row.findViewById(R.id.lin_row_tabs).performClick();
        assertEquals(1, WebviewActivity.current_pos);
        assertTrue(isShown(activity, second));

        // Closing the current last tab leaves one tab, moves current_pos back to 0 and puts tab
        // 0's WebView under lin_webs.
        tabRow(activity, 1).findViewById(R.id.close_row_tabs).performClick();
        assertEquals(1, activity.list_webs.size());
        assertEquals(0, WebviewActivity.current_pos);
        assertTrue(isShown(activity, web(activity, 0)));

        // A link that opens a new window opens as a new tab.
        shadow(activity, 0).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/new"));
        // Called with isDialog false, a user gesture and a null result message; the new tab at
        // index 1 loads the URL from the hit-test result.
        shadow(activity, 0).getWebChromeClient().onCreateWindow(web(activity, 0), false, true, null);
        assertEquals("https://example.com/new", shadow(activity, 1).getLastLoadedUrl());
    }

    /**
     * Walks the whole parent chain, so a WebView counts as shown when lin_webs is any ancestor,
     * not only its direct parent.
     */
    private static boolean isShown(WebviewActivity activity, View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == activity.lin_webs) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pageDownloadsGoToDownloadManager() {
        WebviewActivity activity = open("google.com");
        // Arguments are the URL, user agent, content disposition, mime type and content length of
        // 10 bytes.
        shadow(activity, 0).getDownloadListener().onDownloadStart("https://example.com/f.pdf", "agent",
                "attachment; filename=f.pdf", "application/pdf", 10);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The shadow records each enqueued request, so one request whose URI equals the page's
        // download URL proves the hand-off.
        assertEquals("https://example.com/f.pdf", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void imageDownloadsFromPopupAndContextMenuAndBadUrlsShowTheToast() {
        WebviewActivity activity = open("google.com");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        choose(longPress(activity, "src", "https://example.com/cat.jpg"), R.id.downloadimg);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The text "not a url" ends in the failure toast; the count of 2 at the end shows it
        // enqueued nothing, since the first image and the context menu add one each.
        choose(longPress(activity, "src", "not a url"), R.id.downloadimg);
        assertEquals("Sorry.. Something Went Wrong...", ShadowToast.getTextOfLatestToast());

        shadow(activity, 0).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "https://example.com/dog.jpg"));
        // createContextMenu lets the WebView's context menu listener add its items for the image
        // hit, and performIdentifierAction(1, 0) triggers the item with id 1.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        web(activity, 0).createContextMenu(menu);
        menu.performIdentifierAction(1, 0);
        assertEquals(2, shadowOf(dm).getRequestCount());
    }

    @Test
    public void otherSchemesOpenOutsideAndWebLinksStayInThePage() {
        WebviewActivity activity = open("google.com");
        WebViewClient client = shadow(activity, 0).getWebViewClient();
        WebView view = web(activity, 0);
        // False leaves an http(s) link for the WebView to load itself; true means the activity
        // handled the URL by starting an intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/next"));
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        Intent tel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:123", tel.getDataString());
        // A mailto query is split: the address goes into the EXTRA_EMAIL array and subject=Hi into
        // EXTRA_SUBJECT, on an ACTION_SEND intent.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:a@example.com?subject=Hi"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("a@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///sdcard/clip.mp4"));
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void aFileChooserPickReachesThePage() {
        WebviewActivity activity = open("google.com");
        // A one-element array lets the lambda store the result, since captured locals must be
        // effectively final.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        // The params return the simplest values and createIntent returns null, and the assertion
        // below shows that the activity still starts a chooser intent.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        assertTrue(shadow(activity, 0).getWebChromeClient().onShowFileChooser(web(activity, 0), callback, params));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://files/doc.pdf");
        // Feeding back request code 1 with RESULT_OK and a data URI delivers an array to the page
        // callback whose first element is that URI.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, received[0][0]);
    }

    @Test
    public void fullScreenVideoShowsOverThePageAndBackRestoresIt() {
        WebviewActivity activity = open("google.com");
        WebChromeClient chrome = shadow(activity, 0).getWebChromeClient();
        View video = new View(activity);
        final boolean[] hidden = new boolean[1];
        // Showing the custom view places it in the tab's fullscreen container and hides the
        // WebView; back then runs the hide callback, shows the WebView again and does not finish
        // the screen.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(activity.list_webs.get(0).getFullscreen_custom_content(), video.getParent());
        assertEquals(View.GONE, web(activity, 0).getVisibility());
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, web(activity, 0).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mappedResourcesAreAnsweredFromAssetsAndLocalFiles() throws Exception {
        WebviewActivity activity = open("google.com");
        // The ?v=1 query still maps to the bundled asset, answered as text/css with a body that
        // contains "body".
        WebResourceResponse css = request(activity,
                "https://necolas.github.io/normalize.css/8.0.1/normalize.css?v=1");
        assertEquals("text/css", css.getMimeType());
        assertTrue(IOUtils.toString(css.getData(), StandardCharsets.UTF_8).contains("body"));

        File local = new File(activity.getFilesDir(), "web/example.com/app.js");
        local.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write("var a = 1;".getBytes(StandardCharsets.UTF_8));
        }
        WebResourceResponse js = request(activity, "https://example.com/app.js");
        assertEquals("application/javascript", js.getMimeType());
        assertEquals("var a = 1;", IOUtils.toString(js.getData(), StandardCharsets.UTF_8));
        assertEquals(null, request(activity, "https://example.com/other.js"));

        String jpg = "https://example.com/cat.jpg";
        // Three bytes are stored in the image pipeline's main disk cache under the key for this
        // URL's ImageRequest with a null caller context, and the intercepted response streams
        // those bytes back, so available() is 3.
        ImagePipelineFactory.getInstance().getMainFileCache().insert(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(jpg), null),
                out -> out.write(new byte[]{1, 2, 3}));
        assertEquals(3, request(activity, jpg).getData().available());
    }
}
