package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendTest {
  private final OkHttpClient http = new OkHttpClient();
  private String base;

  @Before public void start() {
    // Backend.start() returns a base URL ending in "/", since the path is appended directly.
    base = Backend.start() + "api/v1.0/and/";
  }

  @After public void stop() {
    // Each test gets its own backend, stopped after it.
    Backend.shutdown();
  }

  private JsonObject post(String name, RequestBody body) throws Exception {
    // try-with-resources closes the response; its body is read only once.
    try (okhttp3.Response response = http.newCall(new Request.Builder().url(base + name).post(body).build()).execute()) {
      return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }
  }

  private JsonObject json(String name, String json) throws Exception {
    return post(name, RequestBody.create(MediaType.get("application/json"), json));
  }

  /**
   * "app" must answer ok before "user" is posted. The hash it returns identifies the user. The
   * JSON is built by concatenation, so ids and signs must not contain quotes or backslashes.
   */
  private String register(String deviceId, String sign) throws Exception {
    assertEquals("ok", json("app", "{\"deviceId\":\"" + deviceId + "\",\"lang\":\"en\"}").get("result").getAsString());
    return json("user", "{\"deviceId\":\"" + deviceId + "\",\"sign\":\"" + sign + "\",\"lang\":\"en\"}").get("hash").getAsString();
  }

  @Test public void unknownUserGetsTheErrorAnswer() throws Exception {
    // This endpoint takes form fields, not JSON. An unknown hash gets result "error".
    JsonObject answer = post("dwn-talnerio", new FormBody.Builder().add("hash", "nobody").add("deviceId", "x").add("gid", "0").build());
    assertEquals("error", answer.get("result").getAsString());
  }

  @Test public void horoscopeFollowsTheUsersSign() throws Exception {
    String leo = register("d1", "leo");
    String pisces = register("d2", "pisces");
    JsonObject first = json("read-talnerio", "{\"hash\":\"" + leo + "\",\"deviceId\":\"d1\"}");
    JsonObject second = json("read-talnerio", "{\"hash\":\"" + pisces + "\",\"deviceId\":\"d2\"}");
    assertEquals("ok", first.get("result").getAsString());
    // Two users with different signs must get different horoscope text.
    assertNotEquals(first.get("talnerioBody").getAsString(), second.get("talnerioBody").getAsString());
  }
}
