/*
 * Captures Map<String, Object> as a reflective Type for Gson; subclassing TypeToken is what keeps
 * the generic arguments.
 */
package app.data.firestore;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The Gson type of a JSON object read as Map<String, Object>.
 */
public final class MapTypeToken extends TypeToken<Map<String, Object>> {
    public final Type type = getType();
}
