/*
 * Forwards an identity colour to UserHelper.getIdentityDrawable and returns the drawable it
 * builds, unchanged.
 */
package com.welvavan.gametools.utils;

import android.graphics.drawable.Drawable;

import com.welvavan.gametools.helper.UserHelper;

public class DrawableUtil {

    public static Drawable getHonorBackground(int identityColor) {
        return UserHelper.getIdentityDrawable(identityColor);
    }
}
