/*
 * Row of the album table: local file and filter ids, plus optional path, url, remote id, sort
 * order and text fields.
 */
package com.kwai.inch.db.album

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "album")
class AlbumEntity {
    /**
     * Left at 0, the id is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    lateinit var localFileId: String

    lateinit var filterId: String

    var path: String? = null

    var url: String? = null

    var remoteId: String? = null

    var timestamp: Long = 0

    var sortIndex: Int? = null

    var downloaded = false
    var extra: String? = null

    var title: String? = ""
    var summary: String? = ""
}
