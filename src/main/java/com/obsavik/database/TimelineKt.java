/*
 * Keeps two private table-name constants, both set to history.
 */
package com.obsavik.database;

public final class TimelineKt {
  private static final String table = "history";

  private static final String operatorTable = "history";
}
