/*
 * An edit text that shows a clear icon on its right while it holds text and empties itself when a
 * touch ends near its right edge. Each constructor registers a ClearTextWatcher bound to this
 * view. updateClearIcon sets the right compound drawable to the icon when the length is positive
 * and removes it when the field is empty.
 */
package com.welvavan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.noroot.gametools.R;

public class EditTextWithDelete extends EditText
{
    private TextWatcher textWatcher = new ClearTextWatcher(this);

    public EditTextWithDelete(Context context)
    {
        super(context);
        this.addTextChangedListener(textWatcher);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.addTextChangedListener(textWatcher);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.addTextChangedListener(textWatcher);
    }

    final void updateClearIcon()
    {
        Drawable clearIcon = null;
        int length = this.length();
        if (length > 0)
        {
            clearIcon = this.getResources().getDrawable(R.drawable.icon_btn_clear);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = 0;
        Rect rect;
        int length = length();
        // Empty or disabled fields skip the clear check entirely.
        if ((length != 0) && (super.isEnabled()))
        {
            int action = event.getAction();
            // Action 1 is MotionEvent.ACTION_UP, so clearing happens only when the finger lifts.
            if (action == 1)
            {
                x = (int) event.getRawX();
                rect = new Rect();
                this.getGlobalVisibleRect(rect);
                // Compares the raw screen X with the view's right edge in screen coordinates. A
                // release within 120 px counts as a tap on the icon; for example, right=700 and
                // x=600 give 100, which clears the field.
                boolean tappedX = rect.right - x <= 120;
                if (tappedX)
                {
                    this.setText("");
                }
            }
        }
        // The event still reaches the base class after clearing, so normal cursor and focus
        // handling continue.
        return super.onTouchEvent(event);
    }
}
