/*
 * Abstract dialog fragment base whose dialog uses the CustomStylableDialog theme and closes when
 * the user touches outside it.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.noroot.gametools.R;

public abstract class SpecialZoneDialogFragment extends DialogFragment
{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog difficultFilter = new Dialog(getActivity(), R.style.CustomStylableDialog);
        difficultFilter.setCanceledOnTouchOutside(true);

        return difficultFilter;
    }
}
