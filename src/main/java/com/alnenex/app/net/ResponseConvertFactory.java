/*
 * Plugs Gson into the Net library: each requested response type gets a GsonResponseBodyConverter
 * that turns body text into that type, all sharing one Gson.
 */
package com.alnenex.app.net;

import com.google.gson.Gson;
import com.twy.network.interfaces.Converter;

import java.lang.reflect.Type;

public class ResponseConvertFactory extends Converter.Factory {

    private final Gson gson;

    public ResponseConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<String, ?> responseBodyConverter(Type type) {
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
