/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.Column, which the app's renamed copy of xUtils 2
 * (com.dbkit.core) uses; xUtils 2 is not served by Maven Central.
 */
package com.dbkit.core.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the column a field is stored in. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column() default "";
}
