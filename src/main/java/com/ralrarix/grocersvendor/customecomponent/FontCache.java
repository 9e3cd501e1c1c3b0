/*
 * A lazily created singleton that maps asset font paths to Typeface objects, so repeated requests
 * for the same font reuse the loaded Typeface.
 */
package com.ralrarix.grocersvendor.customecomponent;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from the assets once; a font that is not there leaves the default typeface.
 */
public class FontCache {

    private static FontCache instance;
    private final HashMap<String, Typeface> fontCache = new HashMap<>();

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    public Typeface getFont(Context context, String fontName) {
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                // If loading fails, the method returns null and caches nothing, so a later call
                // for the same name tries the asset again.
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException e) {
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
