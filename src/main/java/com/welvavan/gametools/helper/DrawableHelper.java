package com.welvavan.gametools.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.noroot.gametools.R;

public class DrawableHelper {

    /**
     * The honor badge background for an identity color shifted up by one (as ProfileHeader passes it).
     */
    public static Drawable getHonorBackground(int shiftedColor) {
        return UserHelper.getIdentityDrawable(shiftedColor - 1);
    }

    /**
     * The gender icon, sized for setCompoundDrawables. Gender 1 is female, anything else male.
     */
    public static Drawable getGenderDrawable(Context context, int gender) {
        Drawable drawable = context.getResources().getDrawable(gender == 1 ? R.drawable.user_female : R.drawable.user_male);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
