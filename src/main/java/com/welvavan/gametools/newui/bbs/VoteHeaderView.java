/*
 * Header view that only inflates the vote top layout into itself; it has no setter, so its content
 * comes from that layout alone.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.noroot.gametools.R;

public class VoteHeaderView extends LinearLayout
{
	public VoteHeaderView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_vote_top, this);
	}

}
