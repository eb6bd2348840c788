/*
 * Declares two POST endpoints for crystal statistics and builds a Retrofit client for them. Each
 * call to createCrystalRepository makes a fresh OkHttp client and Retrofit instance with a lenient
 * Gson converter, then wraps the generated service in CrystalRepository. Requests carry a hash, a
 * device id and a list of crystal entries. Both endpoints answer with a CrystalResponse.
 */
package m.a.y.crystal

import app.util.AppHelpers
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import lootbox.api.StorageModelResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The crystal statistics the sync worker uploads: the crystals won (win_crystal) and those robbed (crystal_robbery). The server answers with the user's storage. */
interface CrystalApiService {
    @POST("and/crystal-score")
    fun uploadCrystalScore(@Body request: CrystalScore): Call<CrystalResponse>

    @POST("and/crystal-robbery")
    fun uploadCrystalRobbery(@Body request: CrystalRobbery): Call<CrystalResponse>
}

class CrystalRepository(@JvmField val api: CrystalApiService)

object CrystalRepositoryFactory {
    @JvmStatic
    fun createCrystalRepository(): CrystalRepository {
        // callTimeout caps the whole call at 3 minutes, while connect, read and write each fail
        // after 60 idle seconds. A server that sends a byte every 30 seconds therefore still fails
        // at the 3-minute mark.
        val client = OkHttpClient.Builder()
            .callTimeout(3, TimeUnit.MINUTES)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(AppHelpers.apiBase("https://api.app-backend.example/api/v1.0/"))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
            .build()
        return CrystalRepository(retrofit.create(CrystalApiService::class.java))
    }
}

class CrystalScore(val hash: String, val deviceId: String, val crystals: ArrayList<CrystalScoreList>)

class CrystalScoreList(val level: Int, val number: Int, val size: Int)

class CrystalRobbery(val hash: String, val deviceId: String, val crystals: ArrayList<CrystalRobberyList>)

class CrystalRobberyList(val count: Int, val level: Int, val number: Int, val size: Int)

class CrystalResponse {
    /**
     * Gson uses the no-argument constructor, so a field missing from the reply keeps these
     * defaults, while an explicit JSON null replaces them with null.
     */
    var result: String = ""
    var storage: ArrayList<StorageModelResponse> = ArrayList()
}
