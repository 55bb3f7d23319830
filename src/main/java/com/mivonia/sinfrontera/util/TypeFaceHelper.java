/*
 * Maps the font names "font_base" and "lcdn" to asset typefaces, asset paths and resource ids, and
 * sets the app-wide default font through Calligraphy. Each getter overwrites a shared static field
 * as it answers. setDefaultFont reads typefaceId, so its choice depends on the last
 * getTypeFacePathId call. With no such call, it uses font_base. A null font_name throws in every
 * switch.
 */
package com.mivonia.sinfrontera.util;

import android.content.Context;
import android.graphics.Typeface;

import com.mivonia.sinfrontera.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class TypeFaceHelper {

    private static String typefacePath = "";
    private static int typefaceId = R.font.font_base;
    private static Typeface typeface;

    /**
     * Creates a new Typeface from assets on each call. For any unknown name it returns null.
     */
    public static Typeface getTypeFace(Context context, String font_name) {

        switch (font_name) {
            case "font_base":
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_base.ttf");
                break;
            case "lcdn":
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/lcdn.ttf");
                break;
            default:
                typeface = null;
        }

        return typeface;
    }

    public static String getTypeFacePath(String font_name) {
        switch (font_name) {
            case "font_base":
                typefacePath = "fonts/font_base.ttf";
                break;
            case "lcdn":
                typefacePath = "fonts/lcdn.ttf";
                break;
            // For unknown names it returns the four-letter text "null", not a null reference.
            default:
                typefacePath = "null";
        }
        return typefacePath;
    }

    public static int getTypeFacePathId(String font_name) {
        switch (font_name) {
            case "font_base":
                typefaceId = R.font.font_base;
                break;
            case "lcdn":
                typefaceId = R.font.lcdn;
                break;
            default:
                typefaceId = -1;
        }
        return typefaceId;
    }

    /**
     * Does nothing after getTypeFacePathId has been given an unknown name, which sets the id to
     * -1. Any other id that is not lcdn falls back to the font_base path.
     */
    public static void setDefaultFont() {
        if (typefaceId != -1)
            CalligraphyConfig.initDefault(
                    new CalligraphyConfig.Builder()
                            .setDefaultFontPath(typefaceId == R.font.lcdn ? getTypeFacePath("lcdn") : getTypeFacePath("font_base"))
                            .build());
    }

}
