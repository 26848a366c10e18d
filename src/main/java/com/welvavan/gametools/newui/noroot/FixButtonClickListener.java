/*
 * Handles the per-game fix button by reading its current label to pick an action, so the label
 * doubles as the button's state. The row's controller comes from the view tag that GameListAdapter
 * sets. Patches start through the GameInfoManager singleton, and the network checks run first and
 * may show a dialog instead.
 */
package com.welvavan.gametools.newui.noroot;

import android.view.View;
import android.widget.Button;

import com.welvavan.utils.NetworkUtil;
import com.welvavan.widget.dialog.MessageDialog;

class FixButtonClickListener implements android.view.View.OnClickListener
{
    final GameListAdapter adapter;

    FixButtonClickListener(GameListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        Button fixButton = (Button)v;
        // GameListAdapter.getView sets this tag to a PatchTaskController before it attaches this
        // listener.
        PatchTaskController entry = (PatchTaskController)v.getTag();

        if (fixButton.getText().equals(" 取 消 "))
        {
            // Flags the controller with resetDone and hides the progress views; nothing here stops
            // work directly.
            entry.resetDone = true;
            fixButton.setText(" 修 改 ");
            entry.getProgressBar().setVisibility(View.GONE);
            entry.getStatusText().setVisibility(View.GONE);
        }
        else if (fixButton.getText().equals(" 修 改 "))
        {
            // While a patch is already running, pressing the label only shows its progress again
            // and starts nothing new.
            if (entry.patchRunning)
            {
                entry.resetDone = false;
                entry.getProgressBar().setVisibility(View.VISIBLE);
                entry.getStatusText().setVisibility(View.VISIBLE);
                fixButton.setText(" 取 消 ");
            }
            else if (!NetworkUtil.isNetworkAvailable(adapter.activity))
            {
                MessageDialog dialog = new MessageDialog(adapter.activity, new NoRootDialogListener(adapter.activity));
                dialog.setTitleAndMessage("提示", "网络连接失败,请检查您的网络连接!");
                dialog.setButtonTexts("取消", null, null);
                dialog.onReady();
            }
            else if (!NetworkUtil.isWifiConnected(adapter.activity))
            {
                MessageDialog dialog = new MessageDialog(adapter.activity, new NoRootDialogListener(adapter.activity));
                dialog.setTitleAndMessage("提示", "您处于非WIFI网络,下载会产生流量费用,是否继续下载?");
                dialog.setButtonTexts("取消", null, "确定");
                // Stored on the activity before the dialog shows, since the dialog listener is
                // given only the activity and not the package.
                adapter.activity.pendingKey = entry.packageName;
                dialog.onReady();
            }
            else
            {
                GameInfoManager.getInstance().applyPatch(entry.packageName);
            }
        }
        else if (fixButton.getText().equals(" 还 原 "))
        {
            GameInfoManager.getInstance().applyPatch(entry.packageName);
        }
    }
}
