/*
 * Blocking contract over History rows: observe them all, insert a batch, or delete every row.
 */
package com.obsavik.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class OperatorHistoryDao {
	public abstract LiveData<List<History>> get();

	public abstract void insert(List<History> history);

	public abstract void clear();
}
