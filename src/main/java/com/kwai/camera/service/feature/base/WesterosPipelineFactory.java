/*
 * Factory interface that builds a WesterosFeature from an Android context, a controller, a
 * WesterosConfig message and FeatureData; each implementation decides which feature to create.
 */
package com.kwai.camera.service.feature.base;

import android.content.Context;

import com.kwai.camera.model.nano.WesterosConfig;
import com.kwai.camera.service.feature.data.nano.FeatureData;
import com.kwai.camera.service.westeros.BaseWesterosController;

public interface WesterosPipelineFactory {

    WesterosFeature create(Context context, BaseWesterosController controller, WesterosConfig config, FeatureData data);

}
