package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's Model (not served by any registry). A row's "Id" column is its row
 * id: a model without one is inserted on save (a null Id column lets SQLite number the row), a
 * model read from its table is updated in place.
 */
public abstract class Model {
    public static final String ID_COLUMN = "Id";

    private Long rowId;

    public final Long getId() {
        return rowId;
    }

    public final Long save() {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(getClass())) {
            String column = field.getAnnotation(Column.class).name();
            Object value = get(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        String table = tableName(getClass());
        if (rowId == null) {
            rowId = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
            for (Field field : columnFields(getClass())) {
                if (ID_COLUMN.equals(field.getAnnotation(Column.class).name())) {
                    set(field, rowId);
                }
            }
        } else {
            ActiveAndroid.getDatabase().update(table, values, ID_COLUMN + " = ?",
                    new String[]{rowId.toString()});
        }
        return rowId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(tableName(getClass()), ID_COLUMN + " = ?",
                new String[]{String.valueOf(rowId)});
    }

    /**
     * Fills the fields from the cursor's current row, each from the column its @Column names.
     */
    public final void loadFromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex(ID_COLUMN);
        rowId = idIndex < 0 || cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
        for (Field field : columnFields(getClass())) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0) {
                continue;
            }
            if (cursor.isNull(index)) {
                set(field, null);
            } else if (field.getType() == String.class) {
                set(field, cursor.getString(index));
            } else {
                set(field, cursor.getLong(index));
            }
        }
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private Object get(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a field from a string or a whole number, narrowed to an int field where needed; a null
     * leaves a primitive field at zero.
     */
    private void set(Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Long && (type == int.class || type == Integer.class)) {
            value = ((Long) value).intValue();
        } else if (value == null && type.isPrimitive()) {
            value = 0;
        }
        try {
            field.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
