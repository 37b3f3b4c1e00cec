// Stand-in for the com.twy.network HTTP client (not served): @POST marks a form POST request to baseUrl + value (or the absolute value).
package com.twy.network.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value() default "";
}
