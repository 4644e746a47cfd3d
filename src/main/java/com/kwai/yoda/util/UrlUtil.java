/*
 * Parses URL query strings into maps and trims URL parts using plain string splitting, with no
 * percent-decoding. URLRequest takes the text after the first ? from TruncateUrlPage and splits it
 * on & and =.
 */
package com.kwai.yoda.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
  public static final String HTTP_SCHEME = "http://";
  public static final String HTTPS_SCHEME = "https://";

  /**
   * desc:取出 URL 中 ? 之后的参数部分，没有时返回 null
   */
  private static String TruncateUrlPage(String strURL) {
    String strAllParam = null;
    String[] arrSplit = null;

    strURL = strURL.trim();

    // Splitting on every ? keeps only the text between the first and second ?, e.g. "a?x=1?y=2"
    // gives "x=1".
    arrSplit = strURL.split("[?]");
    if (strURL.length() > 1) {
      if (arrSplit.length > 1) {
        if (arrSplit[1] != null) {
          strAllParam = arrSplit[1];
        }
      }
    }

    return strAllParam;
  }

  /**
   * 解析出url参数中的键值对
   * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
   *
   * @param URL url地址
   * @return url请求参数部分
   */
  public static Map<String, String> URLRequest(String URL) {

    Map<String, String> mapRequest = new HashMap<>();

    String strAllParam = TruncateUrlPage(URL);
    if (strAllParam == null) {
      return mapRequest;
    }

    String[] arrSplit = strAllParam.split("[&]");
    for (String strSplit : arrSplit) {
      // Only the text between the first and second = becomes the value, so "k=a=b" maps k to "a";
      // a later duplicate key overwrites an earlier one.
      String[] arrSplitEqual = strSplit.split("[=]");

      //解析出键值
      if (arrSplitEqual.length > 1) {
        //正确解析
        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
      } else {
        // A bare key such as "flag" maps to an empty string; empty segments from "&&" are skipped.
        if (!"".equals(arrSplitEqual[0])) {
          //只有参数没有值，值记为空串
          mapRequest.put(arrSplitEqual[0], "");
        }
      }
    }

    return mapRequest;
  }

  public static String truncateDomain(String url) {
    if (url == null || url.isEmpty()) {
      return "";
    }
    int forkIndex = url.indexOf("?");
    if (forkIndex > -1) {
      return url.substring(0, forkIndex);
    } else {
      return url;
    }
  }

  //只去掉 http:// 或 https:// 前缀，再截掉端口或路径
  public static String tryGetHost(String url) {
    try {
      if (TextUtils.isEmpty(url)) {
        return "";
      }
      if (url.startsWith(HTTP_SCHEME)) {
        url = url.substring(HTTP_SCHEME.length());
      } else if (url.startsWith(HTTPS_SCHEME)) {
        url = url.substring(HTTPS_SCHEME.length());
      }
      // The path, query and fragment are cut before the port, so "a.com:8080/p" and "a.com/p"
      // both give "a.com".
      url = url.split("[/?#]", 2)[0];
      if (url.contains(":")) {
        url = url.substring(0, url.indexOf(":"));
      }

      return url;
    } catch (Exception e) {
    }
    return "";
  }
}
