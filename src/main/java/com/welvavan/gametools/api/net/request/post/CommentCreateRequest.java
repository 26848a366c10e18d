/*
 * Posts a reply to a post: the setters fill four fields that fillParams writes as the post_id,
 * comment_id, detail and images form parameters, and the reply needs no parsing here. The images
 * list is flattened by join, which PublishTopicRequest in the same package also uses.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:回复帖子；commentId 不为 0 时引用该条回复。images 为已上传图片的地址
 */
public class CommentCreateRequest extends ApiUrlBuilder {

	private long postId;
	private long commentId;
	private String detail = "";
	private List<String> images = new ArrayList<String>();

	@Override
	public String buildUrl() {
		return String.format("%s/comment/create", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
		params.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));
		params.add(new BasicNameValuePair("detail", detail));
		params.add(new BasicNameValuePair("images", join(images)));
	}

	/**
	 * Joins the entries with commas and no spaces: an empty list gives "", and ["a","b"] gives
	 * "a,b". The comma is added only before the second and later entries, so there is never a
	 * trailing comma.
	 */
	static String join(List<String> images) {
		StringBuilder builder = new StringBuilder();
		for (String image : images) {
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(image);
		}
		return builder.toString();
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
}
