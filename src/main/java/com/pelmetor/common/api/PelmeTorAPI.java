package com.pelmetor.common.api;

import com.google.gson.JsonObject;
import com.pelmetor.common.api.models.AndroidTvConfig;
import com.pelmetor.common.api.models.Availability;
import com.pelmetor.common.api.models.BalanceResponse;
import com.pelmetor.common.api.models.Categories;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Device;
import com.pelmetor.common.api.models.OwnedTransactions;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.api.models.SearchResponse;
import com.pelmetor.common.api.models.TagCategories;
import com.pelmetor.common.api.models.TipConfig;
import com.pelmetor.common.api.models.TokenResponse;
import com.pelmetor.common.api.models.Transaction;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.api.models.VidMap;
import com.pelmetor.common.api.models.WaitListedWork;
import com.pelmetor.common.api.models.Watching;
import com.pelmetor.common.api.models.WatchingSend;
import com.pelmetor.common.api.models.WorkLineup;
import com.pelmetor.common.api.models.WorkLineupPatch;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface PelmeTorAPI {

    @POST("auth/login/")
    Observable<TokenResponse> login(@Body JsonObject body);

    @POST("auth/signup/")
    Observable<TokenResponse> signUp(@Body JsonObject body);

    @POST("auth/google/")
    Observable<TokenResponse> googleLogin(@Body JsonObject body);

    @POST("auth/device-link/")
    Observable<TokenResponse> deviceLink(@Body JsonObject body);

    @GET("users/{id}/")
    Observable<User> getUser(@Path("id") String userId);

    @PATCH("users/{id}/")
    Observable<User> patchUser(@Path("id") String userId, @Body JsonObject body);

    @POST("users/{id}/password/")
    Observable<Object> changePassword(@Path("id") String userId, @Body JsonObject body);

    @GET("account/balance/")
    Observable<BalanceResponse> getAccountBalance();

    @POST("account/cashout/")
    Observable<Object> cashout(@Body JsonObject body);

    @GET("transactions/")
    Observable<OwnedTransactions> getOwnedWorkTransaction(@Query("owned") String owned, @Query("work") String slug,
                                                          @Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("locations/")
    Observable<Map<String, Integer>> getLocations();

    @GET("waitlist/")
    Observable<PagedObject<WaitListedWork>> getWaitListedWorks();

    @POST("waitlist/")
    Observable<WaitListedWork> requestWork(@Body JsonObject body);

    @GET("devices/")
    Observable<PagedObject<Device>> getTvDevices();

    @DELETE("devices/{id}/")
    Observable<Object> removeTvDevice(@Path("id") String id);

    @GET("categories/")
    Observable<Categories> getCategories();

    @GET("categories/{slug}/")
    Observable<Result> getCategory(@Path("slug") String slug);

    @GET("categories/{slug}/works/")
    Observable<CategoryWorks> getWorks(@Path("slug") String categorySlug, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                       @Query("ordering") String ordering, @Query("mpaa_rating") String mpaaRating);

    @GET("shows/")
    Observable<CategoryWorks> getShows(@Query("limit") Integer limit, @Query("offset") Integer offset);

    @GET("shows/{slug}/")
    Observable<CategoryWorksResult> getShow(@Path("slug") String slug);

    @GET("shows/{slug}/seasons/")
    Observable<CategoryWorks> getSeasons(@Path("slug") String slug);

    @GET("seasons/{slug}/episodes/")
    Observable<CategoryWorks> getEpisodes(@Path("slug") String slug);

    @GET("search/")
    Observable<SearchResponse> getSearch(@Query("q") String query);

    @GET("works/{slug}/")
    Observable<CategoryWorksResult> getWork(@Path("slug") String slug);

    @POST("works/by-ids/")
    Observable<List<CategoryWorksResult>> getWorksById(@Body JsonObject body);

    @GET("continue-watching/")
    Observable<List<CategoryWorksResult>> getContinueWatching();

    @GET("config/androidtv/")
    Observable<AndroidTvConfig> getMobileConfig();

    @GET("works/{slug}/tips/")
    Observable<TipConfig> getTipsForWork(@Path("slug") String slug);

    @POST("tips/views/")
    Observable<JsonObject> recordTipViews(@Body JsonObject body);

    @POST("works/{slug}/watchlist/")
    Observable<Void> addWatchLater(@Body JsonObject body, @Path("slug") String slug);

    @DELETE("works/{slug}/watchlist/")
    Observable<Void> removeWatchLater(@Path("slug") String slug);

    @POST("works/{slug}/hide/")
    Observable<Void> hideWork(@Body JsonObject body, @Path("slug") String slug);

    @DELETE("works/{slug}/hide/")
    Observable<Void> removeHiddenWork(@Path("slug") String slug);

    @GET("tag-categories/")
    Observable<PagedObject<TagCategories>> getTagCategories(@Query("page") int page);

    @GET("works/{slug}/vidmap/")
    Observable<PagedObject<VidMap>> getVidMap(@Path("slug") String slug, @Query("page") int page);

    @GET("works/{slug}/lineup/")
    Observable<WorkLineup> getWorkLineup(@Path("slug") String slug);

    @PATCH("lineups/{id}/")
    Observable<WorkLineup> saveWorkLineup(@Path("id") String lineupId, @Body WorkLineupPatch patch);

    @POST("playlist/")
    Observable<JsonObject> getPlaylist(@Body JsonObject body);

    @POST("works/{slug}/watching/")
    Observable<Watching> pingWatching(@Path("slug") String slug, @Body WatchingSend body);

    @POST("works/{slug}/take-over/")
    Observable<JsonObject> takeOverScreen(@Path("slug") String slug);

    @GET("works/{slug}/availability/")
    Observable<Availability> getAvailability(@Path("slug") String slug);

    @POST("purchases/buy/")
    Observable<List<Transaction>> buyWork(@Body Purchase purchase);

    @POST("purchases/tip/")
    Observable<List<Transaction>> tipWork(@Body Purchase purchase);

    @POST("purchases/sell/")
    Observable<List<Transaction>> sellWork(@Body JsonObject body);

    @POST("purchases/verify-iap/")
    Observable<List<Transaction>> verifyIAP(@Body RequestBody body);

    @POST("payments/card/")
    Observable<Object> sendStripeCardToken(@Body JsonObject body);
}
