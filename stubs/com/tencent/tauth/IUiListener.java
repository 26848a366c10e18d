/*
 * Stand-in for the Tencent Open SDK's IUiListener (QQ sign-in and share, an outside service that
 * can't be had here): the callback the app's code implements, in the SDK 1.x form.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
