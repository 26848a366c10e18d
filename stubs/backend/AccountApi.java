// Part of the backend stand-in (see BackendServer): the account endpoints.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

/**
 * The account endpoints on the api host (login, register, password reset, push binding, the
 * Xiaomi session check, feedback), the upload host (avatar and image files) and the update host
 * (the update file). Accounts live in "accounts" (userID, email, password as sent by the app, nick,
 * gender, birthday, avatar, role, score), logged-in keys in "sessions" (_key, userID), valid Xiaomi
 * sessions in "mi_sessions", uploads in "files", feedback in "feedback", reset requests in
 * "password_resets" and released versions in "updates" (seeded from account.json). Other areas
 * find the requesting user with currentUser.
 */
class AccountApi {

    private static final String[] API_HOSTS = {"api.example", "test.example"};

    static void register() {
        for (String host : API_HOSTS) {
            BackendServer.route(host, "/account/login", AccountApi::login);
            BackendServer.route(host, "/account/register", AccountApi::register);
            BackendServer.route(host, "/account/bindclouduser", AccountApi::bindCloudUser);
            BackendServer.route(host, "/session/check", AccountApi::sessionCheck);
            BackendServer.route(host, "/password/reset", AccountApi::passwordReset);
            BackendServer.route(host, "/feedback/create", AccountApi::feedback);
        }
        BackendServer.route("upload.example", "/upload/image/avatar", AccountApi::upload);
        BackendServer.route("upload.example", "/file", AccountApi::file);
        BackendServer.route("update.example", "/hlx_noroottool_update.txt", r -> update("hlx_noroottool_update.txt"));
        BackendServer.route("update.example", "/test_hlx_tool_update.txt", r -> update("test_hlx_tool_update.txt"));
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("status", 1).put("msg", "");
    }

    static JSONObject error(int code, String msg) throws org.json.JSONException {
        return new JSONObject().put("status", 0).put("code", code).put("msg", msg);
    }

    /** The account whose key the request carries (query or form "_key"), or null. */
    static JSONObject currentUser(BackendServer.Request request) {
        String key = request.get("_key");
        JSONObject session = key.isEmpty() ? null : Store.find("sessions", "_key", key);
        return session == null ? null : Store.find("accounts", "userID", session.optLong("userID"));
    }

    /** A new key for the account, answered as the app's SessionKey reads it. */
    private static JSONObject openSession(JSONObject account) throws Exception {
        String key = UUID.randomUUID().toString().replace("-", "");
        Store.add("sessions", new JSONObject().put("_key", key).put("userID", account.getLong("userID")));
        return new JSONObject().put("_key", key).put("userID", account.getLong("userID"))
                .put("role", account.optInt("role")).put("score", account.optInt("score"));
    }

    /** email, password: the account's key, or the reason it is refused. */
    static Object login(BackendServer.Request request) throws Exception {
        JSONObject account = Store.find("accounts", "email", request.get("email").trim());
        if (account == null) {
            return error(101, "账号不存在");
        }
        if (!account.optString("password").equals(request.get("password"))) {
            return error(102, "密码错误");
        }
        JSONObject reply = openSession(account);
        return reply.put("status", 1).put("msg", "");
    }

    /** email, password, nick, gender, birthday, avatar_fid, openid, access_token: a new account, logged in. */
    static Object register(BackendServer.Request request) throws Exception {
        String email = request.get("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(103, "邮箱不合法");
        }
        if (request.get("password").isEmpty() || request.get("nick").trim().isEmpty()) {
            return error(103, "密码和昵称不能为空");
        }
        if (Store.find("accounts", "email", email) != null) {
            return error(103, "该邮箱已被注册");
        }
        JSONObject avatar = Store.find("files", "id", request.get("avatar_fid"));
        JSONObject account = Store.add("accounts", new JSONObject().put("email", email)
                .put("password", request.get("password")).put("nick", request.get("nick").trim())
                .put("gender", request.getInt("gender", 0)).put("birthday", request.getLong("birthday", 0))
                .put("avatar", avatar == null ? "" : avatar.optString("url"))
                .put("openid", request.get("openid")).put("access_token", request.get("access_token"))
                .put("role", 0).put("score", 0).put("mi_userid", "").put("cloudUserID", ""));
        account.put("userID", account.getLong("id"));
        return openSession(account).put("status", 1).put("msg", "");
    }

    /** email: records a reset request for a registered address. */
    static Object passwordReset(BackendServer.Request request) throws Exception {
        String email = request.get("email").trim();
        if (Store.find("accounts", "email", email) == null) {
            return error(104, "该邮箱未注册");
        }
        Store.add("password_resets", new JSONObject().put("email", email)
                .put("token", UUID.randomUUID().toString()).put("time", System.currentTimeMillis()));
        return ok();
    }

    /** cloudUserID: binds the push user to the logged-in account. */
    static Object bindCloudUser(BackendServer.Request request) throws Exception {
        JSONObject account = currentUser(request);
        if (account == null) {
            return error(105, "未登录");
        }
        account.put("cloudUserID", request.get("cloudUserID"));
        return ok();
    }

    /** mi_userid, session: whether the Xiaomi session is valid and, if its user has an account, that account's key. */
    static Object sessionCheck(BackendServer.Request request) throws Exception {
        String miUserId = request.get("mi_userid");
        JSONObject reply = ok().put("miUserid", miUserId);
        boolean valid = false;
        for (JSONObject session : Store.where("mi_sessions", "mi_userid", miUserId)) {
            valid |= session.optString("session").equals(request.get("session"));
        }
        if (!valid) {
            return reply.put("code", 1).put("errormsg", "小米账号验证失败").put("isuser", false).put("login", JSONObject.NULL);
        }
        JSONObject account = Store.find("accounts", "mi_userid", miUserId);
        return reply.put("code", 0).put("errormsg", "").put("isuser", account != null)
                .put("login", account == null ? JSONObject.NULL : openSession(account));
    }

    /** text, ext, flag, images (comma-joined urls): stores the feedback. */
    static Object feedback(BackendServer.Request request) throws Exception {
        if (request.get("text").trim().isEmpty()) {
            return error(106, "反馈内容不能为空");
        }
        JSONArray images = new JSONArray();
        for (String url : request.get("images").split(",")) {
            if (!url.isEmpty()) {
                images.put(url);
            }
        }
        JSONObject user = currentUser(request);
        Store.add("feedback", new JSONObject().put("text", request.get("text")).put("ext", request.get("ext"))
                .put("flag", request.getInt("flag", 0)).put("images", images)
                .put("userID", user == null ? 0 : user.getLong("userID")).put("time", System.currentTimeMillis()));
        return ok().put("code", 0).put("msg", "感谢您的反馈");
    }

    /** multipart "file": keeps the file and answers its id and address. */
    static Object upload(BackendServer.Request request) throws Exception {
        byte[] data = request.files.get("file");
        if (data == null || data.length == 0) {
            return error(107, "没有上传文件");
        }
        JSONObject file = Store.add("files", new JSONObject().put("data", Base64.getEncoder().encodeToString(data)));
        String fid = file.get("id").toString();
        file.put("id", fid).put("url", "http://upload.example/file?fid=" + fid);
        return ok().put("fid", fid).put("url", file.getString("url"));
    }

    /**
     * fid: the uploaded file's bytes; a size suffix such as "_160x160.jpeg" names the same picture.
     * Otherwise a seeded picture of that name in stubs/backend/files (the menus' logos).
     */
    static Object file(BackendServer.Request request) throws IOException {
        JSONObject file = Store.find("files", "id", request.get("fid").replaceFirst("_\\d+x\\d+\\.jpeg$", ""));
        File seeded = new File("stubs/backend/files", new File(request.get("fid")).getName());
        return file != null ? Base64.getDecoder().decode(file.optString("data"))
                : seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
    }

    /** The newest version released under the file's name. */
    static Object update(String name) {
        JSONObject newest = null;
        for (JSONObject version : Store.where("updates", "file", name)) {
            if (newest == null || version.optInt("versionCode") > newest.optInt("versionCode")) {
                newest = version;
            }
        }
        return newest;
    }
}
