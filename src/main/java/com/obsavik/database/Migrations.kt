/*
 * Room migration from schema 1 to 2 that adds a user column.
 */
package com.obsavik.database

import androidx.annotation.VisibleForTesting
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@VisibleForTesting
internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT 0 fills existing rows, which SQLite needs before adding a NOT NULL column.
        database.execSQL("ALTER TABLE user ADD payment_verification INTEGER DEFAULT 0 NOT NULL")
    }
}
