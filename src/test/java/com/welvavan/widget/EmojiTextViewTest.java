/*
 * Checks that EmojiTextView turns the emoji it has pictures for into ImageSpans and leaves
 * everything else as plain text.
 */
package com.welvavan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextViewTest {

    @Test
    public void knownEmojiBecomeImageSpansAndTheRestStaysText() {
        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication());
        // U+1F604 (four UTF-8 bytes) and U+263A (three) have pictures, U+1F600 has none
        view.setText("好玩\uD83D\uDE04！\u263A\uD83D\uDE00");

        // Offsets count UTF-16 units: 好玩 is 0 and 1; the pair for U+1F604 is 2 and 3, so its span
        // runs from 2 to 4. ！ is 4, and U+263A at 5 spans 5 to 6. The pair for U+1F600 at 6 and 7
        // gets no span.
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        assertEquals(5, text.getSpanStart(spans[1]));
        assertEquals(6, text.getSpanEnd(spans[1]));
        // drawn at the text size
        assertEquals((int) view.getTextSize(), spans[0].getDrawable().getBounds().width());

        view.setEmojiText("没有表情");
        // Text with no emoji must yield no ImageSpan, whether or not the view still returns a
        // Spanned.
        assertFalse(view.getText() instanceof Spanned
                && ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class).length > 0);
    }
}
