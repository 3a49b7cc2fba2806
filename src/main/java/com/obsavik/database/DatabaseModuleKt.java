/*
 * Exposes the integer constant dbVersion as a static field for other code.
 */
package com.obsavik.database;

public final class DatabaseModuleKt {
    public static final int dbVersion = 2;
}
