/*
 * Base effect record holding a function name, a strength value and an optional material name, and
 * it is used as an equality key.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
open class BaseEffectData {
    open var name: String? = null
    open var value: Int = 0
    open var func = ""

    constructor() {}

    constructor(func: String, value: Int) {
        this.func = func
        this.value = value
    }

    constructor(func: String, value: Int, material: String?) {
        this.func = func
        this.value = value
        name = material
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Only instances of exactly BaseEffectData compare equal
        if (BaseEffectData::class.java != o?.javaClass) {
            return false
        }
        val that = o as BaseEffectData
        if (func != that.func) {
            return false
        }
        // value is not compared, so two records that differ only in strength are equal.
        return name == that.name
    }

    override fun hashCode(): Int {
        var result = func.hashCode()
        // Hashes only func and name, with 0 for a null name, to match equals.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }


}
