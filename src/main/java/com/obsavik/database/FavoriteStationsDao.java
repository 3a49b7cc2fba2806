/*
 * Contract for favorite stations: observe the full list, insert a batch of stations, or delete
 * every row.
 */
package com.obsavik.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class FavoriteStationsDao {
	public abstract LiveData<List<FavoriteStation>> get();

	public abstract void insert(List<FavoriteStation> stations);

	public abstract void clear();
}
