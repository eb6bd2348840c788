/*
 * Assembles a GameRepository by choosing the base URL from the Android SDK level and building an
 * OkHttp client with fixed timeouts. It adds a lenient Gson converter and an RxJava2 call adapter,
 * then lets Retrofit generate the GameApiService implementation.
 */
package app.game3;

import app.util.AppHelpers;
import android.os.Build;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GameRepositoryFactory {

	public static final GameRepository createRepository() {
		// Below API 21 the service is reached over plain HTTP
		final String baseUrl = Build.VERSION.SDK_INT >= 21 ? "https://api.app.example/api/v1.0/"
				: "http://api.app.example/api/v1.0/";
		final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// The three-minute call timeout caps the whole call, while the 60-second limits below
		// apply separately to connecting, reading and writing.
		clientBuilder.callTimeout(3L, TimeUnit.MINUTES);
		clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
		clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
		clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
		// Lenient mode lets Gson accept JSON that its strict parser would reject.
		final Gson gson = new GsonBuilder().setLenient().create();
		final Retrofit retrofit = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.baseUrl(AppHelpers.apiBase(baseUrl))
				.client(clientBuilder.build())
				.build();
		final GameApiService apiService = retrofit.create(GameApiService.class);
		return new GameRepository(apiService);
	}

}
