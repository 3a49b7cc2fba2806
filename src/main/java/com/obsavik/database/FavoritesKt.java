/*
 * Keeps the fav_station table name, the same name the FavoriteStationsDao_Impl queries use.
 */
package com.obsavik.database;

public final class FavoritesKt {
	private static final String table = "fav_station";

}
