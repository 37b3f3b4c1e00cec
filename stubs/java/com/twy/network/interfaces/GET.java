// Stand-in for the com.twy.network HTTP client (not served): @GET marks a GET request; an empty value means exactly Net.baseUrl.
package com.twy.network.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value() default "";
}
