// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes a field a column: columns go in id order under the given name; width is a least width in
 * dp; a fixed column stays in place while the table scrolls sideways; autoMerge joins equal cells
 * of neighbouring rows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id() default 0;

    String name() default "";

    int width() default -1;

    boolean fixed() default false;

    boolean autoMerge() default false;
}
