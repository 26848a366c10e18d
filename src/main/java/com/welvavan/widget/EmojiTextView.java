/*
 * A text view that turns strings into emoji-bearing text through the shared EmojiParser before
 * showing them.
 */
package com.welvavan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.emoInput.EmojiParser;

/**
 * @brief add emoji support for textview.
 */
public class EmojiTextView extends TextView
{
    public EmojiTextView(Context context)
    {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setEmojiText(String text)
    {
        // Emoji are sized at a fixed 22 dp converted to pixels, while setText uses the view's
        // current text size.
        int size = DisplayUtil.dipToPx(this.getContext(), 22);
        super.setText(EmojiParser.getInstance().parseEmoji(getContext(), text, size, 0));
    }

    public void setText(String text)
    {
        // A null string is ignored and leaves the current text; otherwise a trailing space is
        // appended before parsing.
        if (text != null)
        {
            float size = this.getTextSize();
            super.setText(EmojiParser.getInstance().parseText(getContext(), text + " ", (int) size));
        }
    }
}
