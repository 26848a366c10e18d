// Part of the backend stand-in (see BackendServer): the profile endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The profile endpoints on the api host: a user's profile, follow and its status, reporting a
 * user, the user's topics and favourites (topics and games), the exchange centre, the message
 * history, editing the profile, adding a photo, and the profile web pages (points, credits,
 * following, followers, comments). Accounts are AccountApi's ("accounts": nick, gender, birthday,
 * avatar, score = points); the profile's own part lives in "profiles" (userID, credits,
 * identityColor, identityTitle, photos), follows in "follows" (from, to), reports in
 * "user_reports", topic favourites in "topic_favorites" (userID, postID), exchange gifts in
 * "gifts" (list, title, imageUrl, price, description) and the exchange rules in "exchange"
 * (list, description); seeded from profile.json. Game favourites are GameApi's "game_favorites".
 */
class ProfileApi {

    private static final String[] API_HOSTS = {"api.example", "test.example"};

    static void register() {
        for (String host : API_HOSTS) {
            BackendServer.route(host, "/user/info", ProfileApi::info);
            BackendServer.route(host, "/user/follow", ProfileApi::follow);
            BackendServer.route(host, "/user/follow/status", ProfileApi::followStatus);
            BackendServer.route(host, "/user/report", ProfileApi::report);
            BackendServer.route(host, "/user/topic/list", ProfileApi::topicList);
            BackendServer.route(host, "/user/favorite/topic/list", ProfileApi::favoriteTopicList);
            BackendServer.route(host, "/user/favorite/game/list", ProfileApi::favoriteGameList);
            BackendServer.route(host, "/user/exchange/list", ProfileApi::exchangeList);
            BackendServer.route(host, "/user/edit", ProfileApi::edit);
            BackendServer.route(host, "/user/photo/add", ProfileApi::photoAdd);
            BackendServer.route(host, "/user/page", ProfileApi::page);
            BackendServer.route(host, "/message/list", ProfileApi::messageList);
        }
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

    static JSONObject account(long userId) {
        return Store.find("accounts", "userID", userId);
    }

    /** The profile's own part of a user, made on first use. */
    static JSONObject extra(long userId) throws Exception {
        JSONObject extra = Store.find("profiles", "userID", userId);
        if (extra == null) {
            extra = Store.add("profiles", new JSONObject().put("userID", userId).put("credits", 0)
                    .put("identityColor", 0).put("identityTitle", "").put("photos", new JSONArray()));
        }
        return extra;
    }

    /** A user's credits (葫芦). */
    static long credits(long userId) throws Exception {
        return extra(userId).optLong("credits");
    }

    /** Adds (or with a negative delta takes) credits; other areas call it when credits are sent. */
    static void addCredits(long userId, long delta) throws Exception {
        JSONObject extra = extra(userId);
        extra.put("credits", extra.optLong("credits") + delta);
    }

    /** The user as topics, replies and messages carry it (the app's UserBaseInfo). */
    static JSONObject userBase(JSONObject account) throws Exception {
        long id = account.optLong("userID");
        JSONObject extra = extra(id);
        int score = account.optInt("score");
        return new JSONObject().put("userID", id).put("nick", account.optString("nick"))
                .put("avatar", account.optString("avatar")).put("gender", account.optInt("gender"))
                .put("age", age(account.optLong("birthday"))).put("level", 1 + score / 100)
                .put("role", account.optInt("role")).put("identityColor", extra.optInt("identityColor"))
                .put("identityTitle", extra.optString("identityTitle"));
    }

    static int age(long birthday) {
        if (birthday == 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(0, age);
    }

    /** user_id: the profile; points give the level (100 a level) and the experience within it. */
    static Object info(BackendServer.Request request) throws Exception {
        JSONObject account = account(request.getLong("user_id", 0));
        if (account == null) {
            return error(110, "用户不存在");
        }
        long id = account.optLong("userID");
        JSONObject extra = extra(id);
        int score = account.optInt("score");
        JSONObject user = userBase(account).put("birthday", account.optLong("birthday"))
                .put("exp", score % 100).put("nextExp", 100).put("integral", score)
                .put("credits", extra.optLong("credits"))
                .put("followingCount", Store.where("follows", "from", id).size())
                .put("followerCount", Store.where("follows", "to", id).size())
                .put("photos", extra.optJSONArray("photos"));
        return ok().put("user", user);
    }

    private static JSONObject findFollow(long from, long to) {
        for (JSONObject follow : Store.where("follows", "from", from)) {
            if (follow.optLong("to") == to) {
                return follow;
            }
        }
        return null;
    }

    /** user_id, follow (1 follow, 0 unfollow): the logged-in user's follow of that user. */
    static Object follow(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        if (me == null) {
            return notLoggedIn();
        }
        long to = request.getLong("user_id", 0);
        long from = me.optLong("userID");
        if (account(to) == null) {
            return error(110, "用户不存在");
        }
        if (to == from) {
            return error(111, "不能关注自己");
        }
        JSONObject existing = findFollow(from, to);
        if (request.getInt("follow", 0) == 1) {
            if (existing == null) {
                Store.add("follows", new JSONObject().put("from", from).put("to", to)
                        .put("time", System.currentTimeMillis()));
            }
        } else if (existing != null) {
            Store.all("follows").remove(existing);
        }
        return ok();
    }

    /** user_id: whether the logged-in user follows that user (never, when nobody is logged in). */
    static Object followStatus(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        boolean following = me != null && findFollow(me.optLong("userID"), request.getLong("user_id", 0)) != null;
        return ok().put("following", following ? 1 : 0);
    }

    /** user_id: records the logged-in user's report of that user, once. */
    static Object report(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        if (me == null) {
            return notLoggedIn();
        }
        long target = request.getLong("user_id", 0);
        if (account(target) == null) {
            return error(110, "用户不存在");
        }
        for (JSONObject report : Store.where("user_reports", "userID", target)) {
            if (report.optLong("reporter") == me.optLong("userID")) {
                return error(112, "你已经举报过该用户");
            }
        }
        Store.add("user_reports", new JSONObject().put("userID", target).put("reporter", me.optLong("userID"))
                .put("time", System.currentTimeMillis()));
        return ok();
    }

    /** user_id, start, count: the topics the user posted, newest first. */
    static Object topicList(BackendServer.Request request) throws Exception {
        long userId = request.getLong("user_id", 0);
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject topic : ForumApi.topicsOf(userId)) {
            posts.add(0, ForumApi.topicJson(topic));
        }
        return GameApi.page(request, posts, "posts");
    }

    /** user_id, start, count: the topics the user keeps as favourites, latest first. */
    static Object favoriteTopicList(BackendServer.Request request) throws Exception {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject favorite : Store.where("topic_favorites", "userID", request.getLong("user_id", 0))) {
            JSONObject topic = ForumApi.topic(favorite.optLong("postID"));
            if (topic != null) {
                posts.add(0, ForumApi.topicJson(topic));
            }
        }
        return GameApi.page(request, posts, "posts");
    }

    /** user_id, start, count: the games the user keeps as favourites, latest first. */
    static Object favoriteGameList(BackendServer.Request request) throws Exception {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject favorite : Store.where("game_favorites", "userID", request.getLong("user_id", 0))) {
            JSONObject game = Store.find("games", "appid", favorite.optLong("appid"));
            if (game != null) {
                games.add(0, game);
            }
        }
        return GameApi.page(request, games, "gamelist");
    }

    /** list_type: the gifts of that list, its rules text and, when logged in, the user's credits. */
    static Object exchangeList(BackendServer.Request request) throws Exception {
        int list = request.getInt("list_type", 0);
        JSONArray gifts = new JSONArray();
        for (JSONObject gift : Store.where("gifts", "list", list)) {
            gifts.put(gift);
        }
        JSONObject rules = Store.find("exchange", "list", list);
        JSONObject reply = ok().put("gifts", gifts)
                .put("description", rules == null ? "" : rules.optString("description"));
        JSONObject me = AccountApi.currentUser(request);
        if (me != null) {
            reply.put("user", new JSONObject().put("credits", credits(me.optLong("userID")))
                    .put("nickname", me.optString("nick")));
        }
        return reply;
    }

    /**
     * nick, gender, birthday, avatar: the logged-in user's profile; photo_del, photo_add (ids
     * joined by ","): the photos taken off the wall and the uploaded files put on it.
     */
    static Object edit(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        if (me == null) {
            return notLoggedIn();
        }
        String nick = request.get("nick").trim();
        if (nick.isEmpty()) {
            return error(113, "昵称不能为空");
        }
        me.put("nick", nick).put("gender", request.getInt("gender", me.optInt("gender")))
                .put("birthday", request.getLong("birthday", me.optLong("birthday")))
                .put("avatar", request.get("avatar"));
        JSONArray photos = extra(me.optLong("userID")).getJSONArray("photos");
        List<String> deleted = java.util.Arrays.asList(request.get("photo_del").split(","));
        for (int i = photos.length() - 1; i >= 0; i--) {
            if (deleted.contains(photos.getJSONObject(i).optString("id"))) {
                photos.remove(i);
            }
        }
        for (String fid : request.get("photo_add").split(",")) {
            JSONObject file = Store.find("files", "id", fid);
            if (file != null) {
                photos.put(new JSONObject().put("id", fid).put("url", file.getString("url")));
            }
        }
        return ok();
    }

    /** fid, url: an uploaded picture added to the logged-in user's photo wall. */
    static Object photoAdd(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        if (me == null) {
            return notLoggedIn();
        }
        if (Store.find("files", "id", request.get("fid")) == null) {
            return error(114, "图片不存在");
        }
        extra(me.optLong("userID")).getJSONArray("photos")
                .put(new JSONObject().put("id", request.get("fid")).put("url", request.get("url")));
        return ok();
    }

    /** type, start, count: the logged-in user's messages of that type (see ForumApi.messagesFor). */
    static Object messageList(BackendServer.Request request) throws Exception {
        JSONObject me = AccountApi.currentUser(request);
        if (me == null) {
            return notLoggedIn();
        }
        return GameApi.page(request, ForumApi.messagesFor(me.optLong("userID"), request.getInt("type", 1)), "datas");
    }

    /** type (0 points, 1 credits, 2 following, 3 followers, 4 comments), user_id: the profile web page. */
    static Object page(BackendServer.Request request) throws Exception {
        JSONObject account = account(request.getLong("user_id", 0));
        if (account == null) {
            return html("用户", "<p>用户不存在</p>");
        }
        long id = account.optLong("userID");
        String nick = escape(account.optString("nick"));
        StringBuilder body = new StringBuilder();
        switch (request.getInt("type", 0)) {
        case 0:
            int score = account.optInt("score");
            body.append("<p>").append(nick).append(" 的积分：").append(score).append("</p><p>等级 LV")
                    .append(1 + score / 100).append("，距下一级还差 ").append(100 - score % 100).append(" 积分</p>");
            return html("积分", body.toString());
        case 1:
            body.append("<p>").append(nick).append(" 的葫芦：").append(credits(id)).append("</p>");
            return html("葫芦", body.toString());
        case 2:
        case 3:
            boolean following = request.getInt("type", 0) == 2;
            body.append("<ul>");
            for (JSONObject follow : Store.where("follows", following ? "from" : "to", id)) {
                JSONObject other = account(follow.optLong(following ? "to" : "from"));
                if (other != null) {
                    body.append("<li>").append(escape(other.optString("nick"))).append("</li>");
                }
            }
            body.append("</ul>");
            return html(following ? "关注" : "粉丝", body.toString());
        default:
            body.append("<ul>");
            for (String text : ForumApi.commentTextsOf(id)) {
                body.append("<li>").append(escape(text)).append("</li>");
            }
            body.append("</ul>");
            return html("评论", body.toString());
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
