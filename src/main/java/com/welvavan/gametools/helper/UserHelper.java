package com.welvavan.gametools.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.noroot.gametools.R;

import java.util.List;

/**
 * How a user is shown next to topics and comments: level gourd, role icon, nick color, honor
 * badge and moderator flag.
 */
public class UserHelper {

    private static final int[] LEVEL_ICONS = {
        R.drawable.ic_hulu_lv1, R.drawable.ic_hulu_lv2, R.drawable.ic_hulu_lv3,
        R.drawable.ic_hulu_lv4, R.drawable.ic_hulu_lv5, R.drawable.ic_hulu_lv6,
        R.drawable.ic_hulu_lv7, R.drawable.ic_hulu_lv8, R.drawable.ic_hulu_lv9,
        R.drawable.ic_hulu_lv10
    };

    /**
     * Honor badge colors, for identity colors 1 and up; larger values reuse the palette.
     */
    private static final int[] IDENTITY_COLORS = {
        0xFFF0A23A, 0xFF4DA6E8, 0xFF56B35A, 0xFF9C7CD6, 0xFFE8655A
    };

    /**
     * Levels below 1 show the first gourd, levels past the last one the last gourd.
     */
    public static int getLevelIcon(int level) {
        int index = Math.max(1, Math.min(level, LEVEL_ICONS.length)) - 1;
        return LEVEL_ICONS[index];
    }

    /**
     * Users with a role (staff) carry the role icon; others have none.
     */
    public static void showRoleIcon(ImageView view, UserBaseInfo user) {
        if (user != null && user.getRole() != 0) {
            view.setImageResource(R.drawable.ic_role);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static int getNickColor(Context context, UserBaseInfo user) {
        return getNameColor(context, user.getRole(), user.getGender());
    }

    /**
     * Staff nicks have their own color; other nicks follow the gender (1 is female).
     */
    public static int getNameColor(Context context, int role, int gender) {
        if (role != 0) {
            return context.getResources().getColor(R.color.nick_role);
        }
        if (gender == 1) {
            return context.getResources().getColor(R.color.nick_female);
        }
        return context.getResources().getColor(R.color.nick_male);
    }

    public static boolean isModerator(long userId, List<UserBaseInfo> moderators) {
        if (moderators == null) {
            return false;
        }
        for (UserBaseInfo moderator : moderators) {
            if (moderator != null && moderator.getUserID() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounded background of the honor badge for an identity color other than 0.
     */
    public static Drawable getIdentityDrawable(int identityColor) {
        int index = (Math.max(identityColor, 1) - 1) % IDENTITY_COLORS.length;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(IDENTITY_COLORS[index]);
        drawable.setCornerRadius(2 * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }
}
