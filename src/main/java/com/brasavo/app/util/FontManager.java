/*
 * Loads typefaces from the app's assets/fonts folder and caches them by file name, so each font
 * file is read once per process.
 */
package com.brasavo.app.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.collection.ArrayMap;

import com.brasavo.aa.App;

import java.util.Map;

public class FontManager {
    /**
     * 字体资源缓存
     */
    private static final Map<String, Typeface> typefaceCache = new ArrayMap<>();

    /**
     * load typeface from assets
     *
     * @param fontName name of font (e.g. Oswald-Regular.ttf)
     * @return loaded typeface, or null if loading failed
     */
    public static Typeface loadTypeface(String fontName) {
        try {
            // The lock covers both the check and the insert, so two threads cannot create the same
            // font twice. If createFromAsset throws, nothing is cached and null is returned, so
            // the next call tries again. For example, getOswaldMedium reads
            // fonts/Oswald-Medium.ttf.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(fontName)) {
                    final AssetManager mgr = App.getInstance().getAssets();
                    Typeface typeface = Typeface.createFromAsset(mgr, "fonts/" + fontName);
                    typefaceCache.put(fontName, typeface);
                }
                return typefaceCache.get(fontName);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Typeface getOswaldRegular() {
        return loadTypeface("Oswald-Regular.ttf");
    }

    public static Typeface getOswaldMedium() {
        return loadTypeface("Oswald-Medium.ttf");
    }
}
