// Stand-in for the afinal library's FinalDb (Maven Central does not serve afinal): stores entity
// objects in SQLite through android.database.sqlite. A class maps to the table its @Table names
// (else its simple name), its stored fields to columns; the table is created on first use.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    private static final String TAG = "FinalDb";

    /**
     * Called when the database file holds an older version than the one asked for.
     */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> createdTables = new HashSet<String>();

    private FinalDb(Context context, String dbName, boolean debug, int dbVersion,
            final DbUpdateListener listener) {
        this.debug = debug;
        helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(database, oldVersion, newVersion);
                }
            }
        };
        // Opening here creates the database file at once.
        db = helper.getWritableDatabase();
    }

    public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
            DbUpdateListener dbUpdateListener) {
        return new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
    }

    public void save(Object entity) {
        TableInfo table = checkTable(entity.getClass());
        db.insert(table.name, null, table.values(entity, !table.autoId));
    }

    /**
     * Saves every object of the list into the table of clazz, in one transaction.
     */
    public void save(Class<?> clazz, List<?> entities) {
        TableInfo table = checkTable(clazz);
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                db.insert(table.name, null, table.values(entity, !table.autoId));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the stored fields of entity into the row with its id.
     */
    public void update(Object entity) {
        TableInfo table = checkTable(entity.getClass());
        if (table.id == null) {
            throw new IllegalArgumentException(table.name + " has no id column");
        }
        db.update(table.name, table.values(entity, false), table.id.getName() + "=?",
                new String[] { String.valueOf(TableInfo.get(table.id, entity)) });
    }

    /**
     * Writes the stored fields of entity, except its id, into the rows that where matches.
     */
    public void update(Object entity, String where) {
        TableInfo table = checkTable(entity.getClass());
        log("UPDATE " + table.name + " WHERE " + where);
        db.update(table.name, table.values(entity, false), where, null);
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        TableInfo table = checkTable(clazz);
        log("DELETE FROM " + table.name + " WHERE " + where);
        db.delete(table.name, where, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
        TableInfo table = checkTable(clazz);
        log("SELECT * FROM " + table.name + (where == null ? "" : " WHERE " + where));
        Cursor cursor = db.query(table.name, null, where, null, null, null, orderBy);
        try {
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(table.read(clazz, cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs sql as given once the table of clazz exists; the first row, or null when there is none.
     */
    public DbModel findDbModelBySQL(String sql, Class<?> clazz) {
        checkTable(clazz);
        log(sql);
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            DbModel model = new DbModel();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                model.getDataMap().put(cursor.getColumnName(i), cursor.getString(i));
            }
            return model;
        } finally {
            cursor.close();
        }
    }

    public void close() {
        helper.close();
    }

    private TableInfo checkTable(Class<?> clazz) {
        TableInfo table = TableInfo.of(clazz);
        synchronized (createdTables) {
            if (!createdTables.contains(table.name)) {
                String sql = table.createSql();
                log(sql);
                db.execSQL(sql);
                createdTables.add(table.name);
            }
        }
        return table;
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    /**
     * The columns of one entity class: the id field (the @Id field, else one named id or _id)
     * and every other field that is not static, not @Transient and of a storable type.
     */
    private static final class TableInfo {
        final String name;
        Field id;
        boolean autoId;
        final List<Field> columns = new ArrayList<Field>();

        private TableInfo(Class<?> clazz) {
            Table annotation = clazz.getAnnotation(Table.class);
            name = annotation != null && annotation.name().length() > 0 ? annotation.name()
                    : clazz.getSimpleName();
            List<Field> stored = new ArrayList<Field>();
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(Transient.class)
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                stored.add(field);
                if (field.isAnnotationPresent(Id.class)) {
                    id = field;
                }
            }
            for (Field field : stored) {
                if (id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
                    id = field;
                }
            }
            stored.remove(id);
            columns.addAll(stored);
            if (id != null) {
                Class<?> type = id.getType();
                autoId = type == int.class || type == Integer.class || type == long.class
                        || type == Long.class;
            }
        }

        static TableInfo of(Class<?> clazz) {
            synchronized (TABLES) {
                TableInfo table = TABLES.get(clazz);
                if (table == null) {
                    table = new TableInfo(clazz);
                    TABLES.put(clazz, table);
                }
                return table;
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            String separator = "";
            if (id != null) {
                sql.append('"').append(id.getName()).append("\" ").append(sqlType(id.getType()))
                        .append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                separator = ", ";
            }
            for (Field field : columns) {
                sql.append(separator).append('"').append(field.getName()).append("\" ")
                        .append(sqlType(field.getType()));
                separator = ", ";
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity, boolean withId) {
            ContentValues values = new ContentValues();
            if (withId && id != null) {
                put(values, id, entity);
            }
            for (Field field : columns) {
                put(values, field, entity);
            }
            return values;
        }

        <T> T read(Class<T> clazz, Cursor cursor) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                if (id != null) {
                    set(id, entity, cursor);
                }
                for (Field field : columns) {
                    set(field, entity, cursor);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot build " + clazz.getName(), e);
            }
        }

        static Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        private static void put(ContentValues values, Field field, Object entity) {
            Object value = get(field, entity);
            String key = field.getName();
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Short) {
                values.put(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, value.toString());
            }
        }

        private static void set(Field field, Object entity, Cursor cursor)
                throws IllegalAccessException {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                return;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            }
        }

        private static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == int.class || type == Integer.class || type == long.class
                    || type == Long.class || type == short.class || type == Short.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class
                    || type == Double.class) {
                return "REAL";
            }
            return null;
        }
    }
}
