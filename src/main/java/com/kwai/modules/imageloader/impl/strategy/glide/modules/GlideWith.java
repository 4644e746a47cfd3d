package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Static entry points. Each cast to GlideRequests holds only if Glide.with returns a
 * GlideRequests instance.
 */
public final class GlideWith {

  @NonNull
  public static com.bumptech.glide.Glide withAppContext(@NonNull Context context) {
    // Returns the Glide instance itself rather than a request manager, so no cast is needed.
    return com.bumptech.glide.Glide.get(context);
  }

  @NonNull
  public static GlideRequests withActivity(@NonNull Activity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  /**
   * Takes android.app.Fragment;
   */
  @Deprecated
  @NonNull
  public static GlideRequests withFragment(@NonNull Fragment fragment) {
    // Takes only the framework Fragment. withSupportFragment handles androidx fragments.
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }

  @NonNull
  public static GlideRequests withView(@NonNull View view) {
    return (GlideRequests) com.bumptech.glide.Glide.with(view);
  }

  /**
   * Takes androidx.fragment.app.Fragment;
   */
  @NonNull
  public static GlideRequests withSupportFragment(
      @NonNull androidx.fragment.app.Fragment fragment) {
    // Use this for androidx fragments. The framework Fragment goes through the deprecated
    // withFragment.
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }
}
