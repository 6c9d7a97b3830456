package com.quarovo.student.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user or group cached for the chat pages: id, name, portrait, user type and the time it was saved.
 */
@Entity
public class User {

    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String portrait;
    private int type;
    private long updateTime;

    public User(@NonNull String id, String name, String portrait, int type, long updateTime) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
        this.type = type;
        this.updateTime = updateTime;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
