// Part of the backend stand-in (see BackendServer): the strategy-zone endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The strategy zones' endpoints on the tools host (zone list, a zone's recommend page, categories,
 * topics, topic articles, nests, the tools list) and the floor host (photo folders and their
 * photos). Data, seeded from zone.json: "zone_areas" (id, areaName, areaDesc, logo),
 * "zone_menus" (areaId and the menu fields the app reads), "zone_categories" (id, areaId, name,
 * desc, logo), "zone_topics" (id, areaId, or parentId for a sub-topic, name, desc, logo,
 * openModel), "zone_articles" (id, areaId, catId, topicId, nestId, logo, title, author,
 * articleUrl, desc, createTime, isVideo, style), "zone_tools", "zone_photo_folders" (folderId,
 * name, logo) and "zone_photos" (folderId, url). Paged replies give in "start" the offset of the
 * next page and in "more" 1 while items remain.
 */
class ZoneApi {

    private static final String[] TOOLS_HOSTS = {"tools.example", "test-tools.example"};
    private static final String[] FLOOR_HOSTS = {"floor.example", "test-floor.example"};

    static void register() {
        for (String host : TOOLS_HOSTS) {
            BackendServer.route(host, "/area/list", ZoneApi::areaList);
            BackendServer.route(host, "/area/index", ZoneApi::areaIndex);
            BackendServer.route(host, "/area/category/list", ZoneApi::categoryList);
            BackendServer.route(host, "/area/category/detail", ZoneApi::categoryDetail);
            BackendServer.route(host, "/area/topic/list", ZoneApi::topicList);
            BackendServer.route(host, "/area/topic/detail", ZoneApi::topicDetail);
            BackendServer.route(host, "/area/topic/acticle", ZoneApi::topicArticles);
            BackendServer.route(host, "/area/nest", ZoneApi::nest);
            BackendServer.route(host, "/tool/list", ZoneApi::toolList);
        }
        for (String host : FLOOR_HOSTS) {
            BackendServer.route(host, "/pic/list", ZoneApi::picList);
            BackendServer.route(host, "/pic/detail/list", ZoneApi::picDetail);
        }
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("status", 1).put("msg", "");
    }

    static JSONObject error(String msg) throws org.json.JSONException {
        return new JSONObject().put("status", 0).put("msg", msg);
    }

    /** Puts one page (start, count) of items, with fields picked from each, plus start and more. */
    private static JSONObject page(JSONObject reply, String listName, List<JSONObject> items,
            BackendServer.Request request, String... fields) throws org.json.JSONException {
        int start = Math.max(0, request.getInt("start", 0));
        int count = Math.max(0, request.getInt("count", 20));
        int end = (int) Math.min((long) start + count, items.size());
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            list.put(pick(items.get(i), fields));
        }
        return reply.put(listName, list).put("start", Math.max(start, end)).put("more", end < items.size() ? 1 : 0);
    }

    private static JSONObject pick(JSONObject item, String... fields) throws org.json.JSONException {
        JSONObject picked = new JSONObject();
        for (String field : fields) {
            if (item.has(field)) {
                picked.put(field, item.get(field));
            }
        }
        return picked;
    }

    /** Newest first, as the lists show them. */
    private static List<JSONObject> articles(String field, Object value) {
        List<JSONObject> found = new ArrayList<>(Store.where("zone_articles", field, value));
        found.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        return found;
    }

    private static final String[] ARTICLE = {"id", "logo", "title", "author", "articleUrl", "desc", "createTime", "isVideo"};

    /** Every zone, with the number of its articles. */
    static Object areaList(BackendServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject area : Store.all("zone_areas")) {
            list.put(pick(area, "id", "areaName", "areaDesc", "logo")
                    .put("count", Store.where("zone_articles", "areaId", area.optInt("id")).size()));
        }
        return ok().put("arealist", list);
    }

    /** area_id, start, count: the zone's menu icons and a page of its articles. */
    static Object areaIndex(BackendServer.Request request) throws Exception {
        int areaId = request.getInt("area_id", 0);
        if (Store.find("zone_areas", "id", areaId) == null) {
            return error("专区不存在");
        }
        JSONArray menus = new JSONArray();
        for (JSONObject menu : Store.where("zone_menus", "areaId", areaId)) {
            menus.put(pick(menu, "id", "logo", "name", "menuDesc", "openType", "openTarget", "openUrl", "packInfo"));
        }
        return page(ok().put("menulist", menus), "articlelist", articles("areaId", areaId), request, ARTICLE);
    }

    /** area_id: the zone's categories, each with the number of its articles. */
    static Object categoryList(BackendServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject category : Store.where("zone_categories", "areaId", request.getInt("area_id", 0))) {
            list.put(pick(category, "id", "name", "desc", "logo")
                    .put("count", Store.where("zone_articles", "catId", category.optInt("id")).size()));
        }
        return ok().put("categorylist", list);
    }

    /** cat_id, start, count: a page of the category's articles. */
    static Object categoryDetail(BackendServer.Request request) throws Exception {
        return page(ok(), "articlelist", articles("catId", request.getInt("cat_id", 0)), request, ARTICLE);
    }

    /** area_id, start, count: a page of the zone's topics (not their sub-topics). */
    static Object topicList(BackendServer.Request request) throws Exception {
        List<JSONObject> topics = Store.where("zone_topics", "areaId", request.getInt("area_id", 0));
        return page(ok(), "topiclist", topics, request, "id", "name", "desc", "logo", "openModel");
    }

    private static JSONObject topic(JSONObject topic) throws org.json.JSONException {
        return pick(topic, "id", "logo", "name", "desc", "openModel");
    }

    /** topic_id, start, count: the topic and a page of its sub-topics. */
    static Object topicDetail(BackendServer.Request request) throws Exception {
        int topicId = request.getInt("topic_id", 0);
        JSONObject topic = Store.find("zone_topics", "id", topicId);
        if (topic == null) {
            return error("专题不存在");
        }
        List<JSONObject> subTopics = Store.where("zone_topics", "parentId", topicId);
        return page(ok().put("topic", topic(topic)), "topiclist", subTopics, request, "id", "name", "logo", "desc");
    }

    /** topic_id, start, count: the topic and a page of its articles. */
    static Object topicArticles(BackendServer.Request request) throws Exception {
        int topicId = request.getInt("topic_id", 0);
        JSONObject topic = Store.find("zone_topics", "id", topicId);
        if (topic == null) {
            return error("专题不存在");
        }
        return page(ok().put("topic", topic(topic)), "articlelist", articles("topicId", topicId), request, ARTICLE);
    }

    /**
     * open_id, start, count: a nest (a topic whose entries are articles or further nests; an entry
     * of style 8 or 9 is a nest, its articleUrl this address) and a page of its entries.
     */
    static Object nest(BackendServer.Request request) throws Exception {
        int nestId = request.getInt("open_id", 0);
        JSONObject topic = Store.find("zone_topics", "id", nestId);
        if (topic == null) {
            return error("专题不存在");
        }
        String[] fields = {"id", "logo", "title", "author", "articleUrl", "desc", "createTime", "isVideo", "style"};
        return page(ok().put("topic", topic(topic)), "articlelist", articles("nestId", nestId), request, fields);
    }

    /** The tools list, the same for every zone; code 0 is success. */
    static Object toolList(BackendServer.Request request) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject tool : Store.all("zone_tools")) {
            list.put(pick(tool, "title", "desc", "iconUrl"));
        }
        return new JSONObject().put("code", 0).put("data", list);
    }

    /** start, count: a page of the photo folders. */
    static Object picList(BackendServer.Request request) throws Exception {
        return page(ok(), "folderlist", Store.all("zone_photo_folders"), request, "folderId", "name", "logo");
    }

    /** folder_id, start, count: the folder's photo addresses. */
    static Object picDetail(BackendServer.Request request) throws Exception {
        int folderId = request.getInt("folder_id", 0);
        if (Store.find("zone_photo_folders", "folderId", folderId) == null) {
            return error("图集不存在");
        }
        List<JSONObject> photos = Store.where("zone_photos", "folderId", folderId);
        int start = Math.max(0, request.getInt("start", 0));
        int end = (int) Math.min((long) start + Math.max(0, request.getInt("count", 20)), photos.size());
        JSONArray urls = new JSONArray();
        for (int i = start; i < end; i++) {
            urls.put(photos.get(i).optString("url"));
        }
        return ok().put("imagelist", urls);
    }
}
