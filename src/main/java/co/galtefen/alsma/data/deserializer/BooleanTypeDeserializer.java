/*
 * Reads a Boolean leniently from JSON booleans, numbers or strings, and returns null for anything
 * that is not a primitive.
 */
package co.galtefen.alsma.data.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanTypeDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                // The number is cut to an int and any positive value is true: 2 gives true, while
                // 0 and -1 give false.
                return primitive.getAsInt() > 0;
            }
            if (primitive.isString()) {
                // Words are matched after lowercasing, so "YES" and "Y" count as true.
                String string = json.getAsString().toLowerCase();
                if (string.equals("true") || string.equals("t") || string.equals("yes") || string.equals("y")) {
                    return true;
                }
                if (string.equals("false") || string.equals("f") || string.equals("no") || string.equals("n")) {
                    return false;
                }
                // Any other string must parse as an integer: "3" gives true and "0" gives false,
                // while text like "maybe" throws NumberFormatException.
                Integer value = Integer.valueOf(json.getAsString());
                return value > 0;
            }
        }
        return null;
    }
}
