/*
 * Validates and submits the detailed report form. A click reads the checked reason radio, the
 * free-text detail and, when the amount row is shown and ticked, a typed amount. It adds these as
 * reasons to the activity's report draft, sets the description, sends the draft and closes the
 * dialog. A failed check shows a toast and returns with the dialog still open.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.gametools.widget.ToastUtil;

class ReportSubmitListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    private final View rootView;
    private final RadioGroup reasonGroup;
    private final EditText reasonInput;
    private final LinearLayout otherLayout;
    private final CheckBox otherCheck;
    private final TextView otherAmountText;
    private final AlertDialog dialog;

    ReportSubmitListener(TopicDetailActivity activity, View rootView, RadioGroup reasonGroup, EditText reasonInput,
            LinearLayout otherLayout, CheckBox otherCheck, TextView otherAmountText, AlertDialog dialog) {
        this.activity = activity;
        this.rootView = rootView;
        this.reasonGroup = reasonGroup;
        this.reasonInput = reasonInput;
        this.otherLayout = otherLayout;
        this.otherCheck = otherCheck;
        this.otherAmountText = otherAmountText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The checked id is looked up in the dialog's root view, and the label of that radio is
        // what gets recorded.
        RadioButton selectedReason = (RadioButton) rootView.findViewById(reasonGroup.getCheckedRadioButtonId());
        String detail = reasonInput.getText() == null ? "" : reasonInput.getText().toString();
        // Whitespace is trimmed before counting, so "  abcd " is rejected while "abcde" passes.
        // Null text counts as empty.
        if (detail.trim().length() < 5) {
            ToastUtil.showToast(activity, "理由不能少于5个字符");
            return;
        }
        activity.reportDraft.addReason(String.valueOf(selectedReason.getText().toString()));
        // A custom amount, when checked, replaces the selected radio value
        if (otherLayout.getVisibility() == View.VISIBLE && otherCheck.isChecked()) {
            // An empty or all-space amount stops the submit. Otherwise the amount is added after
            // the radio label, so the draft then holds two reasons.
            String amount = otherAmountText.getText().toString().trim();
            if (amount.length() <= 0) {
                ToastUtil.showToast(activity, "你勾选了'其他数额'，请填入正确数字；或者去掉勾选");
                return;
            }
            activity.reportDraft.addReason(amount);
        }
        activity.reportDraft.setDescription(detail);
        activity.reportDraft.send();
        dialog.dismiss();
    }
}
