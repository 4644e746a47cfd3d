/*
 * Rewrites TokenInfo JSON: before binding, the object stored under the configured API key is
 * copied to a "token" field; when writing, an entry count is added to the "custom" object.
 */
package com.kwai.component.account.data.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kwai.component.account.AccountSDK;
import com.kwai.component.account.data.TokenInfo;

public class TokenInfoTypeAdapterFactory extends CustomizedTypeAdapterFactory<TokenInfo> {
  private TokenInfoTypeAdapterFactory() {
    super(TokenInfo.class);
  }

  @Override
  protected void beforeRead(JsonElement toBeRead) {
    // Requires AccountSDK to be initialized, since the key comes from getApiStKey (for example
    // "foo.api_st"); a missing key or a non-object value makes getAsJsonObject throw.
    toBeRead.getAsJsonObject().add("token", toBeRead.getAsJsonObject().get(AccountSDK.getInstance().getConfig().getApiStKey()).getAsJsonObject());
  }

  @Override
  protected void beforeWrite(TokenInfo source, JsonElement toBeWritten) {
    if (source == null) return;
    new StringBuilder().append("beforeWrite->")
            .append(source.toString())
            .toString();
    final JsonObject custom = toBeWritten.getAsJsonObject().get("custom").getAsJsonObject();
    // The count is taken before "size" is added, so a custom object of {"a":1} is written as
    // {"a":1,"size":1}.
    custom.add("size", new JsonPrimitive(custom.entrySet().size()));
  }
}
