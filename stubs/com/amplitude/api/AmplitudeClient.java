// A stand-in for the Amplitude SDK (com.amplitude.api.AmplitudeClient), written for this project: it takes
// the app's events and user properties and sends them nowhere.
package com.amplitude.api;

import org.json.JSONObject;

public class AmplitudeClient {
    AmplitudeClient() {
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public void identify(Identify identify) {
    }
}
