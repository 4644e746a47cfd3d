/*
 * Declares the checks applied to cookies, bridge function calls and URLs, and the host matched for
 * cookies.
 */
package com.kwai.yoda.hybrid;

public interface SecurityPolicyChecker {
  /**
   * No-op instance: false from every check and an empty string for the cookie host.
   */
  SecurityPolicyChecker EMPTY = new SecurityPolicyChecker() {
    @Override
    public boolean checkCookie(String cookie) {
      return false;
    }

    @Override
    public String matchCookieHost(String url) {
      return "";
    }

    @Override
    public boolean checkFunction(String namespace, String url) {
      return false;
    }

    @Override
    public boolean checkUrl(String url) {
      return false;
    }
  };

  boolean checkCookie(String cookie);

  String matchCookieHost(String url);

  boolean checkFunction(String namespace, String url);

  boolean checkUrl(String url);
}
