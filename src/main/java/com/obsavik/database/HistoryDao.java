package com.obsavik.database;

import ac.z_2;

import androidx.lifecycle.LiveData;

import ec.d_2;

import java.util.List;

/**
 * getTopValue yields the newest row by DateTime, or null when the table is empty.
 */
public interface HistoryDao {
	LiveData<List<History>> get();

	Object getTopValue(d_2<? super History> continuation);

	Object insert(List<History> stations, d_2<? super z_2> continuation);

	Object clear(d_2<? super z_2> continuation);
}
