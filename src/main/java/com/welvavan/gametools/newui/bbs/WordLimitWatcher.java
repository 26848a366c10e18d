/*
 * Enforces a 2000-character cap on the publish content field and keeps the character counter in
 * step. The text passed to beforeTextChanged is stored. After each change it is used to compute
 * the remaining characters, choose what the counter area shows and cut input that goes past the
 * cap.
 */
package com.welvavan.gametools.newui.bbs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class WordLimitWatcher implements TextWatcher {
    final PublishTopicActivity activity;
    /**
     * Set by beforeTextChanged, which must run before afterTextChanged reads this field.
     */
    private CharSequence previousText;
    private int selectionEnd;
    private int selectionStart;
    private int remainingChars;

    WordLimitWatcher(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = activity.contentEdit.getSelectionStart();
        this.selectionEnd = activity.contentEdit.getSelectionEnd();
        if (previousText.length() > 2000) {
            remainingChars = 0;
        } else {
            // For example, a length of 1995 leaves 5, and any length above 2000 shows 0.
            remainingChars = 2000 - previousText.length();
        }
        // At 10 characters or fewer the counter text is hidden, but the counter area stays visible
        // when images are attached.
        if (previousText.length() > 10) {
            activity.counterLayout.setVisibility(View.VISIBLE);
            activity.counterText.setText("还可以输入" + String.valueOf(remainingChars) + "个字符");
            activity.counterText.setVisibility(View.VISIBLE);
        } else {
            if (activity.attachedImages != null && activity.attachedImages.size() > 0) {
                activity.counterLayout.setVisibility(View.VISIBLE);
                activity.counterText.setVisibility(View.GONE);
            } else {
                activity.counterLayout.setVisibility(View.GONE);
                activity.counterText.setVisibility(View.GONE);
            }
        }
        if (previousText.length() > 2000) {
            // Drop the character before the cursor once the limit is exceeded
            editable.delete(selectionStart - 1, selectionEnd);
            // The selection start is saved before the text is set again so the cursor can be put
            // back at it afterwards.
            int tempSelection = selectionStart;
            activity.contentEdit.setTextKeepState(editable);
            activity.contentEdit.setText(editable);
            activity.contentEdit.setSelection(tempSelection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        previousText = text;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
