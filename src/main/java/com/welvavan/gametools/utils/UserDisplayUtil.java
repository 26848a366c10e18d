/*
 * Static pass-throughs to UserHelper: the identity drawable for a colour, the name colour for a
 * role and gender, and showing a user's role icon in an ImageView. Each method adds no logic of
 * its own.
 */
package com.welvavan.gametools.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.helper.UserHelper;

public class UserDisplayUtil {

    public static Drawable getIdentityDrawable(int identityColor) {
        return UserHelper.getIdentityDrawable(identityColor);
    }

    public static int getNameColor(Context context, int role, int gender) {
        return UserHelper.getNameColor(context, role, gender);
    }

    public static void setRoleIcon(ImageView view, UserBaseInfo user) {
        UserHelper.showRoleIcon(view, user);
    }
}
