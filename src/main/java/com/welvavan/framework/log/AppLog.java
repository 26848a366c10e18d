/*
 * Static logger whose public level methods all go through the synchronized write. write drops
 * lines below config.level, picks a tag name and formats the text. It then sends the line to
 * logcat when config.console is set, and to the file writer that init opens. Before init, config
 * is a default LogConfig and writer is null, so lines reach logcat only. init and write share the
 * class lock, so the writer is never swapped in the middle of a line.
 */
package com.welvavan.framework.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Each call names its source (an object, whose class gives the tag, or a string)
 * and a message, formatted with String.format when arguments follow. After init, lines at or
 * above the configured level are appended to the log file.
 */
public class AppLog {

    private static final int VERBOSE = 0;
    private static final int DEBUG = 1;
    private static final int INFO = 2;
    private static final int ERROR = 3;
    /**
     * Indexed by level, so the four level constants must stay 0 to 3 in this order.
     */
    private static final String[] NAMES = { "V", "D", "I", "E" };

    private static LogConfig config = new LogConfig();
    private static Writer writer = null;

    public static synchronized void init(String logDirPath, LogConfig logConfig) {
        config = logConfig;
        File dir = new File(logDirPath);
        dir.mkdirs();
        try {
            if (writer != null) {
                // Closes the earlier file so that a second init does not leave it open.
                writer.close();
            }
            writer = new FileWriter(new File(dir, logConfig.fileName), true);
        } catch (IOException e) {
            // File logging stays off until a later init succeeds.
            writer = null;
            Log.e("AppLog", "cannot open log file in " + logDirPath, e);
        }
    }

    public static void verbose(Object tag, String msg, Object... args) {
        write(VERBOSE, tag, msg, args);
    }

    public static void d(Object tag, String msg, Object... args) {
        write(DEBUG, tag, msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        write(DEBUG, tag, msg, args);
    }

    public static void info(Object tag, String msg, Object... args) {
        write(INFO, tag, msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        write(ERROR, tag, msg, args);
    }

    private static synchronized void write(int level, Object tag, String msg, Object... args) {
        if (level < config.level) {
            return;
        }
        String name = tag instanceof String ? (String) tag
                : tag == null ? "null" : tag.getClass().getSimpleName();
        // Without args, msg is used as it is, so a lone '%' does no harm; with args, msg must be a
        // valid format string.
        String text = args.length == 0 ? msg : String.format(Locale.US, msg, args);
        if (config.console) {
            // VERBOSE and DEBUG both map to Log.DEBUG.
            Log.println(level == ERROR ? Log.ERROR : level == INFO ? Log.INFO : Log.DEBUG, name, text);
        }
        if (writer != null) {
            try {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                writer.write(time + " " + NAMES[level] + "/" + name + ": " + text + "\n");
                writer.flush();
            } catch (IOException e) {
                Log.e("AppLog", "cannot write log file", e);
            }
        }
    }
}
