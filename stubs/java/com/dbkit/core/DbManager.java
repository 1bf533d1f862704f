/*
 * Stand-in for xUtils 2's com.lidroid.xutils.DbUtils, which the app uses renamed as com.dbkit.core.DbManager;
 * xUtils 2 is not served by Maven Central. An ORM over Android's SQLite with the calls the app makes: create,
 * save, delete (an entity or a list) and findAll(Selector). Tables are made from the annotated bean on first use.
 */
package com.dbkit.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dbkit.core.db.annotation.Column;
import com.dbkit.core.db.annotation.Id;
import com.dbkit.core.db.annotation.Table;
import com.dbkit.core.db.query.Selector;
import com.dbkit.core.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbManager {
    private static final Map<String, DbManager> DAOS = new HashMap<>();

    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private DbManager(SQLiteDatabase database) {
        this.database = database;
    }

    /** One manager per database name, the database file in the app's databases folder. */
    public static synchronized DbManager create(Context context, String dbName) {
        DbManager dao = DAOS.get(dbName);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbManager(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            DAOS.put(dbName, dao);
        }
        return dao;
    }

    /** Inserts the entity; an auto-increment id is written back into it. */
    public void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        try {
            TableInfo table = createTableIfNotExist(entity.getClass());
            ContentValues values = new ContentValues();
            for (ColumnInfo c : table.columns.values()) {
                // xUtils 2 leaves an auto-increment id out of every insert. Here a non-zero id is
                // written, so an entity that already carries one is inserted under that id.
                if (c == table.id && table.autoIncrement && isZero(c.field.get(entity))) {
                    continue;
                }
                put(values, c.name, c.field.get(entity));
            }
            long rowId = database.insertOrThrow(table.name, null, values);
            // In xUtils 2, save does not write the new row id back; only saveBindingId does. This
            // stub's save sets it whenever the auto-increment id was zero or null, and it narrows
            // the row id to int for int fields.
            if (table.autoIncrement && isZero(table.id.field.get(entity))) {
                if (table.id.field.getType() == int.class || table.id.field.getType() == Integer.class) {
                    table.id.field.set(entity, (int) rowId);
                } else {
                    table.id.field.set(entity, rowId);
                }
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Deletes the row of an entity (by its id), or of each entity of a List. */
    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            List<?> list = (List<?>) entity;
            database.beginTransaction();
            try {
                for (Object o : list) {
                    delete(o);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return;
        }
        try {
            TableInfo table = tableInfo(entity.getClass());
            if (!tableIsExist(table)) {
                return;
            }
            Object id = table.id.field.get(entity);
            if (id == null) {
                throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
            }
            database.delete(table.name, '"' + table.id.name + "\"=?", new String[]{String.valueOf(id)});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** The rows the selector matches, as entities; null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            TableInfo table = tableInfo(selector.getEntityType());
            if (!tableIsExist(table)) {
                return null;
            }
            List<T> result = new ArrayList<>();
            // Only the where clause and its arguments reach the query, with no ORDER BY, LIMIT or
            // OFFSET, so rows come back in SQLite's own order. xUtils 2 runs the whole SQL that
            // its Selector builds.
            Cursor cursor = database.query(table.name, null, selector.getWhereClause(), selector.getWhereArgs(),
                    null, null, null);
            try {
                Constructor<?> ctor = selector.getEntityType().getDeclaredConstructor();
                ctor.setAccessible(true);
                while (cursor.moveToNext()) {
                    Object entity = ctor.newInstance();
                    for (ColumnInfo c : table.columns.values()) {
                        int index = cursor.getColumnIndex(c.name);
                        if (index >= 0) {
                            c.field.set(entity, read(cursor, index, c.field.getType()));
                        }
                    }
                    result.add((T) entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private synchronized TableInfo tableInfo(Class<?> type) throws DbException {
        TableInfo table = tables.get(type);
        if (table == null) {
            table = new TableInfo(type);
            tables.put(type, table);
        }
        return table;
    }

    private boolean tableIsExist(TableInfo table) {
        if (table.created) {
            return true;
        }
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.name});
        try {
            table.created = cursor.moveToNext() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
        return table.created;
    }

    private TableInfo createTableIfNotExist(Class<?> type) throws DbException {
        TableInfo table = tableInfo(type);
        if (!tableIsExist(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
            String sep = "";
            for (ColumnInfo c : table.columns.values()) {
                sql.append(sep).append('"').append(c.name).append("\" ").append(sqlType(c.field.getType()));
                if (c == table.id) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sep = ", ";
            }
            database.execSQL(sql.append(')').toString());
            table.created = true;
        }
        return table;
    }

    private static boolean isZero(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private static boolean isSupported(Class<?> t) {
        // Fields of type byte, char or java.sql.Date get no column here. xUtils 2 stores these
        // types through its column converters.
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == float.class || t == Float.class || t == double.class || t == Double.class
                || t == byte[].class || t == java.util.Date.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == byte[].class ? "BLOB" : "INTEGER";
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof Boolean) {
            values.put(key, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else if (v instanceof java.util.Date) {
            values.put(key, ((java.util.Date) v).getTime());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        boolean isNull = cursor.isNull(index);
        if (t == String.class) {
            return isNull ? null : cursor.getString(index);
        }
        if (t == int.class || t == Integer.class) {
            return isNull ? (t == int.class ? 0 : null) : cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return isNull ? (t == long.class ? 0L : null) : cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return isNull ? (t == short.class ? (short) 0 : null) : cursor.getShort(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return isNull ? (t == boolean.class ? false : null) : cursor.getInt(index) == 1;
        }
        if (t == float.class || t == Float.class) {
            return isNull ? (t == float.class ? 0f : null) : cursor.getFloat(index);
        }
        if (t == double.class || t == Double.class) {
            return isNull ? (t == double.class ? 0d : null) : cursor.getDouble(index);
        }
        if (t == byte[].class) {
            return isNull ? null : cursor.getBlob(index);
        }
        return isNull ? null : new java.util.Date(cursor.getLong(index));
    }

    private static final class ColumnInfo {
        final String name;
        final Field field;

        ColumnInfo(String name, Field field) {
            this.name = name;
            this.field = field;
            field.setAccessible(true);
        }
    }

    /**
     * The table of an entity class, as xUtils 2 reads it: the @Table name (else the class name with '.' as '_'),
     * the @Id field (else a field named "id" or "_id"), and every other non-static, non-transient field of a
     * storable type, named by its @Column or else by the field name.
     */
    private static final class TableInfo {
        final String name;
        final Map<String, ColumnInfo> columns = new LinkedHashMap<>();
        ColumnInfo id;
        boolean autoIncrement;
        boolean created;

        TableInfo(Class<?> type) throws DbException {
            Table t = type.getAnnotation(Table.class);
            name = t != null && !t.name().isEmpty() ? t.name() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !isSupported(f.getType())) {
                        continue;
                    }
                    Id idAnn = f.getAnnotation(Id.class);
                    Column col = f.getAnnotation(Column.class);
                    String column = idAnn != null && !idAnn.column().isEmpty() ? idAnn.column()
                            : col != null && !col.column().isEmpty() ? col.column() : f.getName();
                    if (columns.containsKey(column)) {
                        continue;
                    }
                    ColumnInfo info = new ColumnInfo(column, f);
                    columns.put(column, info);
                    if (idAnn != null || (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName())))) {
                        id = info;
                    }
                }
            }
            if (id == null) {
                throw new DbException("Id not found in " + type.getName());
            }
            Class<?> idType = id.field.getType();
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }
    }
}
