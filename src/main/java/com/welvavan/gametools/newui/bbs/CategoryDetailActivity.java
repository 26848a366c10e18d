/*
 * Shows a board's profile from one CategoryDetailRequest. onCreate starts the request with this
 * activity as listener. onProgress fills the icon, texts and moderator grid from the returned
 * TopicCategory. A click on a moderator reads the clicked cell's tag to open that user's profile.
 */
package com.welvavan.gametools.newui.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.http.request.category.CategoryDetailRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.Locale;

/**
 * A board's profile (extra "categoryId"): icon, description, counts and its moderators; a
 * moderator opens his profile.
 */
public class CategoryDetailActivity extends BaseFrameActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_detail);
		setHeaderTitle("版块资料");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		CategoryDetailRequest request = new CategoryDetailRequest();
		// A missing "categoryId" extra gives 0, which is sent as is.
		request.setCategoryId(getIntent().getLongExtra("categoryId", 0));
		request.setListener(this);
		request.execute();
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		// On any code other than 1, a toast shows and the screen stays unfilled; nothing retries.
		if (data.getCode() != 1) {
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		TopicCategory category = (TopicCategory) data.getData();
		NetImageView icon = (NetImageView) findViewById(R.id.icon);
		icon.setDefaultRes(R.drawable.discover_pic);
		icon.loadImage160(category.getIcon());
		((TextView) findViewById(R.id.title)).setText(category.getTitle());
		((TextView) findViewById(R.id.description)).setText(category.getDescription());
		((TextView) findViewById(R.id.hot_today_num)).setText(String.format(Locale.getDefault(),
				"热度 %d | 话题 %d", category.getViewCount(), category.getPostCount()));
		// The "no moderator" label shows only for an empty list; the grid still gets an adapter,
		// one with no items.
		findViewById(R.id.tv_no_moderator).setVisibility(category.getModerator().isEmpty() ? View.VISIBLE : View.GONE);
		GridView moderators = (GridView) findViewById(R.id.gv_moderator);
		moderators.setAdapter(new ModeratorAdapter(this, category.getModerator()));
		moderators.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs each cell that ModeratorAdapter produces to carry a UserBaseInfo as its
		// tag; any other tag throws ClassCastException.
		ToastUtil.startUserProfile(this, ((UserBaseInfo) view.getTag()).getUserID());
	}
}
