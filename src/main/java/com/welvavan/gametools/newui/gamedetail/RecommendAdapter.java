/*
 * Feeds a game-detail list with two kinds of rows: head rows of up to three image cells, and text
 * rows for recommended articles. setData appends to or replaces the source lists, and buildRows
 * flattens them into items and numbers the view types. getView inflates or rebinds each row,
 * keeping a holder in the view's tag. Head cells and article rows carry their data object as a tag
 * for HeadTouchListener, HeadClickListener and ContentClickListener, which call back into
 * openGamePack and showPluginDialog.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GamePackInfo;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GameRecommendHeadInfo;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GameRecommendItemInfo;
import com.welvavan.gametools.newui.home.ReadArticleTracker;
import com.welvavan.gametools.ui.HTApplication;
import com.noroot.gametools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAdapter extends BaseAdapter {
	private Context context;
	/**
	 * These are the source lists as received through setData; headRows and items are derived from
	 * them by buildRows on every call.
	 */
	private List<GameRecommendItemInfo> contentItems;
	private List<GameRecommendHeadInfo> headItems;
	private List<RecommendHeadGroup> headRows;
	private List<SectionItem> items;
	/**
	 * Maps each section type present to a view type number. Numbers are given as 0, 1 in the order
	 * buildRows first meets each type, so HEAD is 0 when heads exist and CONTENT is 0 otherwise.
	 */
	private Map<SpecSectionType, Integer> typeIndex;
	/**
	 * Side length in pixels of each square head image, computed once in the constructor.
	 */
	private int columnWidth = 0;

	private View.OnTouchListener touchListener = new HeadTouchListener(this);
	private View.OnClickListener contentClickListener = new ContentClickListener(
			this);
	/**
	 * Package-visible so HeadTouchListener can forward the finger-up to it.
	 */
	View.OnClickListener headClickListener = new HeadClickListener(this);

	public RecommendAdapter(Context context) {
		contentItems = new ArrayList<GameRecommendItemInfo>();
		headItems = new ArrayList<GameRecommendHeadInfo>();
		headRows = new ArrayList<RecommendHeadGroup>();
		items = new ArrayList<SectionItem>();
		typeIndex = new HashMap<SpecSectionType, Integer>();
		this.context = context;

		// Three columns share the screen width left after four paddings. For example, width 1080
		// with padding 30 gives (1080 - 120) / 3 = 320.
		columnWidth = (DisplayUtil.getScreenWidth(context) - context.getResources()
				.getDimensionPixelSize(R.dimen.item_game_head_padding) * 4) / 3;
	}

	/**
	 * Turns a millisecond epoch string into yyyy-MM-dd in the default time zone. A null or
	 * non-numeric string makes parseLong throw, and the method then returns the empty string.
	 */
	private String parseDate(String dateString) {
		String dataTime = "";
		long createTime;
		try {
			createTime = Long.parseLong(dateString);
			dataTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
					createTime));
		} catch (NumberFormatException e) {

		}

		return dataTime;
	}

	// Groups head items three per row, then lists head rows before content items.
	private void buildRows() {
		headRows.clear();
		items.clear();

		// The index advances inside the body and once more in the loop header, so each pass takes
		// up to three heads. With five heads, the rows hold 0,1,2 and then 3,4, and the last row's
		// thirdHead stays null.
		for (int i = 0; i < headItems.size(); i++) {
			RecommendHeadGroup group = new RecommendHeadGroup();
			headRows.add(group);

			group.firstHead = headItems.get(i++);
			if (i >= headItems.size()) {
				break;
			}
			group.secondHead = headItems.get(i++);
			if (i >= headItems.size()) {
				break;
			}
			group.thirdHead = headItems.get(i);
		}

		typeIndex.clear();

		for (int i = 0; i < headRows.size(); i++) {
			SectionItem item = new SectionItem();
			item.data = headRows.get(i);
			item.type = SpecSectionType.HEAD;
			// Only the first row of a type registers it, using the current map size as its number.
			if (!typeIndex.containsKey(SpecSectionType.HEAD)) {
				int count = typeIndex.keySet().size();
				typeIndex.put(SpecSectionType.HEAD, count);
			}

			items.add(item);
		}

		for (int i = 0; i < contentItems.size(); i++) {
			SectionItem item = new SectionItem();
			item.data = contentItems.get(i);
			item.type = SpecSectionType.CONTENT;
			if (!typeIndex.containsKey(SpecSectionType.CONTENT)) {
				int count = typeIndex.keySet().size();
				typeIndex.put(SpecSectionType.CONTENT, count);
			}

			items.add(item);
		}

	}

	private void setSquareSize(NetworkImageView imageView, int size) {
		imageView.getLayoutParams().width = size;
		imageView.getLayoutParams().height = size;
	}

	public SectionItem getRow(int position) {
		return items.get(position);
	}

	public void setData(List<GameRecommendItemInfo> listItemInfos,
			List<GameRecommendHeadInfo> listHeadInfos, boolean isReload) {
		// Without a reload, the new lists are appended to the existing ones, and every row is
		// rebuilt from the combined data.
		if (isReload) {
			contentItems.clear();
			headItems.clear();
			headRows.clear();
			items.clear();
		}

		contentItems.addAll(listItemInfos);
		headItems.addAll(listHeadInfos);
		buildRows();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		SectionItem item = getRow(position);
		// Every item's type was registered by buildRows, so this lookup finds a value for any
		// valid position.
		return typeIndex.get(item.type);
	}

	@Override
	public int getViewTypeCount() {
		// ListView rejects a view type count below 1, so an empty adapter reports 1 even though
		// typeIndex is empty.
		if (items.size() == 0) {
			return 1;
		}

		return typeIndex.keySet().size();
	}

	void openGamePack(GamePackInfo packInfo) {
		Analytics.getInstance().trackPackOpen(HTApplication.getUnreadCount(), packInfo.flag);
		Intent newIntent = new Intent();
		// The explicit component lets the launch reach the plugin's own package. The pack flag
		// goes to analytics and also travels as the activityID extra.
		newIntent.setComponent(new ComponentName(packInfo.packageName,
				packInfo.packageName + ".ui.MainActivity.AppStart"));
		newIntent.putExtra("activityID", packInfo.flag);
		context.startActivity(newIntent);
		AppLog.info("OpenSpecial", "activityID send(%d) ", packInfo.flag);
	}

	void showPluginDialog(final GamePackInfo packInfo,
			final int pluginVersionCode) {

		AlertDialog.Builder appDialog = new AlertDialog.Builder(context);
		appDialog.setInverseBackgroundForced(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.include_dialog_two, null);
		TextView msgTextView = (TextView) view.findViewById(R.id.tv_msg);
		TextView cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
		TextView okButton = (TextView) view.findViewById(R.id.tv_confirm);
		// A negative code gets download wording. Zero, the only other value HeadClickListener
		// sends, gets update wording with an option to keep the old version.
		if (pluginVersionCode < 0) {
			msgTextView.setText("需要下载插件。点击【下载】开始下载。");
			cancelButton.setText("取消");
			okButton.setText("下载");
		} else {
			msgTextView.setText("目前有新的版本。点击【更新】进行下载，点击【继续使用】继续使用老版本。");
			cancelButton.setText("继续使用");
			okButton.setText("更新");
		}
		// Back presses and outside touches leave the dialog open.
		appDialog.setCancelable(false);
		AlertDialog appPromptDialog = appDialog.create();
		appPromptDialog.setView(view, 0, 0, 0, 0);
		appPromptDialog.show();
		// Both listeners receive the dialog created above, and the cancel listener also gets the
		// version code.
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new PackConfirmClickListener(this, appPromptDialog,
						pluginVersionCode, packInfo));
		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new ToolInstallClickListener(this, appPromptDialog, packInfo));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionItem item = getRow(position);

		View view = convertView;
		// Type numbers in typeIndex can change between buildRows calls, so a recycled view may
		// carry the other holder type. Such a view is dropped and a new one is inflated.
		if (view != null) {
			if (view.getTag() instanceof RecommendImageHolder && item.data instanceof GameRecommendItemInfo) {
				view = null;
			}
		}

		if (view != null) {
			if (view.getTag() instanceof RecommendTextHolder && item.data instanceof RecommendHeadGroup) {
				view = null;
			}
		}

		if (view == null) {
			if (item.type == SpecSectionType.HEAD) {
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(R.layout.item_game_recommend_head,
						parent, false);

				RecommendImageHolder holder = new RecommendImageHolder();
				holder.firstImage = (NetworkImageView) view
						.findViewById(R.id.image1);
				holder.secondImage = (NetworkImageView) view
						.findViewById(R.id.image2);
				holder.thirdImage = (NetworkImageView) view
						.findViewById(R.id.image3);

				holder.divider = view.findViewById(R.id.divider);

				// Cells are squared to columnWidth only at inflation, and recycled head rows keep
				// that size.
				setSquareSize(holder.firstImage, columnWidth);
				setSquareSize(holder.secondImage, columnWidth);
				setSquareSize(holder.thirdImage, columnWidth);

				view.setTag(holder);

				bindHeadRow(holder, (RecommendHeadGroup) item.data);

			} else if (item.type == SpecSectionType.CONTENT) {
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(R.layout.item_game_recommend, parent,
						false);

				RecommendTextHolder holder = new RecommendTextHolder();
				holder.descView = (TextView) view.findViewById(R.id.name);
				holder.countView = (TextView) view.findViewById(R.id.time);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.iconView = (NetworkImageView) view
						.findViewById(R.id.image);
				// The container view is the click target. Its tag holds the article so
				// ContentClickListener can read it back.
				holder.topDivider = view.findViewById(R.id.container);
				holder.bottomDivider = view.findViewById(R.id.play);
				view.setTag(holder);

				GameRecommendItemInfo itemInfo = (GameRecommendItemInfo) item.data;
				holder.iconView.setImageUrl(itemInfo.logo, HttpRequestManager.getInstance()
						.getImageLoader());
				holder.descView
						.setText(context.getResources().getString(R.string.author) + itemInfo.author);
				holder.titleView.setText(itemInfo.title);
				// Titles of articles that ReadArticleTracker reports as read get the
				// art_readed_title color. Both branches set a color because recycled rows keep the
				// previous one.
				if (ReadArticleTracker.getInstance().isRead(
						itemInfo.articleUrl)) {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.art_readed_title));
				} else {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.black));
				}
				holder.countView.setText(parseDate(itemInfo.createTime));
				// The play view shows only when isVideo is non-zero.
				holder.bottomDivider
						.setVisibility(itemInfo.isVideo == 0 ? View.GONE
								: View.VISIBLE);
				holder.topDivider.setTag(itemInfo);
				holder.topDivider.setOnClickListener(contentClickListener);

			}

		} else {
			// A reused view keeps its holder and its wiring, and only the bound data and tags are
			// replaced.
			Object obj = view.getTag();
			if (obj != null && obj instanceof RecommendImageHolder) {
				RecommendHeadGroup group = (RecommendHeadGroup) item.data;
				RecommendImageHolder holder = (RecommendImageHolder) obj;
				bindHeadRow(holder, group);

			} else if (obj != null && obj instanceof RecommendTextHolder) {
				GameRecommendItemInfo itemInfo = (GameRecommendItemInfo) item.data;
				RecommendTextHolder holder = (RecommendTextHolder) obj;

				holder.iconView.setImageUrl(itemInfo.logo, HttpRequestManager.getInstance().getImageLoader());
				holder.descView
						.setText(context.getResources().getString(R.string.author) + itemInfo.author);
				holder.titleView.setText(itemInfo.title);
				if (ReadArticleTracker.getInstance().isRead(
						itemInfo.articleUrl)) {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.art_readed_title));
				} else {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.black));
				}
				holder.countView.setText(parseDate(itemInfo.createTime));
				holder.bottomDivider
						.setVisibility(itemInfo.isVideo == 0 ? View.GONE
								: View.VISIBLE);

				holder.topDivider.setTag(itemInfo);
				holder.topDivider.setOnClickListener(contentClickListener);
			}
		}

		return view;
	}

	private void bindHeadRow(RecommendImageHolder holder,
			RecommendHeadGroup group) {
		// A missing head leaves its cell INVISIBLE rather than GONE, so the cell keeps its space
		// in a short last row.
		if (group.firstHead != null) {
			holder.firstImage.setImageUrl(group.firstHead.logo, HttpRequestManager
					.getInstance().getImageLoader());
			holder.firstImage.setVisibility(View.VISIBLE);
			holder.firstImage.setTag(group.firstHead);
			holder.firstImage.setOnTouchListener(touchListener);
		} else {
			holder.firstImage.setVisibility(View.INVISIBLE);
		}
		if (group.secondHead != null) {
			holder.secondImage.setImageUrl(group.secondHead.logo, HttpRequestManager
					.getInstance().getImageLoader());
			holder.secondImage.setVisibility(View.VISIBLE);
			holder.secondImage.setTag(group.secondHead);
			holder.secondImage.setOnTouchListener(touchListener);
		} else {
			holder.secondImage.setVisibility(View.INVISIBLE);
		}
		if (group.thirdHead != null) {
			holder.thirdImage.setImageUrl(group.thirdHead.logo, HttpRequestManager
					.getInstance().getImageLoader());
			holder.thirdImage.setVisibility(View.VISIBLE);
			holder.thirdImage.setTag(group.thirdHead);
			holder.thirdImage.setOnTouchListener(touchListener);
		} else {
			holder.thirdImage.setVisibility(View.INVISIBLE);
		}

		// An identity check against the last element of headRows shows the divider only under the
		// final head row. headRows is never empty here, because only head rows reach this method.
		if (group == headRows.get(headRows.size() - 1)) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
	}

}
