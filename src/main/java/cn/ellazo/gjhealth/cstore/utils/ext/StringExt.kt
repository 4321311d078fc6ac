package cn.ellazo.gjhealth.cstore.utils.ext

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The text as a JSON object; an empty object when it is null or not a JSON object. */
fun String?.toJsonObject(): JsonObject = try {
    JsonParser.parseString(this ?: "").takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
} catch (e: Exception) {
    JsonObject()
}
