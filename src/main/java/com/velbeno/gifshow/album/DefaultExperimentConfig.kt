package com.velbeno.gifshow.album

/** No experiments are switched on unless the host says so. */
class DefaultExperimentConfig : Availability {
    override fun isAvailable() = false
}
