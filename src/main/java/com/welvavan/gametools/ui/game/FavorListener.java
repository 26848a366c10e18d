/*
 * Single-method callback interface; implementers react in onFavorClicked.
 */
package com.welvavan.gametools.ui.game;

public interface FavorListener {
    public void onFavorClicked();
}
