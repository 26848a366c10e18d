/*
 * List adapter that shows each moderator as a row with a rounded avatar and a nickname. Rows are
 * built from include_moderator_item inside a RelativeLayout and are reused when recycled.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

class ModeratorAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, and its elements must be UserBaseInfo because getView casts
	 * them.
	 */
	public ModeratorAdapter(CategoryDetailActivity context, List moderators) {
		activity = context;
		this.moderators = moderators;

	}

	@Override
	public int getCount() {
		return moderators.size();
	}

	@Override
	public Object getItem(int position) {
		return moderators.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled convertView is expected to be a RelativeLayout built here; only when it is
		// null is a new row inflated.
		RelativeLayout layout = (RelativeLayout) convertView;
		if (layout == null) {
			layout = new RelativeLayout(parent.getContext());
			LayoutInflater.from(parent.getContext()).inflate(
					R.layout.include_moderator_item, layout);
		}
		UserBaseInfo ub = (UserBaseInfo) getItem(position);
		NetImageView image = (NetImageView)layout.findViewById(R.id.avatar);
		image.setDefaultRes(R.drawable.discover_pic);
		image.setRoundPx(10);
		image.loadImage80(ub.getAvatar());
		((TextView) layout.findViewById(R.id.title)).setText(ub.getNick());
		// The row's tag holds its UserBaseInfo, so code that receives the view can read the
		// moderator from it.
		layout.setTag(ub);
		return layout;
	}

	private List<UserBaseInfo> moderators;
	final CategoryDetailActivity activity;
}
