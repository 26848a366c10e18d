/*
 * Click handler for the four-item dialog's detail button that opens the dialog's item as an
 * article.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class FourDialogDetailClickListener implements View.OnClickListener {

    final SpecialZoneFourDialog dialog;

    FourDialogDetailClickListener(SpecialZoneFourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The item is null when none was found in the arguments or saved state, and the click then
        // does nothing.
        if (dialog.item != null) {
            ToastUtil.openArticle(dialog.getActivity(), dialog.item.articleUrl, dialog.item.title);
        }
    }
}
