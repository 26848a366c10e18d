/*
 * Saves the user's profile by POST to /user/edit, reporting at progress 0 with errors in total and
 * url. fillParams always sends nick, gender, birthday and avatar from the ProfileInfo, and sends
 * photo_add and photo_del only after setPhotoChanges has been given a non-null added list.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:保存当前用户的资料(昵称、性别、生日、头像、照片墙的增删)，结果在 progress 0 送达
 */
public class ProfileEditRequest extends ApiUrlBuilder {

	private ProfileInfo profile;
	private List<String> addedPhotos;
	private List<String> deletedPhotos;

	@Override
	public String buildUrl() {
		return String.format("%s/user/edit", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") != 1) {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("nick", profile.getNick()));
		params.add(new BasicNameValuePair("gender", String.valueOf(profile.getGender())));
		params.add(new BasicNameValuePair("birthday", String.valueOf(profile.getBirthday())));
		params.add(new BasicNameValuePair("avatar", profile.getAvatar()));
		// Only the added list is tested, yet the deleted list is joined too, so once photo changes
		// are set both lists must be non-null, even if one is empty.
		if (addedPhotos != null) {
			params.add(new BasicNameValuePair("photo_add", join(addedPhotos)));
			params.add(new BasicNameValuePair("photo_del", join(deletedPhotos)));
		}
	}

	/**
	 * Comma-joins the ids with no trailing comma: ["7","9"] gives "7,9" and an empty list gives an
	 * empty string.
	 */
	private static String join(List<String> ids) {
		StringBuilder text = new StringBuilder();
		for (String id : ids) {
			text.append(text.length() == 0 ? "" : ",").append(id);
		}
		return text.toString();
	}

	/**
	 * The photo wall's changes: the file ids of the photos added and the ids of those deleted.
	 */
	public void setPhotoChanges(List<String> addedPhotos, List<String> deletedPhotos) {
		this.addedPhotos = addedPhotos;
		this.deletedPhotos = deletedPhotos;
	}

	public void setProfile(ProfileInfo profile) {
		this.profile = profile;
	}
}
