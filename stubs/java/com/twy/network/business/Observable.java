// Stand-in for the com.twy.network HTTP client (not served): one request described by a service method,
// as returned by the Net.create proxy; Net.startRequestData runs it.
package com.twy.network.business;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class Observable<T> {
    final Method method;
    final Object[] args;
    final Type type;

    Observable(Method method, Object[] args, Type type) {
        this.method = method;
        this.args = args;
        this.type = type;
    }
}
