/*
 * Concrete UrlPackage that UrlPackage.builder() produces. The Builder refuses null in every
 * setter, buildInternal() lists any of the four fields never set, and the private constructor
 * stores them in an immutable object with value-based equals, hashCode and toString.
 */
package com.kwai.middleware.azeroth.logger;

final class UrlPackageImpl extends UrlPackage {
  /**
   * All four fields are non-null, since each setter throws on null and buildInternal() refuses
   * unset ones; the methods below rely on that and skip null checks.
   */
  private final String identity;
  private final String page;
  private final String params;
  private final String pageType;

  @Override
  public String identity() {
    return identity;
  }

  @Override
  public String page() {
    return page;
  }

  @Override
  public String pageType() {
    return pageType;
  }

  @Override
  public String params() {
    return params;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Returns true for any UrlPackage, of any class, whose four accessors return equal strings.
    if (o instanceof UrlPackage) {
      UrlPackage that = (UrlPackage) o;
      return this.identity.equals(that.identity())
          && this.page.equals(that.page())
          && this.params.equals(that.params())
          && this.pageType.equals(that.pageType());
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme over identity, page, params and pageType,
   * matching the fields that equals compares, so equal packages share a hash.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identity.hashCode();
    h$ *= 1000003;
    h$ ^= page.hashCode();
    h$ *= 1000003;
    h$ ^= params.hashCode();
    h$ *= 1000003;
    h$ ^= pageType.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "UrlPackage{"
        + "identity=" + identity + ", "
        + "page=" + page + ", "
        + "params=" + params + ", "
        + "pageType=" + pageType
        + "}";
  }

  private UrlPackageImpl(
      String identity,
      String page,
      String params,
      String pageType) {
    this.identity = identity;
    this.page = page;
    this.params = params;
    this.pageType = pageType;
  }

  static final class Builder extends UrlPackage.Builder {
    private String identity;
    private String page;
    private String params;
    private String pageType;
    /**
     * Only fields whose setters were never called can be null here; for example,
     * UrlPackage.builder().page("p") without identity throws "Missing required properties:
     * identity".
     */
    @Override
    UrlPackage buildInternal() {
      String missing = "";
      if (this.identity == null) {
        missing += " identity";
      }
      if (this.page == null) {
        missing += " page";
      }
      if (this.params == null) {
        missing += " params";
      }
      if (this.pageType == null) {
        missing += " pageType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new UrlPackageImpl(
          this.identity,
          this.page,
          this.params,
          this.pageType);
    }
    /**
     * Throws NullPointerException at the call, so a null never reaches the missing-field check in
     * buildInternal().
     */
    @Override
    public UrlPackage.Builder identity(String identity) {
      if (identity == null) {
        throw new NullPointerException("Null identity");
      }
      this.identity = identity;
      return this;
    }
    @Override
    public UrlPackage.Builder page(String page) {
      if (page == null) {
        throw new NullPointerException("Null page");
      }
      this.page = page;
      return this;
    }
    @Override
    public UrlPackage.Builder pageType(String pageType) {
      if (pageType == null) {
        throw new NullPointerException("Null pageType");
      }
      this.pageType = pageType;
      return this;
    }
    @Override
    public UrlPackage.Builder params(String params) {
      if (params == null) {
        throw new NullPointerException("Null params");
      }
      this.params = params;
      return this;
    }
  }
}
