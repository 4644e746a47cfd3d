/*
 * Builds and tears down a GL pre-processing chain on a Daenerys instance. close() creates a
 * pre-processor group, adds a crop-and-flip processor and then a watermark processor, and
 * registers the group under the recorder group. release() undoes this in reverse: it detaches and
 * releases each child, unregisters and releases the group, and then removes any data-extract
 * processor from the main group. Every reference is nulled once it is freed, so calling release
 * again does nothing.
 */
package com.kwai.camera.service.westeros

import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.models.GlProcessorGroup
import com.kwai.camerasdk.preprocess.AbstractPreProcessor
import com.kwai.camerasdk.preprocess.CropAndFlipProcessor
import com.kwai.camerasdk.preprocess.DataExtractProcessor
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup
import com.kwai.camerasdk.preprocess.WaterMarkProcessor

internal class DaenerysProcessor(private val daenerys: Daenerys) : Releasable {
    /**
     * Non-null only between close() and release(); it owns the two child processors below.
     */
    private var processorGroup: GlPreProcessorGroup? = null
    private var cropAndFlipProcessor: CropAndFlipProcessor? = null
    private var waterMarkProcessor: WaterMarkProcessor? = null
    private var dataExtractProcessor: DataExtractProcessor? = null


    /* ======================================================================
     * create
     * ====================================================================== */
    override fun close() {
        // The group must exist before processors are added to it, and it is registered with
        // daenerys only after both children are in place.
        processorGroup = daenerys.createPreProcessorGroup()
        cropAndFlipProcessor = CropAndFlipProcessor()
        processorGroup!!.addProcessor(cropAndFlipProcessor!!)
        waterMarkProcessor = WaterMarkProcessor()
        processorGroup!!.addProcessor(waterMarkProcessor!!)
        daenerys.addGLPreProcessor(processorGroup!!, GlProcessorGroup.kRecorderGroup)
    }

    /* ======================================================================
     * release
     * ====================================================================== */
    override fun release() {
        // The recorder-group chain is torn down before the data-extract processor, which is
        // registered separately under the main group.
        releaseProcessGroup()
        releaseDataExtractProcessor()
    }

    private fun releaseDataExtractProcessor() {
        if (dataExtractProcessor != null) {
            daenerys.removeGLPreProcessor(dataExtractProcessor, GlProcessorGroup.kMainGroup)
            dataExtractProcessor!!.release()
            dataExtractProcessor = null
        }
    }

    private fun releaseProcessGroup() {
        if (processorGroup != null) {
            // Each child is removed from the group before it is released, so the group never holds
            // a released processor.
            val release = { processorGroup: GlPreProcessorGroup, processor: AbstractPreProcessor ->
                processorGroup.removeProcessor(processor)
                processor.release()
            }

            if (cropAndFlipProcessor != null) {
                release(processorGroup!!, cropAndFlipProcessor!!)
                cropAndFlipProcessor = null
            }
            if (waterMarkProcessor != null) {
                release(processorGroup!!, waterMarkProcessor!!)
                waterMarkProcessor = null
            }
            // The group is unregistered from the same recorder group it was added to, and only
            // after it has been emptied.
            daenerys.removeGLPreProcessor(processorGroup!!, GlProcessorGroup.kRecorderGroup)
            processorGroup!!.release()
        }
        // Cleared even when it was already null, so a second release() finds nothing to free.
        processorGroup = null
    }
}
