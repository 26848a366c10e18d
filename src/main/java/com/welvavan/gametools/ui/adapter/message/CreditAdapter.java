/*
 * Binds each TopicFeedEntry of a list held by reference to a reused or new row. The commenter and
 * text come from the entry's content and the time from the entry itself. A missing content or user
 * falls back to blank text and the default picture.
 */
package com.welvavan.gametools.ui.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.feed.TopicFeedEntry;
import com.welvavan.gametools.api.data.topic.TopicContent;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * Rows of the reply tab: a comment on one of the user's topics (who, when, what) and the topic it
 * is on. Rows are TopicFeedEntry objects and are recycled through convertView, so every view is
 * set on each bind.
 */
public class CreditAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    private ArrayList<Object> entries;

    public CreditAdapter(Context ctx, ArrayList<Object> entries)
    {
        inflater = LayoutInflater.from(ctx);
        this.entries = entries;
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }

    @Override
    public Object getItem(int position)
    {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every position reports id 0, so ids cannot tell rows apart; hasStableIds keeps its
        // BaseAdapter default of false.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View conView = convertView;
        if (conView == null)
        {
            // Inflated without a parent, so the layout attributes on the row's root view are not
            // applied and the list gives the row default ones.
            conView = inflater.inflate(R.layout.listitem_message_credit, null);
        }

        TopicFeedEntry item = (TopicFeedEntry) getItem(position);
        TopicContent content = item.getContent();
        // user stays null when content is null, and each later binding that reads content or user
        // tests it first.
        UserBaseInfo user = content == null ? null : content.getUser();

        NetImageView avatar = (NetImageView) conView.findViewById(R.id.avatar);
        avatar.setDefaultRes(R.drawable.discover_pic);
        // A recycled row must not keep the avatar of the message it showed before.
        if (user != null && user.getAvatar().length() > 0)
        {
            avatar.loadImage80(user.getAvatar());
        }
        else
        {
            avatar.reset();
            avatar.setImageResource(R.drawable.discover_pic);
        }

        EmojiTextView nick = (EmojiTextView) conView.findViewById(R.id.nick);
        // An absent user leaves the nick blank, so a recycled row doesn't keep the previous nick.
        nick.setText(user == null ? "" : StringUtils.formatNick(user.getNick()));

        TextView time = (TextView) conView.findViewById(R.id.publish_time);
        time.setText(TimeUtils.formatTime(item.getCreateTime()));

        EmojiTextView text = (EmojiTextView) conView.findViewById(R.id.content);
        text.setText(content == null ? "" : content.getText());

        EmojiTextView topic = (EmojiTextView) conView.findViewById(R.id.title);
        // The topic title follows a fixed label; with no content the whole line is blank.
        topic.setText(content == null ? "" : "原帖：" + content.getTopic().getTitle());

        return conView;
    }
}
