/*
 * Adds a local file id to the filter report fields for album-related payloads.
 */
package com.kwai.inch.report.model

open class BaseAlbumData : BaseFilterData() {
    var local_file_id: String? = null
}
