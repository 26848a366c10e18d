/*
 * Holds one game's download record: catalogue data (id, sizes, version, package name, title, logo,
 * urls, share data) together with download state (downId, status, errCode, rcvSize, timestamp,
 * retry, orderId, file paths and data-package fields). Both full constructors give the download
 * state the same starting values: "-1" for downId and dataDownId, 0 for the counters. The
 * no-argument constructor leaves those fields at Java defaults, so the id strings are null there.
 * writeToParcel and the Parcel constructor list every field in the same order and type, because a
 * Parcel is read back by position and any mismatch shifts every later value.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameInfo implements Parcelable {

	private String appId;
	private long totalSize;
	private String verName;
	private int verCode;
	private String packageName;
	private String title;
	/**
	 * Set only by the longer constructor or the setter. Otherwise it stays null, and null is also
	 * what is parceled.
	 */
	private List<GameDownUrl> downUrlList;
	private String logo;
	private String url;
	private int sd;
	private int biz;
	private String extract360;

	private boolean shareFlag;
	private String shareUrl;
	private String desc;

	/**
	 * Unlike the other constructors, this one leaves downId and dataDownId null rather than "-1".
	 */
	public GameInfo() {
	}

	/**
	 * Does not set biz, shareFlag, shareUrl, desc or downUrlList, so biz stays 0, the flag false
	 * and the rest null.
	 */
	public GameInfo(String appId, long totalSize, String verName, int verCode, String packageName, String title,
			String logo, String url, int sd, String extract360) {
		this.appId = appId;
		this.totalSize = totalSize;
		this.verName = verName;
		this.verCode = verCode;
		this.packageName = packageName;
		this.title = title;
		this.logo = logo;
		this.url = url;
		this.sd = sd;
		this.extract360 = extract360;

		// Starting download state, identical to the values set by the longer constructor.
		downId = "-1";
		status = 0;
		errCode = 0;
		rcvSize = 0;

		timestamp = 0;
		retry = 0;

		dataDownId = "-1";
		dataHasData = 0;
	}

	public GameInfo(String appId, long totalSize, String verName, int verCode, String packageName, String title,
			String logo, String url, int sd, int biz , String extract360 , boolean shareFlag , String shareUrl , String desc, List<GameDownUrl> dUrlList) {
		this.appId = appId;
		this.totalSize = totalSize;
		this.verName = verName;
		this.verCode = verCode;
		this.packageName = packageName;
		this.title = title;
		this.downUrlList = dUrlList;

		this.logo = logo;
		this.url = url;
		this.sd = sd;
		this.biz = biz;
		this.extract360 = extract360;
		
		this.shareFlag = shareFlag;
		this.shareUrl = shareUrl;
		this.desc = desc;

		downId = "-1";
		status = 0;
		errCode = 0;
		rcvSize = 0;

		timestamp = 0;
		retry = 0;

		dataDownId = "-1";
		dataHasData = 0;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public int getVerCode() {
		return verCode;
	}

	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<GameDownUrl> getDownUrlList() {
		return downUrlList;
	}

	public void setDownUrlList(List<GameDownUrl> downUrlList) {
		this.downUrlList = downUrlList;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSd() {
		return sd;
	}

	public void setSd(int sd) {
		this.sd = sd;
	}

	public int getBiz() {
		return biz;
	}

	public void setBiz(int biz) {
		this.biz = biz;
	}

	public String getExtract360() {
		return extract360;
	}

	public void setExtract360(String extract360) {
		this.extract360 = extract360;
	}

	private String downId;
	private int status;
	private int errCode;
	private long rcvSize;

	private long timestamp;
	private int retry;

	/**
	 * No constructor sets this, so it stays 0 until setOrderId is called; it is still parceled.
	 */
	private int orderId;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getDownId() {
		return downId;
	}

	public void setDownId(String downId) {
		this.downId = downId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public long getRcvSize() {
		return rcvSize;
	}

	public void setRcvSize(long rcvSize) {
		this.rcvSize = rcvSize;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getRetry() {
		return retry;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}

	private String path;
	/**
	 * path, dataPath and dataUrl are filled only through their setters. Each is parceled, so null
	 * survives a round trip as null.
	 */
	private String dataPath; // data数据包路径

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	private String dataDownId;
	private int dataHasData;
	private String dataUrl;

	public String getDataDownId() {
		return dataDownId;
	}

	public void setDataDownId(String dataDownId) {
		this.dataDownId = dataDownId;
	}

	public int getDataHasData() {
		return dataHasData;
	}

	public void setDataHasData(int dataHasData) {
		this.dataHasData = dataHasData;
	}

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}
	
	public boolean isShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(boolean shareFlag) {
		this.shareFlag = shareFlag;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the contract read by GameInfo(Parcel). Adding a field means
		// appending it at the same position in both methods.
		dest.writeString(appId);
		dest.writeString(downId);
		dest.writeInt(status);
		dest.writeInt(errCode);
		dest.writeLong(rcvSize);

		dest.writeLong(totalSize);
		dest.writeLong(timestamp);
		dest.writeString(verName);
		dest.writeInt(verCode);
		dest.writeString(packageName);
		dest.writeInt(retry);

		dest.writeInt(orderId);
		dest.writeString(dataDownId);
		dest.writeInt(dataHasData);
		dest.writeString(url);
		dest.writeString(dataUrl);

		dest.writeString(title);

		dest.writeString(path);
		dest.writeString(dataPath);
		dest.writeString(logo);
		dest.writeInt(sd);
		dest.writeInt(biz);
		dest.writeString(extract360);
		
		// The boolean travels as an int, 1 or 0, and the reader treats only 1 as true.
		dest.writeInt(shareFlag ? 1 : 0);
		dest.writeString(shareUrl);
		dest.writeString(desc);
		
		// writeList records a null list as a null marker, and readArrayList then returns null.
		dest.writeList(downUrlList);
	}

	/**
	 * Parcelable unmarshalling looks up this static CREATOR field by name to build instances and
	 * arrays.
	 */
	public static final Parcelable.Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
		@Override
		public GameInfo createFromParcel(Parcel source) {
			return new GameInfo(source);
		}

		@Override
		public GameInfo[] newArray(int size) {
			return new GameInfo[size];
		}
	};

	/**
	 * Reads back each value in exactly the order writeToParcel wrote it.
	 */
	GameInfo(Parcel in) {
		appId = in.readString();
		downId = in.readString();
		status = in.readInt();
		errCode = in.readInt();
		rcvSize = in.readLong();

		totalSize = in.readLong();
		timestamp = in.readLong();
		verName = in.readString();
		verCode = in.readInt();
		packageName = in.readString();
		retry = in.readInt();

		orderId = in.readInt();
		dataDownId = in.readString();
		dataHasData = in.readInt();
		url = in.readString();
		dataUrl = in.readString();

		title = in.readString();

		path = in.readString();
		dataPath = in.readString();
		logo = in.readString();
		sd = in.readInt();
		biz = in.readInt();
		extract360 = in.readString();
		
		shareFlag = in.readInt() == 1 ? true : false;
		shareUrl = in.readString();
		desc = in.readString();
		
		// The GameDownUrl class loader lets the list elements be unmarshalled as GameDownUrl
		// objects.
		downUrlList = in.readArrayList(GameDownUrl.class.getClassLoader());
	}

}
