/*
 * Supplies the app's colours from resources and builds a darkened diagonal gradient used as the
 * window background. getColor resolves resource ids through RadioInit's context. getDarkColor
 * scales the brightness of each colour before getGradient joins them. setStatusBarGradiant draws
 * that gradient behind transparent system bars.
 */
package com.mivonia.sinfrontera.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.RadioInit;

public class ColorHelper {

    public static int getColor(int color) {
        return RadioInit.getContext().getResources().getColor(color);
    }

    /**
     * Needs at least two colours because a gradient needs two stops. Colours run from the top-left
     * to the bottom-right corner.
     */
    private static Drawable getGradient(int... colors) {
        if (colors.length < 2) {
            throw new IllegalStateException("Need at least 2 colors");
        }
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    /**
     * Multiplies only the HSV value channel: a value of 0.8 with fraction 0.5 becomes 0.4, while
     * hue and saturation are unchanged. The one-argument HSVToColor always returns an opaque
     * colour, so any alpha in the input is dropped.
     */
    private static int getDarkColor(int color, float colorFraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= colorFraction;
        return Color.HSVToColor(hsv);
    }

    public static int getPrimaryTextColor() {
        return getColor(R.color.primary_text_color);
    }

    public static int getSecondaryTextColor() {
        return getColor(R.color.secondary_text_color);
    }

    public static int getTitleTextColor() {
        return getColor(R.color.colorTextDisplay);
    }

    public static int getContentTextColor() {
        return getColor(R.color.colorTextDisplay);
    }

    /**
     * Builds the same gradient as getGradientDrawable, both ends at half brightness.
     */
    public static Drawable getGradientDrawableDark() {
        return getGradient(getDarkColor(getColor(R.color.colorFondoDisplay), 0.5f), getDarkColor(getColor(R.color.colorPrimary), 0.5f));
    }

    public static Drawable getGradientDrawable() {
        return getGradient(getDarkColor(getColor(R.color.colorFondoDisplay), 0.5f), getDarkColor(getColor(R.color.colorPrimary), 0.5f));
    }

    public static void setStatusBarGradiant(Activity activity) {
        // Bar colours and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are applied only from Lollipop onward.
        // The background is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
        }
        activity.getWindow().setBackgroundDrawable(getGradientDrawable());
    }

}
