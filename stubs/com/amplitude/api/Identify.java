// A stand-in for the Amplitude SDK (com.amplitude.api.Identify), written for this project: it collects the
// user-property operations the app sets.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    final JSONObject operations = new JSONObject();

    public Identify add(String property, int value) {
        return put("$add", property, value);
    }

    public Identify set(String property, String value) {
        return put("$set", property, value);
    }

    private Identify put(String operation, String property, Object value) {
        try {
            JSONObject properties = operations.optJSONObject(operation);
            if (properties == null) {
                properties = new JSONObject();
                operations.put(operation, properties);
            }
            properties.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
