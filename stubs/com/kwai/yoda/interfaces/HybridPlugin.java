/*
 * Stand-in for the web container SDK's offline-package plugin type
 * (com.kwai.yoda.interfaces.HybridPlugin, served by no registry). Without an installed plugin a
 * package is not fetched; the request is logged.
 */
package com.kwai.yoda.interfaces;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;

public interface HybridPlugin {
    default void downloadPackage(@NonNull OfflinePackageInfoModel packageInfoModel) {
        Azeroth.get().getLogger().w("HybridPlugin", "no plugin to fetch " + packageInfoModel.hyId);
    }
}
