/*
 * Maps pull-to-refresh position changes onto the owning adapter's loading flag: positions 1 and 2
 * turn loading on, 0 turns it off, and any other value leaves it as it is.
 */
package com.welvavan.gametools.ui.adapter;

import com.welvavan.widget.pulltorefresh.OnScrollChangedListener;

class PullRefreshListener implements OnScrollChangedListener
{
	final GameListAdapter owner;

	PullRefreshListener(GameListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPositionChanged(int position)
	{
		if (position == 2
				|| position == 1)
		{
			owner.setLoading(true);
		}
		else if (position == 0)
		{
			owner.setLoading(false);
		}
	}
}
