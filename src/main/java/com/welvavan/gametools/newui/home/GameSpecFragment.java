/*
 * Page for popular game areas. A ChannelInfoListener is registered on the EventBus in onCreate and
 * removed in onDestroy. onCreateView builds a pull-to-refresh list backed by a GameSpecAdapter and
 * asks GameListManager for the area list. The listener and the refresh and item-click handlers
 * work through this fragment's package-visible fields. The last GameSpecInfo is saved in the state
 * bundle, so a restore can skip the request.
 */
package com.welvavan.gametools.newui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.game.GameListManager;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

/**
 * 热门专区页逻辑
 */
public class GameSpecFragment extends ResourcePageBase {

    /**
     * 数据适配器
     */
    GameSpecAdapter adapter;

    /**
     * 列表对象
     */
    PullToRefreshListView listView;

    /**
     * 加载等待视图
     */
    View loadingView;

    /**
     * 注册的监听器
     */
    private FrameworkEventListener channelListener = new ChannelInfoListener(this);

    /**
     * 内容数据实体
     */
    GameSpecInfo specInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is paired with onDestroy, so it covers the fragment's whole lifetime
        // rather than just its view.
        EventBus.register(ModuleTag.class, channelListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container,false);
        loadingView = view.findViewById(R.id.loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.game_listview);
        adapter = new GameSpecAdapter(getActivity());
        listView.setAdapter(adapter);
        ListView mListView = listView.getRefreshableView();
        // The selector is set on the inner ListView that draws the rows, not on the
        // pull-to-refresh wrapper.
        mListView.setSelector(getResources().getDrawable(R.drawable.bglistitem_selector_topic));
        //调用API获取专区内容
        if(savedInstanceState==null){
            // A fresh start shows both the loading view and the refresh header;
            // ChannelInfoListener clears both when the answer arrives.
            loadingView.setVisibility(View.VISIBLE);
            GameListManager.getInstance().requestGameList();
            listView.setRefreshing(true);
        }else{
            // Reads the key that onSaveInstanceState writes. When it holds data, the rows are
            // rebuilt without a network call; otherwise the list is requested again without the
            // refresh header.
            specInfo = savedInstanceState.getParcelable("GAME_SPEC_INFO");
            if(specInfo!=null){
                adapter.updateItems(specInfo.arealist,true);
            }else{
                // saved before the list arrived: ask again
                loadingView.setVisibility(View.VISIBLE);
                GameListManager.getInstance().requestGameList();
            }
        }
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new SpecItemClickListener(this));
        return view;
    }

    /**
     * 获取页实例
     */
    public static GameSpecFragment newInstance(){
        return new GameSpecFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(channelListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // specInfo stays null until a successful answer arrives, so null may be saved here; the
        // restore branch then requests the list again.
        outState.putParcelable("GAME_SPEC_INFO",specInfo);
    }
}
