/*
 * Holds an available app update parsed from a JSON object: download address, release message,
 * version name, update type and numeric version code.
 */
package com.welvavan.gametools.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {

    /**
     * 更新地址
     */
    private String address;

    /**
     * 新版本描述
     */
    private String message;

    /**
     * 新版本名称
     */
    private String newVersion;

    /**
     * 更新类型
     */
    private int updateType;

    /**
     * 新版本编号
     */
    private int versionCode;

    public UpdateInfo(JSONObject obj) throws JSONException {
        // Each field is read only when its key is present and not JSON null, so absent strings
        // stay null and absent numbers stay 0.
        if (!obj.isNull("address")) {
            this.address = obj.getString("address");
        }
        if (!obj.isNull("message")) {
            this.message = obj.getString("message");
        }
        if (!obj.isNull("newVersion")) {
            this.newVersion = obj.getString("newVersion");
        }
        if (!obj.isNull("updateType")) {
            // A present value that getInt cannot turn into a number throws JSONException out of
            // the constructor.
            this.updateType = obj.getInt("updateType");
        }
        if (!obj.isNull("versionCode")) {
            this.versionCode = obj.getInt("versionCode");
        }
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
