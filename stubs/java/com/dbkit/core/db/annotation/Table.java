/*
 * Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.Table, which the app's renamed copy of xUtils 2
 * (com.dbkit.core) uses; xUtils 2 is not served by Maven Central.
 */
package com.dbkit.core.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the table an entity class is stored in. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";
}
