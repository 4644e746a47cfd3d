/*
 * Stand-in for the web container SDK's app config model (com.kwai.yoda.model.AppConfigParams,
 * served by no registry): the answer of the biz config update check. Its fields are read only by
 * SDK parts that are not in the build.
 */
package com.kwai.yoda.model;

public class AppConfigParams {
}
