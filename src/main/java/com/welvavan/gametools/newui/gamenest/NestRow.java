/*
 * Holds up to four consecutive items for one grid row. Slots after the last item stay null, and
 * NestAdapter hides those cells.
 */
package com.welvavan.gametools.newui.gamenest;

import com.welvavan.gametools.module.gamenest.GameNestInfo;

class NestRow {
    final NestAdapter owner;

    GameNestInfo.NestInfoItem item1;
    GameNestInfo.NestInfoItem item2;
    GameNestInfo.NestInfoItem item3;
    GameNestInfo.NestInfoItem item4;

    NestRow(NestAdapter a) {
        this.owner = a;
    }
}
