package com.welvavan.gametools.api.data.crack;

import java.io.Serializable;

import org.json.JSONObject;

import com.welvavan.gametools.api.data.UserBaseInfo;

/**
 * One comment on a game: its author, text, time and the comment it answers. It travels in an
 * Intent as Serializable.
 */
public class CommentItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private long commentId;
	private String text;
	private long createTime;
	private UserBaseInfo user;
	private Reply reply;

	/**
	 * The quoted comment a reply answers: its author's nick, its text and its state (2 = deleted).
	 */
	public static class Reply implements Serializable {

		private static final long serialVersionUID = 1L;

		private String nick;
		private String content;
		private int state;

		Reply(JSONObject obj) {
			nick = obj.optString("nick");
			content = obj.optString("content");
			state = obj.optInt("state");
		}

		public String getNick() {
			return nick;
		}

		public String getContent() {
			return content;
		}

		public int getState() {
			return state;
		}
	}

	/**
	 * A null object leaves every field empty (the author is then an empty user).
	 */
	public CommentItem(JSONObject obj) {
		if (obj == null) {
			obj = new JSONObject();
		}
		commentId = obj.optLong("commentid");
		text = obj.optString("text");
		createTime = obj.optLong("createtime");
		user = new UserBaseInfo(obj.optJSONObject("user"));
		JSONObject replyObj = obj.optJSONObject("reply");
		if (replyObj != null) {
			reply = new Reply(replyObj);
		}
	}

	public long getCommentId() {
		return commentId;
	}

	public String getText() {
		return text;
	}

	public long getCreateTime() {
		return createTime;
	}

	public UserBaseInfo getUser() {
		return user;
	}

	/** The comment this one answers, or null. */
	public Reply getReply() {
		return reply;
	}
}
