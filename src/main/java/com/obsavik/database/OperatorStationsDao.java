/*
 * Contract for operator stations: observe all of them or one by id, insert a batch, update a
 * single station, or delete every row.
 */
package com.obsavik.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class OperatorStationsDao {
	public abstract LiveData<List<OperatorStation>> get();

	public abstract LiveData<OperatorStation> get(String id);

	public abstract void insert(List<OperatorStation> stations);

	public abstract void clear();

	public abstract void update(OperatorStation station);
}
