/*
 * Loads a drawable resource, using the theme-aware getDrawable overload on Lollipop and later.
 */
package com.evtera.logging;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableUtils {
    public static Drawable loadDrawable(Context context, int resId) {
        Resources res = context.getResources();
        // Below API 21 only the overload without a theme exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return res.getDrawable(resId);
        } else {
            return res.getDrawable(resId, context.getTheme());
        }
    }
}
