/*
 * Shows a list of similar games; each row has an icon loaded from the network over a placeholder
 * drawable and a title truncated with a limit of 15.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.crack.GameSimilar;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class SimilarGameAdapter extends ArrayAdapter<Object>
{

	public SimilarGameAdapter(Context context, ArrayList<Object> items)
	{
		super(context, R.layout.listitem_game_similar, R.id.nick, items);
	}

	public void bindView(View convertView, GameSimilar item)
	{
		NetImageView icon = (NetImageView) convertView.findViewById(R.id.avatar);
		icon.setDefaultRes(R.drawable.discover_pic);
		icon.loadImage160(item.getAppLogo());

		EmojiTextView nick = (EmojiTextView) convertView.findViewById(R.id.nick);

		nick.setText(StringUtils.truncate(item.getAppTitle(), 15));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The base ArrayAdapter inflates or reuses the row and writes the item's toString into the
		// nick view. bindView then overwrites that text, so every item must be a GameSimilar or
		// the cast throws.
		convertView = super.getView(position, convertView, parent);
		bindView(convertView, (GameSimilar) getItem(position));
		return convertView;
	}
	
}
