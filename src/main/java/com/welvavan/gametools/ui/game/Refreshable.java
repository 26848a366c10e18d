package com.welvavan.gametools.ui.game;

public interface Refreshable {
    public void onFavorClicked();
}
