// Stand-in for LitePal, written for this project: maps model classes to tables. Columns are the
// non-static, non-transient fields of String, number and boolean types, plus the row key "id".
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Tables {

    public static String name(Class<?> model) {
        return model.getSimpleName();
    }

    public static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static void create(SQLiteDatabase db, Class<?> model) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(name(model))
                .append(" (id integer primary key autoincrement");
        for (Field field : columns(model)) {
            sql.append(", ").append(field.getName()).append(' ').append(type(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds one object per row through the model's public no-argument constructor and closes the
     * cursor.
     */
    public static <T> List<T> read(Cursor cursor, Class<T> model) {
        List<T> list = new ArrayList<>();
        List<Field> columns = columns(model);
        try {
            while (cursor.moveToNext()) {
                T row = model.getConstructor().newInstance();
                ((LitePalSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getInt(index) != 0;
    }

    private static String type(Class<?> type) {
        if (type == String.class) return "text";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        return null;
    }

    private static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of any other type, java.util.Date among them, get no column and are never
                // stored or read here, whereas LitePal itself keeps Date fields as columns.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || type(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
