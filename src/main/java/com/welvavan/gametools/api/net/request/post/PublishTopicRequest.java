/*
 * Creates or edits a post with a POST to /post/create: the setters fill six fields and fillParams
 * sends them as post_id, cat_id, tag_id, title, detail and images. The images list is flattened
 * with CommentCreateRequest.join, so this request and the reply request encode uploaded image
 * addresses the same way, as one comma-separated string.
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
 * @Description:在版块发表新帖（可带标签和已上传图片的地址）；postId 不为 0 时改写自己的这个帖子
 */
public class PublishTopicRequest extends ApiUrlBuilder {

	private long postId;
	private long categoryId;
	private long tagId;
	private String title = "";
	private String detail = "";
	/**
	 * setImages replaces this list by reference; an empty list yields an empty images parameter.
	 */
	private List<String> images = new ArrayList<String>();

	@Override
	public String buildUrl() {
		return String.format("%s/post/create", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// Every parameter is always sent, so an unset tagId goes out as "0" and an unset title or
		// detail as an empty string.
		params.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
		params.add(new BasicNameValuePair("tag_id", String.valueOf(tagId)));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("detail", detail));
		params.add(new BasicNameValuePair("images", CommentCreateRequest.join(images)));
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
}
