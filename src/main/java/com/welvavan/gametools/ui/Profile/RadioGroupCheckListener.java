/*
 * Restyles every button in a RadioGroup so the checked one alone shows the green background and
 * the rest show the plain one.
 */
package com.welvavan.gametools.ui.Profile;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.noroot.gametools.R;

class RadioGroupCheckListener implements OnCheckedChangeListener {
   
    final CreditSendView owner;

    RadioGroupCheckListener(CreditSendView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Highlight only the checked button
        for (int i = 0; i < group.getChildCount(); ++i) {
            RadioButton child = (RadioButton) group.getChildAt(i);
            child.setBackgroundResource(R.drawable.sendhulu_radio);
            if (child.getId() == checkedId) {
                child.setBackgroundResource(R.drawable.sendhulu_radio_green);
            }
        }
    }

}
