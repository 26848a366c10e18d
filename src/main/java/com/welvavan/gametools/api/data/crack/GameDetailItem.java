/*
 * Holds the full detail of one game: text fields, version and storage ints, tag and image lists,
 * download URLs and similar games. It is built from a detail JSON object plus a separate JSON
 * array of similar items, or rebuilt from a Parcel. The Parcel constructor and writeToParcel must
 * list the fields in the same order. The getters return the live lists, not copies.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetailItem implements Parcelable {
    private long appID;
    private String appAuthorization;
    private String appCrackDesc;
    private String appDesc;
    private String appLanguage;
    private String appLogo;
    private String appPackName;
    private String appSize;
    private String appTags;
    private String appTitle;
    private String appVersion;
    private int biz;
    private String categoryName;
    private List<GameDownUrl> downUrlList;
    private String extract360;
    private List<String> imageList;
    private int sd;
    private String shareUrl;
    private boolean shareFlag;
    private List<GameSimilar> similarList;
    private String system;
    private List<String> tagList;
    private String userName;
    private int verCode;

    /**
     * The anonymous CREATOR calls the private Parcel constructor, so Parcel input is the only way
     * outside this class to get an instance besides the JSON constructor.
     */
    public static final Parcelable.Creator<GameDetailItem> CREATOR = new Parcelable.Creator<GameDetailItem>() {
        public GameDetailItem createFromParcel(Parcel in) {
            return new GameDetailItem(in);
        }

        public GameDetailItem[] newArray(int size) {
            return new GameDetailItem[size];
        }
    };

    private GameDetailItem(Parcel in) {
        // The lists are created first because readStringList and readList fill an existing list
        // rather than returning a new one.
        this.tagList = new ArrayList<>();
        this.imageList = new ArrayList();
        this.downUrlList = new ArrayList();
        this.similarList = new ArrayList();
        this.appID = in.readLong();
        this.appTitle = in.readString();
        this.appDesc = in.readString();
        this.appSize = in.readString();
        this.appLogo = in.readString();
        this.appTags = in.readString();
        this.appLanguage = in.readString();
        this.appVersion = in.readString();
        this.appCrackDesc = in.readString();
        this.categoryName = in.readString();
        this.appAuthorization = in.readString();
        this.shareUrl = in.readString();
        this.appPackName = in.readString();
        // The boolean travels as an int: writeToParcel writes 1 or 0, and any nonzero value reads
        // back as true.
        this.shareFlag = in.readInt() != 0;
        this.system = in.readString();
        this.userName = in.readString();
        this.verCode = in.readInt();
        this.sd = in.readInt();
        this.biz = in.readInt();
        this.extract360 = in.readString();
        // The four lists are read last, in the same order writeToParcel writes them. After
        // unparceling, tagList is always a mutable ArrayList.
        in.readStringList(this.tagList);
        in.readStringList(this.imageList);
        in.readList(this.downUrlList, GameDownUrl.class.getClassLoader());
        in.readList(this.similarList, GameSimilar.class.getClassLoader());
    }

    /**
     * sim is a sibling array from the response, not part of obj. If it is null, similarList stays
     * empty. If obj is null, every field keeps its Java default except the four empty lists.
     */
    public GameDetailItem(JSONObject obj, JSONArray sim) {
        this.tagList = new ArrayList();
        this.imageList = new ArrayList();
        this.downUrlList = new ArrayList();
        this.similarList = new ArrayList();
        if (obj != null) {
            this.appID = obj.optLong("appid");
            this.appTitle = obj.optString("apptitle");
            this.appDesc = obj.optString("appdesc");
            this.appSize = obj.optString("appsize");
            this.appLogo = obj.optString("applogo");
            this.appTags = obj.optString("apptags");
            this.appLanguage = obj.optString("applanguage");
            this.appVersion = obj.optString("appversion");
            this.appAuthorization = obj.optString("appauthorization");
            this.categoryName = obj.optString("categoryname");
            this.appCrackDesc = obj.optString("appcrackdesc");
            this.shareUrl = obj.optString("shareurl");
            this.appPackName = obj.optString("packname", "");
            this.shareFlag = obj.optBoolean("share", false);
            this.system = obj.optString("system", "");
            this.userName = obj.optString("username", "");
            // A missing "versionCode" gives -1, which keeps it apart from a real code of 0. The
            // "storagePath" and "businessType" keys fill sd and biz, and both default to 0.
            this.verCode = obj.optInt("versionCode", -1);
            this.sd = obj.optInt("storagePath", 0);
            this.biz = obj.optInt("businessType", 0);
            this.extract360 = obj.optString("extract360", "");
            // A non-empty tag string is split on commas with no trimming. For example, "rpg,
            // puzzle" becomes ["rpg", " puzzle"].
            if (!(this.appTags == null || this.appTags.equals(""))) {
                // Arrays.asList returns a fixed-size list, so adding to or removing from the list
                // returned by getTagList throws UnsupportedOperationException for objects built
                // from JSON.
                this.tagList = Arrays.asList(this.appTags.split(","));
            }
            JSONArray imgInfo = obj.optJSONArray("imageresource");
            if (imgInfo != null) {
                for (int i = 0; i < imgInfo.length(); i++) {
                    this.imageList.add(imgInfo.optString(i));
                }
            }
            // The download list comes from the key spelled "appdownul", and each element becomes a
            // GameDownUrl.
            JSONArray downInfo = obj.optJSONArray("appdownul");
            if (downInfo != null) {
                for (int j = 0; j < downInfo.length(); j++) {
                    this.downUrlList.add(new GameDownUrl(downInfo.optJSONObject(j)));
                }
            }
            if (sim != null) {
                for (int k = 0; k < sim.length(); k++) {
                    this.similarList.add(new GameSimilar(sim.optJSONObject(k)));
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getAppAuthorization() {
        return this.appAuthorization;
    }

    public String getAppCrackDesc() {
        return this.appCrackDesc;
    }

    public String getAppDesc() {
        return this.appDesc;
    }

    public long getAppID() {
        return this.appID;
    }

    public String getAppLanguage() {
        return this.appLanguage;
    }

    public String getAppLogo() {
        return this.appLogo;
    }

    public String getAppPackName() {
        return this.appPackName;
    }

    public String getAppSize() {
        return this.appSize;
    }

    public String getAppTags() {
        return this.appTags;
    }

    public String getAppTitle() {
        return this.appTitle;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getBiz() {
        return this.biz;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public List<GameDownUrl> getDownUrlList() {
        return this.downUrlList;
    }

    public String getExtract360() {
        return this.extract360;
    }

    public List<String> getImageList() {
        return this.imageList;
    }

    public int getSd() {
        return this.sd;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public List<GameSimilar> getSimilarList() {
        return this.similarList;
    }

    public String getSystem() {
        return this.system;
    }

    public List<String> getTagList() {
        return this.tagList;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getVerCode() {
        return this.verCode;
    }

    public boolean isShareFlag() {
        return this.shareFlag;
    }

    /**
     * biz and extract360 are the only fields with setters. Every other field is fixed once the
     * object is built.
     */
    public void setBiz(int biz) {
        this.biz = biz;
    }

    public void setExtract360(String extract360) {
        this.extract360 = extract360;
    }

    /**
     * Write order must match the Parcel constructor exactly: the scalars first, then tagList,
     * imageList, downUrlList and similarList.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.appID);
        dest.writeString(this.appTitle);
        dest.writeString(this.appDesc);
        dest.writeString(this.appSize);
        dest.writeString(this.appLogo);
        dest.writeString(this.appTags);
        dest.writeString(this.appLanguage);
        dest.writeString(this.appVersion);
        dest.writeString(this.appCrackDesc);
        dest.writeString(this.categoryName);
        dest.writeString(this.appAuthorization);
        dest.writeString(this.shareUrl);
        dest.writeString(this.appPackName);
        dest.writeInt(this.shareFlag ? 1 : 0);
        dest.writeString(this.system);
        dest.writeString(this.userName);
        dest.writeInt(this.verCode);
        dest.writeInt(this.sd);
        dest.writeInt(this.biz);
        dest.writeString(this.extract360);
        dest.writeStringList(this.tagList);
        dest.writeStringList(this.imageList);
        dest.writeList(this.downUrlList);
        dest.writeList(this.similarList);
    }
}
