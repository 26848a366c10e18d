/*
 * Marks the checked radio button by its background: every child first gets the plain drawable,
 * then the one with the checked id gets the green drawable.
 */
package com.welvavan.gametools.newui.bbs;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.noroot.gametools.R;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TopicDetailActivity activity;

    RadioGroupCheckListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int index = 0; index < group.getChildCount(); index++) {
            // Each child must be a RadioButton or this cast fails. With three buttons and the
            // second checked, the first and third end plain and the second ends green.
            RadioButton button = (RadioButton) group.getChildAt(index);
            button.setBackgroundResource(R.drawable.sendhulu_radio);
            if (button.getId() == checkedId) {
                button.setBackgroundResource(R.drawable.sendhulu_radio_green);
            }
        }
    }
}
