/*
 * Binds each FeedEntry of a list held by reference to a reused or new row. The sender and text
 * come from the entry's content and the time from the entry. A missing sender is labelled as a
 * system message rather than left blank as in CreditAdapter, and there is no topic line.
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
import com.welvavan.gametools.api.data.feed.FeedContent;
import com.welvavan.gametools.api.data.feed.FeedEntry;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * Rows of the message history: who sent it, when, and its text. Rows are FeedEntry objects and
 * are recycled through convertView, so every view is set on each bind.
 */
public class MessageHistoryAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    private ArrayList<Object> messages;

    public MessageHistoryAdapter(Context ctx, ArrayList<Object> messages)
    {
        inflater = LayoutInflater.from(ctx);
        this.messages = messages;
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Constant 0 for every position, so the list can't match rows by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View conView = convertView;
        if (conView == null)
        {
            // No parent is given, so the root's layout attributes from the XML are dropped and the
            // row takes the list's defaults.
            conView = inflater.inflate(R.layout.listitem_message, null);
        }

        FeedEntry item = (FeedEntry) getItem(position);
        FeedContent content = item.getContent();
        // A message with no content, or content with no user, yields null here, and that null
        // selects the fallbacks below.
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
        // A null user is shown with the fixed system-message label instead of a nick.
        nick.setText(user == null ? "系统消息" : StringUtils.formatNick(user.getNick()));

        TextView time = (TextView) conView.findViewById(R.id.publish_time);
        time.setText(TimeUtils.formatTime(item.getCreateTime()));

        EmojiTextView text = (EmojiTextView) conView.findViewById(R.id.content);
        // Falls back to blank so a recycled row never shows the previous message's text.
        text.setText(content == null ? "" : content.getText());

        return conView;
    }
}
