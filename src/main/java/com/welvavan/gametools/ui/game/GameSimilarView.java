/*
 * Shows similar games in an inner list that can be tied to a parent scroll view and header.
 * addItems appends to the list shared with the adapter, and clicks reach onSimilarClick through
 * SimilarItemClickListener, which strips header rows first, so the position used there indexes
 * items directly and opens that game's app detail.
 */
package com.welvavan.gametools.ui.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvavan.gametools.api.data.crack.GameSimilar;
import com.welvavan.gametools.ui.adapter.SimilarGameAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.listview.InnerListView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class GameSimilarView extends LinearLayout
{
    InnerListView       listView;
    SimilarGameAdapter  adapter;
    /**
     * Holds GameSimilar objects, which onSimilarClick casts back.
     */
    private ArrayList<Object> items = new ArrayList<Object>();

    public GameSimilarView(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.include_game_similar, this);
        initList();
    }

    private void initList()
    {
        listView = (InnerListView) findViewById(R.id.listViewData);

        adapter = new SimilarGameAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SimilarItemClickListener(this));
    }

    /**
     * Expects a position already shifted past header rows by the click listener.
     */
    final void onSimilarClick(AdapterView<?> parent, View view, int position, long id)
    {
        GameSimilar similar = (GameSimilar) items.get(position);
        ToastUtil.startAppDetail(getContext(), similar.getAppID());
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows its rows twice.
     */
    public void addItems(List<GameSimilar> recordList)
    {
        items.addAll(recordList);
        adapter.notifyDataSetChanged();
    }

    public void setParentHeader(View header)
    {
        if(listView != null)
            listView.setParentHeader(header);
    }

    public void setParentView(ScrollView scrollView)
    {
        if(listView != null)
            listView.setParentScrollView(scrollView);
    }
}
