/*
 * Draws each game category cell and wires its tap, choosing the look from the category ID. An ID
 * of -1 is a section header showing the name, -2 and -3 are blank filler cells, and any other ID
 * is a clickable category with icon and title. A click reaches a CategoryClickListener set on the
 * rl_cate view.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.crack.GameCateType;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

/**
 * 游戏分类的列表适配器
 * 
 */
public class CategoryListAdapter extends ArrayAdapter<GameCateType> implements AdapterView.OnItemClickListener {

	/**
	 * ArrayAdapter fills R.id.title with each item's toString(); only the normal-category branch
	 * replaces that text with getCateName().
	 */
	public CategoryListAdapter(Context context, List<GameCateType> cates) {
		// R.id.title 为显示数据项文本的控件
		super(context, R.layout.item_game_cate, R.id.title, cates);
	}

	/**
	 * 列表中每个数据项的显示view，convertView 为滚动时指向已经生成的冗余View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每个数据项的view
		View itemView = super.getView(position, convertView, parent);
		// 获取该视图对应的数据对象
		GameCateType data = getItem(position);

		// Every branch below sets the visibility of each of these views, because a recycled view
		// may still carry any earlier look.
		FrameLayout ivLogoBg = (FrameLayout) itemView.findViewById(R.id.fl_logo);
		NetImageView ivIcon = (NetImageView) itemView.findViewById(R.id.logo);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.title);
		TextView tvCateType = (TextView) itemView.findViewById(R.id.typeName);
		View dividerLine = itemView.findViewById(R.id.split);

		// 分类ID为-1时，该数据项为栏目标题
		if (data.getCateID() == -1) {
			// 隐藏分割线
			dividerLine.setVisibility(View.GONE);
			// 显示栏目类型的控件
			tvCateType.setVisibility(View.VISIBLE);
			// Header rows show the section name in typeName, not in title.
			tvCateType.setText(data.getCateName());
			// 设置点击之后的背景为普通状态
			itemView.findViewById(R.id.logo).setVisibility(View.GONE);
			itemView.findViewById(R.id.title).setVisibility(View.GONE);

			// setClickable(false) blocks taps on header and filler cells; the normal branch needs
			// no setClickable(true), because setOnClickListener makes the view clickable again.
			itemView.findViewById(R.id.rl_cate).setClickable(false);
			itemView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_normal);
			ivLogoBg.setVisibility(View.GONE);
		} else if (data.getCateID() == -2) {
			// 隐藏分割线
			dividerLine.setVisibility(View.GONE);
			// 不显示栏目类型的控件
			tvCateType.setVisibility(View.INVISIBLE);
			// 设置点击之后的背景为普通状态
			itemView.findViewById(R.id.logo).setVisibility(View.GONE);
			itemView.findViewById(R.id.title).setVisibility(View.GONE);

			itemView.findViewById(R.id.rl_cate).setClickable(false);
			itemView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_normal);
			ivLogoBg.setVisibility(View.GONE);
		} else if (data.getCateID() == -3) {
			// 不显示间隔栏目类型的控件
			dividerLine.setVisibility(View.INVISIBLE);
			// 不显示栏目类型的控件
			tvCateType.setVisibility(View.INVISIBLE);
			// 设置点击之后的背景为普通状态
			itemView.findViewById(R.id.logo).setVisibility(View.GONE);
			itemView.findViewById(R.id.title).setVisibility(View.GONE);

			itemView.findViewById(R.id.rl_cate).setClickable(false);
			itemView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_normal);
			// Unlike -2, the -3 case uses INVISIBLE, so the divider and logo frame keep their
			// space, while -2 collapses them.
			ivLogoBg.setVisibility(View.INVISIBLE);
		} else {
			// 游戏分类中，每两项为一组，中间有一个分割线
			if (position % 2 == 0) {
				// Positions are in this adapter's own list, so in a two-item row from
				// CategoryGridAdapter the left cell (0) shows the divider and the right cell (1)
				// does not.
				dividerLine.setVisibility(View.VISIBLE);
			} else {
				dividerLine.setVisibility(View.INVISIBLE);
			}

			// 游戏列表不显示栏目的控件
			tvCateType.setVisibility(View.GONE);
			ivLogoBg.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.VISIBLE);
			// 设置 默认图片
			ivIcon.setDefaultRes(R.drawable.discover_pic);
			ivIcon.loadImage360(data.getImgUrl());

			tvTitle.setText(data.getCateName());

			itemView.findViewById(R.id.rl_cate).setBackgroundResource(R.drawable.bglistitem_selector_topic);
			// A new listener on each bind ties the click to this cell's current data, replacing
			// the one left on a recycled view.
			itemView.findViewById(R.id.rl_cate).setOnClickListener(new CategoryClickListener(this, data));
		}

		return itemView;
	}

	/**
	 * 列表中每个数据项的点击响应，点击由每项的 rl_cate 控件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
