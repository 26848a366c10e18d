package com.welvavan.widget.emoInput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the emoji in a text into image spans drawn from the raw emoji pictures of
 * EmojiCodeResourceMap. An emoji is one code point or two (a keycap or a flag); the longer match
 * wins. Text without a known emoji comes back unchanged.
 */
public class EmojiParser
{
    private static EmojiParser instance = null;

    private final EmojiCodeResourceMap codes = new EmojiCodeResourceMap();
    /** Decoded pictures by raw resource id; each span gets its own drawable over the shared bitmap. */
    private final Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    public static synchronized EmojiParser getInstance()
    {
        if (instance == null)
        {
            instance = new EmojiParser();
        }
        return instance;
    }

    /**
     * Emoji become size x size pixel images; flag is the span's vertical alignment
     * (ImageSpan.ALIGN_BOTTOM 0, ALIGN_BASELINE 1). A null text gives an empty one.
     */
    public CharSequence parseEmoji(Context context, String text, int size, int flag)
    {
        if (text == null)
        {
            return "";
        }
        SpannableString result = null;
        int i = 0;
        while (i < text.length())
        {
            int first = Character.charCount(text.codePointAt(i));
            int length = 0;
            Integer res = null;
            if (i + first < text.length())
            {
                int two = first + Character.charCount(text.codePointAt(i + first));
                res = lookup(text.substring(i, i + two));
                length = two;
            }
            if (res == null)
            {
                res = lookup(text.substring(i, i + first));
                length = first;
            }
            if (res != null)
            {
                Bitmap bitmap = bitmap(context, res);
                if (bitmap != null)
                {
                    if (result == null)
                    {
                        result = new SpannableString(text);
                    }
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, size, size);
                    result.setSpan(new ImageSpan(drawable, flag), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i += length;
            }
            else
            {
                i += first;
            }
        }
        return result == null ? text : result;
    }

    /** As parseEmoji, with the emoji aligned to the bottom of the line. */
    public CharSequence parseText(Context context, String text, int size)
    {
        return parseEmoji(context, text, size, ImageSpan.ALIGN_BOTTOM);
    }

    /** The raw picture of a character sequence, by its UTF-8 bytes packed into a long. */
    private Integer lookup(String sequence)
    {
        byte[] bytes = sequence.getBytes(StandardCharsets.UTF_8);
        if (bytes.length < 2 || bytes.length > 8)
        {
            return null;
        }
        long key = 0;
        for (byte b : bytes)
        {
            key = (key << 8) | (b & 0xff);
        }
        return codes.get(Long.valueOf(key));
    }

    private synchronized Bitmap bitmap(Context context, int res)
    {
        Bitmap bitmap = bitmaps.get(res);
        if (bitmap == null)
        {
            try
            {
                InputStream in = context.getResources().openRawResource(res);
                try
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                return null;
            }
            if (bitmap != null)
            {
                bitmaps.put(res, bitmap);
            }
        }
        return bitmap;
    }
}
