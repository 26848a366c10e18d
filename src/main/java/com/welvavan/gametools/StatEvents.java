/*
 * Public static strings that name statistics events, each value being the key sent for that event,
 * grouped by feature: tool and root runs, qzone, screen capture, location, time speed, value
 * search, plugins, app codes, clicks, resource tabs, forum actions and boot targets.
 */
package com.welvavan.gametools;

public class StatEvents {

	/**
	 * The fields are static but not final, so any reassignment changes the key used by every later
	 * reference.
	 */
	public static String toolStart = "tool_start";// 工具箱启动
	public static String rootStart = "root_start";// ROOT启动
	public static String rootRun = "root_run";// ROOT运行成功
	public static String rootError = "root_error";// ROOT运行失败
	public static String qzoneSet = "qzone_set";
	public static String qzoneRecord = "qzong_rec";
	public static String screenCap = "screen_cap";
	public static String screenShadow = "screen_shd";
	public static String locationSet = "location_set";// 虚拟定位成功
	public static String timeSpeed = "time_speed";// 时间加速成功
	public static String searchValue = "search_value";// 查修改值成功
	public static String pluginBbAttack = "plugin_bbattack";
	public static String pluginBbArtifact = "plugin_bbartifact";
	/**
	 * The numeric suffix in each of these names matches the one in its value.
	 */
	public static String appComp2300 = "app_comp_2300";
	public static String appComp2304 = "app_comp_2304";
	public static String appComp2317 = "app_comp_2317";
	public static String bannerClick = "banner_click";// 点击BANNER
	public static String tagClick = "tag_click";// 点击TAG
	public static String resourceFine = "resource_fine";// 推荐
	public static String resourceNew = "resource_new";// 新品
	public static String resourceCate = "resource_cate";// 分类
	public static String resourceTopic = "resource_topic";// 专题
	public static String resourceRank = "resource_rank";// 排行
	public static String bbsEnterClass = "bbs_enterclass";
	public static String bbsHtml5 = "bbs_html5";
	public static String bbsOpenTopic = "bbs_opentopic";// 打开主题
	public static String bbsRecommend = "bbs_recommend";// 推荐
	public static String errAppZero = "err_appzero";
	/**
	 * The boot keys share one prefix, one per entry target.
	 */
	public static String bootTool = "boot_tool";// 工具箱
	public static String bootFloor = "boot_floor";// 游戏论坛
	public static String bootAll = "boot_all";// 全部
}
