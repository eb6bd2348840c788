package app.rest;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.rules.ExternalResource;

/** A local server that the app's HTTP clients reach through the talnerio.api.base setting. */
public class ApiServer extends ExternalResource {
  final MockWebServer server = new MockWebServer();

  @Override protected void before() throws Throwable {
    server.start();
    // The base URL ends in "/", so the clients' own paths land on this server.
    System.setProperty("talnerio.api.base", server.url("/").toString());
  }

  @Override protected void after() {
    // The property is cleared first, so later tests do not reach a stopped server.
    System.clearProperty("talnerio.api.base");
    // A failed shutdown is ignored, so teardown never hides the test's own result.
    try { server.shutdown(); } catch (Exception ignored) { }
  }

  /** The next call gets this JSON as its answer. */
  public void answer(String json) {
    server.enqueue(new MockResponse().setBody(json));
  }

  /** The body the call posted to this path (the app's own path, kept on the local host). */
  public String posted(String path) throws InterruptedException {
    // This returns null when nothing arrives within 5 seconds, and the next line then fails the
    // test.
    RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
    assertEquals("POST", request.getMethod());
    // Requests are taken in arrival order, so each call checks the oldest request not yet read.
    assertEquals(path, request.getPath());
    return request.getBody().readUtf8();
  }

  public JsonElement postedJson(String path) throws InterruptedException {
    return JsonParser.parseString(posted(path));
  }
}
