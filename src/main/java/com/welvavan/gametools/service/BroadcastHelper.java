/*
 * Provides app-wide broadcast channels. Each private action string has a send method and a
 * register method. The send method builds an Intent with that action and a few named extras, then
 * broadcasts it through the application context. The register method subscribes a receiver to that
 * one action only. Senders and receivers agree only through the action and the extra keys written
 * here, so a receiver must read exactly these keys. Receivers are released with
 * unregisterReceiverQuietly, and scanMediaFile is a separate helper that asks the media scanner to
 * index one file.
 */
package com.welvavan.gametools.service;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.downloadmanager.OperationSession;

public class BroadcastHelper {
    /**
     * The action strings are private, so these events can only be sent or subscribed to through
     * the matching pairs of methods below. Changing a value here changes both sides together.
     */
    private static final String BROADCAST_LOGIN = "com.welvavan.gametools.action.broadcast.login";
	private static final String BROADCAST_LOGOUT = "com.welvavan.gametools.action.broadcast.logout";
	private static final String BROADCAST_MSG_TIP = "com.welvavan.gametools.action.broadcast.msgtip";
	private static final String BROADCAST_COUNT_MSG = "com.welvavan.gametools.action.broadcast.countmsg";
	private static final String BROADCAST_CLEAR_TIP = "com.welvavan.gametools.action.broadcast.cleartip";
    private static final String BROADCAST_DOWNLOAD = "com.welvavan.gametools.action.broadcast.download";
    private static final String BROADCAST_PROFILE = "com.welvavan.gametools.action.broadcast.profile";
    private static final String BROADCAST_COPY_APK= "com.welvavan.gametools.action.broadcast.copyApk";
    private static final String BROADCAST_NO_ROOT_INSTALL = "com.welvavan.gametools.action.broadcast.NoRootInstallApk";
    private static final String BROADCAST_NO_ROOT_UNINSTALL = "com.welvavan.gametools.action.broadcast.NoRootUninstallApk";
    private static final String BROADCAST_CLASS_TIP = "com.welvavan.gametools.action.broadcast.classtip";
    private static final String BROADCAST_CLEAR_CLASS_TIP = "com.welvavan.gametools.action.broadcast.clearclasstip";
    private static final String BROADCAST_UPDTE_LIST = "com.welvavan.gametools.action.broadcast.updatelist";
    private static final String BROADCAST_REFRESH = "com.welvavan.gametools.action.broadcast.refresh";
    private static final String BROADCAST_DOWNLOAD_EVENT = "com.welvavan.gametools.action.broadcast.downloadevent";
    private static final String BROADCAST_SET_HOME_INDEX = "com.welvavan.gametools.action.broadcast.SetHomeIdx";
    private static final String BROADCAST_PACK_ADD_SUB = "com.welvavan.gametools.action.broadcast.packaddsub";
    private static final String BROADCAST_ROOT = "com.welvavan.gametools.action.broadcast.root";
    private static final String BROADCAST_SHARE = "com.welvavan.gametools.action.broadcast.share";
    private static final String BROADCAST_UNZIP = "com.welvavan.gametools.action.broadcast.unzip";
    private static final String BROADCAST_KICK_USER = "com.welvavan.gametools.action.broadcast.kickuser";
    private static final String BROADCAST_ZIP_RET = "com.welvavan.gametools.action.broadcast.zipret";

    /**
     * The user id is sent as a long under "id" and the text under "content".
     */
    public static void sendKickUser(long userID, String content) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_KICK_USER);
        intent.putExtra("id", userID);
        intent.putExtra("content", content);
        // sendBroadcast returns at once and receivers run later, on the main thread unless they
        // were registered with a handler. Handling is therefore not finished when this method
        // returns.
        HTApplication.getAppContext().sendBroadcast(intent);
    }


    /**
     * Registers on the application context rather than a component's own context, so the receiver
     * stays live until unregisterReceiverQuietly is called. Every register method in this class
     * follows the same pattern.
     */
    public static void registerKickUserReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_KICK_USER);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * The message id goes under "appid" and the success flag under "tip". A share receiver must
     * read those keys, not names that match the parameters.
     */
    public static void sendShare(long msgID, boolean sendSuc) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_SHARE);
        intent.putExtra("appid", msgID);
        intent.putExtra("tip", sendSuc);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerShareReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_SHARE);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * flag is sent under "stat" and resend under "time"; both are ints, so receivers read them
     * with getIntExtra.
     */
    public static void sendRoot(int flag, int resend) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ROOT);
        intent.putExtra("stat", flag);
        intent.putExtra("time", resend);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerRootReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ROOT);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Status-only form of sendUnzipProgress, with cur and max both 0. For example,
     * sendUnzipStatus("t1", "a.zip", s) yields taskid "t1", proc "a.zip", status s, cur 0 and max
     * 0. A receiver that computes cur/max must therefore guard against a zero max.
     */
    public static void sendUnzipStatus(String taskID, String filename, int status) {
        sendUnzipProgress(taskID, filename, status, 0, 0);
    }

    /**
     * The task id lets receivers tell separate unzip jobs apart. The file name travels under
     * "proc", and progress and total go under "cur" and "max".
     */
    public static void sendUnzipProgress(String taskID, String filename, int status, int progress, int total) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_UNZIP);
        intent.putExtra("taskid", taskID);
        intent.putExtra("proc", filename);
        intent.putExtra("status", status);
        intent.putExtra("cur", progress);
        intent.putExtra("max", total);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerUnzipReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_UNZIP);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * ret is sent under "success" and tryTimes under "flag", both as ints, together with the same
     * "taskid" key that the unzip broadcasts use.
     */
    public static void sendZipResult(String taskid, int ret, int tryTimes) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ZIP_RET);
        intent.putExtra("taskid", taskid);
        intent.putExtra("success", ret);
        intent.putExtra("flag", tryTimes);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerZipResultReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ZIP_RET);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Both values are strings: the package name goes under "packName" and addSub under "ops".
     */
    public static void sendPackAddSub(String packName, String addSub) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_PACK_ADD_SUB);
        intent.putExtra("packName", packName);
        intent.putExtra("ops", addSub);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerPackAddSubReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_PACK_ADD_SUB);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Only "tabIdx" is sent, and no range check happens here, so a receiver has to check the index
     * against its own tabs.
     */
    public static void sendSetHomeIdx(int tabIdx) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_SET_HOME_INDEX);
        intent.putExtra("tabIdx", tabIdx);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerSetHomeIdxReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_SET_HOME_INDEX);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * The int ops goes under "event", the session under "ops" and filename under "gameId". The
     * "ops" key therefore holds a different type here than in sendPackAddSub.
     */
    public static void sendDownloadEvent(int ops, OperationSession session, String filename) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_DOWNLOAD_EVENT);
        intent.putExtra("event", ops);
        intent.putExtra("ops", session);
        intent.putExtra("gameId", filename);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerDownloadEventReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_DOWNLOAD_EVENT);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * The refresh, update-list, clear-class-tip, copy-apk, profile, count-msg, login, logout,
     * msg-tip and clear-tip broadcasts carry no extras; the action alone is the signal.
     */
    public static void sendRefresh() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_REFRESH);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void sendUpdateList() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_UPDTE_LIST);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerUpdateListReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_UPDTE_LIST);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void registerRefreshReceiver(BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_REFRESH);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Both values are longs: the count goes under "count" and topicID under "cate".
     */
    public static void sendClassTip(long needDoUnreadMsgNum, long topicID) {
        Intent intent = new Intent();
        intent.putExtra("count", needDoUnreadMsgNum);
        intent.putExtra("cate", topicID);
        intent.setAction(BROADCAST_CLASS_TIP);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerClassTipReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_CLASS_TIP);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendClearClassTip() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_CLEAR_CLASS_TIP);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerClearClassTipReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_CLEAR_CLASS_TIP);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * The path goes under "path". sendNoRootUninstall reuses that key for a game id, so the two
     * receivers read the same key with different meanings.
     */
    public static void sendNoRootInstall(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.setAction(BROADCAST_NO_ROOT_INSTALL);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerNoRootInstallReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_NO_ROOT_INSTALL);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendNoRootUninstall(String gameID) {
        Intent intent = new Intent();
        intent.putExtra("path", gameID);
        intent.setAction(BROADCAST_NO_ROOT_UNINSTALL);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerNoRootUninstallReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_NO_ROOT_UNINSTALL);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendCopyApk() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_COPY_APK);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerCopyApkReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_COPY_APK);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendProfile() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_PROFILE);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerProfileReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_PROFILE);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * PushService.checkPushStatus also sends this broadcast from its Timer thread.
     */
    public static void sendCountMsg() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_COUNT_MSG);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerCountMsgReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_COUNT_MSG);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendLogin() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_LOGIN);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerLoginReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_LOGIN);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendLogout() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_LOGOUT);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerLogoutReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_LOGOUT);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendMsgTip() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_MSG_TIP);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerMsgTipReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_MSG_TIP);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static void sendClearTip() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_CLEAR_TIP);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerClearTipReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_CLEAR_TIP);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

	/**
	 * Sends id 0 and a null "msg". A receiver can tell this call apart only by that pair, so any
	 * sendDownload(0, null) call looks exactly the same.
	 */
	public static void sendDownloadReset() {
        sendDownload(0, null);
    }

    public static void sendDownload(long id, String notifyType) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_DOWNLOAD);
        intent.putExtra("id", id);
        intent.putExtra("msg", notifyType);
        HTApplication.getAppContext().sendBroadcast(intent);
    }

    public static void registerDownloadReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_DOWNLOAD);
        HTApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered on this context.
     * Swallowing it makes a second unregister, or one made before any register call, a no-op. The
     * same receiver object must be passed in, because every register method attaches it to the
     * application context.
     */
    public static void unregisterReceiverQuietly(BroadcastReceiver receiver) {
        try {
            HTApplication.getAppContext().unregisterReceiver(receiver);
        } catch(IllegalArgumentException e) {
        }
    }

    public static void scanMediaFile(String fullpath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://"+fullpath));
        HTApplication.getAppContext().sendBroadcast(intent);
    }
}
