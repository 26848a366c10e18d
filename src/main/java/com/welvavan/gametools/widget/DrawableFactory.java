package com.welvavan.gametools.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded label backgrounds for the game list rows: the category label and the tag labels. A tag
 * always gets the same color, picked from its text.
 */
public class DrawableFactory {

    private static final int DEFAULT_COLOR = 0xFF56B35A;
    private static final int[] TAG_COLORS = {
        0xFF4DA6E8, 0xFFF0A23A, 0xFFE8655A, 0xFF9C7CD6, 0xFF41B8A6, 0xFFE27AB0
    };

    private static Drawable createRound(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(2 * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }

    public static Drawable createDefaultBackground() {
        return createRound(DEFAULT_COLOR);
    }

    public static Drawable createTagBackground(String tag) {
        int hash = tag == null ? 0 : tag.hashCode();
        return createRound(TAG_COLORS[(hash & 0x7FFFFFFF) % TAG_COLORS.length]);
    }
}
