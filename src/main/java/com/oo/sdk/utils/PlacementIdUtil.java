package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The build's placement settings, read from assets/placements.json: top-level values such as
 * "channel", and one object per section ("applovin", "talkingdata", "game").
 */
public class PlacementIdUtil {
    private static final String FILE_NAME = "placements.json";

    /**
     * The top-level values that belong to no section.
     */
    public static <V> Map<String, V> getOtherPlacements(Context context) {
        return toMap(read(context), false);
    }

    /**
     * The values of one section; empty when the section is missing.
     */
    public static <V> Map<String, V> getPlacements(Context context, String section) {
        JSONObject object = read(context).optJSONObject(section);
        return toMap(object == null ? new JSONObject() : object, true);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> toMap(JSONObject object, boolean keepObjects) {
        Map<String, V> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (keepObjects || !(value instanceof JSONObject)) {
                map.put(key, (V) value);
            }
        }
        return map;
    }

    /**
     * The shipped file does not change while the app runs, so it is read and parsed once.
     */
    private static JSONObject placements;

    private static synchronized JSONObject read(Context context) {
        if (placements != null) {
            return placements;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            placements = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return placements;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + FILE_NAME, e);
        }
    }
}
