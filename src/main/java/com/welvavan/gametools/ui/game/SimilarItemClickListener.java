/*
 * Passes clicks on GameSimilarView's list to onSimilarClick after dropping header and footer rows
 * and shifting the position to an items index.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

class SimilarItemClickListener
        implements AdapterView.OnItemClickListener
{
    final GameSimilarView owner;

    SimilarItemClickListener(GameSimilarView host)
    {
        this.owner = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        int headerCount = owner.listView.getHeaderViewsCount();
        // E.g. with one header and five items, positions 1 to 5 become 0 to 4, while 0 and
        // anything past 5 are ignored.
        if (position < owner.adapter.getCount() + headerCount)
        {
            if (position >= headerCount)
                owner.onSimilarClick(parent, view, position - headerCount, id);
        }
    }
}
