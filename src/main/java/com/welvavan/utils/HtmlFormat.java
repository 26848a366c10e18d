package com.welvavan.utils;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Small HTML snippets for Html.fromHtml, and the parsing of values typed into the overlay.
 */
public class HtmlFormat {

    /** text in the given color, in bold when bold is set; the text is HTML-escaped. */
    public static String colorText(String color, String text, boolean bold) {
        String html = "<font color=\"" + color + "\">" + TextUtils.htmlEncode(text == null ? "" : text)
                + "</font>";
        return bold ? "<b>" + html + "</b>" : html;
    }

    public static String colorNumber(String color, int number) {
        return colorText(color, String.valueOf(number), true);
    }

    /** The numbers in text between separators; parts that are no number are left out. */
    public static int[] splitInts(String text, String separator) {
        List<Integer> values = new ArrayList<Integer>();
        if (text != null) {
            for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
                try {
                    values.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A string of the daemon's replies: an int byte length, then that many bytes of UTF-8. */
    public static String readString(ByteBuffer buffer) {
        int length = buffer.getInt();
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
