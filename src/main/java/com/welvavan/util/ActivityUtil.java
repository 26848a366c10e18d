package com.welvavan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts, from a profile form (registration or profile editing), the system picker for the avatar
 * image. The picked image comes back to the form's onActivityResult with REQUEST_PICK_AVATAR and the
 * image's Uri as the result Intent's data.
 */
public class ActivityUtil {

    public static final int REQUEST_PICK_AVATAR = 1001;

    public static void start(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_AVATAR);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
