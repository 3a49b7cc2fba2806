/*
 * Room type converters that store BigDecimal columns as decimal text.
 */
package com.obsavik.database

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    @TypeConverter
    fun asBigDecimal(str: String): BigDecimal? = try {
        BigDecimal(str)
    } catch (e: NumberFormatException) {
        null
    }

    @TypeConverter
    fun fromBigDecimal(decimal: BigDecimal): String = decimal.toPlainString()
}
