/*
 * Maps VideoFolder entities to rows of VIDEO_FOLDER and back; AbstractDao calls these methods when
 * it inserts, updates and loads. Columns keep one fixed order, from ordinal 0 for id to 6 for
 * duration. Properties, the CREATE TABLE statement, the statement bind positions (ordinal plus
 * one) and the cursor offsets all use this order, so a column change must touch all of them
 * together. The Long id is the key, null until an insert assigns the row id.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorvonix.cleanmaster.bean.VideoFolder;

/**
 * DAO for table "VIDEO_FOLDER", written the way greenDAO's generator writes it (the generator is
 * a Gradle plugin and does not run in this build).
 */
public class VideoFolderDao extends AbstractDao<VideoFolder, Long> {

    public static final String TABLENAME = "VIDEO_FOLDER";

    /**
     * Properties of entity VideoFolder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ParentPath = new Property(3, String.class, "parentPath", false, "PARENT_PATH");
        /**
         * Size, Date and Duration hold primitive long, which is why their columns are NOT NULL and
         * are read without null checks.
         */
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Date = new Property(5, long.class, "date", false, "DATE");
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
    }


    public VideoFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table statement and the index statement get IF NOT
        // EXISTS.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index created next on PATH makes a second row with an equal path fail on
        // insert; SQLite treats NULL values as distinct, so several rows may have a null PATH.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_FOLDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_PATH\" TEXT," + // 3: parentPath
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"DATE\" INTEGER NOT NULL ," + // 5: date
                "\"DURATION\" INTEGER NOT NULL );"); // 6: duration
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_FOLDER_PATH ON \"VIDEO_FOLDER\"" +
                " (\"PATH\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoFolder entity) {
        // Needed because a null field is skipped rather than bound; without clearing, a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String parentPath = entity.getParentPath();
        if (parentPath != null) {
            stmt.bindString(4, parentPath);
        }
        // Bound with no null check, since these getters return primitive long.
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDate());
        stmt.bindLong(7, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoFolder entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String parentPath = entity.getParentPath();
        if (parentPath != null) {
            stmt.bindString(4, parentPath);
        }
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDate());
        stmt.bindLong(7, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the id column; each field is read at offset plus its
        // ordinal, e.g. size at offset + 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoFolder readEntity(Cursor cursor, int offset) {
        // A SQL NULL becomes null for id and the three strings; the NOT NULL long columns are read
        // directly.
        VideoFolder entity = new VideoFolder( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentPath
                cursor.getLong(offset + 4), // size
                cursor.getLong(offset + 5), // date
                cursor.getLong(offset + 6) // duration
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoFolder entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.getLong(offset + 4));
        entity.setDate(cursor.getLong(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoFolder entity, long rowId) {
        // Stores the new row id on the entity, so hasKey then returns true and later updates or
        // deletes find the row; e.g. the first insert into an empty table gives rowId 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoFolder entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoFolder entity) {
        // An entity whose id is still null counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run update statements for this entity.
        return true;
    }

}
