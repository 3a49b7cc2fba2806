/*
 * Holds the op_station table name in a single private constant.
 */
package com.obsavik.database;

public final class OperatorStationsKt {
  private static final String table = "op_station";
}
