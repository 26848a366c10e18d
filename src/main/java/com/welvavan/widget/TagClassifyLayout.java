/*
 * A strip of tag radio buttons inflated from include_classify, plus an optional show-all area that
 * opens another activity. setTagsWithShowAll builds one RadioButton per tag in the cat_radios
 * group, checks the first, and installs TagCheckedListener to recolour tags and report the
 * selected id. The package-visible context, jumpActivity and tagSelectedListener fields are read
 * by the listener classes in this package.
 */
package com.welvavan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.welvavan.utils.DisplayUtil;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class TagClassifyLayout extends LinearLayout {
	Context context;
    private Button button = null;
    private RelativeLayout showAllLayout = null;
    TagSelectedListener tagSelectedListener;
    Class jumpActivity = null;
    /**
     * Becomes true on the first call to setTags or setTagsWithShowAll and is never cleared.
     */
    private boolean loaded = false;

    public boolean isLoaded()
    {
    	return loaded;
    }
    
    public TagSelectedListener getOnTagSelected() {
		return tagSelectedListener;
	}

	public void setOnTagSelected(TagSelectedListener tagSelected) {
		this.tagSelectedListener = tagSelected;
	}


	/**
	 * Must be set before setTagsWithShowAll, which wires the show-all area only when this is
	 * non-null.
	 */
	public void setJumpActivity(Class jumbActivity)
	{
		this.jumpActivity = jumbActivity;
	}
	
   
   
    public TagClassifyLayout(Context context) {
        this(context, null);
    }

    public TagClassifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
    	this.context = context;
        LayoutInflater.from(context).inflate(R.layout.include_classify, this);
    }

	public void setTags(ArrayList<String> tags, ArrayList<Long> ids)
	{
		setTagsWithShowAll(tags, ids, false);
	}
	
	public void setTagsWithShowAll(ArrayList<String> tags, ArrayList<Long> ids, boolean showAll)
	{
		loaded = true;
		
		int paddding = DisplayUtil.dipToPx(context, 15);
		
		RadioGroup view = (RadioGroup)findViewById(R.id.cat_radios);
		// One LayoutParams object is shared by all buttons; weight 1 gives each an equal share of
		// the leftover width.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		
		// Stops at the shorter list, so extra tags or ids are ignored; for example, 3 tags and 2
		// ids give 2 buttons.
		for(int i = 0; i < ids.size() && i < tags.size(); i ++)
		{
			RadioButton btn = new RadioButton(context);
			
			
			// The view id is the tag id narrowed to int, and that int is what onTagSelected later
			// receives as a long; ids beyond the int range wrap.
			btn.setId(ids.get(i).intValue());
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(R.drawable.tag_item_selector);
			btn.setTextColor(this.getResources().getColor(R.color.home_gray_txt));
			btn.setLayoutParams(params);
			btn.setText(tags.get(i));
			btn.setPadding(paddding, 0, paddding, 0);
			btn.setChecked(false);
			btn.setOnClickListener(new TagItemClickListener(this));

			
			// The first tag starts checked and green with no divider, while the others show
			// ic_tag_split as their button drawable.
			if (i == 0) {
				btn.setTextColor(this.getResources().getColor(R.color.text_color_green));
				btn.setChecked(true);
				btn.setButtonDrawable(android.R.color.transparent);
			}
			else
				btn.setButtonDrawable(R.drawable.ic_tag_split);

			// Buttons are appended, so a second call adds to the ones already in the group.
			view.addView(btn);

		}
		
		// The listener is set after the buttons are added, so the initial check of the first tag
		// does not reach tagSelectedListener.
		view.setOnCheckedChangeListener(new TagCheckedListener(this));

		if (showAll == true && jumpActivity != null)
		{
			showAllLayout = (RelativeLayout)findViewById(R.id.ly_show_all);
			showAllLayout.setOnClickListener(new ShowAllClickListener(this));
			showAllLayout.setVisibility(View.VISIBLE);
		}
	}
}
