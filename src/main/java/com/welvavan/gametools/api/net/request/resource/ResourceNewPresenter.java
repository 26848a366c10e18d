/*
 * A GameListRequest whose constructor fixes the sort value at 1; everything else is inherited.
 */
package com.welvavan.gametools.api.net.request.resource;

import com.welvavan.gametools.api.net.request.game.GameListRequest;

/**
 * @Description:最新游戏列表：游戏列表按上架时间倒序
 */
public class ResourceNewPresenter extends GameListRequest {

	public ResourceNewPresenter() {
		setSort(1);
	}
}
