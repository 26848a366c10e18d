/*
 * Parses a requestNestMore response into a GameNestInfo and posts it on the EventBus under
 * ModuleTag with event code 15.
 */
package com.welvavan.gametools.module.gamenest;

import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class NestMoreResponseListener
        implements com.android.volley.Response.Listener<String> {
    NestMoreResponseListener(NestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // A failure in parsing or posting is caught and logged with the raw response, so
        // subscribers receive no event for it.
        try {
            GameNestInfo tmp = JsonUtils.fromJson(response, GameNestInfo.class);
            EventBus.notifyEvent(ModuleTag.class, 15, tmp);
        } catch (Exception e) {
            AppLog.d(this, "requestNestOne e = " + e + ", response = " + response);
        }
    }

    final NestManager owner;
}
