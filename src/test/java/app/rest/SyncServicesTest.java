package app.rest;

import static org.junit.Assert.assertEquals;

import advice.cache.AdviceCacheRepositoryFactory;
import advice.cache.AdviceCacheResponse;
import advice.statistic.AdviceStatistic;
import advice.statistic.AdviceStatisticRepositoryFactory;
import app.coin.api.Coin;
import app.coin.api.CoinClientFactory;
import app.gamesession.GameSession;
import app.gamesession.GameSessionRequest;
import app.gamesession.GameSessionServiceFactory;
import app.gift.Gift;
import app.gift.GiftResponse;
import app.gift.GiftServiceFactory;
import app.methodresult.MethodResultData;
import app.methodresult.MethodResultDataResponse;
import app.methodresult.MethodResultServiceFactory;
import app.notify.NotifyApiFactory;
import app.notify.NotifyResponse;
import app.progress.ProgressDataDownload;
import app.progress.ProgressDataDownloadResponse;
import app.progress.ProgressServiceFactory;
import app.save.remote.User;
import app.save.remote.UserRepositoryFactory;
import app.save.remote.UserResponse;
import app.talnerio.api.TalnerioCacheResponse;
import app.talnerio.api.TalnerioClientFactory;
import app.talnerio.install.UserInstall;
import app.talnerio.install.UserInstallApiFactory;
import app.talnerio.statistic.Talnerio;
import app.talnerio.statistic.TalnerioApiFactory;
import app.telvomex.TelvoMexDataRequest;
import app.telvomex.TelvoMexDataResponse;
import app.telvomex.TelvoMexRepositoryFactory;
import app.user.info.UserInfo;
import app.user.info.UserInfoClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import lootbox.api.LootboxApiProvider;
import lootbox.api.LootboxResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls SyncDataWorker and the sync tasks make: what they post and what they read back. */
@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {
  @Rule public ApiServer api = new ApiServer();

  @Test public void userInfo() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    String result = UserInfoClientFactory.createUserInfoClient().apiService
        .fetchUserInfo(new UserInfo("h1", "d1", new ArrayList<>())).execute().body().result;
    JsonObject sent = api.postedJson("/api/v1.0/and/crystal-user-info").getAsJsonObject();
    assertEquals("h1", sent.get("hash").getAsString());
    assertEquals("d1", sent.get("deviceId").getAsString());
    assertEquals("successful", result);
  }

  @Test public void notifyByHash() throws Exception {
    api.answer("{\"result\":\"successful\",\"push\":[{\"id\":7}],\"modal\":[]}");
    NotifyResponse response = NotifyApiFactory.createNotifyRepository().apiService.getNotify("h1").execute().body();
    // This call posts a form body carrying only the hash.
    assertEquals("hash=h1", api.posted("/api/v1.0/and/notify"));
    // The JSON field id is read as pushId.
    assertEquals(7, response.push.get(0).pushId);
  }

  @Test public void coinStatistic() throws Exception {
    api.answer("{\"result\":\"successful\",\"message\":\"\"}");
    String result = CoinClientFactory.create().apiService
        .sendStatistic(new ArrayList<>(Arrays.asList(new Coin("h1", "d1", "throw", 2, 100)))).execute().body().result;
    // The body is a JSON array with one object per Coin.
    JsonObject coin = api.postedJson("/api/v1.0/and/coin-statistic").getAsJsonArray().get(0).getAsJsonObject();
    assertEquals("throw", coin.get("actionType").getAsString());
    assertEquals(100, coin.get("createdAt").getAsInt());
    assertEquals("successful", result);
  }

  @Test public void gift() throws Exception {
    api.answer("{\"result\":\"successful\",\"coins\":5,\"bags\":2}");
    GiftResponse response = GiftServiceFactory.create().apiService.postGift(new Gift("h1", "d1")).execute().body();
    assertEquals("d1", api.postedJson("/api/v1.0/and/gift").getAsJsonObject().get("deviceId").getAsString());
    assertEquals(5, response.coins);
    assertEquals(2, response.bags);
  }

  @Test public void predicts() throws Exception {
    api.answer("{\"result\":\"successful\",\"predicts\":[{\"innerId\":3}]}");
    AdviceCacheResponse response = AdviceCacheRepositoryFactory.create().loadPredicts("h1", "d1", 3).blockingFirst();
    // This call posts a form body, and the third argument, 3, is sent as limit.
    assertEquals("hash=h1&deviceId=d1&limit=3", api.posted("/api/v1.0/and/dwn-predict"));
    assertEquals(3, response.predicts.get(0).innerId);
  }

  @Test public void adviceStatistic() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    String result = AdviceStatisticRepositoryFactory.create().apiService.postAdviceStatistic(new ArrayList<>(Arrays.asList(
        new AdviceStatistic("h1", "d1", 9, 1, 0, 0, 50, 0, 0, 0)))).execute().body().result;
    JsonObject advice = api.postedJson("/api/v1.0/and/advice-statistic").getAsJsonArray().get(0).getAsJsonObject();
    // The first number after the device id is sent as id and is read here as a long.
    assertEquals(9, advice.get("id").getAsLong());
    assertEquals("successful", result);
  }

  @Test public void horoscopes() throws Exception {
    api.answer("{\"result\":\"successful\",\"goroskops\":[{\"id\":4,\"title\":\"Aries\"}]}");
    TalnerioCacheResponse response = TalnerioClientFactory.create().getTalnerio("h1", "d1", 4).blockingFirst();
    // This call posts a form body, and the third argument, 4, is sent as gid.
    assertEquals("hash=h1&deviceId=d1&gid=4", api.posted("/api/v1.0/and/dwn-talnerio"));
    assertEquals("Aries", response.goroskops.get(0).title);
  }

  @Test public void horoscopeStatistic() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    String result = TalnerioApiFactory.create().apiService
        .postStatistic(new ArrayList<>(Arrays.asList(new Talnerio("h1", "d1", 2, 100)))).execute().body().result;
    // This path has no /api segment, unlike most calls here; the assert pins that.
    JsonArray sent = api.postedJson("/v1.0/and/talnerio-statistic").getAsJsonArray();
    assertEquals(2, sent.get(0).getAsJsonObject().get("type").getAsInt());
    assertEquals("successful", result);
  }

  @Test public void install() throws Exception {
    api.answer("{\"result\":\"successful\",\"segmentId\":3}");
    int segment = UserInstallApiFactory.create().sendUserInstall(new UserInstall("d1", "link", "en", "info", 1, 0))
        .blockingFirst().segmentId;
    // This path also has no /api segment.
    JsonObject sent = api.postedJson("/v1.0/and/app").getAsJsonObject();
    // The second constructor argument is sent as deeplink.
    assertEquals("link", sent.get("deeplink").getAsString());
    assertEquals(3, segment);
  }

  @Test public void user() throws Exception {
    api.answer("{\"result\":\"successful\",\"hash\":\"h9\",\"sign\":\"leo\"}");
    // The User is built by Gson with only deviceId, sign and lang set; the test checks that the
    // first two reach the body.
    User user = new Gson().fromJson("{\"deviceId\":\"d1\",\"sign\":\"leo\",\"lang\":\"en\"}", User.class);
    UserResponse response = UserRepositoryFactory.create().fetchUser(user).blockingFirst();
    JsonObject sent = api.postedJson("/api/v1.0/and/user").getAsJsonObject();
    assertEquals("d1", sent.get("deviceId").getAsString());
    assertEquals("leo", sent.get("sign").getAsString());
    // The server's hash, h9, comes back in the response.
    assertEquals("h9", response.hash);
  }

  @Test public void gameSession() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    GameSessionRequest session = new GameSessionRequest("2024-01-01", 1, 5, 3, 2, 40, 30, 1, 0);
    String result = GameSessionServiceFactory.create().apiService
        .postSession(new GameSession("h1", "d1", new ArrayList<>(Arrays.asList(session)))).execute().body().result;
    JsonObject sent = api.postedJson("/api/v1.0/and/game-session").getAsJsonObject();
    assertEquals("h1", sent.get("hash").getAsString());
    // One GameSessionRequest must give a gameSession array of size 1.
    assertEquals(1, sent.get("gameSession").getAsJsonArray().size());
    assertEquals("successful", result);
  }

  @Test public void progressDownload() throws Exception {
    // The snake_case step_id is read into stepId.
    api.answer("{\"result\":\"successful\",\"progress\":[{\"step_id\":2,\"is_step_completed\":1}],\"progressFinder\":[]}");
    ProgressDataDownloadResponse response = ProgressServiceFactory.create11().apiService
        .downloadProgress(new ProgressDataDownload("h1", "d1")).execute().body();
    assertEquals("h1", api.postedJson("/api/v1.0/and/progress-download").getAsJsonObject().get("hash").getAsString());
    assertEquals(2, response.progress.get(0).stepId);
  }

  @Test public void lootboxes() throws Exception {
    api.answer("{\"result\":\"successful\",\"lootboxes\":[],\"storage\":[],\"userLevel\":4}");
    LootboxResponse response = LootboxApiProvider.createRepository()
        .requestLootboxes("h1", "d1", new ArrayList<>(), new ArrayList<>(), new ArrayList<>()).blockingFirst();
    assertEquals("d1", api.postedJson("/api/v1.0/and/crystal-lootboxes").getAsJsonObject().get("deviceId").getAsString());
    assertEquals(4, response.userLevel);
  }

  @Test public void methodResults() throws Exception {
    api.answer("{\"result\":\"successful\",\"result_list\":[]}");
    MethodResultDataResponse response = MethodResultServiceFactory.create().apiService
        .fetchMethodResultData(new MethodResultData("h1", "d1")).blockingFirst();
    assertEquals("h1", api.postedJson("/api/v1.0/and/method-result-data").getAsJsonObject().get("hash").getAsString());
    assertEquals("successful", response.result);
  }

  @Test public void lifeLevels() throws Exception {
    // A single empty object still counts as one life level.
    api.answer("{\"result\":\"successful\",\"lifeLevels\":[{}]}");
    TelvoMexDataResponse response = TelvoMexRepositoryFactory.createRepository().apiService
        .getTelvoMexData(new TelvoMexDataRequest("h1", "d1")).blockingFirst();
    assertEquals("d1", api.postedJson("/api/v1.0/and/method-life-level-data").getAsJsonObject().get("deviceId").getAsString());
    assertEquals(1, response.lifeLevels.size());
  }
}
