/*
 * Wraps one shared Gson behind fromJson and toJson helpers that catch any exception, print its
 * stack trace and return null (toJson returns an empty string) instead of throwing. The reified
 * overloads build the target Type themselves, and the @JvmStatic ones take it from Java callers.
 */
package com.qualeza.latte.util.json

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtil {
    /**
     * Built on first use; Kotlin's lazy is synchronized by default, so one instance is shared
     * across threads.
     */
    val GSON by lazy {
        Gson()
    }

    inline fun <reified T: Any> fromJson(json: JsonElement): T? {
        return try {
            // The anonymous TypeToken subclass records T, so a generic target such as a List of
            // some class keeps its type argument.
            val type = object : TypeToken<T>() {}.type
            Log.d("JsonUtil", "type: $type")
            GSON.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T: Any> fromJson(json: String): T? {
        return try {
            val type = object : TypeToken<T>() {}.type
            Log.d("JsonUtil", "type2: $type")
            GSON.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: JsonElement?, type: Type): T? {
        return try {
            // Gson returns null for null input, so callers get null both for that and for parse
            // failures.
            GSON.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            GSON.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(json: Any?): String {
        return try {
            GSON.toJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
