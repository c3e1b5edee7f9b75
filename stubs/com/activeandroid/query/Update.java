package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's query builder (not served by any registry): "UPDATE table SET ...
 * WHERE ...", with the set arguments bound before the where arguments.
 */
public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> arguments = new ArrayList<Object>();

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Update set(String clause) {
        return set(clause, new Object[0]);
    }

    public Update set(String clause, Object... args) {
        set = clause;
        arguments.addAll(0, Arrays.asList(args));
        return this;
    }

    public Update where(String clause, Object... args) {
        where = clause;
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + Model.tableName(type) + " SET " + set
                + (where == null ? "" : " WHERE " + where);
        ActiveAndroid.getDatabase().execSQL(sql, arguments.toArray());
    }
}
