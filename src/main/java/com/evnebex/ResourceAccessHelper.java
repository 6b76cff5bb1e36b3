/*
 * Reads a text asset once and keeps it in a static map keyed by file name, so later calls return
 * the cached string without reopening the asset.
 */
package com.evnebex;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class ResourceAccessHelper {
    private static Map<String, String> resourceMap;

    public static String getJsonData(Context context, String fileName) throws IOException {
        if(resourceMap == null)
            resourceMap = new HashMap<>();

        if (resourceMap.containsKey(fileName))
            return resourceMap.get(fileName);

        String json_Data;
        // An IOException from opening or reading propagates, and nothing is cached.
        try (InputStream is = context.getAssets().open(fileName)) {
            json_Data = IOUtils.toString(is);
        }
        resourceMap.put(fileName,json_Data);
        return json_Data;
    }
}
