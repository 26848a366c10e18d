/*
 * A GameListRequest whose constructor fixes the sort value at 2; everything else is inherited.
 */
package com.welvavan.gametools.api.net.request.resource;

import com.welvavan.gametools.api.net.request.game.GameListRequest;

/**
 * @Description:游戏排行：游戏列表按热度倒序
 */
public class ResourceRankPresenter extends GameListRequest {

	public ResourceRankPresenter() {
		setSort(2);
	}
}
