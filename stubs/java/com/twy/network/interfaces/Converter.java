// Stand-in for the com.twy.network HTTP client (not served): turns the response body text into the Observable's type.
package com.twy.network.interfaces;

import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws Exception;

    abstract class Factory {
        /** type is the Observable's type argument (e.g. String.class). The default passes the body unchanged. */
        public Converter<String, ?> responseBodyConverter(Type type) {
            return (Converter<String, String>) value -> value;
        }
    }
}
