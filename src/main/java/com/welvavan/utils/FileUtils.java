package com.welvavan.utils;

import android.net.Uri;

import java.io.File;

public class FileUtils {

    /** A file:// Uri for the path. */
    public static Uri getUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /** Deletes the file, or the directory with its contents. */
    public static void deleteFile(String path) {
        PackageUtil.deleteFile(new File(path));
    }
}
