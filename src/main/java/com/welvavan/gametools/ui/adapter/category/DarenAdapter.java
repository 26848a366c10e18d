/*
 * Renders a ranked list of users from TopicCategoryStats entries. Each row shows the rank, the
 * nick colored by role and gender, a rounded avatar, age with a gender badge, an optional honor
 * flag, a role icon and the weekly total. Ranks 1 to 3 get their own background colors.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategoryStats;
import com.welvavan.gametools.utils.UserDisplayUtil;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class DarenAdapter extends ArrayAdapter<Object> {

	public DarenAdapter(Context context, ArrayList<Object> items) {
		super(context, R.layout.listitem_daren, R.id.nick, items);
	}

	/**
	 * Gender 1 selects the female background and icon. Every other value, including 0, falls
	 * through to the male pair.
	 */
	private void bindAgeGender(View convertView, UserBaseInfo ubi) {

		TextView age = (TextView) convertView.findViewById(R.id.user_age);

		age.setText(Integer.toString(ubi.getAge()));

		View relative = convertView.findViewById(R.id.rl_sex_age);

		ImageView genderImage = (ImageView) convertView.findViewById(R.id.userlist_gender_mark);
		if (ubi.getGender() == 1) {
			relative.setBackgroundResource(R.drawable.bg_gender_female);
			genderImage.setImageResource(R.drawable.user_female);
		} else {
			relative.setBackgroundResource(R.drawable.bg_gender_male);
			genderImage.setImageResource(R.drawable.user_male);
		}

	}

	/**
	 * An identity color of 0 hides the flag. Any other value picks the flag drawable for that
	 * color and fills in the title text. Both branches set visibility, so a reused row never keeps
	 * a flag from its last user.
	 */
	private void bindHonor(View rootView, UserBaseInfo ubi) {
		View honorFlag = rootView.findViewById(R.id.honor_flag);
		if (ubi.getIdentityColor() != 0) {
			honorFlag.setBackgroundDrawable(UserDisplayUtil.getIdentityDrawable(ubi.getIdentityColor()));
			((TextView) rootView.findViewById(R.id.tv_honor)).setText(ubi.getIdentityTitle());
			honorFlag.setVisibility(View.VISIBLE);
		} else {
			honorFlag.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses listitem_daren and writes the item's toString into
		// nick, which is replaced below. Each item must be a TopicCategoryStats, and its user must
		// not be null.
		convertView = super.getView(position, convertView, parent);

		TopicCategoryStats item = (TopicCategoryStats) getItem(position);

		UserBaseInfo ubi = item.getUser();
		TextView seq = (TextView) convertView.findViewById(R.id.seq);
		seq.setText(String.valueOf(item.getSeq()));
		EmojiTextView nick = (EmojiTextView) convertView.findViewById(R.id.nick);
		nick.setText(StringUtils.formatNick(ubi.getNick()));
		nick.setTextColor(UserDisplayUtil.getNameColor(convertView.getContext(), ubi.getRole(), ubi.getGender()));

		NetImageView avatar = (NetImageView) convertView.findViewById(R.id.avatar);
		avatar.setDefaultRes(R.drawable.discover_pic);
		avatar.setRoundPx(10f);
		avatar.loadImage80(ubi.getAvatar());

		bindAgeGender(convertView, ubi);

		bindHonor(convertView, ubi);

		UserDisplayUtil.setRoleIcon((ImageView) convertView.findViewById(R.id.iv_role), ubi);

		TextView weektotal = (TextView) convertView.findViewById(R.id.weektotal);
		weektotal.setText(String.valueOf(item.getWeekTotal()));
		
		
		// Every branch sets both the row background and the seq color because rows are reused: a
		// row that showed rank 1 and is reused for rank 7 must lose its green. Ranks 1, 2 and 3
		// map to green1, green2 and green3 with green4 text. Any other rank gets the transparent
		// selector and gray text.
		if(item.getSeq() == 1){
			
			convertView.findViewById(R.id.ly_daren).setBackgroundResource(R.color.daren_green1);
			seq.setTextColor(convertView.getResources().getColor(R.color.daren_green4));
		}else if(item.getSeq() == 2){
			
			convertView.findViewById(R.id.ly_daren).setBackgroundResource(R.color.daren_green2);
			seq.setTextColor(convertView.getResources().getColor(R.color.daren_green4));
		}
		else if(item.getSeq() == 3){
			
			convertView.findViewById(R.id.ly_daren).setBackgroundResource(R.color.daren_green3);
			seq.setTextColor(convertView.getResources().getColor(R.color.daren_green4));
		}else {
			
			convertView.findViewById(R.id.ly_daren).setBackgroundResource(R.drawable.bglistitem_selector_transparent);
			seq.setTextColor(convertView.getResources().getColor(R.color.daren_gray));
		}
		
		return convertView;
	}

}
