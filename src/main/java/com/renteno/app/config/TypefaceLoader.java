/*
 * Caches typefaces in a static map keyed by asset path, so each font file is read from the assets
 * once per process and the same Typeface object is returned afterwards.
 */
package com.renteno.app.config;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each asset font once and reuses it afterwards.
 */
public class TypefaceLoader {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized, so two threads asking for a new path cannot both miss the cache and create the
     * font twice.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
