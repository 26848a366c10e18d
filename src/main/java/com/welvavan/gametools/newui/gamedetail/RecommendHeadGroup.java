/*
 * Holds three recommendation head entries together as a single value.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GameRecommendHeadInfo;

public final class RecommendHeadGroup {
    GameRecommendHeadInfo thirdHead;
    GameRecommendHeadInfo firstHead;
    GameRecommendHeadInfo secondHead;
}
