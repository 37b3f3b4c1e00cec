// Stand-in for the com.twy.network HTTP client (not served): a method argument sent as a query (GET) or form (POST) parameter.
// encoded = true: the value is already URL-encoded and goes into the query as it is.
package com.twy.network.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value();

    boolean encoded() default false;
}
