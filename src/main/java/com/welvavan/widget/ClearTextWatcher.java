package com.welvavan.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon of an EditTextWithDelete as its text changes.
 */
class ClearTextWatcher implements TextWatcher
{
    final EditTextWithDelete editText;

    ClearTextWatcher(EditTextWithDelete editText)
    {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        editText.updateClearIcon();
    }
}
