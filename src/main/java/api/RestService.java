package api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit service interface of the API gateway. RestCallAdapter reads name (the "rest-"
 * label of its calls) and errorDomain (the domain an ApiError gets when the error body names none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestService {

	String name();

	String errorDomain();
}
