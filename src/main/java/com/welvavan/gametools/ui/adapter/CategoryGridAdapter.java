/*
 * Lays a flat list of categories out as rows of a non-scrolling two-column grid, with one nested
 * grid per row of the outer list. Each row's grid gets its own CategoryListAdapter holding only
 * that row's slice, so the nested adapter sees positions 0 and 1 at most.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.crack.GameCateType;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类的grid的列表适配器
 * 
 */
public class CategoryGridAdapter extends BaseAdapter {

	/**
	 * 每行有两列
	 */
	private int columns = 2;

	/**
	 * 列表需要显示的列表项集合
	 */
	private List<Object> items;

	/**
	 * 程序环境
	 */
	private Context context;

	/**
	 * 构造方法 初始化成员
	 * 
	 * @param ctx
	 *            处理列表数据的程序的执行环境，便于调用系统的相关API实现
	 * @param cates
	 *            列表项数据
	 */
	public CategoryGridAdapter(Context ctx, List<Object> cates) {
		this.items = cates;
		this.context = ctx;
	}

	/**
	 * 返回列表的行数，即数据条数除以列数后向上取整
	 */
	@Override
	public int getCount() {

		// Ceiling division: 5 items over 2 columns give 2 full rows plus 1 for the remainder, so 3
		// rows; 0 items give 0 rows.
		int j = items.size() / columns;
		if (items.size() % columns > 0) {
			j++;
		}
		return j;
	}

	/**
	 * 获取每行第一项的数据对象
	 */
	@Override
	public Object getItem(int index) {
		// Row 2 maps to items index 4, the left cell of that row.
		return items.get(index * columns);
	}

	/**
	 * 数据项目的id，固定返回0
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * 获取列表滚动到每一项时，列表中每一项的显示，子adapter
	 */
	@Override
	public View getView(int position, View theView, ViewGroup viewGroup) {

		// A recycled grid is already styled, so only a fresh one gets the setup below, while the
		// adapter is replaced on every call.
		GridViewNotScroll grid = (GridViewNotScroll) theView;
		// 初始化列表
		if (grid == null) {
			grid = new GridViewNotScroll(context);
			grid.setBackgroundResource(R.color.background_split);
			// 设置列数
			grid.setNumColumns(columns);
			// 设置底部内边距
			grid.setPadding(0, 0, 0, (int) (DisplayUtil.dipToPx(context, 1) * .5));
			grid.setHorizontalSpacing(0);
			grid.setVerticalSpacing(0);
			grid.setSelector(context.getResources().getDrawable(R.drawable.bglistitem_selector_topic));
		}

		// 当前行的分类数据集合
		List<GameCateType> childItems = new ArrayList<GameCateType>();
		// Collects this row's slice; on row 2 of 5 items, index 5 is past the end, so that row
		// gets one item. Each item is cast, so items must hold only GameCateType.
		for (int i = 0; i < columns; i++) {
			int index = position * columns + i;
			if (index < items.size()) {
				childItems.add((GameCateType) items.get(index));
			}
		}
		CategoryListAdapter thisAdapter = new CategoryListAdapter(context, childItems);
		grid.setAdapter(thisAdapter);
		grid.setOnItemClickListener(thisAdapter);

		return grid;
	}

}
