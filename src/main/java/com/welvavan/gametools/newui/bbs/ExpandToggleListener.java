/*
 * Click handler that switches a pair of text views between a collapsed and an expanded form and
 * relabels the toggle text to match. The expanded flag is package-visible, so the host can read
 * the current state. The constructor records the starting state but does not set any visibility
 * itself.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;
import android.widget.TextView;

import com.noroot.gametools.R;

/* package */ class ExpandToggleListener implements View.OnClickListener
{
	final TopicDetailActivity host;
	private final TextView collapsedView;
	private final TextView expandedView;
	private final TextView toggleText;
	/* package */ boolean expanded;

	/* package */ ExpandToggleListener(TopicDetailActivity h, boolean exp, TextView collapsed, TextView expanded, TextView tog)
	{
		host = h;
		collapsedView = collapsed;
		expandedView = expanded;
		toggleText = tog;
		this.expanded = exp;
	}

	@Override
	public void onClick(View v)
	{
		expanded = !expanded;
		if (expanded)
		{
			collapsedView.setVisibility(View.GONE);
			expandedView.setVisibility(View.VISIBLE);
			toggleText.setText(R.string.content_shrinkup);
		}
		else
		{
			collapsedView.setVisibility(View.VISIBLE);
			expandedView.setVisibility(View.GONE);
			toggleText.setText(R.string.content_spread);
		}
	}
}
