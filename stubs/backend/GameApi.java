// Part of the backend stand-in (see BackendServer): the game endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The game pages' endpoints on the api host: game detail, category lists, search, game topics,
 * comments with their captcha, favourites and the download counters. Games live in "games" (the
 * fields the app reads, plus their category "catid", topic "topicid", popularity "hot" and
 * "createtime"), topics in "game_topics", comments in "game_comments" (newest first when listed),
 * favourites in "game_favorites" (userID, appid), the download engine's reports in "game_reports"
 * and captchas in "captchas" (one per device).
 * Lists are paged by "start" (offset) and "count"; a reply gives the next start and "more".
 */
class GameApi {

    private static final Random random = new Random();

    static void register() {
        BackendServer.route("*", "/game/detail", GameApi::detail);
        BackendServer.route("*", "/game/category/list", GameApi::categoryList);
        BackendServer.route("*", "/game/search", GameApi::search);
        BackendServer.route("*", "/game/topic/list", GameApi::topicList);
        BackendServer.route("*", "/game/topic/detail", GameApi::topicDetail);
        BackendServer.route("*", "/game/comment/list", GameApi::commentList);
        BackendServer.route("*", "/game/comment/create", GameApi::commentCreate);
        BackendServer.route("*", "/game/favorite", GameApi::favorite);
        BackendServer.route("*", "/game/favorite/check", GameApi::favoriteCheck);
        BackendServer.route("*", "/game/stat/download", GameApi::downloadStat);
        BackendServer.route("*", "/game/stat/netpan", r -> count(r, "netpan"));
        BackendServer.route("*", "/verify/captcha", GameApi::captcha);
        BackendServer.route("*", "/verify/image", GameApi::captchaImage);
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("status", 1).put("msg", "");
    }

    static JSONObject error(int code, String msg) throws org.json.JSONException {
        return new JSONObject().put("status", 0).put("code", code).put("msg", msg);
    }

    /** One page of items under "key", with the next start and whether more follow. */
    static JSONObject page(BackendServer.Request request, List<JSONObject> items, String key) throws Exception {
        int start = Math.max(0, request.getInt("start", 0));
        int count = Math.max(1, request.getInt("count", 20));
        JSONArray page = new JSONArray();
        for (int i = start; i < items.size() && i < start + count; i++) {
            page.put(items.get(i));
        }
        int next = Math.min(items.size(), start + count);
        return ok().put(key, page).put("start", next).put("more", next < items.size() ? 1 : 0);
    }

    /** app_id: the game with its similar games (the others of its category). */
    static Object detail(BackendServer.Request request) throws Exception {
        JSONObject game = Store.find("games", "appid", request.getLong("app_id", 0));
        if (game == null) {
            return error(104, "游戏不存在");
        }
        JSONArray similar = new JSONArray();
        for (JSONObject other : Store.where("games", "catid", game.optLong("catid"))) {
            if (other != game) {
                similar.put(new JSONObject().put("appid", other.optLong("appid"))
                        .put("apptitle", other.optString("apptitle")).put("applogo", other.optString("applogo")));
            }
        }
        return ok().put("gameinfo", game).put("similar", similar);
    }

    /** cat_id, sub_id (a tag, 0: any), start, count: the category's games, most popular first. */
    static Object categoryList(BackendServer.Request request) throws Exception {
        long subId = request.getLong("sub_id", 0);
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : Store.where("games", "catid", request.getLong("cat_id", 0))) {
            if (subId == 0 || game.optLong("typeid") == subId) {
                games.add(game);
            }
        }
        games.sort(Comparator.comparingLong((JSONObject g) -> g.optLong("hot")).reversed());
        return page(request, games, "gamelist");
    }

    /** keyword, start, count: the games whose title holds the keyword. */
    static Object search(BackendServer.Request request) throws Exception {
        String keyword = request.get("keyword").trim().toLowerCase();
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : Store.all("games")) {
            if (!keyword.isEmpty() && game.optString("apptitle").toLowerCase().contains(keyword)) {
                games.add(game);
            }
        }
        return page(request, games, "gamelist");
    }

    /** start, count: the game topics, each given in the form of a forum post. */
    static Object topicList(BackendServer.Request request) throws Exception {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject topic : Store.all("game_topics")) {
            JSONArray images = new JSONArray();
            if (!topic.optString("topiclogo").isEmpty()) {
                images.put(topic.optString("topiclogo"));
            }
            posts.add(new JSONObject().put("postID", topic.optLong("topicid"))
                    .put("title", topic.optString("topictitle")).put("detail", topic.optString("topicdesc"))
                    .put("images", images).put("createTime", topic.optLong("createtime"))
                    .put("activeTime", topic.optLong("createtime"))
                    .put("hit", Store.where("games", "topicid", topic.optLong("topicid")).size())
                    .put("user", new JSONObject().put("nick", topic.optString("editor"))));
        }
        return page(request, posts, "posts");
    }

    /** topic_id, start, count: the topic and its games. */
    static Object topicDetail(BackendServer.Request request) throws Exception {
        long topicId = request.getLong("topic_id", 0);
        JSONObject topic = Store.find("game_topics", "topicid", topicId);
        if (topic == null) {
            return error(104, "专题不存在");
        }
        return page(request, Store.where("games", "topicid", topicId), "gamelist").put("topic", topic);
    }

    /** app_id, start, count: the game's comments, newest first, each with its author as now (honor badge included). */
    static Object commentList(BackendServer.Request request) throws Exception {
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject comment : Store.where("game_comments", "appid", request.getLong("app_id", 0))) {
            JSONObject author = ProfileApi.account(comment.getJSONObject("user").optLong("userID"));
            comments.add(author == null ? comment : new JSONObject(comment.toString()).put("user", ProfileApi.userBase(author)));
        }
        comments.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("createtime")).reversed());
        return page(request, comments, "comments");
    }

    /**
     * app_id, text, patcha (the device's current captcha), comment_id (the comment answered, 0 for
     * none): a new comment by the logged-in user. A captcha is used once.
     */
    static Object commentCreate(BackendServer.Request request) throws Exception {
        JSONObject account = AccountApi.currentUser(request);
        if (account == null) {
            return error(105, "请先登录");
        }
        JSONObject game = Store.find("games", "appid", request.getLong("app_id", 0));
        if (game == null) {
            return error(104, "游戏不存在");
        }
        JSONObject captcha = Store.find("captchas", "device", request.get("device_code"));
        if (captcha == null || !captcha.optString("code").equalsIgnoreCase(request.get("patcha").trim())) {
            return error(106, "验证码错误");
        }
        Store.remove("captchas", captcha);
        String text = request.get("text").trim();
        if (text.length() < 5) {
            return error(107, "内容不能少于5个字符");
        }
        JSONObject comment = new JSONObject().put("appid", game.optLong("appid")).put("text", text)
                .put("createtime", System.currentTimeMillis()).put("state", 0)
                .put("user", ProfileApi.userBase(account));
        JSONObject answered = Store.find("game_comments", "commentid", request.getLong("comment_id", 0));
        if (answered != null) {
            comment.put("reply", new JSONObject().put("nick", answered.getJSONObject("user").optString("nick"))
                    .put("content", answered.optString("text")).put("state", answered.optInt("state")));
        }
        Store.add("game_comments", comment);
        comment.put("commentid", comment.getLong("id"));
        return ok().put("code", 0).put("msg", "评论成功");
    }

    /** app_id, favorite (1 add, 0 remove): the logged-in user's favourite games. */
    static Object favorite(BackendServer.Request request) throws Exception {
        JSONObject account = AccountApi.currentUser(request);
        if (account == null) {
            return error(105, "请先登录");
        }
        long appId = request.getLong("app_id", 0);
        if (Store.find("games", "appid", appId) == null) {
            return error(104, "游戏不存在");
        }
        JSONObject existing = findFavorite(account.optLong("userID"), appId);
        if (request.getInt("favorite", 0) == 1) {
            if (existing == null) {
                Store.add("game_favorites", new JSONObject().put("userID", account.optLong("userID"))
                        .put("appid", appId).put("createtime", System.currentTimeMillis()));
            }
        } else if (existing != null) {
            Store.remove("game_favorites", existing);
        }
        return ok();
    }

    /** app_id: whether the logged-in user has the game among the favourites. */
    static Object favoriteCheck(BackendServer.Request request) throws Exception {
        JSONObject account = AccountApi.currentUser(request);
        if (account == null) {
            return error(105, "请先登录");
        }
        boolean favorite = findFavorite(account.optLong("userID"), request.getLong("app_id", 0)) != null;
        return ok().put("favorite", favorite ? 1 : 0);
    }

    private static JSONObject findFavorite(long userId, long appId) {
        for (JSONObject favorite : Store.where("game_favorites", "userID", userId)) {
            if (favorite.optLong("appid") == appId) {
                return favorite;
            }
        }
        return null;
    }

    /**
     * app_id, type: a download click (no type) is counted; another report (the download engine's
     * "begindownload...") is kept in "game_reports".
     */
    static Object downloadStat(BackendServer.Request request) throws Exception {
        if (request.get("type").isEmpty()) {
            return count(request, "downloads");
        }
        Store.add("game_reports", new JSONObject().put("appid", request.getLong("app_id", 0))
                .put("type", request.get("type")).put("time", System.currentTimeMillis()));
        return ok();
    }

    /** app_id: counts a download (or a net-disk fetch); downloads make a game more popular. */
    static Object count(BackendServer.Request request, String field) throws Exception {
        JSONObject game = Store.find("games", "appid", request.getLong("app_id", 0));
        if (game == null) {
            return error(104, "游戏不存在");
        }
        synchronized (game) {
            game.put(field, game.optLong(field) + 1);
            if (field.equals("downloads")) {
                game.put("hot", game.optLong("hot") + 1);
            }
        }
        return ok();
    }

    /** A new four-digit captcha for the requesting device, answered with its picture's address. */
    static Object captcha(BackendServer.Request request) throws Exception {
        String device = request.get("device_code");
        JSONObject old = Store.find("captchas", "device", device);
        if (old != null) {
            Store.remove("captchas", old);
        }
        JSONObject captcha = Store.add("captchas", new JSONObject().put("device", device)
                .put("code", String.format("%04d", random.nextInt(10000))));
        return ok().put("url", "http://" + request.host + "/verify/image?id=" + captcha.getLong("id"));
    }

    /** Digits drawn 3 by 5 cells, one row of bits each. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** id: the captcha's picture (PNG). */
    static Object captchaImage(BackendServer.Request request) throws Exception {
        JSONObject captcha = Store.find("captchas", "id", request.getLong("id", 0));
        if (captcha == null) {
            return null;
        }
        String code = captcha.optString("code");
        int cell = 6;
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int d = 0; d < code.length(); d++) {
            int[] rows = DIGITS[code.charAt(d) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((rows[row] >> (2 - col) & 1) == 1) {
                        for (int x = 0; x < cell; x++) {
                            for (int y = 0; y < cell; y++) {
                                image.setRGB(6 + d * 24 + col * cell + x, 5 + row * cell + y, 0x333366);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
