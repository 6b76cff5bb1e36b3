package com.evnebex;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Answers a page's requests for mapped resources from local copies: the asset that
 * resource_mapping.json names for the URL, or a file under files/web/ laid out as host and path.
 */
public class WebviewResourceMappingHelper {
    /** The context whose assets and files are read; set before the instance is used. */
    public static Context context;
    private static WebviewResourceMappingHelper instance;
    private static final String MAPPING_FILE = "resource_mapping.json";
    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    /** The URL-to-asset map, parsed once from MAPPING_FILE. */
    private JSONObject mapping;

    static {
        MIME_TYPES.put("js", "application/javascript");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("woff2", "font/woff2");
        MIME_TYPES.put("ttf", "font/ttf");
    }

    public static WebviewResourceMappingHelper getInstance() {
        if (instance == null) {
            instance = new WebviewResourceMappingHelper();
        }
        return instance;
    }

    /** The extension of the URL's path, lower case, or "" when it has none. */
    public String getFileExt(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.lastIndexOf('.') <= path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    public Set<String> getOverridableExtensions() {
        return MIME_TYPES.keySet();
    }

    public String getMimeType(String fileExt) {
        String mimeType = MIME_TYPES.get(fileExt);
        return mimeType == null ? "" : mimeType;
    }

    /** The asset mapped to the URL (its query left out), or "" when there is none. */
    public String getLocalAssetPath(String url) {
        try {
            if (mapping == null) {
                mapping = new JSONObject(ResourceAccessHelper.getJsonData(context, MAPPING_FILE));
            }
            return mapping.optString(url.split("[?#]")[0], "");
        } catch (IOException | JSONException e) {
            return "";
        }
    }

    /** The path of the local copy of the URL under files/web/, or "" when there is none. */
    public String getLocalFilePath(String url) {
        Uri uri = Uri.parse(url);
        File file = new File(new File(context.getFilesDir(), "web"), uri.getHost() + uri.getPath());
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    public static WebResourceResponse getWebResourceResponseFromAsset(Context context, String assetPath,
                                                                      String mimeType, String encoding)
            throws IOException {
        return new WebResourceResponse(mimeType, encoding, context.getAssets().open(assetPath));
    }

    public static WebResourceResponse getWebResourceResponseFromFile(String filePath, String mimeType,
                                                                     String encoding)
            throws FileNotFoundException {
        return new WebResourceResponse(mimeType, encoding, new FileInputStream(filePath));
    }
}
