package com.welvavan.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** A file:// Uri for the path. */
    public static Uri getUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /** Deletes the file, or the directory with its contents. */
    public static void deleteFile(String path) {
        PackageUtil.deleteFile(new File(path));
    }

    /** Writes the stream (a picked image, say) to the file and closes the stream. */
    public static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
