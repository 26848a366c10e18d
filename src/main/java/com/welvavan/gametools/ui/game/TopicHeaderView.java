/*
 * Header for the topic detail list; setData makes the top visible, sets the photo height to half
 * the screen width, loads the topic logo and shows the description as HTML only when it holds
 * non-blank text.
 */
package com.welvavan.gametools.ui.game;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.crack.GameTopicItem;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

public class TopicHeaderView extends LinearLayout
{
    public TopicHeaderView(Context activity)
    {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.include_crack_topic_detail_top, this);
    }

    public void setData(GameTopicItem topic)
    {
        this.findViewById(R.id.topic_top).setVisibility(VISIBLE);
        // Half the screen width, e.g. 1080 px gives 540.
        int ruleHeight = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.5);
        NetImageView logo = (NetImageView) findViewById(R.id.photo);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
        layoutParams.height = ruleHeight;
        logo.loadOriginal(topic.getTopicLogo());
        // The brief area is only ever shown here, so once a description has appeared it stays
        // visible on later calls.
        if (topic.getTopicDesc().trim().length() > 0)
        {
            findViewById(R.id.rly_brief).setVisibility(View.VISIBLE);
            EmojiTextView brief = (EmojiTextView) this.findViewById(R.id.content);
            brief.setText(Html.fromHtml(topic.getTopicDesc()));
        }
    }
}
