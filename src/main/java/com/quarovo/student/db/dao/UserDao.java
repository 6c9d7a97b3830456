package com.quarovo.student.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quarovo.student.db.entity.User;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and saves cached users. A saved user replaces the row with the same id. The Single lookups
 * run the query when subscribed and fail when no row is found.
 */
@Dao
public abstract class UserDao {

    @Query("SELECT * FROM User WHERE id = :id")
    abstract User queryById(String id);

    @Query("SELECT * FROM User WHERE id IN (:ids)")
    abstract List<User> queryByIds(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<User> users);

    public Single<User> findById(String id) {
        return Single.fromCallable(() -> queryById(id));
    }

    public Single<List<User>> findByIds(String[] ids) {
        return Single.fromCallable(() -> queryByIds(ids));
    }
}
