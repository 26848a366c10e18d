/*
 * Adapter for the profile space list, a fixed menu whose rows are chosen by position rather than
 * by data items. Rows 0-6 show topics, comments, favorites, idols, fans, jifen and hulu, using the
 * his_ strings when showing another user's profile. Rows 7-9 (download, settings, feedback) and
 * row 10 (logout) appear only on the user's own profile. Counts come from setStats and
 * setDownloadCounts, and each of these triggers a redraw.
 */
package com.welvavan.gametools.ui.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Session;
import com.noroot.gametools.R;

public class ProfileSpaceAdapter extends BaseAdapter
{

    private LayoutInflater inflater = null;
    private int downloadCount;
    private int finishCount;
    /**
     * Set once in the constructor; it fixes both the row count and which title strings are used.
     */
    private boolean isOtherProfile = false;
    /**
     * Stats shown in rows 3-6; they stay 0 until setStats is called.
     */
    private long idolCount;
    private long fansCount;
    private long jifenCount;
    private long huluCount;

    /**
     * The inflater is created once from the given context and reused for every new row.
     */
    public ProfileSpaceAdapter(Context context, boolean isOtherUserProfile)
    {
        super();
        this.isOtherProfile = isOtherUserProfile;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Feeds the download row (row 7) and redraws; on another user's profile that row is never
     * shown.
     */
    public void setDownloadCounts(int downloadCount, int finishCount)
    {
        this.downloadCount = downloadCount;
        this.finishCount = finishCount;
        notifyDataSetChanged();
    }

    /**
     * The session is checked on every call, so a login or logout changes the row count at the next
     * redraw.
     */
    @Override
    public int getCount()
    {
        // Other users' profiles show only the first 7 rows; the logout row
        // is added only for a valid session
        return (isOtherProfile) ? 7 : (Session.getInstance().isUserValid() ? 11
                : 10);
    }

    @Override
    public Object getItem(int position)
    {
        // Rows are identified by position alone, so there is no item object or stable id.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Every row uses the same layout, so any recycled view can be reused.
        if (convertView == null)
        {
            // Inflated with a null parent, so the layout root's layout parameters are not applied
            // by the list.
            convertView = this.inflater.inflate(R.layout.listitem_space_row, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView num = (TextView) convertView.findViewById(R.id.num);
        View splitBg = convertView.findViewById(R.id.split_bg);
        // A recycled view may still show another row's count or divider, so the optional parts are
        // hidden first and each case turns back on what it needs.
        num.setVisibility(View.INVISIBLE);
        splitBg.setVisibility(View.GONE);

        TextView down = (TextView) convertView.findViewById(R.id.down);
        TextView downCount = (TextView) convertView.findViewById(R.id.downcount);
        TextView fin = (TextView) convertView.findViewById(R.id.fin);
        TextView finCount = (TextView) convertView.findViewById(R.id.fincount);
        down.setVisibility(View.GONE);
        downCount.setVisibility(View.GONE);
        fin.setVisibility(View.GONE);
        finCount.setVisibility(View.GONE);

        switch (position)
        {
        case 0:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_topic);
            title.setText(R.string.my_topics);
            if (isOtherProfile)
            {
                title.setText(R.string.his_topics);
            }
            // Rows 0 and 7 show the split background, marking the start of each group of rows.
            splitBg.setVisibility(View.VISIBLE);
        }
            break;
        case 1:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_comment);
            if (isOtherProfile)
            {
                title.setText(R.string.his_comments);
            }
            else
            {
                title.setText(R.string.my_comments);
            }
        }
            break;
        case 2:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_favor);
            if (isOtherProfile)
            {
                title.setText(R.string.his_favorite);
            }
            else
            {
                title.setText(R.string.my_favorite);
            }
        }
            break;
        case 3:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_idol);
            if (isOtherProfile)
            {
                title.setText(R.string.his_idol);
            }
            else
            {
                title.setText(R.string.my_idol);
            }
            // Counts are longs shown as plain decimal text; for example, 1200 fans shows as 1200
            // with no grouping.
            num.setText(String.valueOf(idolCount));
            num.setVisibility(View.VISIBLE);
        }
            break;
        case 4:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_fans);
            if (isOtherProfile)
            {
                title.setText(R.string.his_fans);
            }
            else
            {
                title.setText(R.string.my_fans);
            }
            num.setText(String.valueOf(fansCount));
            num.setVisibility(View.VISIBLE);
        }
            break;
        case 5:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_jifen2);
            if (this.isOtherProfile)
            {
                title.setText(R.string.his_jifen);
            }
            else
            {
                title.setText(R.string.my_jifen);
            }
            num.setText(String.valueOf(jifenCount));
            num.setVisibility(View.VISIBLE);
        }
            break;
        case 6:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_hulu2);
            if (isOtherProfile)
            {
                title.setText(R.string.his_hulu);
            }
            else
            {
                title.setText(R.string.my_hulu);
            }

            num.setText(String.valueOf(huluCount));
            num.setVisibility(View.VISIBLE);
        }
            break;
        // Reached only when getCount returns 10 or 11, that is, on the user's own profile.
        case 7:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_download);
            title.setText(R.string.action_download);
            splitBg.setVisibility(View.VISIBLE);

            // down
            down.setVisibility(View.VISIBLE);
            downCount.setVisibility(View.VISIBLE);
            // fin
            fin.setVisibility(View.VISIBLE);
            finCount.setVisibility(View.VISIBLE);

            // Both counts come from setDownloadCounts and are 0 until it is called.
            downCount.setText(String.valueOf(downloadCount));
            finCount.setText(String.valueOf(finishCount));

        }
            break;
        case 8:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_setting);
            title.setText(R.string.action_setting);
        }
            break;
        case 9:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_feedback);
            title.setText(R.string.feedback);
        }
            break;
        // Position 10 exists only when getCount returns 11, which requires a valid session.
        case 10:
        {
            convertView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_space_logout);
            title.setText(R.string.quitAccount);
        }
            break;
        // getCount never exceeds 11, so positions 0-10 never reach this branch.
        default:
            break;
        }

        return convertView;
    }

    /**
     * Stores the four counts shown in rows 3-6 and redraws the list so the visible rows pick them
     * up.
     */
    public void setStats(long idolCount, long fansCount, long jifenCount, long huluCount)
    {
        this.idolCount = idolCount;
        this.fansCount = fansCount;
        this.jifenCount = jifenCount;
        this.huluCount = huluCount;
        this.notifyDataSetChanged();
    }
}
