package com.welvavan.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern URL = Pattern.compile(
            "https?://[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#]*[\\w\\-@?^=%&/~+#])?");
    private static final Pattern IP = Pattern.compile(
            "(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})(:\\d{1,5})?");
    /** The extraction code of a 360 cloud-drive share, as written in a description. */
    private static final Pattern CODE_360 = Pattern.compile("提取码\\s*[:：]?\\s*([A-Za-z0-9]+)");

    /** At most max characters (emoji count as one), with "..." where text was cut; "" for null. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        if (text.codePointCount(0, text.length()) <= max) {
            return text;
        }
        return text.substring(0, text.offsetByCodePoints(0, max)) + "...";
    }

    /** A nick on one line, cut to 10 characters. */
    public static String formatNick(String nick) {
        if (nick == null) {
            return "";
        }
        return truncate(nick.trim().replaceAll("\\s*[\\r\\n]+\\s*", " "), 10);
    }

    /** "received/total" in readable sizes, e.g. "1.50M/3.00M". */
    public static String formatProgress(int received, int total) {
        return formatSize(received, false) + "/" + formatSize(total, false);
    }

    /** A byte count in B, K, M or G; whole numbers when round is set, else two decimals. */
    public static String formatSize(int size, boolean round) {
        String[] units = {"B", "K", "M", "G"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0 || round) {
            return String.format(Locale.US, "%d%s", Math.round(value), units[unit]);
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The http and https links in text, in order. */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<String>();
        if (text != null) {
            Matcher m = URL.matcher(text);
            while (m.find()) {
                urls.add(m.group());
            }
        }
        return urls;
    }

    /** An IPv4 address, optionally with a port, such as "192.168.1.2:8080". */
    public static boolean isIp(String text) {
        if (text == null) {
            return false;
        }
        Matcher m = IP.matcher(text.trim());
        if (!m.matches()) {
            return false;
        }
        for (int i = 1; i <= 4; i++) {
            if (Integer.parseInt(m.group(i)) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first max characters of name usable in a file name: characters that file systems reject
     * become '_'.
     */
    public static String toSafeName(String name, int max) {
        if (name == null) {
            return "";
        }
        String safe = name.trim().replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        if (safe.codePointCount(0, safe.length()) > max) {
            safe = safe.substring(0, safe.offsetByCodePoints(0, max));
        }
        return safe;
    }

    /** The 360 cloud-drive extraction code (提取码) named in an HTML description, or null. */
    public static String extract360(String description) {
        if (description == null) {
            return null;
        }
        Matcher m = CODE_360.matcher(description.replaceAll("<[^>]*>", ""));
        return m.find() ? m.group(1) : null;
    }
}
