package com.welvavan.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * App-wide settings of the framework: the application context and the folders on external
 * storage that the app writes to.
 */
public class AppConfig {

    private static AppConfig instance = null;

    private Context context;
    private File rootDir;
    private File logDir;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The name is relative to the external storage root. */
    public void setRootDir(String name) {
        rootDir = new File(Environment.getExternalStorageDirectory(), name);
        rootDir.mkdirs();
    }

    /** The path is relative to the external storage root. */
    public void setLogDir(String path) {
        logDir = new File(Environment.getExternalStorageDirectory(), path);
        logDir.mkdirs();
    }

    public File getLogDir() {
        return logDir;
    }

    /** True for a debuggable build of the app. */
    public boolean isDebug() {
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
