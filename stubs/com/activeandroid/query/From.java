/*
 * The builder's calls collect the clauses of one SELECT on a model's table, and execute then runs
 * it on the shared database. A later where replaces both the earlier clause and its arguments,
 * while each join and on call appends. Each argument is bound as its String.valueOf text, so null
 * becomes "null". Each row's model comes from its no-argument constructor.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's query builder (not served by any registry). Builds
 * "SELECT table.* FROM table [JOIN other ON ...] [WHERE ...] [GROUP BY ...] [ORDER BY ...]" in that
 * order whatever order the calls come in, binds the where arguments and fills one model a row.
 */
public final class From {
    private final Class<? extends Model> type;
    private String join = "";
    private String where;
    private String groupBy;
    private String orderBy;
    private Object[] arguments = new Object[0];

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From join(Class<? extends Model> other) {
        join += " JOIN " + Model.tableName(other);
        return this;
    }

    public From on(String condition) {
        join += " ON " + condition;
        return this;
    }

    public From where(String clause) {
        return where(clause, new Object[0]);
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = args;
        return this;
    }

    public From groupBy(String columns) {
        groupBy = columns;
        return this;
    }

    public From orderBy(String columns) {
        orderBy = columns;
        return this;
    }

    String toSql() {
        String table = Model.tableName(type);
        StringBuilder sql = new StringBuilder("SELECT ").append(table).append(".* FROM ")
                .append(table).append(join);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> models = new ArrayList<T>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql(), toStrings(arguments));
        try {
            while (cursor.moveToNext()) {
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when none matches.
     */
    public <T extends Model> T executeSingle() {
        List<T> models = execute();
        return models.isEmpty() ? null : models.get(0);
    }

    private static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }
}
