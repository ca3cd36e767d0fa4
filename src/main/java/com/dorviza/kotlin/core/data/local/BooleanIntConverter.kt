package com.dorviza.kotlin.core.data.local

import androidx.room.TypeConverter

/**
 * Stores a nullable Boolean as a nullable integer column: 1 for true, 0 for false.
 */
class BooleanIntConverter {
    @TypeConverter
    fun toInteger(value: Boolean?): Int? = value?.let { if (it) 1 else 0 }

    @TypeConverter
    fun toBoolean(value: Int?): Boolean? = value?.let { it != 0 }
}
