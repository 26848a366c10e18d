/*
 * Gates the search button: users without a valid session go to login, users whose score is below
 * the category's search level get a message naming that level, and the rest open search for the
 * current category.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.widget.ToastUtil;

/* package */ class SearchClickListener implements View.OnClickListener 
{
	final TopicListActivity activity;
	/* package */ SearchClickListener(TopicListActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		if(!Session.getInstance().isUserValid())
		{
			ToastUtil.openLogin(activity);
		}
		else
		{
        	// A score equal to the level passes: with a level of 3, score 3 opens search and score
        	// 2 shows the message.
        	if(Session.getInstance().getScore() < activity.category.getIsSearch())
        	{
        		String msg = "抱歉！目前搜索只对" + activity.category.getIsSearch() + "级以上的葫芦娃开放。";
                ToastUtil.showMessage(activity, msg);
        	}
        	else
        	{
    			ToastUtil.openSearch(activity, activity.category);
    		}
		}
	}
}
