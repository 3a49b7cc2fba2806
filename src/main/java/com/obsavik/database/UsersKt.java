/*
 * Holds only a private string constant "user", kept as table.
 */
package com.obsavik.database;

public final class UsersKt {
    private static final String table = "user";
}
