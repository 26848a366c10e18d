package com.welvavan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** The image in the file, or null when it cannot be decoded. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
