/*
 * Shows a blank screen titled for choosing a program and builds an AppInfoDialog from a
 * VideoAppLauncher for the intent's path and a handler bound to this activity.
 */
package com.welvavan.gametools.ui.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.dialog.AppInfoDialog;
import com.noroot.gametools.R;

public class PlayVideoActivity extends BaseFrameActivity
{
    private String path;
    String type;

    /**
     * Bound to this activity and passed to the dialog.
     */
    private Handler handler = new PlayVideoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        titleText.setText("选择程序");
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);

        new AppInfoDialog(this, new VideoAppLauncher(this, path), handler);
    }
}
