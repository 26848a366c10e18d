/*
 * Holds the endpoint URLs built from two base hosts, choosing the test hosts whenever
 * HTApplication.debugMode is true.
 */
package com.welvavan.gametools.module;

import com.welvavan.gametools.ui.HTApplication;

/**
 * 类描述: 存放通用接口地址
 */
public class ApiUrls {

  /**
   * These static initializers run once, when the class loads, so debugMode must already be set by
   * then; changing it later does not rebuild any URL below.
   */
  private static String toolsBaseUrl = HTApplication.debugMode ? "http://test-tools.example" : "http://tools.example";
  private static String floorBaseUrl = HTApplication.debugMode ? "http://test-floor.example" : "http://floor.example";

  /**
   * Area, topic and tool endpoints share toolsBaseUrl.
   */
  public static String areaListUrl = toolsBaseUrl + "/area/list";
  public static String areaIndexUrl = toolsBaseUrl + "/area/index";
  public static String areaCategoryListUrl = toolsBaseUrl + "/area/category/list";
  public static String areaTopicListUrl = toolsBaseUrl + "/area/topic/list";
  public static String areaTopicDetailUrl = toolsBaseUrl + "/area/topic/detail";
  public static String areaTopicArticleUrl = toolsBaseUrl + "/area/topic/acticle";
  public static String areaTopicTagUrl = toolsBaseUrl + "/area/topic/tag";
  public static String areaCategoryDetailUrl = toolsBaseUrl + "/area/category/detail";
  public static String toolListUrl = toolsBaseUrl + "/tool/list";
  /**
   * Picture, category and post endpoints share floorBaseUrl.
   */
  public static String picListUrl = floorBaseUrl + "/pic/list";
  public static String picDetailListUrl = floorBaseUrl + "/pic/detail/list";
  public static String categoryListUrl = floorBaseUrl + "/category/list";
  public static String postListUrl = floorBaseUrl + "/post/list";
}
