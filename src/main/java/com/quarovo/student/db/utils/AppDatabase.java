/*
 * Room database with one table for User rows. getInstance builds it lazily and reuses the result,
 * and the repository reaches rows only through the UserDao it exposes.
 */
package com.quarovo.student.db.utils;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quarovo.student.db.dao.UserDao;
import com.quarovo.student.db.entity.User;

@Database(entities = {User.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;
    public abstract UserDao userDao();

    public static AppDatabase getInstance(Context context){

        // Built on the first call only, so later calls get the same object whatever Context they
        // pass. A schema version change drops and recreates the tables instead of migrating them.
        if(instance == null) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "user_db_encrypted").fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}
