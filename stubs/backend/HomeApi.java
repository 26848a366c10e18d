// Part of the backend stand-in (see BackendServer): the home screen, resource tab and discovery endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's endpoints on the api host: the game lists of the resource tab (recommended,
 * latest, ranking, and by category for the category list), the menu above the recommended list,
 * the game categories, the game topics, the course search, the message counts and the audit entry.
 * Games are GameApi's "games" (appid, catid, typeid, hot, createtime, ...) and the game topics its
 * "game_topics" (topicid, topictitle, topicdesc, topiclogo); seeded from home.json: "home_menus"
 * (type and the menu fields the app reads), "home_categories" (cateid, catename, imgurl, kind 1
 * game category or 2 special category) and "home_courses" (title, url, createtime). The message
 * counts are the requesting user's unread entries of ForumApi's "messages" (userID, type, read)
 * and the forum topics (ForumApi's "topics", createTime) posted since the user's previous count,
 * whose time is kept in "home_notice_marks". Paged replies give in "start" the offset of the next
 * page and in "more" 1 while items remain.
 */
class HomeApi {

    private static final String[] API_HOSTS = {"api.example", "test.example"};

    static void register() {
        for (String host : API_HOSTS) {
            BackendServer.route(host, "/game/list", HomeApi::gameList);
            BackendServer.route(host, "/game/menu", HomeApi::menu);
            BackendServer.route(host, "/game/category", HomeApi::category);
            BackendServer.route(host, "/resource/topic/list", HomeApi::topicList);
            BackendServer.route(host, "/course/search", HomeApi::courseSearch);
            BackendServer.route(host, "/notice/count", HomeApi::noticeCount);
            BackendServer.route(host, "/audit/status", HomeApi::auditStatus);
        }
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("status", 1).put("msg", "");
    }

    /** Puts one page (start, count) of the items, plus start and more. */
    private static JSONObject page(JSONObject reply, String listName, List<JSONObject> items,
            BackendServer.Request request) throws org.json.JSONException {
        int start = Math.max(0, request.getInt("start", 0));
        int count = Math.max(0, request.getInt("count", 20));
        int end = (int) Math.min((long) start + count, items.size());
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            list.put(items.get(i));
        }
        return reply.put(listName, list).put("start", Math.max(start, end)).put("more", end < items.size() ? 1 : 0);
    }

    /**
     * start, count, cat_id, type_id (0: any), sort (1 newest first, 2 hottest first, else as
     * stored, the recommended order): a page of games.
     */
    static Object gameList(BackendServer.Request request) throws Exception {
        long catId = request.getLong("cat_id", 0);
        long typeId = request.getLong("type_id", 0);
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : Store.all("games")) {
            if ((catId == 0 || game.optLong("catid") == catId) && (typeId == 0 || game.optLong("typeid") == typeId)) {
                games.add(game);
            }
        }
        int sort = request.getInt("sort", 0);
        if (sort == 1) {
            games.sort((a, b) -> Long.compare(b.optLong("createtime"), a.optLong("createtime")));
        } else if (sort == 2) {
            games.sort((a, b) -> Long.compare(b.optLong("hot"), a.optLong("hot")));
        }
        return page(ok(), "gamelist", games, request);
    }

    /** type: the menu entries of that type (banners and tags). */
    static Object menu(BackendServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject menu : Store.where("home_menus", "type", request.getInt("type", 0))) {
            list.put(menu);
        }
        return ok().put("menulist", list);
    }

    /** The game categories and the special categories, each with its number of games. */
    static Object category(BackendServer.Request request) throws Exception {
        JSONArray categories = new JSONArray();
        JSONArray areas = new JSONArray();
        for (JSONObject category : Store.all("home_categories")) {
            JSONObject entry = new JSONObject().put("cateid", category.optLong("cateid"))
                    .put("catename", category.optString("catename")).put("imgurl", category.optString("imgurl"))
                    .put("catestat", Store.where("games", "catid", category.optLong("cateid")).size());
            (category.optInt("kind") == 2 ? areas : categories).put(entry);
        }
        return ok().put("categorylist", categories).put("arealist", areas);
    }

    /** start, count: a page of the game topics. */
    static Object topicList(BackendServer.Request request) throws Exception {
        return page(ok(), "topiclist", Store.all("game_topics"), request);
    }

    /** keyword: the courses whose title holds it (every course for an empty one), newest first. */
    static Object courseSearch(BackendServer.Request request) throws Exception {
        String keyword = request.get("keyword").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject course : Store.all("home_courses")) {
            if (course.optString("title").toLowerCase().contains(keyword)) {
                found.add(course);
            }
        }
        found.sort((a, b) -> b.optString("createtime").compareTo(a.optString("createtime")));
        JSONArray list = new JSONArray();
        for (JSONObject course : found) {
            list.put(course);
        }
        return ok().put("courselist", list).put("start", 0).put("more", 0);
    }

    /**
     * The requesting user's counts: "1" and "2" the unread messages of each type, "0" their sum,
     * "100" the forum topics posted since the previous count (the first count only sets the mark).
     * Without a signed-in user every count is 0.
     */
    static Object noticeCount(BackendServer.Request request) throws Exception {
        JSONObject stats = new JSONObject().put("0", 0).put("1", 0).put("2", 0).put("100", 0);
        JSONObject user = AccountApi.currentUser(request);
        if (user != null) {
            long userId = user.optLong("userID");
            int[] unread = new int[3];
            for (JSONObject message : Store.where("messages", "userID", userId)) {
                if (!message.optBoolean("read") && message.optInt("type") >= 1 && message.optInt("type") <= 2) {
                    unread[message.optInt("type")]++;
                }
            }
            long now = System.currentTimeMillis();
            JSONObject mark = Store.find("home_notice_marks", "userID", userId);
            int newTopics = 0;
            if (mark == null) {
                Store.add("home_notice_marks", new JSONObject().put("userID", userId).put("time", now));
            } else {
                for (JSONObject topic : Store.all("topics")) {
                    if (ForumApi.visible(topic) && topic.optLong("createTime") > mark.optLong("time")) {
                        newTopics++;
                    }
                }
                mark.put("time", now);
            }
            stats.put("0", unread[1] + unread[2]).put("1", unread[1]).put("2", unread[2]).put("100", newTopics);
        }
        return ok().put("stats", stats);
    }

    /**
     * type, show_all: whether the audit entry shows, that is whether the user may audit topics (a
     * role other than 0, as ForumApi's audit endpoints require).
     */
    static Object auditStatus(BackendServer.Request request) throws Exception {
        JSONObject user = AccountApi.currentUser(request);
        return ok().put("auditing", user != null && user.optInt("role") != 0 ? 1 : 0);
    }
}
