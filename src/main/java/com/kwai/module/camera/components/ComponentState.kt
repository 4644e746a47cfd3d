package com.kwai.module.camera.components

/** One change a component reports: which component, what kind of change, and its value. */
class ComponentState(val component: LiveComponent, val eventId: Long, val data: Any? = null)
