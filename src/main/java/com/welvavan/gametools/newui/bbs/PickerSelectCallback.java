/*
 * Records the item picked on the publish screen: its tag becomes the selected id, its label is
 * shown in the selection view, then the menu closes.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

class PickerSelectCallback implements ListMenuItemListener {
    final PublishTopicActivity activity;
    private final ListMenuDialog menuDialog;

    PickerSelectCallback(PublishTopicActivity activity, ListMenuDialog menuDialog) {
        this.activity = activity;
        this.menuDialog = menuDialog;
    }

    @Override
    public void onItemSelected(ListItem item) {
        String label = item.getLabel();
        // Going through String.valueOf lets any tag whose text is a number work, e.g. Integer 42
        // becomes "42" and then 42L; a tag that isn't numeric throws NumberFormatException.
        activity.selectedId = Long.valueOf(String.valueOf(item.getTag()));
        activity.selectedLabel.setText(label);
        menuDialog.dismiss();
    }
}
