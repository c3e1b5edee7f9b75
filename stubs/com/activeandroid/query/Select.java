package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's query builder (not served by any registry): the start of a SELECT
 * of a model's own columns.
 */
public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
