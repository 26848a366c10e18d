// Part of the backend stand-in (see BackendServer): the forum endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The forum's endpoints on the api host: the board list of the forum tab, a board's topics, search,
 * sign-in, subscribing, proposing boards by vote, a board's profile and experts, a topic with its
 * replies, posting, replying, editing, the moderators' actions (move, lock, delete, audit), reports,
 * sending hulu (credits) and the medal page. Seeded from forum.json: sections in "forums" (id,
 * title, icon, description, seq), boards in "categories" (id, forumId, title, description, icon,
 * subscribeType: 1 always shown, 2 shown once subscribed, 3 shown until unsubscribed; voting 1 for a
 * proposed board; moderators: user ids; tags: {ID, name}; zoneId, isSearch, isGood, viewCount),
 * the board of id 0 in "newest" (the newest topics of all boards, first in the forum tab),
 * topics in "topics" (postID, cat_id, tag_id, userID, title, detail, images, hit, createTime,
 * activeTime, isGood, isNotice, isWeight, isLock, pinned for the forum tab's head, state 1 once
 * deleted, audit 0 waiting, 1 passed, 2 denied), replies in "comments" (commentID, postID, userID,
 * floor, detail, images, refID, state 2 once deleted, createTime) and medals in "medals" (name,
 * url). Written here: "subscriptions" (userID, cat_id, subscribe), "votes", "signs" (userID,
 * cat_id, day), "reports", "credits" (postID, commentID, userID, score, reason) and the users'
 * "messages" (userID, type 1 hulu received, 2 replies to me, read, ...), which HomeApi counts and
 * ProfileApi lists. Users are AccountApi's accounts; a user's hulu is ProfileApi's credits.
 */
class ForumApi {

    private static final String[] API_HOSTS = {"api.example", "test.example"};
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24 * 3600 * 1000L;

    static void register() {
        for (String host : API_HOSTS) {
            BackendServer.route(host, "/category/list", ForumApi::boardList);
            BackendServer.route(host, "/post/list", ForumApi::postList);
            BackendServer.route(host, "/post/search", ForumApi::search);
            BackendServer.route(host, "/category/sign/status", ForumApi::signStatus);
            BackendServer.route(host, "/category/sign", ForumApi::sign);
            BackendServer.route(host, "/category/subscribe", ForumApi::subscribe);
            BackendServer.route(host, "/category/vote", ForumApi::vote);
            BackendServer.route(host, "/category/vote/list", ForumApi::voteList);
            BackendServer.route(host, "/category/forum/list", ForumApi::forumList);
            BackendServer.route(host, "/category/forum/classes", ForumApi::forumClasses);
            BackendServer.route(host, "/category/detail", ForumApi::categoryDetail);
            BackendServer.route(host, "/category/daren", ForumApi::daren);
            BackendServer.route(host, "/post/detail", ForumApi::detail);
            BackendServer.route(host, "/post/create", ForumApi::create);
            BackendServer.route(host, "/comment/create", ForumApi::comment);
            BackendServer.route(host, "/post/remove", r -> moderate(r, r.getLong("id", 0), "state", 1));
            BackendServer.route(host, "/post/lock", r -> moderate(r, r.getLong("id", 0), "isLock", 1));
            BackendServer.route(host, "/post/unlock", r -> moderate(r, r.getLong("post_id", 0), "isLock", 0));
            BackendServer.route(host, "/comment/remove", ForumApi::removeComment);
            BackendServer.route(host, "/post/move", ForumApi::move);
            BackendServer.route(host, "/post/audit/next", ForumApi::nextAudit);
            BackendServer.route(host, "/post/audit", ForumApi::audit);
            BackendServer.route(host, "/report", ForumApi::report);
            BackendServer.route(host, "/post/credit", ForumApi::credit);
            BackendServer.route(host, "/post/score", ForumApi::score);
            BackendServer.route(host, "/medal/list", ForumApi::medals);
        }
        BackendServer.route("upload.example", "/upload/image/topic", AccountApi::upload);
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("status", 1).put("msg", "");
    }

    static JSONObject error(int code, String msg) throws org.json.JSONException {
        return new JSONObject().put("status", 0).put("code", code).put("msg", msg);
    }

    static JSONObject notLoggedIn() throws org.json.JSONException {
        return error(105, "请先登录");
    }

    // ---- what other areas read -------------------------------------------------------------

    /** A topic as stored, deleted ones included, or null. */
    static JSONObject topic(long postId) {
        return Store.find("topics", "postID", postId);
    }

    /** The topics the user posted and that are not deleted or denied, oldest first. */
    static List<JSONObject> topicsOf(long userId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject topic : Store.where("topics", "userID", userId)) {
            if (visible(topic)) {
                found.add(topic);
            }
        }
        return found;
    }

    /** The texts of the user's replies that are not deleted, oldest first. */
    static List<String> commentTextsOf(long userId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject comment : Store.where("comments", "userID", userId)) {
            if (comment.optInt("state") != 2) {
                texts.add(comment.optString("detail"));
            }
        }
        return texts;
    }

    /**
     * The user's messages of a type, newest first, as the message screens read them (type 2 a
     * TopicFeedEntry: the reply with its topic; type 1 a FeedEntry: the hulu received); listing
     * them marks them read.
     */
    static List<JSONObject> messagesFor(long userId, int type) throws Exception {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject message : Store.where("messages", "userID", userId)) {
            if (message.optInt("type") != type) {
                continue;
            }
            message.put("read", true);
            JSONObject from = Store.find("accounts", "userID", message.optLong("fromUserID"));
            JSONObject content = new JSONObject().put("text", message.optString("text"))
                    .put("user", from == null ? JSONObject.NULL : ProfileApi.userBase(from));
            JSONObject topic = topic(message.optLong("postID"));
            if (type == 2 && topic != null) {
                content.put("topic", topicJson(topic)).put("category", categoryJson(category(topic.optLong("cat_id")), null))
                        .put("commentID", message.optLong("commentID"));
            }
            entries.add(0, new JSONObject().put("contentType", type).put("createTime", message.optLong("createTime"))
                    .put("operateType", 0).put("content", content));
        }
        return entries;
    }

    /** A topic as the app's TopicItem reads it. */
    static JSONObject topicJson(JSONObject topic) throws Exception {
        long postId = topic.optLong("postID");
        List<JSONObject> gifts = creditsOf(postId, 0);
        JSONObject account = Store.find("accounts", "userID", topic.optLong("userID"));
        return new JSONObject().put("postID", postId).put("title", topic.optString("title"))
                .put("detail", topic.optString("detail")).put("images", images(topic))
                .put("hit", topic.optLong("hit")).put("commentCount", commentsOf(postId).size())
                .put("isGood", topic.optInt("isGood")).put("isNotice", topic.optInt("isNotice"))
                .put("isWeight", topic.optInt("isWeight")).put("isLock", topic.optInt("isLock"))
                .put("createTime", topic.optLong("createTime")).put("activeTime", topic.optLong("activeTime"))
                .put("category", categoryJson(category(topic.optLong("cat_id")), null))
                .put("user", account == null ? new JSONObject() : ProfileApi.userBase(account))
                .put("scoreTxt", "").put("score", sum(gifts)).put("scoreCount", sum(gifts))
                .put("scoreUserCount", senders(gifts)).put("scoreList", giftsJson(gifts, 2));
    }

    // ---- helpers ---------------------------------------------------------------------------

    static boolean visible(JSONObject topic) {
        return topic.optInt("state") != 1 && topic.optInt("audit") != 2;
    }

    static JSONObject category(long id) {
        return Store.find("categories", "id", id);
    }

    static JSONArray images(JSONObject item) {
        JSONArray images = item.optJSONArray("images");
        return images == null ? new JSONArray() : images;
    }

    static JSONArray split(String joined) {
        JSONArray list = new JSONArray();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) {
                list.put(part.trim());
            }
        }
        return list;
    }

    static List<JSONObject> commentsOf(long postId) {
        List<JSONObject> found = Store.where("comments", "postID", postId);
        found.sort(Comparator.comparingLong(c -> c.optLong("floor")));
        return found;
    }

    /** Whether the user subscribes to the board, by his choice or by the board's default. */
    static boolean subscribed(JSONObject board, long userId) {
        int type = board.optInt("subscribeType");
        if (type == 1) {
            return true;
        }
        for (JSONObject choice : Store.where("subscriptions", "userID", userId)) {
            if (choice.optLong("cat_id") == board.optLong("id")) {
                return choice.optInt("subscribe") == 1;
            }
        }
        return type == 3;
    }

    static boolean voted(long catId, long userId) {
        for (JSONObject vote : Store.where("votes", "cat_id", catId)) {
            if (vote.optLong("userID") == userId) {
                return true;
            }
        }
        return false;
    }

    static boolean isModerator(JSONObject user, JSONObject board) {
        if (user == null) {
            return false;
        }
        if (user.optInt("role") != 0) {
            return true;
        }
        JSONArray moderators = board == null ? null : board.optJSONArray("moderators");
        for (int i = 0; moderators != null && i < moderators.length(); i++) {
            if (moderators.optLong(i) == user.optLong("userID")) {
                return true;
            }
        }
        return false;
    }

    /** A board as the app's TopicCategory reads it; with a user, his subscription and vote. */
    static JSONObject categoryJson(JSONObject board, JSONObject user) throws Exception {
        if (board == null) {
            return new JSONObject();
        }
        long id = board.optLong("id");
        long userId = user == null ? 0 : user.optLong("userID");
        int posts = 0;
        for (JSONObject topic : Store.where("topics", "cat_id", id)) {
            posts += visible(topic) ? 1 : 0;
        }
        JSONArray moderators = new JSONArray();
        JSONArray ids = board.optJSONArray("moderators");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject account = Store.find("accounts", "userID", ids.optLong(i));
            if (account != null) {
                moderators.put(ProfileApi.userBase(account));
            }
        }
        return new JSONObject().put("id", id).put("type", 2).put("title", board.optString("title"))
                .put("description", board.optString("description")).put("icon", board.optString("icon"))
                .put("isGood", board.optInt("isGood")).put("subscribeType", board.optInt("subscribeType"))
                .put("isSubscribe", user != null && subscribed(board, userId) ? 1 : 0)
                .put("isVoted", user != null && voted(id, userId) ? 1 : 0)
                .put("voteCount", Store.where("votes", "cat_id", id).size())
                .put("viewCount", board.optLong("viewCount")).put("postCount", posts)
                .put("zoneId", board.optLong("zoneId")).put("isSearch", board.optInt("isSearch"))
                .put("moderator", moderators).put("tags", board.has("tags") ? board.getJSONArray("tags") : new JSONArray());
    }

    static List<JSONObject> creditsOf(long postId, long commentId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject gift : Store.where("credits", commentId != 0 ? "commentID" : "postID", commentId != 0 ? commentId : postId)) {
            if (commentId != 0 || gift.optLong("commentID") == 0) {
                found.add(0, gift);
            }
        }
        return found;
    }

    static long sum(List<JSONObject> gifts) {
        long total = 0;
        for (JSONObject gift : gifts) {
            total += gift.optLong("score");
        }
        return total;
    }

    static long senders(List<JSONObject> gifts) {
        return gifts.stream().map(g -> g.optLong("userID")).distinct().count();
    }

    static JSONArray giftsJson(List<JSONObject> gifts, int max) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < gifts.size() && i < max; i++) {
            JSONObject gift = gifts.get(i);
            JSONObject sender = Store.find("accounts", "userID", gift.optLong("userID"));
            list.put(new JSONObject().put("userID", gift.optLong("userID"))
                    .put("nick", sender == null ? "" : sender.optString("nick")).put("score", gift.optLong("score"))
                    .put("reason", gift.optString("reason")).put("highlight", gift.optLong("score") >= 10 ? 1 : 0));
        }
        return list;
    }

    static JSONObject commentJson(JSONObject comment) throws Exception {
        JSONObject account = Store.find("accounts", "userID", comment.optLong("userID"));
        List<JSONObject> gifts = creditsOf(0, comment.optLong("commentID"));
        JSONObject reply = new JSONObject().put("commentID", comment.optLong("commentID"))
                .put("floor", comment.optLong("floor")).put("createTime", comment.optLong("createTime"))
                .put("state", comment.optInt("state")).put("detail", comment.optString("detail"))
                .put("images", images(comment))
                .put("user", account == null ? new JSONObject() : ProfileApi.userBase(account))
                .put("scoreTxt", "").put("score", sum(gifts)).put("scoreCount", sum(gifts))
                .put("scoreUserCount", senders(gifts)).put("scoreList", giftsJson(gifts, 2));
        JSONObject ref = Store.find("comments", "commentID", comment.optLong("refID"));
        if (ref != null) {
            JSONObject refAuthor = Store.find("accounts", "userID", ref.optLong("userID"));
            reply.put("refComment", new JSONObject().put("id", ref.optLong("commentID")).put("text", ref.optString("detail"))
                    .put("nick", refAuthor == null ? "" : refAuthor.optString("nick")).put("state", ref.optInt("state")));
        }
        return reply;
    }

    static void message(long userId, int type, long fromUserId, long postId, long commentId, String text) throws Exception {
        if (userId == fromUserId) {
            return;
        }
        Store.add("messages", new JSONObject().put("userID", userId).put("type", type).put("read", false)
                .put("fromUserID", fromUserId).put("postID", postId).put("commentID", commentId).put("text", text)
                .put("createTime", System.currentTimeMillis()));
    }

    static JSONObject postsPage(BackendServer.Request request, List<JSONObject> topics) throws Exception {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject topic : topics) {
            posts.add(topicJson(topic));
        }
        return GameApi.page(request, posts, "posts");
    }

    static long today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 1000L + now.get(Calendar.DAY_OF_YEAR);
    }

    // ---- endpoints -------------------------------------------------------------------------

    /** The forum tab: each section's boards the user sees (headers type 1), and the pinned topic. */
    static Object boardList(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        long userId = user == null ? 0 : user.optLong("userID");
        List<JSONObject> forums = new ArrayList<>(Store.all("forums"));
        forums.sort(Comparator.comparingLong(f -> f.optLong("seq")));
        JSONArray list = new JSONArray();
        for (JSONObject forum : forums) {
            JSONArray boards = new JSONArray();
            if (list.length() == 0) {
                boards.put(categoryJson(Store.find("newest", "id", 0), user));
            }
            for (JSONObject board : Store.where("categories", "forumId", forum.optLong("id"))) {
                if (board.optInt("voting") == 0 && subscribed(board, userId)) {
                    boards.put(categoryJson(board, user));
                }
            }
            if (boards.length() > 0) {
                list.put(new JSONObject().put("type", 1).put("title", forum.optString("title")));
                for (int i = 0; i < boards.length(); i++) {
                    list.put(boards.get(i));
                }
            }
        }
        JSONObject reply = ok().put("categories", list).put("start", 0).put("more", 0);
        for (JSONObject topic : Store.all("topics")) {
            if (topic.optInt("pinned") == 1 && visible(topic)) {
                reply.put("topic", topicJson(topic));
            }
        }
        return reply;
    }

    /** cat_id (0 every board), tag_id, sort (0 last reply, 1 newest, 2 digest only), start, count: a board's topics. */
    static Object postList(BackendServer.Request request) throws Exception {
        long catId = request.getLong("cat_id", 0);
        JSONObject board = catId == 0 ? Store.find("newest", "id", 0) : category(catId);
        if (board == null) {
            return error(120, "版块不存在");
        }
        long tagId = request.getLong("tag_id", 0);
        int sort = request.getInt("sort", 0);
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject topic : catId == 0 ? Store.all("topics") : Store.where("topics", "cat_id", catId)) {
            if (visible(topic) && (tagId == 0 || topic.optLong("tag_id") == tagId) && (sort != 2 || topic.optInt("isGood") == 1)) {
                topics.add(topic);
            }
        }
        String key = sort == 1 ? "createTime" : "activeTime";
        topics.sort(Comparator.comparingInt((JSONObject t) -> t.optInt("isNotice") + t.optInt("isWeight")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject t) -> t.optLong(key)).reversed()));
        board.put("viewCount", board.optLong("viewCount") + 1);
        return postsPage(request, topics).put("category", categoryJson(board, AccountApi.currentUser(request)));
    }

    /** cat_id (0 every board), keyword, start, count: the topics whose title or text holds the keyword. */
    static Object search(BackendServer.Request request) throws Exception {
        String keyword = request.get("keyword").trim();
        if (keyword.length() < 2) {
            return error(121, "搜索条件必须大于两个字符");
        }
        long catId = request.getLong("cat_id", 0);
        List<JSONObject> topics = new ArrayList<>();
        for (JSONObject topic : Store.all("topics")) {
            if (visible(topic) && (catId == 0 || topic.optLong("cat_id") == catId)
                    && (topic.optString("title").contains(keyword) || topic.optString("detail").contains(keyword))) {
                topics.add(0, topic);
            }
        }
        return postsPage(request, topics);
    }

    static JSONObject signOf(long userId, long catId) {
        for (JSONObject sign : Store.where("signs", "userID", userId)) {
            if (sign.optLong("cat_id") == catId && sign.optLong("day") == today()) {
                return sign;
            }
        }
        return null;
    }

    /** cat_id: whether the user signed in the board today. */
    static Object signStatus(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        return ok().put("signed", signOf(user.optLong("userID"), request.getLong("cat_id", 0)) != null ? 1 : 0);
    }

    /** cat_id: signs in for today, worth 20 points. */
    static Object sign(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        long catId = request.getLong("cat_id", 0);
        if (signOf(user.optLong("userID"), catId) != null) {
            return error(122, "今天已经签到过了");
        }
        Store.add("signs", new JSONObject().put("userID", user.optLong("userID")).put("cat_id", catId).put("day", today()));
        user.put("score", user.optInt("score") + 20);
        return ok();
    }

    /** cat_id, subscribe (1 or 0): the user's choice for the board. */
    static Object subscribe(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject board = category(request.getLong("cat_id", 0));
        if (board == null) {
            return error(120, "版块不存在");
        }
        if (board.optInt("subscribeType") == 1) {
            return error(123, "该版块不能取消订阅");
        }
        long userId = user.optLong("userID");
        for (JSONObject choice : Store.where("subscriptions", "userID", userId)) {
            if (choice.optLong("cat_id") == board.optLong("id")) {
                choice.put("subscribe", request.getInt("subscribe", 0));
                return ok();
            }
        }
        Store.add("subscriptions", new JSONObject().put("userID", userId).put("cat_id", board.optLong("id"))
                .put("subscribe", request.getInt("subscribe", 0)));
        return ok();
    }

    /** cat_id: one vote for a proposed board. */
    static Object vote(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        long catId = request.getLong("cat_id", 0);
        JSONObject board = category(catId);
        if (board == null || board.optInt("voting") != 1) {
            return error(120, "版块不存在");
        }
        if (voted(catId, user.optLong("userID"))) {
            return error(124, "已经投过啦~");
        }
        Store.add("votes", new JSONObject().put("cat_id", catId).put("userID", user.optLong("userID")));
        return ok();
    }

    /** The proposed boards, with their votes. */
    static Object voteList(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        JSONArray list = new JSONArray();
        for (JSONObject board : Store.where("categories", "voting", 1)) {
            list.put(categoryJson(board, user));
        }
        return ok().put("categories", list).put("start", 0).put("more", 0);
    }

    /** The sections, with their number of boards. */
    static Object forumList(BackendServer.Request request) throws Exception {
        List<JSONObject> forums = new ArrayList<>(Store.all("forums"));
        forums.sort(Comparator.comparingLong(f -> f.optLong("seq")));
        JSONArray list = new JSONArray();
        for (JSONObject forum : forums) {
            int count = 0;
            for (JSONObject board : Store.where("categories", "forumId", forum.optLong("id"))) {
                count += board.optInt("voting") == 0 ? 1 : 0;
            }
            list.put(new JSONObject(forum.toString()).put("categorycount", count));
        }
        return ok().put("forums", list).put("start", 0).put("more", 0);
    }

    /** forum_id (0 every section): the boards, with the user's subscriptions. */
    static Object forumClasses(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        long forumId = request.getLong("forum_id", 0);
        JSONArray list = new JSONArray();
        for (JSONObject board : Store.all("categories")) {
            if (board.optInt("voting") == 0 && (forumId == 0 || board.optLong("forumId") == forumId)) {
                list.put(categoryJson(board, user));
            }
        }
        return ok().put("categories", list).put("start", 0).put("more", 0);
    }

    /** cat_id: the board's profile with its moderators. */
    static Object categoryDetail(BackendServer.Request request) throws Exception {
        JSONObject board = category(request.getLong("cat_id", 0));
        if (board == null) {
            return error(120, "版块不存在");
        }
        return ok().put("category", categoryJson(board, AccountApi.currentUser(request)));
    }

    /** cat_id: the board's experts, by their topics and replies in it over the last 7 days. */
    static Object daren(BackendServer.Request request) throws Exception {
        long catId = request.getLong("cat_id", 0);
        long since = System.currentTimeMillis() - 7 * DAY;
        java.util.Map<Long, Long> totals = new java.util.HashMap<>();
        for (JSONObject topic : Store.where("topics", "cat_id", catId)) {
            if (visible(topic) && topic.optLong("createTime") > since) {
                totals.merge(topic.optLong("userID"), 1L, Long::sum);
            }
            for (JSONObject comment : commentsOf(topic.optLong("postID"))) {
                if (comment.optInt("state") != 2 && comment.optLong("createTime") > since) {
                    totals.merge(comment.optLong("userID"), 1L, Long::sum);
                }
            }
        }
        List<Long> users = new ArrayList<>(totals.keySet());
        users.sort(Comparator.comparingLong((Long u) -> totals.get(u)).reversed());
        JSONArray list = new JSONArray();
        for (Long userId : users) {
            JSONObject account = Store.find("accounts", "userID", userId);
            if (account != null) {
                list.put(new JSONObject().put("seq", list.length() + 1).put("weektotal", totals.get(userId))
                        .put("lasttotal", 0).put("flag", false).put("user", ProfileApi.userBase(account)));
            }
        }
        return ok().put("list", list).put("start", 0).put("more", 0);
    }

    /** post_id, page: the topic (on page 1 counted as a view) and one page of its replies. */
    static Object detail(BackendServer.Request request) throws Exception {
        JSONObject topic = topic(request.getLong("post_id", 0));
        if (topic == null || !visible(topic)) {
            return error(125, "帖子不存在或已被删除");
        }
        List<JSONObject> comments = commentsOf(topic.optLong("postID"));
        int total = Math.max(1, (comments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, Math.min(total, request.getInt("page", 1)));
        if (page == 1) {
            topic.put("hit", topic.optLong("hit") + 1);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < comments.size() && i < page * PAGE_SIZE; i++) {
            list.put(commentJson(comments.get(i)));
        }
        return ok().put("post", topicJson(topic)).put("comments", list).put("currPageNo", page)
                .put("totalPage", total).put("pageSize", PAGE_SIZE);
    }

    /** post_id (0 for a new one), cat_id, tag_id, title, detail, images: a new topic, or an edit of one's own. */
    static Object create(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        String title = request.get("title").trim();
        String detail = request.get("detail").trim();
        JSONArray images = split(request.get("images"));
        if (title.isEmpty()) {
            return error(126, "标题不能为空");
        }
        if (detail.isEmpty() && images.length() == 0) {
            return error(127, "内容不能为空");
        }
        long now = System.currentTimeMillis();
        long postId = request.getLong("post_id", 0);
        if (postId != 0) {
            JSONObject topic = topic(postId);
            if (topic == null || topic.optLong("userID") != user.optLong("userID")) {
                return error(128, "只能编辑自己的帖子");
            }
            topic.put("title", title).put("detail", detail).put("images", images).put("activeTime", now);
            return ok();
        }
        JSONObject board = category(request.getLong("cat_id", 0));
        if (board == null || board.optInt("voting") == 1) {
            return error(120, "版块不存在");
        }
        JSONObject topic = Store.add("topics", new JSONObject().put("cat_id", board.optLong("id"))
                .put("tag_id", request.getLong("tag_id", 0)).put("userID", user.optLong("userID")).put("title", title)
                .put("detail", detail).put("images", images).put("hit", 0).put("createTime", now).put("activeTime", now)
                .put("isGood", 0).put("isNotice", 0).put("isWeight", 0).put("isLock", 0).put("state", 0).put("audit", 0));
        topic.put("postID", topic.getLong("id"));
        return ok().put("postID", topic.getLong("postID"));
    }

    /** post_id, comment_id (the quoted reply, or 0), detail, images: a reply, told to whom it answers. */
    static Object comment(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject topic = topic(request.getLong("post_id", 0));
        if (topic == null || !visible(topic)) {
            return error(125, "帖子不存在或已被删除");
        }
        if (topic.optInt("isLock") == 1) {
            return error(129, "帖子已锁定，不能回复");
        }
        String detail = request.get("detail").trim();
        JSONArray images = split(request.get("images"));
        if (detail.isEmpty() && images.length() == 0) {
            return error(127, "内容不能为空");
        }
        long postId = topic.optLong("postID");
        long now = System.currentTimeMillis();
        JSONObject ref = Store.find("comments", "commentID", request.getLong("comment_id", 0));
        JSONObject comment = Store.add("comments", new JSONObject().put("postID", postId)
                .put("userID", user.optLong("userID")).put("floor", commentsOf(postId).size() + 1).put("detail", detail)
                .put("images", images).put("refID", ref == null ? 0 : ref.optLong("commentID")).put("state", 0)
                .put("createTime", now));
        comment.put("commentID", comment.getLong("id"));
        topic.put("activeTime", now);
        long answered = ref == null ? topic.optLong("userID") : ref.optLong("userID");
        message(answered, 2, user.optLong("userID"), postId, comment.getLong("commentID"), detail);
        return ok();
    }

    /** Sets a field of a topic, for the board's moderators only. */
    static Object moderate(BackendServer.Request request, long postId, String field, int value) throws Exception {
        JSONObject topic = topic(postId);
        if (topic == null) {
            return error(125, "帖子不存在或已被删除");
        }
        if (!isModerator(AccountApi.currentUser(request), category(topic.optLong("cat_id")))) {
            return error(130, "没有权限");
        }
        topic.put(field, value);
        return ok();
    }

    /** id: deletes a reply (moderators only); it stays as a deleted floor. */
    static Object removeComment(BackendServer.Request request) throws Exception {
        JSONObject comment = Store.find("comments", "commentID", request.getLong("id", 0));
        if (comment == null) {
            return error(131, "回复不存在");
        }
        JSONObject topic = topic(comment.optLong("postID"));
        if (!isModerator(AccountApi.currentUser(request), topic == null ? null : category(topic.optLong("cat_id")))) {
            return error(130, "没有权限");
        }
        comment.put("state", 2);
        return ok();
    }

    /** post_id, cat_id (its board), target_id: moves a topic (moderators of its board only). */
    static Object move(BackendServer.Request request) throws Exception {
        JSONObject topic = topic(request.getLong("post_id", 0));
        JSONObject target = category(request.getLong("target_id", 0));
        if (topic == null || target == null || target.optInt("voting") == 1) {
            return error(120, "版块不存在");
        }
        if (topic.optLong("cat_id") != request.getLong("cat_id", 0)) {
            return error(132, "帖子已不在该版块");
        }
        if (!isModerator(AccountApi.currentUser(request), category(topic.optLong("cat_id")))) {
            return error(130, "没有权限");
        }
        topic.put("cat_id", target.optLong("id")).put("tag_id", 0);
        return ok();
    }

    /** post_id: the next topic waiting for audit after the skipped one (wrapping round), or none. */
    static Object nextAudit(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null || user.optInt("role") == 0) {
            return error(130, "没有权限");
        }
        long skipped = request.getLong("post_id", 0);
        JSONObject first = null;
        JSONObject after = null;
        for (JSONObject topic : Store.all("topics")) {
            if (topic.optInt("audit") != 0 || topic.optInt("state") == 1 || topic.optLong("postID") == skipped) {
                continue;
            }
            if (first == null) {
                first = topic;
            }
            if (after == null && topic.optLong("postID") > skipped) {
                after = topic;
            }
        }
        JSONObject next = after != null ? after : first;
        return next == null ? ok() : ok().put("post", topicJson(next));
    }

    /** post_id, result (1 pass, 2 deny). */
    static Object audit(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null || user.optInt("role") == 0) {
            return error(130, "没有权限");
        }
        JSONObject topic = topic(request.getLong("post_id", 0));
        int result = request.getInt("result", 0);
        if (topic == null || (result != 1 && result != 2)) {
            return error(125, "帖子不存在或已被删除");
        }
        topic.put("audit", result);
        return ok();
    }

    /** type (2 topic, 3 reply), target_id, reason (201-204): a report for the moderators. */
    static Object report(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        int type = request.getInt("type", 0);
        long target = request.getLong("target_id", 0);
        boolean exists = type == 2 ? topic(target) != null : type == 3 && Store.find("comments", "commentID", target) != null;
        int reason = request.getInt("reason", 0);
        if (!exists || reason < 201 || reason > 204) {
            return error(133, "举报对象或理由不正确");
        }
        Store.add("reports", new JSONObject().put("type", type).put("target_id", target).put("reason", reason)
                .put("userID", user.optLong("userID")).put("time", System.currentTimeMillis()));
        return ok();
    }

    /**
     * post_id or comment_id, score, reason: gives hulu to a topic's or a reply's author, out of the
     * sender's own; the author is told.
     */
    static Object credit(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        if (user == null) {
            return notLoggedIn();
        }
        long score = request.getLong("score", 0);
        String reason = request.get("reason").trim();
        if (score <= 0) {
            return error(134, "数额不正确");
        }
        if (reason.length() < 5) {
            return error(135, "理由不能少于5个字符");
        }
        long commentId = request.getLong("comment_id", 0);
        JSONObject comment = commentId == 0 ? null : Store.find("comments", "commentID", commentId);
        JSONObject topic = comment != null ? topic(comment.optLong("postID")) : topic(request.getLong("post_id", 0));
        if (topic == null || (commentId != 0 && comment == null)) {
            return error(125, "帖子不存在或已被删除");
        }
        long sender = user.optLong("userID");
        long receiver = comment != null ? comment.optLong("userID") : topic.optLong("userID");
        if (sender == receiver) {
            return error(136, "不能给自己送葫芦");
        }
        if (ProfileApi.credits(sender) < score) {
            return error(137, "你的葫芦不够");
        }
        ProfileApi.addCredits(sender, -score);
        ProfileApi.addCredits(receiver, score);
        Store.add("credits", new JSONObject().put("postID", topic.optLong("postID")).put("commentID", commentId)
                .put("userID", sender).put("score", score).put("reason", reason).put("time", System.currentTimeMillis()));
        message(receiver, 1, sender, topic.optLong("postID"), commentId, "送了你" + score + "个葫芦：" + reason);
        return ok();
    }

    /** id, post (1: id is a topic, 0: a reply): everyone who gave hulu, latest first. */
    static Object score(BackendServer.Request request) throws Exception {
        long id = request.getLong("id", 0);
        List<JSONObject> gifts = request.getInt("post", 0) == 1 ? creditsOf(id, 0) : creditsOf(0, id);
        return ok().put("list", giftsJson(gifts, gifts.size())).put("start", 0).put("more", 0);
    }

    /** type: the medals of the forum, as a page. */
    static Object medals(BackendServer.Request request) throws Exception {
        StringBuilder body = new StringBuilder("<ul>");
        for (JSONObject medal : Store.all("medals")) {
            body.append("<li><img src=\"").append(medal.optString("url")).append("\" width=\"32\"> ")
                    .append(ProfileApi.escape(medal.optString("name"))).append("</li>");
        }
        return ProfileApi.html("勋章", body.append("</ul>").toString());
    }
}
