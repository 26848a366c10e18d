/*
 * Handles callbacks from the Baidu Frontia push service. Bind and unbind results set the
 * push-bound flag on LoginManager, and a successful bind stores the push user id as the session
 * token and, for a valid user, sends it to the server with BindCloudUser. Pass-through messages
 * are JSON objects dispatched by their type field to message-count notifications, user kick
 * broadcasts, level changes or plain push notifications. Bind, unbind, tag and notification-click
 * callbacks also append a timestamped line to the shared PushLog text.
 */
package com.welvavan.widget.pushserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.request.BindCloudUser;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.ui.HTApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Push消息处理receiver：onBind处理绑定结果；onMessage接收透传消息；
 * onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调；onUnbind处理解绑结果。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver
{
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * 绑定请求的结果通过onBind返回。绑定成功后保存user id。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId)
    {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // Only errorCode 0 counts as success; on any other code the bound flag is left unchanged
        // and the user id is not saved, but the result is still logged below.
        if (errorCode == 0)
        {
            LoginManager.getInstance().setPushBound(true);
            saveUserId(userId);
        }
        appendLog(context, responseString);
    }

    /**
     * 解绑定的结果通过onUnbind返回。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            解绑接口返回值，0 - 成功
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId)
    {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);


        // A failed unbind keeps the push-bound flag as it was.
        if (errorCode == 0)
        {
            LoginManager.getInstance().setPushBound(false);
        }

        appendLog(context, responseString);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId)
    {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // Tag results are only logged; nothing else reacts to them.
        appendLog(context, responseString);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId)
    {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        appendLog(context, responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId)
    {
        // Unlike the other tag callbacks, the requestId is left out of this log line.
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);

        appendLog(context, responseString);
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onMessage(Context context, String message, String customContentString)
    {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

        // 消息内容为json，按type分别处理
        if (!TextUtils.isEmpty(message))
        {
            try
            {
                // A message that is not a JSON object throws here and is dropped in the catch
                // below; onMessage never writes to PushLog.
                JSONObject customJson = new JSONObject(message);
                // The title is optional and used by types 0 and 3; a missing field yields null.
                String title = customJson.optString("title", null);
                // A missing type gives -1, which matches no branch, so the message is ignored, as
                // is any type other than 0 to 3.
                int messageType = customJson.optInt("type", -1);
                if (messageType == 0)
                {
                    Long key = customJson.optLong("key", -1L);
                    JSONObject counts = customJson.optJSONObject("counts");
                    // Type 0 carries new-message counts; they are shown only when counts is
                    // present and the key matches the valid session user's id, with -1 marking a
                    // missing key.
                    if (key != -1L && counts != null && Session.getInstance().isUserValid() && Session.getInstance().getUserId() == key)
                    {
                        showMessageNotification(new FeedStats(counts), title);
                    }
                }
                else if (messageType == 1)
                {
                    Long kickUserId = customJson.optLong("key", -1L);
                    String desc = customJson.optString("content", null);
                    // Type 1 kicks a user: the broadcast goes out only when the key is the current
                    // valid user's id and a content description is present.
                    if (kickUserId != -1L && desc != null && Session.getInstance().isUserValid() && Session.getInstance().getUserId() == kickUserId)
                    {
                        BroadcastHelper.sendKickUser(kickUserId, desc);
                    }
                }
                else if (messageType == 2)
                {
                    // Type 2 sets the session level from mode, defaulting to 1 when absent; any
                    // value other than 1 or 2 is ignored.
                    int newLevel = customJson.optInt("mode", 1);
                    if (newLevel == 1 || newLevel == 2)
                    {
                        Session.getInstance().setLevel(newLevel);
                    }
                }
                else if (messageType == 3)
                {
                	long id = customJson.optLong("key", 0L);
                	String content = customJson.optString("content", null);
                	// Type 3 needs a title, content and a non-zero key, since 0 stands for a
                	// missing key.
                	if(title != null && content != null && id != 0)
                		NotificationHelper.getInstance().showPushNotification(title, content, id);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString)
    {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // 读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString))
        {
            JSONObject customJson = null;
            try
            {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey"))
                {
                    customJson.getString("mykey");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The click is logged whether or not the custom content parsed.
        appendLog(context, notifyString);
    }

    // 把带时间戳的日志追加到PushLog.logText
    private void appendLog(Context context, String text)
    {

        Log.d(TAG, "updateContent");
        String logText = "" + PushLog.logText;

        // A newline goes before each entry except the first, so the log has no leading blank line.
        if (!logText.equals(""))
        {
            logText += "\n";
        }

        // Each entry is the time of day plus the callback text, e.g. 09-30-15: onUnbind
        // errorCode=0 requestId = 7.
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logText += sdf.format(new Date());
        logText += ": ";
        logText += text;

        PushLog.logText = logText;
    }

    /**
     * 在通知栏显示新消息数目
     *
     * @param stats
     *            消息数目
     * @param title
     *            通知内容，为空时显示新消息数目
     */
    private void showMessageNotification(FeedStats stats, String title)
    {
        // Zero new messages means no notification, and the application's message count is left as
        // it was.
        if (stats == null || 0 == stats.getStat0())
        {
            return;
        }
        HTApplication.setMessageCount(stats);
        if (title == null || title.equals(""))
        {
            // Without a title the count becomes the notification text, e.g. a stat0 of 3 gives
            // 你有3条新消息.
            title = String.format(Locale.getDefault(), "你有%d条新消息", stats.getStat0());
        }
        // The previous message notification is cancelled before the new one is shown.
        NotificationHelper.getInstance().cancelMessageNotification();
        NotificationHelper.getInstance().showMessageNotification("新通知", title, stats);
        // A message-tip broadcast follows each notification shown here.
        BroadcastHelper.sendMsgTip();
    }

    private void saveUserId(String userID)
    {
        // A null or empty user id is ignored, leaving the session token unchanged.
        if (userID == null || userID.length() == 0)
        {
            return;
        }

        Session.getInstance().setToken(userID);
        // BindCloudUser is sent only for a valid session user, with the token just stored as the
        // cloud user id.
        if (Session.getInstance().isUserValid())
        {
            BindCloudUser req = new BindCloudUser();
            req.setCloudUserId(Session.getInstance().getToken());
            req.execute();
        }
    }
}
