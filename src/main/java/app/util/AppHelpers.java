/*
 * Collects static helpers that wrap short call sequences: string and StringBuilder assembly, small
 * integer arithmetic, Bundle and map filling, Kotlin null checks, Realm and Room lookups,
 * analytics reporting, ad loading and navigation. The class holds no fields, so each result
 * depends only on the arguments and the libraries called. Retrofit setup is split over three
 * helpers that a caller can chain. createRequestBuilder gives a fresh builder.
 * createRequestAndRegister adds the RxJava2 call adapter and returns a Gson converter factory.
 * buildHttpClient adds that converter, a base URL passed through apiBase and the built OkHttp
 * client.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;
import app.resources.Prefs;

import ads.internal.cj1;
import ads.internal.jj;
import ads.internal.t52;
import com.google.gson.Gson;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.xmlpull.v1.XmlPullParser;

import app.core.billing.repository.BillingRepository;
import app.ui.binding.SettingsFormBinding;
import app.quiz.db.QuizUserAnswerDao;
import app.script.dao.Script;
import app.crystal.CrystalData;
import app.settings.model.User;
import app.settings.model.UserDao;

import plus.talnerio.MainActivity;
import plus.talnerio.components.db.room.AppDatabase;
import plus.talnerio.fragment.onboarding4.Onboarding4Fragment;
import plus.talnerio.fragment.storage.StorageFragment;

public class AppHelpers {
    /**
     * Sets the image to the crystal's bigImgMin resource and returns the fragment's root view,
     * which is null before onCreateView and after the view is destroyed.
     */
    public static View applyIconResource(CrystalData crystalData, ImageView imageView,
                                         StorageFragment storageFragment) {
        imageView.setImageResource(crystalData.bigImgMin);
        return storageFragment.getView();
    }

    /**
     * Same as applyIconResource, but with smallImgMin.
     */
    public static View applySecondaryIcon(CrystalData crystalData, ImageView imageView,
                                          StorageFragment storageFragment) {
        imageView.setImageResource(crystalData.smallImgMin);
        return storageFragment.getView();
    }

    /**
     * Resolves the crystal's label resource through the fragment; getString throws
     * IllegalStateException when the fragment is not attached to a context.
     */
    public static View setTextFromFragment(CrystalData crystalData,
                                           StorageFragment storageFragment, TextView textView) {
        textView.setText(storageFragment.getString(crystalData.label));
        return storageFragment.getView();
    }

    /**
     * Only sets the content view; the caller adds buttons and calls create or show on the returned
     * builder.
     */
    public static AlertDialog.Builder createAlertDialogBuilder(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        return builder;
    }

    /**
     * Registers the call adapter on the builder in place, but does not add the returned converter
     * factory; pass it to buildHttpClient so responses are parsed with the given Gson.
     */
    public static GsonConverterFactory createRequestAndRegister(RxJava2CallAdapterFactory source,
                                                               Retrofit.Builder builder, Gson request) {
        builder.addCallAdapterFactory(source);
        return GsonConverterFactory.create(request);
    }

    /**
     * The int passed to the StringBuilder constructor is only the initial capacity, not content:
     * (16, "a", 2, "b", 3) gives "a2b3".
     */
    public static String joinMixedValues(int i3, String str, int i4, String str2, int i5) {
        return new StringBuilder(i3).append(str).append(i4).append(str2).append(i5).toString();
    }

    /**
     * Subtracts j2 × j3 units, converted to milliseconds, from j4: (2, 30, SECONDS, 100000) gives
     * 100000 − 60000 = 40000. The product is a plain long multiplication that can overflow, while
     * toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static long remainingMillis(long j2, long j3, TimeUnit timeUnit, long j4) {
        return j4 - timeUnit.toMillis(j2 * j3);
    }

    /**
     * Logs a value event named str followed by i3 ("level_" and 3 give "level_3", with value d2),
     * then returns str2 followed by i4 as a separate key; the event is sent even if the caller
     * discards the key.
     */
    public static String reportMetricAndBuildKey(int i3, String str,
                                                 AppEventsLogger fbEventsLogger, double d2,
                                                 int i4, String str2) {
        fbEventsLogger.logEvent(Intrinsics.stringPlus(str, i3), d2);
        return Intrinsics.stringPlus(str2, i4);
    }

    public static void appendWithSeparator(StringBuilder sb, String str, char c2, String str2) {
        sb.append(str);
        sb.append(c2);
        sb.append(str2);
    }

    public static String concatThree(int i3, String str, String str2) {
        return new StringBuilder(i3).append(str).append(str2).toString();
    }

    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static String concatWithCapacity(int i3, String str, String str2, String str3) {
        return new StringBuilder(i3).append(str).append(str2).append(str3).toString();
    }

    /**
     * The key is removed and the dialog dismissed before the callback runs, so the callback sees
     * the map without the entry and the dialog already closed.
     */
    public static void removeDismissAndInvoke(HashMap hashMap, String str, AlertDialog alertDialog, Function0 function0) {
        hashMap.remove(str);
        alertDialog.dismiss();
        function0.invoke();
    }

    /**
     * Appends a leading space and each part's toString, so a missing adapter or layout manager
     * shows as "null"; the returned text also includes whatever sb already held.
     */
    public static String appendViewValue(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Each check throws with its paired string as the parameter name in the message; they run in
     * order, so the first null argument is the one reported.
     */
    public static void requireNonNullArgs(StorageFragment storageFragment, String str, View view,
                                          String str2, User user, String str3) {
        Intrinsics.checkNotNullParameter(storageFragment, str);
        Intrinsics.checkNotNullParameter(view, str2);
        Intrinsics.checkNotNullParameter(user, str3);
    }

    /**
     * The simple name is written twice, once before str and once before str2: a class Foo with "
     * of " and "." appends "Foo of Foo.".
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    public static void appendAndSuffix(User user, StringBuilder sb, String str) {
        sb.append(user.getModelPrice());
        sb.append(str);
    }

    public static String concatStringInt(String str, int i3) {
        return str + i3;
    }

    /**
     * Only the first string is trimmed, by Kotlin's whitespace test: "  ok " equals "ok", but not
     * " ok". A null first string throws.
     */
    public static boolean equalsTrimmed(String str, String str2) {
        return StringsKt.trim((CharSequence) str).toString().equals(str2);
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    /**
     * Builds an explicit intent aimed at component class cls, with the action set so the receiver
     * can branch on it.
     */
    public static Intent createIntentWithAction(Context context, Class cls, String str) {
        Intent intent = new Intent(context, cls);
        intent.setAction(str);
        return intent;
    }

    /**
     * A null list turns into the text "null" in the concatenation, and size() then throws; an
     * empty list returns 0.
     */
    public static int checkSizeOfList(String str, ArrayList arrayList, String str2) {
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus(str, arrayList), str2);
        return arrayList.size();
    }

    public static String concatTwoPairs(String str, TableInfo item, String str2, TableInfo item2) {
        return str + item + str2 + item2;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * This appender and the ones below it change the caller's builder in place and return its
     * whole text, including anything appended before the call.
     */
    public static String appendIntAndChar(StringBuilder sb, int i3, char c2) {
        sb.append(i3);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i3, String str) {
        sb.append(i3);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c2) {
        sb.append(str);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendFourStringsToString(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Int arithmetic wraps on overflow; an empty ArrayList hashes to 1, so with i3 = 30 and i4 =
     * 31 it returns (1 + 30) × 31 = 961.
     */
    public static int hashListScaled(ArrayList arrayList, int i3, int i4) {
        return (arrayList.hashCode() + i3) * i4;
    }

    public static String appendListAndChar(StringBuilder sb, ArrayList arrayList, char c2) {
        sb.append(arrayList);
        sb.append(c2);
        return sb.toString();
    }

    /**
     * Formats the moment of the call in the formatter's own pattern and time zone;
     * SimpleDateFormat is not thread-safe, so a shared instance must not be used by several
     * threads at once.
     */
    public static String formatCurrentDate(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date());
    }

    /**
     * The position description reflects where the parser currently stands, so call this before any
     * later next() moves it.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Only the first i3 arguments reach String.format: a larger i3 pads with nulls that print as
     * "null", and a negative one throws NegativeArraySizeException. Formatting uses the default
     * locale.
     */
    public static String formatArgs(Object[] objArr, int i3, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i3));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    public static StringBuilder buildFourStrings(int i3, String str, String str2, String str3, String str4) {
        return new StringBuilder(i3).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static int sumFourInts(int i3, int i4, int i5, int i6) {
        return i3 + i4 + i5 + i6;
    }

    public static StringBuilder buildStringIntString(String str, int i3, String str2) {
        return new StringBuilder().append(str).append(i3).append(str2);
    }

    /**
     * Integer division truncates toward zero before i6 is added: (7, 3, 2, 1) gives 21 / 2 = 10,
     * plus 1 = 11. A zero i5 throws ArithmeticException.
     */
    public static int computeScaledOffset(int i3, int i4, int i5, int i6) {
        return (i3 * i4) / i5 + i6;
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static Bundle bundleSingleString(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    public static StringBuilder buildThreeStringBuilder(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * If str and str3 are equal, the second putString overwrites the first value.
     */
    public static Bundle bundleTwoStrings(String str, String str2, String str3, String str4) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        bundle.putString(str3, str4);
        return bundle;
    }

    /**
     * Throws if billingRepository is null; otherwise it returns a new builder holding str.
     */
    public static StringBuilder requireNonNullAndBuild(BillingRepository billingRepository, String str) {
        Intrinsics.checkNotNull(billingRepository);
        return new StringBuilder().append(str);
    }

    /**
     * The deletion runs on the calling thread and finishes before the empty Bundle is returned.
     */
    public static Bundle invokeAndCreateBundle(QuizUserAnswerDao quizUserAnswerDao, int i3) {
        quizUserAnswerDao.deleteByQuizId(i3);
        return new Bundle();
    }

    public static int sizeWithOffsets(ArrayList arrayList, int i3, int i4) {
        return arrayList.size() + i3 + i4;
    }

    /**
     * The exception is returned, not thrown, so the caller must throw it; the message and cause go
     * only to jj.J2, and the new RemoteException carries neither.
     */
    public static RemoteException logAndCreateRemoteException(String str, Throwable th) {
        jj.J2(str, th);
        return new RemoteException();
    }

    /**
     * The event is logged before the empty map is created, so nothing later put in the map is part
     * of that event.
     */
    public static HashMap<String, Object> reportAndCreateMap(AppEventsLogger fbEventsLogger, String str, double d2) {
        fbEventsLogger.logEvent(str, d2);
        return new HashMap<>();
    }

    /**
     * Puts the column under str, replacing any column already there, and returns a new empty set
     * with initial capacity i3; a negative i3 throws IllegalArgumentException.
     */
    public static HashSet putAndCreateSet(HashMap hashMap, String str, TableInfo.Column builder, int i3) {
        hashMap.put(str, builder);
        return new HashSet(i3);
    }

    /**
     * i3 must be a drawable resource id; ContextCompat resolves it against the activity's theme,
     * and an unknown id throws Resources.NotFoundException.
     */
    public static SettingsFormBinding setBackgroundColorAndGetFragment(MainActivity mainActivity,
                                                                       int i3, FrameLayout frameLayout, Onboarding4Fragment onboarding4Fragment) {
        frameLayout.setBackground(ContextCompat.getDrawable(mainActivity, i3));
        return onboarding4Fragment.getBinding();
    }

    public static UserDao setImageAndCreateState(ImageView imageView, int i3) {
        imageView.setImageResource(i3);
        return new UserDao();
    }

    /**
     * Throws if the database is null; otherwise looks up the script by id through scriptDao.
     */
    public static Script queryCategoryById(AppDatabase appDatabase, int i3) {
        Intrinsics.checkNotNull(appDatabase);
        return appDatabase.scriptDao().getById(i3);
    }

    /**
     * Sends the event in order to two services, the Facebook logger with value d2 under str and
     * YandexMetrica with empty attributes under str2. It returns Amplitude's default instance so
     * the caller can log there as well.
     */
    public static AmplitudeClient reportEventWithMetric(AppEventsLogger fbEventsLogger,
                                            String str, double d2, String str2) {
        fbEventsLogger.logEvent(str, d2);
        YandexMetrica.reportEvent(str2, new HashMap());
        return Amplitude.getInstance();
    }

    /**
     * Throws if request is null; the Gson is not attached here and must still be passed to
     * createRequestAndRegister.
     */
    public static Retrofit.Builder createRequestBuilder(Gson request, String str) {
        Intrinsics.checkNotNullExpressionValue(request, str);
        return new Retrofit.Builder();
    }

    public static AmplitudeClient reportEventAndGetInstance(String str) {
        YandexMetrica.reportEvent(str, new HashMap());
        return Amplitude.getInstance();
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so the string from apiBase must
     * keep that shape. The OkHttp client is built at this point, so later changes to builder2 do
     * not reach the returned Retrofit.
     */
    public static Retrofit buildHttpClient(GsonConverterFactory converter, Retrofit.Builder builder,
                                           String str2, OkHttpClient.Builder builder2) {
        builder.addConverterFactory(converter);
        builder.baseUrl(apiBase(str2));
        builder.client(builder2.build());
        return builder.build();
    }

    /** The system property "talnerio.api.base" (such as "http://127.0.0.1:8080/") sends every call to
     *  that scheme, host and port, keeping the call's own path; unset, the app's own hosts stand. */
    public static String apiBase(String url) {
        String base = System.getProperty("talnerio.api.base");
        // A null or empty property returns url untouched, with no URL parsing at all.
        if (base == null || base.isEmpty()) return url;
        // HttpUrl.get throws IllegalArgumentException on a malformed value, both for the property
        // here and for url on the next line.
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * String.valueOf turns a null str into "null", so (null, 2) returns 6 rather than throwing.
     */
    public static int lengthPlus(String str, int i3) {
        return String.valueOf(str).length() + i3;
    }

    /**
     * Throws if the view's context is null; each call creates a new logger.
     */
    public static AppEventsLogger getInstanceFromView(View view, String str) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, str);
        return AppEventsLogger.newLogger(context);
    }

    /**
     * Each int is autoboxed, and the order is easy to misread: i3 goes under str, i4 under str2,
     * i5 under str3 and i6 under str4. A repeated key keeps the later value.
     */
    public static void putFourIntEntries(int i3, HashMap hashMap, String str, int i4, String str2, int i5, String str3, int i6, String str4) {
        hashMap.put(str, i3);
        hashMap.put(str2, i4);
        hashMap.put(str3, i5);
        hashMap.put(str4, i6);
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not touch it
     * afterwards.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper fromBinder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return fromBinder;
    }

    /**
     * findNavController throws IllegalStateException when view i3 has no NavController; i4 is the
     * destination or action id, and bundle becomes its arguments.
     */
    public static void navigateToDestination(AppCompatActivity appCompatActivity, int i3, String str, int i4, Bundle bundle) {
        NavController controller =
            Navigation.findNavController(appCompatActivity, i3);
        Intrinsics.checkNotNullExpressionValue(controller, str);
        controller.navigate(i4, bundle);
    }

    public static FirebaseAnalytics getAnalyticsInstance(View view, String str) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(view.getContext());
        Intrinsics.checkNotNullExpressionValue(instance, str);
        return instance;
    }

    public static int sizeSum(ArrayList arrayList, int i3, int i4) {
        return arrayList.size() + i3 + i4;
    }

    public static RealmQuery createRealmQuery(Realm realm, Realm realm2, Class cls) {
        return realm2.where(cls);
    }

    /**
     * The four statements run in order, with no transaction of their own; if a later one fails,
     * the earlier ones stay applied unless the caller wraps them in a transaction.
     */
    public static void executeFourSql(SupportSQLiteDatabase sQLiteDatabase, String str, String str2, String str3, String str4) {
        sQLiteDatabase.execSQL(str);
        sQLiteDatabase.execSQL(str2);
        sQLiteDatabase.execSQL(str3);
        sQLiteDatabase.execSQL(str4);
    }

    /**
     * Throws if realm is null, naming it by str; the query itself is built on realm2.
     */
    public static <E> RealmQuery<E> createRealmQueryChecked(Realm realm, String str, Realm realm2,
                                                     Class<E> cls) {
        Intrinsics.checkNotNullParameter(realm, str);
        return realm2.where(cls);
    }

    public static void reportMetricEvent(AppEventsLogger fbEventsLogger, String str, double d2,
                                         String str2) {
        fbEventsLogger.logEvent(str, d2);
        YandexMetrica.reportEvent(str2, new HashMap());
    }

    /**
     * The int key is autoboxed to Integer, so only Integer keys match; a missing key or a null
     * value throws.
     */
    public static Object getMapValueOrThrow(int i3, HashMap hashMap) {
        Object obj = hashMap.get(i3);
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    /**
     * Builds the request and starts loading; the load completes asynchronously, and showing the ad
     * is a separate call on loaderHost.
     */
    public static void attachAdapterListener(AdRequest.Builder builder, InterstitialAd loaderHost) {
        loaderHost.loadAd(builder.build());
    }

    /**
     * Same as getMapValueOrThrow, but for any Map.
     */
    public static Object getMapValue(int i3, Map map) {
        Object obj = map.get(i3);
        Intrinsics.checkNotNull(obj);
        return obj;
    }

    /**
     * Both jj.L0 calls run before the put, so if either throws the map stays unchanged; the put
     * replaces any value already stored for endpoint2 and keeps that key's original insertion
     * position.
     */
    public static void storeTwoLinks(cj1 endpoint, String str, t52 connection,
                                     String str2, LinkedHashMap linkedHashMap, cj1 endpoint2, t52 connection2) {
        jj.L0(endpoint, str);
        jj.L0(connection, str2);
        linkedHashMap.put(endpoint2, connection2);
    }

    /**
     * findFirst returns null when no object has field str equal to str2, so an absent match throws
     * here instead of reaching the caller.
     */
    public static Object queryFirstMatch(Realm realm, Class cls, String str, String str2,
                                         String str3) {
        RealmQuery realmQuery = realm.where(cls);
        realmQuery.equalTo(str, str2);
        Object result = realmQuery.findFirst();
        Intrinsics.checkNotNull(result);
        Intrinsics.checkNotNullExpressionValue(result, str3);
        return result;
    }

    public static void logAnalyticsEvent(FirebaseAnalytics firebaseAnalytics, String str) {
        firebaseAnalytics.logEvent(str, new Bundle());
    }

    /**
     * Unlike queryFirstMatch, this returns null when nothing matches; the two checks guard only
     * realm and str2.
     */
    public static Object queryFirstWithChecks(Realm realm, String str, String str2, String str3,
                                              Realm realm2, Class cls, String str4, String str5) {
        Intrinsics.checkNotNullParameter(realm, str);
        Intrinsics.checkNotNullParameter(str2, str3);
        RealmQuery realmQuery = realm2.where(cls);
        realmQuery.equalTo(str4, str5);
        return realmQuery.findFirst();
    }

    public static void checkExceptionMessage(Exception exc, String str, String str2) {
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus(str, exc.getMessage()), str2);
    }

    /**
     * Same checks as queryFirstWithChecks, but throws when no object matches.
     */
    public static Object queryFirstNonNull(Realm realm, String str, String str2, String str3,
                                           Realm realm2, Class cls, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(realm, str);
        Intrinsics.checkNotNullParameter(str2, str3);
        RealmQuery realmQuery = realm2.where(cls);
        realmQuery.equalTo(str4, str5);
        Object result = realmQuery.findFirst();
        Intrinsics.checkNotNull(result);
        Intrinsics.checkNotNullExpressionValue(result, str6);
        return result;
    }

    /**
     * parseInt throws NumberFormatException for a non-numeric or out-of-range str; equalTo adds
     * the condition to the caller's query in place.
     */
    public static void queryWithParsedInt(String str, RealmQuery realmQuery, String str2) {
        realmQuery.equalTo(str2, Integer.parseInt(str));
    }

    /**
     * A null str throws; the arithmetic wraps on overflow, as in hashListScaled.
     */
    public static int hashStringScaled(String str, int i3, int i4) {
        return (str.hashCode() + i3) * i4;
    }

    /**
     * Replaces any pair already stored at key i3.
     */
    public static void putPairInSparseArray(String str, String str2, SparseArray sparseArray, int i3) {
        sparseArray.put(i3, new Pair(str, str2));
    }

    /**
     * Checks str against the name str2 first, then runs the same lookup as queryFirstNonNull,
     * throwing when nothing matches.
     */
    public static Object queryWithFieldChecks(String str, String str2, Realm realm, String str3,
                                              String str4, String str5, Realm realm2, Class cls, String str6,
                                              String str7, String str8) {
        Intrinsics.checkNotNullExpressionValue(str, str2);
        Intrinsics.checkNotNullParameter(realm, str3);
        Intrinsics.checkNotNullParameter(str4, str5);
        RealmQuery realmQuery = realm2.where(cls);
        realmQuery.equalTo(str6, str7);
        Object result = realmQuery.findFirst();
        Intrinsics.checkNotNull(result);
        Intrinsics.checkNotNullExpressionValue(result, str8);
        return result;
    }

    /**
     * Same order as storeTwoLinks, with a string key: both jj.L0 calls run before the put.
     */
    public static void storeLinkedEntries(String str, String str2, t52 connection,
                                          String str3, LinkedHashMap linkedHashMap, String str4, t52 connection2) {
        jj.L0(str, str2);
        jj.L0(connection, str3);
        linkedHashMap.put(str4, connection2);
    }

    public static String buildIntStringInt(int i3, String str, int i4) {
        return new StringBuilder(i3).append(str).append(i4).toString();
    }

    /**
     * Appends the fragment's toString and logs the builder's whole text at debug level under tag
     * str.
     */
    public static void logFragmentBuilder(StringBuilder sb, Fragment fragment, String str) {
        sb.append(fragment);
        Log.d(str, sb.toString());
    }

    /**
     * Reports str to YandexMetrica with empty attributes and returns Amplitude's default instance.
     */
    public static AmplitudeClient reportKeyEvent(String str) {
        YandexMetrica.reportEvent(str, new HashMap());
        return Amplitude.getInstance();
    }

    /**
     * Passes key and i3 unchanged to Prefs.getRemoteInt and returns its result.
     */
    public static int getRemoteConfigValue(String key, int i3) {
        return Prefs.getRemoteInt(key, i3);
    }
}
