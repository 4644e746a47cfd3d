/*
 * Tells whether a resource path points into app assets or the file system.
 */
package com.kwai.component.combined.lottie

enum class ResourcePathType {
    ASSET,
    FILE
}
