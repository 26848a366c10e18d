/*
 * Declares callbacks for a result delivered either as JSON or as text.
 */
package com.welvavan.gametools.service.child;

import org.json.JSONObject;

public interface ResultCallback
{
    public abstract void onJsonResult(boolean rt, JSONObject obj);
    
    public abstract void onTextResult(boolean rt, String value);
}
