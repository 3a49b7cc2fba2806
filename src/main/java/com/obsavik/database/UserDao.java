/*
 * Declares user storage; replaceWith clears the table before inserting, so passing null just
 * leaves it empty.
 */
package com.obsavik.database;

import androidx.lifecycle.LiveData;

public abstract class UserDao {
  public abstract LiveData<User> get();

  public abstract User currentUser();

  public abstract void delete();

  public abstract void insert(User user);

  public void replaceWith(User user) {
    delete();
    if (user != null) {
      insert(user);
    }
  }
}
