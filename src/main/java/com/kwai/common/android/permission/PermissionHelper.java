package com.kwai.common.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/** Runtime permission checks and requests for a page, and the way to the app's permission settings. */
public class PermissionHelper {

  /** True only when every permission given is held. */
  public static boolean hasPermissions(Activity activity, String[] permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /** Asks for one permission; emits its answer. */
  public static Observable<Permission> requestPermission(Activity activity, String permission) {
    return requestPermissions(activity, permission);
  }

  /** Asks for the permissions together; emits one answer that is granted only if all are. */
  public static Observable<Permission> requestPermissions(Activity activity, String... permissions) {
    return new RxPermissions((FragmentActivity) activity).requestEach(permissions).toList()
        .map(answers -> {
          boolean granted = true;
          boolean rationale = false;
          for (Permission p : answers) {
            granted &= p.granted;
            rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
          }
          return new Permission(String.join(",", permissions), granted, rationale);
        }).toObservable();
  }

  public static void openSettings(Activity activity) {
    AppPermissionLauncher.INSTANCE.openPermissionSettings(activity);
  }
}
