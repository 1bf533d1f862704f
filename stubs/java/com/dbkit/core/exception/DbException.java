/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.DbException, under the package of the app's renamed copy
 * of xUtils 2 (com.dbkit.core); xUtils 2 is not served by Maven Central.
 */
package com.dbkit.core.exception;

public class DbException extends Exception {
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
