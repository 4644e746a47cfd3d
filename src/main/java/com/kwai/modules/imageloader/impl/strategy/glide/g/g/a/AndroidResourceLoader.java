/*
 * Decodes android.resource Uris into VectorDrawableCompat when a request sets
 * RESOURCE_TO_VECTOR_COMPAT. It first works out the resource id from the Uri path, then picks the
 * context of the package named by the authority. It then inflates the vector from that package's
 * Resources and wraps the result in a VectorDrawableResource for Glide.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g.g.a;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.kwai.modules.imageloader.impl.strategy.glide.g.SvgOptions;

import java.io.IOException;
import java.util.List;

/**
 * Android 资源加载器
 */
public class AndroidResourceLoader implements ResourceDecoder<Uri,
    VectorDrawableCompat> {

  private final Context context;

  public AndroidResourceLoader(Context context) {
    // Keeping the application context stops the decoder from holding on to whatever shorter-lived
    // context the caller passed in.
    this.context = context.getApplicationContext();
  }

  @NonNull
  private Context getPackageContext(Uri uri, String authority) {
    Context packageContext;
    try {
      // A context for another package is needed to read that package's resources; if the package
      // is unknown, this throws IllegalArgumentException, which fails the load.
      packageContext = context.createPackageContext(authority, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalArgumentException("Failed to obtain context or unrecognized Uri format for: "
          + uri, e);
    }
    return packageContext;
  }

  @DrawableRes
  private int getResourceId(Uri model) {
    List<String> segments = model.getPathSegments();

    Integer resId = null;
    int size = segments.size();
    if (size == 2) {
      // package:drawable_type/drawable_name
      String authority = model.getAuthority();
      String type = segments.get(0);
      String name = segments.get(1);
      resId = context.getResources().getIdentifier(name, type, authority);
    } else if (size == 1) {
      // 资源 id
      try {
        resId = Integer.valueOf(segments.get(0));
      } catch (NumberFormatException e) {
        // Ignored.
      }
    }

    // 无法识别的链接格式
    if (resId == null) {
      // A null id means the path had zero, three or more segments, or a single segment that was
      // not a number.
      throw new IllegalArgumentException("Unrecognized Uri format: " + model);
    } else if (resId == 0) {
      // An id of 0 means getIdentifier found no resource with that type and name.
      throw new IllegalArgumentException("Failed to obtain resource id for: " + model);
    }
    return resId;
  }

  @Override
  @Nullable
  public Resource<VectorDrawableCompat> decode(Uri model, int width, int height,
                                                          Options options) throws IOException {
    int resId = getResourceId(model);
    String authority = model.getAuthority();
    // The app's own resources use the stored context, so createPackageContext is called only for
    // other packages.
    Context packageContext = authority.equals(context.getPackageName())
        ? context : getPackageContext(model, authority);

    Resources packageResources = packageContext.getResources();
    VectorDrawableCompat resource = VectorDrawableCompat.create(packageResources, resId, null);
    if (resource == null) {
      // When VectorDrawableCompat.create fails, the method returns null, which Glide treats as no
      // result from this decoder.
      return null;
    }
    return VectorDrawableResource.create(resource);
  }

  @Override
  public boolean handles(Uri model, Options options) throws IOException {
    // android.resource://${package}/${drawable_type}/${drawable_name}
    // android.resource://${package}/${resource-id}
    return model.getScheme().equals(ContentResolver.SCHEME_ANDROID_RESOURCE)
        && options.get(SvgOptions.RESOURCE_TO_VECTOR_COMPAT);
  }
}
