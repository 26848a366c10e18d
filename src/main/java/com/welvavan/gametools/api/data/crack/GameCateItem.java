/*
 * Splits a category response into two lists of GameCateType. Entries from "categorylist" go into
 * cateTypeList and are tagged type 1. Entries from "arealist" go into specialTypeList and are
 * tagged type 0. Both lists are parceled as plain lists in the same order in both directions.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameCateItem implements Parcelable {
    public static final Creator<GameCateItem> CREATOR = new GameCateItemCreator();
    private List<GameCateType> cateTypeList = new ArrayList();
    private List<GameCateType> specialTypeList = new ArrayList();

    GameCateItem(Parcel in) {
        // readArrayList builds new lists that replace the empty initial ones. The GameCateType
        // class loader lets the Parcel unmarshal the list elements.
        this.cateTypeList = in.readArrayList(GameCateType.class.getClassLoader());
        this.specialTypeList = in.readArrayList(GameCateType.class.getClassLoader());
    }

    public GameCateItem(JSONObject obj) {
        if (obj != null) {
            JSONArray categoryItem = obj.optJSONArray("categorylist");
            if (categoryItem != null) {
                for (int i = 0; i < categoryItem.length(); i++) {
                    GameCateType cateType = new GameCateType(categoryItem.optJSONObject(i));
                    // cateType is never set from JSON, so this tag is the only way an item records
                    // which list it came from.
                    cateType.setCateType(1);
                    // Entries with cateid 27 or 42 are skipped. For example, ids 5, 27 and 9 leave
                    // only 5 and 9 in cateTypeList.
                    if (!(cateType.getCateID() == 27 || cateType.getCateID() == 42)) {
                        this.cateTypeList.add(cateType);
                    }
                }
            }
            JSONArray specialItem = obj.optJSONArray("arealist");
            if (specialItem != null) {
                for (int j = 0; j < specialItem.length(); j++) {
                    // A non-object element gives null here, and GameCateType's JSON constructor
                    // accepts null, so a default-valued entry is still added.
                    GameCateType cateType2 = new GameCateType(specialItem.optJSONObject(j));
                    cateType2.setCateType(0);
                    this.specialTypeList.add(cateType2);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public List<GameCateType> getCateTypeList() {
        return this.cateTypeList;
    }

    public List<GameCateType> getSpecialTypeList() {
        return this.specialTypeList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cateTypeList);
        dest.writeList(this.specialTypeList);
    }
}
