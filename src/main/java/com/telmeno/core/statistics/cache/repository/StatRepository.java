/*
 * Keeps statistics events in a Room table until they are sent. Rows are inserted, pending rows
 * (uploadEnable 0) are read oldest first and marked as taken into a batch. They leave the table
 * when deleted by session id, or through cleanUp once flagged uploadSuccess. resetState returns
 * taken rows to pending. The database opens lazily, and every call runs its DAO query on the
 * calling thread, so Room's default main-thread check applies.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syvetor.basis.utils.AppContext;

import java.util.List;

/** The statistics cache: a Room table of events waiting to be sent. */
public final class StatRepository {
    private static volatile StatDatabase database;
    private static final StatRepository INSTANCE = new StatRepository();

    private StatRepository() {
    }

    public static StatRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked locking on the volatile field builds the stat_cache.db database only once.
     */
    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AppContext.getContext(), StatDatabase.class, "stat_cache.db").build();
                }
            }
        }
        return database;
    }

    private static StatDao dao() {
        return getDatabase().statDao();
    }

    /** Drops the rows already sent. */
    public void cleanUp() {
        dao().deleteUploaded();
    }

    /** The rows not yet taken into a batch. */
    public List<Stat> queryStats() {
        return dao().queryPending();
    }

    /** Marks these rows as taken into a batch. */
    public void markSessions(List<String> sessionIds) {
        dao().markTaken(sessionIds);
    }

    /** Rows taken into a batch that got no answer are sent again. */
    public void resetState() {
        dao().resetTaken();
    }

    public void deleteByIds(List<String> sessionIds) {
        dao().deleteByIds(sessionIds);
    }

    /** The number of rows waiting to be sent. */
    public int getCount() {
        return dao().countPending();
    }

    public void insert(Stat stat) {
        dao().insert(stat);
    }

    @Database(entities = Stat.class, version = 1, exportSchema = false)
    public abstract static class StatDatabase extends RoomDatabase {
        public abstract StatDao statDao();
    }

    @Dao
    public interface StatDao {
        /**
         * REPLACE means a second insert with the same sessionId overwrites the earlier row instead
         * of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(Stat stat);

        /**
         * Ordered by statCacheTime so the oldest events come first.
         */
        @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY statCacheTime")
        List<Stat> queryPending();

        @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
        int countPending();

        @Query("UPDATE stat SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
        void markTaken(List<String> sessionIds);

        /**
         * Applies to every taken row at once, across all batches.
         */
        @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadEnable = 1")
        void resetTaken();

        @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
        void deleteByIds(List<String> sessionIds);

        @Query("DELETE FROM stat WHERE uploadSuccess = 1")
        void deleteUploaded();
    }
}
