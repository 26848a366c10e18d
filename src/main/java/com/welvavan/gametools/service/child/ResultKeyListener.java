/*
 * Hides the result overlay when the back key goes down. It returns false in every case, so the
 * event is not consumed and other handlers still receive it.
 */
package com.welvavan.gametools.service.child;

import android.view.KeyEvent;
import android.view.View;

class ResultKeyListener implements View.OnKeyListener
{
    final ResultViewer owner;

    ResultKeyListener(ResultViewer owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        int kc = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (kc == KeyEvent.KEYCODE_BACK)
            {
                this.owner.setShown(false);
            }
        }

        return false;
    }
}
