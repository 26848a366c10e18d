/*
 * Shows one row per PatchTaskController from the manager's shared list, filling in the icon, name,
 * version and progress, and wires the fix button to FixButtonClickListener. Each row is tied back
 * to its controller: the controller receives the row's views, and the button carries the
 * controller as its tag.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.gametools.boombeach.BoomBeachInfo;
import com.welvavan.widget.progressbar.ProgressBarRect;
import com.noroot.gametools.R;

import java.util.List;

class GameListAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    /**
     * The manager's own list, not a copy, so rows reflect controllers added or cleared there once
     * notifyDataSetChanged runs.
     */
    private List<PatchTaskController> games = null;
    final NoRootGamesActivity activity;

    public GameListAdapter(NoRootGamesActivity activity, Context context, List games)
    {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.games = games;
    }

    @Override
    public int getCount()
    {
        return games.size();
    }

    @Override
    public Object getItem(int position)
    {
        return games.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are row positions, not stable per game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.activity_noroot_item, null);

        PatchTaskController entry = (PatchTaskController)getItem(position);
        BoomBeachInfo info = entry.getConfig();

        if (info == null)
        {
            // A controller without config gets a null row view.
            view = null;
        }
        else
        {
            ((ImageView)view.findViewById(R.id.GameIcon)).setImageDrawable(info.icon);
            ((TextView)view.findViewById(R.id.GameName)).setText(info.appName);
            ((TextView)view.findViewById(R.id.GameVersion)).setText(info.versionName);

            Button fixButton = (Button)view.findViewById(R.id.FixButton);
            ProgressBarRect progressBar = (ProgressBarRect) view.findViewById(R.id.MyViewBar);
            progressBar.setProgress(entry.progress);
            progressBar.setMax(entry.progressMax);
            TextView statusText = (TextView) view.findViewById(R.id.textProcess);
            statusText.setText(entry.progressText);

            // The controller keeps these views, and FixButtonClickListener later reaches the
            // progress bar and status text through it.
            entry.bindViews(progressBar, statusText, fixButton, null);

            // Progress shows only while the controller is zipping and a patch has been started
            // since the manager was created.
            if (entry.zipping && (!GameInfoManager.idle))
            {
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
            else
            {
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                fixButton.setText(" 取 消 ");
            }

            // The label set here decides what the next click does in FixButtonClickListener: " 还 原
            // " for a modified game, otherwise " 修 改 ".
            if (entry.isModified())
            {
                fixButton.setText(" 还 原 ");
            }
            else
            {
                fixButton.setText(" 修 改 ");
            }

            fixButton.setTag(entry);
            fixButton.setOnClickListener(new FixButtonClickListener(this));
        }

        return view;
    }
}
