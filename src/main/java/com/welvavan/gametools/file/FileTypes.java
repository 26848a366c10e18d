package com.welvavan.gametools.file;

import com.welvavan.gametools.widget.FileSuffix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Tells the kind of a downloaded file from its content, for files saved without a known suffix.
 */
public class FileTypes {

    /**
     * File name extension of each FileSuffix, indexed by its ordinal.
     */
    public static final String[] EXTENSIONS = { "", ".rmvb", ".mp4", ".apk", ".hpk" };

    /**
     * A zip archive is an apk when it holds AndroidManifest.xml at its root, and an hpk pack
     * (the archive of an apk with its game data) otherwise. RealMedia files start with ".RMF",
     * mp4 files carry "ftyp" at offset 4. Anything else, or a file that can't be read, is other.
     */
    public static FileSuffix detect(String path) {
        byte[] head = new byte[12];
        int read = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
        } catch (IOException e) {
            return FileSuffix.other;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        if (read >= 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
            return isApk(path) ? FileSuffix.apk : FileSuffix.hpk;
        }
        if (read >= 4 && head[0] == '.' && head[1] == 'R' && head[2] == 'M' && head[3] == 'F') {
            return FileSuffix.rmvb;
        }
        if (read >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            return FileSuffix.mp4;
        }
        return FileSuffix.other;
    }

    private static boolean isApk(String path) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(path);
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            return manifest != null;
        } catch (IOException e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
