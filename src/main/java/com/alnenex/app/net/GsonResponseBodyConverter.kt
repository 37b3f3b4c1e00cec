/*
 * Turns response text into T. A String target gets the raw text back unchanged, and any other type
 * is parsed as JSON by Gson.
 */
package com.alnenex.app.net

import com.google.gson.Gson
import com.twy.network.interfaces.Converter

import java.lang.reflect.Type

class GsonResponseBodyConverter<T>(private val gson: Gson, private val type: Type) : Converter<String, T> {
    override fun convert(value: String): T {
        return if (type == String::class.java) {
            value as T
        } else {
            gson.fromJson<T>(value, type)
        }
    }


}
