/*
 * Supplies article rows for the category list. Each row shows the logo, author, title, creation
 * date and a play marker, and it carries its article as a tag so that one shared
 * ArticleClickListener can open it. The fragment's response callback replaces the contents through
 * setItems.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gmaedetail.GameCategoryDetaiListInfo;
import com.welvavan.gametools.newui.home.ReadArticleTracker;
import com.noroot.gametools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameCategoryAdapter extends BaseAdapter
{
	/**
	 * The adapter's own list. setItems copies elements into it, so clearing it never touches the
	 * caller's list.
	 */
	private List<GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo> items;
	private Context context;
	/**
	 * A single listener instance is shared by all rows, and it finds the row's article through the
	 * view tag.
	 */
	private View.OnClickListener clickListener;

	public GameCategoryAdapter(Context context)
	{
		items = new ArrayList<GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo>();
		clickListener = new ArticleClickListener(this);
		this.context = context;
	}

	/**
	 * Treats the string as epoch milliseconds and formats it as yyyy-MM-dd in the default time
	 * zone, so "86400000" gives 1970-01-02 under UTC. Null or non-numeric input returns an empty
	 * string.
	 */
	private String formatTime(String s)
	{
		String value = "";
		try
		{
			long v = Long.parseLong(s);
			Date date = new Date(v);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			value = formatter.format(date);
		} catch (NumberFormatException e) {
		}
		return value;
	}

	/**
	 * An out-of-range index throws IndexOutOfBoundsException from the list.
	 */
	public GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo getItemAt(int i) {
		return (GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo)this.items.get(i);
	}

	/**
	 * With clear false, the given items are appended after the current ones. Either way the list
	 * view is told to redraw.
	 */
	public void setItems(List<GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo> items, boolean clear)
	{
		if (clear) {
			this.items.clear();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int i)
	{
		return getItemAt(i);
	}

	/**
	 * Every row reports id 0, so row ids cannot be used to tell items apart.
	 */
	public long getItemId(int position)
	{
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. Recycled rows reuse the
		// holder stored in their tag, so every field below must be reset for each position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_recommend, parent, false);
			holder = new ViewHolder();
			holder.nameView = ((TextView)convertView.findViewById(R.id.name));
			holder.timeView = ((TextView)convertView.findViewById(R.id.time));
			holder.titleView = ((TextView)convertView.findViewById(R.id.title));
			holder.imageView = ((NetworkImageView)convertView.findViewById(R.id.image));
			holder.containerView = convertView.findViewById(R.id.container);
			holder.playView = convertView.findViewById(R.id.play);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo articleInfo = getItemAt(position);
		holder.imageView.setImageUrl(articleInfo.logo, HttpRequestManager.getInstance().getImageLoader());
		holder.nameView.setText(context.getResources().getString(R.string.author) + articleInfo.author);
		holder.titleView.setText(articleInfo.title);
		// Articles whose URL ReadArticleTracker reports as read get the read title color, and all
		// others are reset to black.
		if (ReadArticleTracker.getInstance().isRead(articleInfo.articleUrl))
			holder.titleView.setTextColor(context.getResources().getColor(R.color.art_readed_title));
		else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
		}
		holder.timeView.setText(formatTime(articleInfo.createTime));

		// Tagging the container with the current item lets the shared click listener open the
		// right article after the row is recycled.
		holder.containerView.setTag(articleInfo);
		holder.containerView.setOnClickListener(clickListener);
		// Any nonzero isVideo shows the play marker.
		holder.playView.setVisibility(articleInfo.isVideo == 0 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
