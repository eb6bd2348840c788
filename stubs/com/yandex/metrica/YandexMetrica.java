// A stand-in for the Yandex AppMetrica SDK (com.yandex.metrica.YandexMetrica), written for this project: it
// takes the app's events and revenue and sends them nowhere.
package com.yandex.metrica;

import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
    }

    public static void reportRevenue(Revenue revenue) {
    }
}
