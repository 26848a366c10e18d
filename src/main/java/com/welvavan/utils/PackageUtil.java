package com.welvavan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.welvavan.gametools.ui.HTApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Files under the app's storage root and the packages installed on the device. Directory paths
 * returned here end with a separator.
 */
public class PackageUtil {

    /** The app's root directory on external storage (the same name the app gives AppConfig). */
    private static final String ROOT_DIR = "huluxianoroot";

    /** Creates the root and the image cache directory. */
    public static void init() {
        createDir(getRootPath());
        createDir(getCachePath());
    }

    /** The storage root: <external storage>/huluxianoroot/, or the app's files dir without it. */
    public static String getRootPath() {
        File base = isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                : HTApplication.getAppContext().getFilesDir();
        return new File(base, ROOT_DIR).getAbsolutePath() + File.separator;
    }

    /** The disk cache: one sub-directory per first hex digit of the MD5 of the cached URL. */
    public static String getCachePath() {
        return getRootPath() + "cache" + File.separator;
    }

    public static String getCacheFilePath(String url) {
        String name = md5(url);
        return getCachePath() + name.charAt(0) + File.separator + name;
    }

    /** The storage chosen for a download: external storage, or the app's own files dir. */
    public static String getStorageDir(boolean external) {
        File dir = external && isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                : HTApplication.getAppContext().getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasEnoughSpace(String path, long size) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.getUsableSpace() > size;
    }

    /** The file's name when the file exists, else "". */
    public static String getFileName(String path) {
        File file = new File(path);
        return file.exists() ? file.getName() : "";
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    public static void createPublicDir(String type) {
        Environment.getExternalStoragePublicDirectory(type).mkdirs();
    }

    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return off == data.length ? data : null;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static void writeFile(String path, byte[] data) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            close(out);
        }
    }

    public static void copyFile(String src, String dst) {
        File target = new File(dst);
        target.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(target);
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A target that was never opened is left as it was.
            if (out != null) {
                close(out);
                target.delete();
            }
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Writes the apk's entries into dir, leaving files that are already there, so that only the
     * entries removed from dir are taken back from the apk.
     */
    public static void extractApk(String apk, String dir) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            String inside = new File(dir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(inside)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (!target.exists()) {
                    target.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(entry);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out);
                    } finally {
                        close(in);
                        close(out);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The first signature of the apk at path, or "" when it is no signed apk. */
    @SuppressWarnings("deprecation")
    public static String getSignature(String path) {
        PackageInfo info = HTApplication.getAppContext().getPackageManager()
                .getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        return info.signatures[0].toCharsString();
    }

    /** The package name inside an apk file, or null. */
    public static String getApkPackageName(Context context, String apkPath) {
        if (apkPath == null) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    private static PackageInfo getInstalledInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return HTApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        return getInstalledInfo(packageName) != null;
    }

    /** 1 when installed at versionCode or newer, 0 when an older one is installed, -1 when absent. */
    @SuppressWarnings("deprecation")
    public static int checkPackageVersion(String packageName, int versionCode) {
        PackageInfo info = getInstalledInfo(packageName);
        if (info == null) {
            return -1;
        }
        return info.versionCode >= versionCode ? 1 : 0;
    }

    /**
     * 1 when installed at versionName or newer (or with no versionName to compare), 2 when an older
     * version is installed, 0 when absent.
     */
    public static int getInstalledState(String packageName, String versionName) {
        PackageInfo info = getInstalledInfo(packageName);
        if (info == null) {
            return 0;
        }
        if (versionName == null || versionName.length() == 0 || info.versionName == null) {
            return 1;
        }
        return compareVersions(info.versionName, versionName) >= 0 ? 1 : 2;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("[.\\-_ ]");
        String[] pb = b.trim().split("[.\\-_ ]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** Writes a ".done" marker holding the current time into dir. */
    public static void markDone(String dir) {
        writeFile(dir + ".done", String.valueOf(System.currentTimeMillis()).getBytes());
    }

    /**
     * Makes room for a second attempt at a download into the public Downloads dir: the dir is
     * created and a stale file of that name removed. True when the retry can write there.
     */
    public static boolean prepareRetry(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File stale = new File(dir, fileName);
        if (stale.exists()) {
            deleteFile(stale);
        }
        return dir.isDirectory() && !stale.exists();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
