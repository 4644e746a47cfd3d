package com.kwai.common.android;

import androidx.annotation.StringRes;

/** Reads app resources without a view at hand (through the application context). */
public class ResourceHelper {

  public static String getString(@StringRes int id) {
    return ResourceUtils.getResources().getString(id);
  }
}
