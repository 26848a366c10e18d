/*
 * Handles a credit dialog's submit button. It reads the checked reason button and the typed
 * description, and rejects descriptions shorter than five characters after trimming with a toast,
 * leaving the dialog open. Otherwise it fills the owner's creditRequest with score and reason,
 * submits it and closes the dialog.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvavan.gametools.widget.ToastUtil;

class ReportSubmitListener implements OnClickListener {
   
    final CreditSendView owner;

    private final RadioGroup reasonGroup;

    private final EditText reasonInput;

    private final AlertDialog dialog;

    private final View rootView;

    ReportSubmitListener(CreditSendView owner, View rootView, RadioGroup reasonGroup,
            EditText reasonInput, AlertDialog dialog) {
        this.owner = owner;
        this.rootView = rootView;
        this.reasonGroup = reasonGroup;
        this.reasonInput = reasonInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RadioButton reason;
        String description;
        reason = (RadioButton) rootView.findViewById(reasonGroup.getCheckedRadioButtonId());
        // A null text becomes empty, which the length check then rejects.
        description = (reasonInput.getText() == null ? "" : reasonInput.getText().toString());
        if (description.trim().length() < 5) {
            ToastUtil.showToast(owner.getContext(), "理由不能少于5个字符");
            return;
        }
        // The score is the label text of the checked button, not its id.
        owner.creditRequest.setScore(String.valueOf(reason.getText().toString()));
        owner.creditRequest.setReason(description);
        owner.creditRequest.submit();
        dialog.dismiss();
    }

}
