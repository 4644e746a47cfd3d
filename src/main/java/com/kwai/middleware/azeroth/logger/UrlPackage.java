/*
 * Immutable description of a page as identity, page, page type and params, built through the
 * hand-written UrlPackageImpl.Builder. builder() defaults pageType to "NATIVE" and params to an
 * empty string, leaving identity and page for the caller; build() then passes page and identity
 * through Utils.checkNotNull.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class UrlPackage {

  public static Builder builder() {
    return new UrlPackageImpl.Builder()
        .pageType("NATIVE")
        .params("");
  }

  public abstract String identity();

  public abstract String page();

  public abstract String pageType();

  public abstract String params();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder identity(String identity);

    public abstract Builder page(String page);

    public abstract Builder pageType(String pageType);

    public abstract Builder params(String params);

    abstract UrlPackage buildInternal();

    public UrlPackage build() {
      UrlPackage urlPackage = buildInternal();
      Utils.checkNotNull(urlPackage.page());
      Utils.checkNotNull(urlPackage.identity());
      return urlPackage;
    }
  }
}
