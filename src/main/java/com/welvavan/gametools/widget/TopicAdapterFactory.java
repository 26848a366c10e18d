/*
 * Both adapter methods return the same TopicListAdapter over the given items, and both title
 * methods return the same styled text. getTitleText checks its three conditions in a fixed order,
 * so the badges come digest, hot, new, each followed by a space and placed before the title.
 * appendBadge attaches the span that draws each badge to that badge's own characters.
 */
package com.welvavan.gametools.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.BaseAdapter;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.ui.adapter.TopicListAdapter;

import java.util.ArrayList;

/**
 * Builds the adapter of the topic lists and the titles of their rows. A title is led by small
 * badges, with the same rules as the topic header: digest, hot (more than 200 comments) and new
 * (created within 12 hours).
 */
public class TopicAdapterFactory {

    private static final int DIGEST_COLOR = 0xFF56B35A;
    private static final int HOT_COLOR = 0xFFE8655A;
    private static final int NEW_COLOR = 0xFF4DA6E8;

    public static BaseAdapter createAdapter(Context context, ArrayList<Object> items) {
        return new TopicListAdapter(context, items);
    }

    public static BaseAdapter createTopicAdapter(Context context, ArrayList<Object> items) {
        return createAdapter(context, items);
    }

    public static CharSequence getTitleText(Context context, TopicItem item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (item.isGood()) {
            appendBadge(context, builder, "精", DIGEST_COLOR);
        }
        if (item.getCommentCount() > 200) {
            appendBadge(context, builder, "热", HOT_COLOR);
        }
        // The limit is 43,200,000 ms. A topic created 11 hours ago gives 39,600,000, which is
        // below it, so the new badge shows; a createTime in the future gives a negative difference
        // and shows it too.
        if (System.currentTimeMillis() - item.getCreateTime() < 12 * 3600 * 1000L) {
            appendBadge(context, builder, "新", NEW_COLOR);
        }
        // A null title leaves only the badges, or an empty builder when no badge applied.
        if (item.getTitle() != null) {
            builder.append(item.getTitle());
        }
        return builder;
    }

    public static CharSequence buildTitle(Context context, TopicItem item) {
        return getTitleText(context, item);
    }

    private static void appendBadge(Context context, SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // The span covers just the badge's characters, and EXCLUSIVE_EXCLUSIVE keeps text appended
        // later, such as the separating space and the title, out of it.
        builder.setSpan(new TextDrawableSpan(context, new TextBadgeDrawable(text, color)), start,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
    }
}
