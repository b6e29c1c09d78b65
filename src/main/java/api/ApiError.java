/*
 * Runtime-visible annotation for types and annotation types that names an error, within an
 * errorDomain defaulting to SOFT_PAY_BACKEND.
 */
package api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface ApiError {
    String errorDomain() default "SOFT_PAY_BACKEND";

    java.lang.String name();
}
