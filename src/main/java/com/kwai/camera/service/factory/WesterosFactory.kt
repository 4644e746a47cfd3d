/*
 * Picks the session class behind a Westeros controller from the config's type. Both sessions get
 * the same context, config, optional preview view and optional EGL context.
 */
package com.kwai.camera.service.factory

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.WesterosTypeEnum
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camera.service.westeros.WesterosDaenerysSession
import com.kwai.camera.service.westeros.WesterosImageSession
import com.kwai.camerasdk.render.OpengGL.EglBase
import com.kwai.camerasdk.render.VideoView

object WesterosFactory {


    fun createWesterosService(context: Context, westerosConfig: WesterosConfig, eglContext: EglBase.Context? = null, previewSurfaceView : VideoView? = null) : BaseWesterosController {
       // With no else branch, camera and edit are the only cases: camera yields a Daenerys session
       // and edit yields an image session.
       return when (WesterosTypeEnum.valueOf(westerosConfig.westerosType)) {
            WesterosTypeEnum.WESTEROS_TYPE_CAMERA -> {
                WesterosDaenerysSession(context, westerosConfig, previewSurfaceView, eglContext)
            }
            WesterosTypeEnum.WESTEROS_TYPE_EDIT -> {
                WesterosImageSession(context, westerosConfig, previewSurfaceView, eglContext)
            }
        }

    }

}
