/*
 * Declares station storage: observable list and single-row reads, a bulk insert, deletion by id
 * and a blocking text search.
 */
package com.obsavik.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class StationDao {
  public abstract LiveData<List<Station>> get();

  public abstract void insert(List<Station> stations);

  public abstract void delete(String id);

  public abstract List<Station> find(String text);

  public abstract LiveData<Station> get(String id);
}
