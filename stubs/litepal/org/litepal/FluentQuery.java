// Stand-in for LitePal, written for this project: a query built by LitePal.where/order.
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    private String orderBy;
    private String limit;

    /**
     * column is an ORDER BY term such as "updateTime desc".
     */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.read(LitePal.getDatabase().query(Tables.name(modelClass), null,
                conditions == null ? null : conditions[0], conditions == null ? null : Tables.args(conditions),
                null, null, orderBy, limit), modelClass);
    }
}
