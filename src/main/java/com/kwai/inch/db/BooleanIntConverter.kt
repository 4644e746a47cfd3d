package com.kwai.inch.db

import androidx.room.TypeConverter

/** Stores a flag as 0/1 in the album table. */
class BooleanIntConverter {
    @TypeConverter
    fun toInt(value: Boolean): Int = if (value) 1 else 0

    @TypeConverter
    fun toBoolean(value: Int): Boolean = value != 0
}
