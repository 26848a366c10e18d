/*
 * Receives the patch configuration response and stores the JSON on the manager, where applyPatch
 * needs it; a failed or empty response only shows a retry toast.
 */
package com.welvavan.gametools.newui.noroot;

import org.json.JSONObject;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.child.ResultCallback;

class PatchConfigCallback implements ResultCallback
{
    final GameInfoManager manager;

    PatchConfigCallback(GameInfoManager manager)
    {
        this.manager = manager;
    }
    
    /**
     * Text results are ignored; only JSON results are used.
     */
    @Override
    public void onTextResult(boolean result, String text)
    {
        
    }

    @Override
    public void onJsonResult(boolean result, JSONObject json)
    {
        if (result && json != null)
        {
            manager.patchJson = json;
        }
        else
        {
            ToastUtil.showToast(manager.context, "请求失败，请重试");
        }
    }
}
