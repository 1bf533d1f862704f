/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector, under the package of the app's renamed copy of
 * xUtils 2 (com.dbkit.core); xUtils 2 is not served by Maven Central. Only the calls the app makes: from, where.
 */
package com.dbkit.core.db.query;

import java.util.ArrayList;
import java.util.List;

/** A SELECT on an entity's table; where() conditions are joined with AND and bound as arguments. */
public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append('"');
        if (value == null) {
            where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhereClause() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        String[] a = new String[args.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = String.valueOf(args.get(i));
        }
        return a;
    }
}
