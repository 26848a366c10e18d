/*
 * Maps taps on FuzzyPanel's buttons to actions. Four comparison buttons send search codes 1 to 4
 * to the daemon. The others open the range input, the result viewer for the panel's uid, or the
 * value editor.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.noroot.gametools.R;

class FuzzyClickListener implements View.OnClickListener {
    final FuzzyPanel owner;

    FuzzyClickListener(FuzzyPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Codes 1 to 4 go to searchFuzzy through sendAction with both bounds zero.
            case R.id.ChildFuzzyBtnBigger:
                this.owner.sendAction(1);
                break;
            case R.id.ChildFuzzyBtnSmall:
                this.owner.sendAction(2);
                break;
            case R.id.ChildFuzzyBtnChange:
                this.owner.sendAction(3);
                break;
            case R.id.ChildFuzzyBtnEquail:
                this.owner.sendAction(4);
                break;
            case R.id.ChildFuzzyBtnFilter:
                this.owner.showExactSearch();
                break;
            // updateResultView disables this button above 300 results and the set-value button
            // above 100.
            case R.id.ChildFuzzyBtnHexRet:
                ResultViewer.getInstance().show(this.owner.rootView.getContext(), this.owner.uid);
                break;
            case R.id.ChildFuzzyBtnSetVal:
                this.owner.showChangeValue();
                break;
        }
    }
}
