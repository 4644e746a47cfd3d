/*
 * Tracks the music, sticker and mv materials currently applied, each in its own lazily created
 * list. The set methods create a list on first use, empty it if asked, then append. The clear
 * methods empty a whole list or drop entries by id.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
class MaterialApplyInfo {

    /**
     * Stays null until setMusic first runs; the safe calls make every clear method a no-op on a
     * null list.
     */
    var music: MutableList<BaseMaterialItemData>? = null
    var sticker: MutableList<StickerMaterialItemData>? = null
    var mv: MutableList<MvMaterialItemData>? = null

    fun clearAll() {
        music?.clear()
        sticker?.clear()
        mv?.clear()
    }

    fun clearMusic() {
        music?.clear()
    }

    fun clearMusic(musicId: String) {
        // Removes every entry with a matching id, so music ids a, b, a leave only b after
        // clearMusic("a").
        music?.removeAll { musicId == it.id }
    }

    fun setMusic(
        musicMaterialItemData: MusicMaterialItemData,
        needClear: Boolean
    ) {
        if (music == null) {
            music = ArrayList<BaseMaterialItemData>()
        }
        if (needClear) {
            music?.clear()
        }
        // Ids are not checked, so adding the same id twice keeps both entries.
        music?.add(musicMaterialItemData)
    }

    fun clearMv() {
        mv?.clear()
    }

    fun clearMv(mvId: String) {
        mv?.removeAll { mvId == it.id }
    }

    fun setMv(mvMaterialItemData: MvMaterialItemData, needClear: Boolean) {
        if (mv == null) {
            mv = ArrayList<MvMaterialItemData>()
        }
        if (needClear) {
            mv?.clear()
        }
        mv?.add(mvMaterialItemData)
    }

    fun clearSticker() {
        sticker?.clear()
    }

    fun clearSticker(stickerId: String) {
        sticker?.removeAll { stickerId == it.id }
    }

    fun setSticker(
        stickerMaterialItemData: StickerMaterialItemData,
        needClear: Boolean
    ) {
        if (sticker == null) {
            sticker = ArrayList<StickerMaterialItemData>()
        }
        if (needClear) {
            sticker?.clear()
        }
        sticker?.add(stickerMaterialItemData)
    }

}
