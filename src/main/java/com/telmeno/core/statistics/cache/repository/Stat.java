package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached statistics event, kept until the backend acknowledges its session id. */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String eventName;
    public String content;
    public long statCacheTime;
    /** Taken into a batch being sent. */
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "@" + sessionId;
    }
}
