// Stand-in for ActiveAndroid's Select: the start of a query over a Model subclass's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
