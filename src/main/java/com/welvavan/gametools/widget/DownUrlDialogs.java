package com.welvavan.gametools.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.welvavan.gametools.api.data.crack.GameDownUrl;
import com.welvavan.gametools.api.data.topic.TopicContent;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The list menus of the app. Each dialog already holds its items (setItems runs here), so the
 * caller only shows it and sets the item listener; every item carries its choice as the tag.
 */
public class DownUrlDialogs {

    private static ListMenuDialog create(Context context, String title, List<ListItem> items) {
        ListMenuDialog dialog = new ListMenuDialog(context, title);
        dialog.setItems(items);
        return dialog;
    }

    /**
     * One entry per download address, tagged with the URL and labelled with its number and host.
     */
    public static ListMenuDialog createDownUrlDialog(Context context, List<GameDownUrl> urls) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i).getUrl();
            String host = url == null ? null : Uri.parse(url).getHost();
            items.add(new ListItem(url, "下载地址" + (i + 1) + (host == null ? "" : "（" + host + "）")));
        }
        return create(context, "选择下载地址", items);
    }

    public static ListMenuDialog showDownUrlDialog(Activity activity, List<GameDownUrl> urls) {
        return createDownUrlDialog(activity, urls);
    }

    /**
     * Menu of a comment in the message feed, titled with the topic it belongs to.
     */
    public static ListMenuDialog createCommentMenu(Context context, TopicContent content) {
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new ListItem(TopicAction.REPLY, "回复"));
        items.add(new ListItem(TopicAction.VIEW_TOPIC, "查看原帖"));
        items.add(new ListItem(TopicAction.SEND_HULU, "送葫芦"));
        return create(context, content.getTopic().getTitle(), items);
    }

    public static ListMenuDialog createTopicMenuDialog(Context context) {
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new ListItem(TopicAction.COPY_TEXT, "复制文字"));
        items.add(new ListItem(TopicAction.GET_URL, "提取链接"));
        return create(context, "操作", items);
    }

    /**
     * One entry per link found in a text, tagged and labelled with the link.
     */
    public static ListMenuDialog createUrlDialog(Context context, List<String> urls) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (String url : urls) {
            items.add(new ListItem(url, url));
        }
        return create(context, "复制链接", items);
    }

    /**
     * The orders of a board's topic list; the one in use is checked.
     */
    public static ListMenuDialog createFilterDialog(Activity activity, TopicFilter current) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (TopicFilter filter : TopicFilter.values()) {
            ListItem item = new ListItem(filter, getFilterLabel(filter));
            if (filter == current) {
                item.setIconRes(android.R.drawable.checkbox_on_background);
            }
            items.add(item);
        }
        return create(activity, "排序", items);
    }

    private static String getFilterLabel(TopicFilter filter) {
        switch (filter) {
        case FILTER_CREATE_TIME:
            return "按发帖时间";
        case FILTER_DIGEST:
            return "只看精华";
        case FILTER_ACTIVE_TIME:
        default:
            return "按回复时间";
        }
    }
}
