/*
 * Parses a JSON string into the given class with a new Gson for each call.
 */
package json;

import com.google.gson.Gson;

public class JsonHelper {

    public <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
