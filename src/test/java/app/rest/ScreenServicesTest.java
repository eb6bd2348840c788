package app.rest;

import static org.junit.Assert.assertEquals;

import app.api.FeedbackServiceFactory;
import app.api.MethodFeedbackRequest;
import app.belverio.BelveRioRequest;
import app.belverio.BelveRioResponse;
import app.belverio.BelveRioRetrofitFactory;
import app.game3.GameRepositoryFactory;
import app.method2.MethodData;
import app.method2.MethodListRequest;
import app.method2.MethodServiceFactory;
import app.purchase.PurchaseServiceFactory;
import app.purchase.PurchaseVipResponse;
import app.quiz.QuizDataResponse;
import app.quiz.QuizDataServiceFactory;
import app.savestorage.SaveStorageResponse;
import app.savestorage.SaveStorageRetrofitFactory;
import app.shop.ShopPackageFactory;
import app.shop.ShopPackageResponse;
import app.taro2.TaroRepositoryFactory;
import app.taro2.TaroResponse;
import app.util.AppHelpers;
import app.vip.VipApi;
import app.vip.VipData;
import app.vip.VipDataResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The calls the screens and modals make: what they post and what they read back. */
@RunWith(RobolectricTestRunner.class)
public class ScreenServicesTest {
  @Rule public ApiServer api = new ApiServer();

  @Test public void recoverFacebookAccount() throws Exception {
    // Answers are served in queue order, so this one is queued before the call is made.
    api.answer("{\"result\":\"successful\",\"level\":6,\"storage\":[],\"lootboxes\":[],\"isVip\":1}");
    BelveRioResponse response = BelveRioRetrofitFactory.createRepository().apiService
        .recoverFb(new BelveRioRequest("h1", "d1", "fb1", "Ann", "a@x")).execute().body();
    // The fourth constructor argument is sent as fbId.
    assertEquals("fb1", api.postedJson("/api/v1.0/and/recovery-fb").getAsJsonObject().get("fbId").getAsString());
    assertEquals(6, response.level);
    // isVip is read back as an int.
    assertEquals(1, response.isVip);
  }

  @Test public void saveStorage() throws Exception {
    api.answer("{\"result\":\"successful\",\"level\":3,\"countCoin\":40}");
    // The second argument goes out as type and the last as fbEmail.
    SaveStorageResponse response = SaveStorageRetrofitFactory.createRepository()
        .save("h1", "restore", "d1", "fb1", "Ann", "a@x").blockingFirst();
    JsonObject sent = api.postedJson("/api/v1.0/and/crystal-update-user-data").getAsJsonObject();
    assertEquals("restore", sent.get("type").getAsString());
    assertEquals("a@x", sent.get("fbEmail").getAsString());
    assertEquals(40, response.countCoin);
  }

  @Test public void methodFeedback() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    String result = FeedbackServiceFactory.createService().apiService
        .sendFeedback(new MethodFeedbackRequest("h1", "d1", 3, 5, "fine")).blockingFirst().result;
    JsonObject sent = api.postedJson("/api/v1.0/and/method-feedback").getAsJsonObject();
    assertEquals(5, sent.get("mark").getAsInt());
    assertEquals("fine", sent.get("message").getAsString());
    assertEquals("successful", result);
  }

  @Test public void methods() throws Exception {
    api.answer("{\"result\":\"successful\"}");
    // The first constructor argument, 4, is the one sent as methodId.
    MethodData method = new MethodData(4, 1, 0, 100L, 0L, "o1", "t1", "s1", 0L);
    String result = MethodServiceFactory.createService().apiService
        .requestMethods(new MethodListRequest("h1", "d1", new ArrayList<>(Arrays.asList(method)))).execute().body().result;
    JsonObject sent = api.postedJson("/api/v1.0/and/method").getAsJsonObject();
    // Each method is sent as an object inside the methods array.
    assertEquals(4, sent.get("methods").getAsJsonArray().get(0).getAsJsonObject().get("methodId").getAsInt());
    assertEquals("successful", result);
  }

  @Test public void gameSettings() throws Exception {
    api.answer("{\"result\":\"successful\",\"spinProbability\":35,\"costSpin\":10}");
    // The third argument, 2, is sent as abTest.
    int probability = GameRepositoryFactory.createRepository().loadGame("h1", "d1", 2).blockingFirst().spinProbability;
    assertEquals(2, api.postedJson("/api/v1.0/and/game").getAsJsonObject().get("abTest").getAsInt());
    assertEquals(35, probability);
  }

  @Test public void subscribe() throws Exception {
    api.answer("{\"result\":\"successful\",\"isVip\":1}");
    // The second-to-last argument, token1, is the one sent as purchaseToken.
    PurchaseVipResponse response = PurchaseServiceFactory.createPurchaseService().subscribePurchase("h1", "d1", 2, 0, 1,
        "", new ArrayList<>(), new ArrayList<>(), "order1", "token1", "sig1").blockingFirst();
    JsonObject sent = api.postedJson("/api/v1.0/and/package-subscribe").getAsJsonObject();
    assertEquals("token1", sent.get("purchaseToken").getAsString());
    assertEquals(1, response.isVip);
  }

  @Test public void quiz() throws Exception {
    api.answer("{\"result\":\"successful\",\"test\":{\"id\":2}}");
    QuizDataResponse response = QuizDataServiceFactory.createQuizDataService().loadQuiz("h1", "d1", 2).blockingFirst();
    assertEquals("d1", api.postedJson("/api/v1.0/and/quiz").getAsJsonObject().get("deviceId").getAsString());
    assertEquals(2, response.test.id);
  }

  @Test public void shopPackages() throws Exception {
    api.answer("{\"result\":\"successful\",\"pack\":[],\"banners\":[],\"crystals\":[],\"coins\":[]}");
    ShopPackageResponse response = ShopPackageFactory.createRepository()
        .fetchPackages("h1", "d1", new ArrayList<>(), 1, 2, 3, 4, 5, 6).blockingFirst();
    assertEquals(6, api.postedJson("/api/v1.0/and/pay-packages").getAsJsonObject().get("count6").getAsInt());
    assertEquals("successful", response.result);
  }

  @Test public void taroCard() throws Exception {
    api.answer("{\"result\":\"successful\",\"cardName\":\"Star\",\"cardText\":\"t\"}");
    TaroResponse response = TaroRepositoryFactory.create().apiService.fetch("h1", "d1", "love").blockingFirst();
    // This call posts a form body rather than JSON, so the raw string is compared, with its fields
    // in this order.
    assertEquals("hash=h1&deviceId=d1&search=love", api.posted("/api/v1.0/and/taro"));
    assertEquals("Star", response.cardName);
  }

  @Test public void vipGift() throws Exception {
    api.answer("{\"result\":\"successful\",\"isVip\":1,\"vipExpireAt\":1700000000}");
    Gson gson = new GsonBuilder().setLenient().create();
    Retrofit.Builder builder = AppHelpers.createRequestBuilder(gson, "gson");
    // A different base URL is passed here, yet the call is expected at the local server, so the
    // talnerio.api.base setting must take precedence over it.
    VipApi vip = AppHelpers.buildHttpClient(AppHelpers.createRequestAndRegister(RxJava2CallAdapterFactory.create(), builder, gson),
        builder, "https://api.stars-app.example/api/v1.0/", new OkHttpClient.Builder()).create(VipApi.class);
    VipDataResponse response = vip.fetchVip(new VipData("h1", "d1")).blockingFirst();
    assertEquals("h1", api.postedJson("/api/v1.0/and/vip-gift").getAsJsonObject().get("hash").getAsString());
    // vipExpireAt is read as a long.
    assertEquals(1700000000L, response.vipExpireAt);
  }
}
