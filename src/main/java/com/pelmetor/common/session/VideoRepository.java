/*
 * Exposes the PelmeTorAPI calls for catalog content, tips, continue-watching, the landing config
 * and watchlist or hidden-work changes as RxJava 1 Observables, mostly by returning the API
 * observable unchanged. Categories and the mobile config are held in two instance fields. Each
 * field is filled by doOnNext when a network result passes through, so a cache only fills once a
 * caller subscribes. getMobileConfig builds on getLandingConfig, getWork and getShow to attach
 * banner content before caching the result. SeasonComparator is a separate ordering that callers
 * can use to sort season results.
 */
package com.pelmetor.common.session;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.AndroidTvConfig;
import com.pelmetor.common.api.models.Categories;
import com.pelmetor.common.api.models.CategoryWorks;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.MobileConfig;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.api.models.SearchResponse;
import com.pelmetor.common.api.models.TipConfig;
import com.pelmetor.common.utils.StringUtils;

import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * Wraps PelmeTorAPI calls. Only categories and the mobile config are cached here, in plain fields
 * with no locking; every other call goes to the network each time.
 */
public class VideoRepository {

    public static final String ORDER_RECENT = "published_at";
    public static final String ORDER_POPULAR = "popularity";
    public static final String ORDER_INSPIRING = "inspiring";
    public static final String ORDER_NAME = "name";
    public static final String ORDER_DESC = "-";
    public static final String MY_MOVIES = "my-movies";
    public static final String MY_EPISODES = "my-episodes";
    public static final String WATCHLIST_SLUG = "watchlist";

    private PelmeTorAPI mPelmeTorApi;//帮助连接接口的类

    //缓存的配置信息，看起来是用于视频的分类信息
    private Categories mCategories;
    /**
     * Last config emitted by the fetch path of getMobileConfig, with its banner works already
     * attached; null until the first such emission.
     */
    private MobileConfig mCachedConfig;

    public VideoRepository(PelmeTorAPI pelmeTorApi) {
        mPelmeTorApi = pelmeTorApi;
    }

    //获取缓存的分类
    public Categories getCachedCategories() {
        return mCategories;
    }
    //获取分类信息，看来对于静态的资源，都用将其缓存起来处理
    public Observable<Categories> getCategories(boolean reset) {
        // A reset or an empty cache goes to the network, and the result is stored only when a
        // subscriber receives it, so an Observable returned here that is never subscribed leaves
        // mCategories unchanged. Otherwise the cached object is re-emitted as a single item
        // without any request.
        if (reset || mCategories == null) {
            return mPelmeTorApi.getCategories().doOnNext(new Action1<Categories>() {
                @Override
                public void call(Categories result) {
                    mCategories = result;//分类信息
                }
            });
        } else {
            return Observable.just(mCategories);
        }
    }

    public Observable<CategoryWorks> getShows(Integer count, Integer page) {
        return mPelmeTorApi.getShows(count, page);
    }

    //获取节目
    public Observable<CategoryWorksResult> getShow(String slug) {
        return mPelmeTorApi.getShow(slug);
    }

    public Observable<CategoryWorks> getSeasons(String slug) {
        return mPelmeTorApi.getSeasons(slug);
    }

    public Observable<CategoryWorks> getEpisodes(String slug) {
        return mPelmeTorApi.getEpisodes(slug);
    }

    public Observable<CategoryWorks> getWorks(String categorySlug, Integer limit, Integer offset) {
        // Same request as the five-argument overload, with order and mpaaRating passed as null.
        return mPelmeTorApi.getWorks(categorySlug, limit, offset, null, null);
    }


    public Observable<CategoryWorks> getWorks(String categorySlug, Integer limit, Integer offset, String order, String mpaaRating) {
        return mPelmeTorApi.getWorks(categorySlug, limit, offset, order, mpaaRating);
    }



    public Observable<SearchResponse> search(String query) {
        return mPelmeTorApi.getSearch(query);
    }

    public Observable<CategoryWorksResult> getWork(String slug) {
        return mPelmeTorApi.getWork(slug);
    }



    //获取小贴士
    public Observable<TipConfig> getTip(String uuid) {
        return mPelmeTorApi.getTipsForWork(uuid);
    }



    //记录小贴士的浏览
    public Observable<String> recordTipViews(final String uuid) {
        // The request body holds one property, for example {"video": "abc"} when uuid is "abc".
        JsonObject json = new JsonObject();
        json.addProperty("video", uuid);

        return mPelmeTorApi.recordTipViews(json)
                .map(new Func1<JsonObject, String>() {
                    @Override
                    public String call(JsonObject jsonObject) {
                        JsonElement uuidJson = jsonObject.get("uuid");//获取结果中的uuid
                        // A missing uuid key and a JSON null both produce a null string instead of
                        // an error, so subscribers must accept null.
                        return (uuidJson != null && !uuidJson.isJsonNull()) ? uuidJson.getAsString() : null;
                    }
                });
    }


    //通过工作的分类来获取，不同的slug获取不同的数据
    public Observable<Result> getCategory(String slug) {
        return mPelmeTorApi.getCategory(slug);
    }


    public Observable<List<CategoryWorksResult>> getContinueWatching() {
        return mPelmeTorApi.getContinueWatching();
    }

    public MobileConfig getCachedConfig() {
        return mCachedConfig;
    }

    /**
     * Only unwraps the config field of the API response; unlike getMobileConfig there is no
     * caching, timestamp or banner lookup here.
     */
    public Observable<MobileConfig> getLandingConfig() {
        return mPelmeTorApi.getMobileConfig()
                .map(new Func1<AndroidTvConfig, MobileConfig>() {
                    @Override
                    public MobileConfig call(AndroidTvConfig androidTvConfig) {
                        return androidTvConfig.config;
                    }
                });
    }

    //获取对于Phone的配置
    public Observable<MobileConfig> getMobileConfig(boolean reset) {
        // Only an explicit reset or an empty cache triggers a fetch. The doOnNext at the end binds
        // to the fetch chain alone, so re-emitting the cached value never rewrites the field.
        return (!reset && mCachedConfig != null)
                ? Observable.just(mCachedConfig)
                : getLandingConfig()
                .flatMap(new Func1<MobileConfig, Observable<MobileConfig>>() {
                    @Override
                    public Observable<MobileConfig> call(final MobileConfig mobileConfig) {
                        // The timestamp is set when the config arrives and before the banner
                        // lookups, so it records the fetch time and not the time the banners
                        // finished.
                        mobileConfig.updatedAt = System.currentTimeMillis();//设置更新的时间
                        if (mobileConfig.bannerConfig == null) {
                            return Observable.just(mobileConfig);
                        } else {
                            Observable<CategoryWorksResult> movieObs;//与电影相关
                            // A banner with no slug is given a single null item, so the zip below
                            // still receives exactly one value from each source.
                            if (mobileConfig.bannerConfig.movieBanner != null &&
                                    !StringUtils.isEmpty(mobileConfig.bannerConfig.movieBanner.workSlug)) {//如果存在电影横幅以及不为空
                                movieObs = getWork(mobileConfig.bannerConfig.movieBanner.workSlug);//获取对应的workSlug的工作
                            } else {//否则返回一个空的
                                movieObs = Observable.just(null);
                            }
                            Observable<CategoryWorksResult> seriesObs;
                            if (mobileConfig.bannerConfig.seriesBanner != null &&
                                    !StringUtils.isEmpty(mobileConfig.bannerConfig.seriesBanner.seriesSlug)) {
                                seriesObs = getShow(mobileConfig.bannerConfig.seriesBanner.seriesSlug);
                            } else {
                                seriesObs = Observable.just(null);//返回一个空的
                            }
                            Observable<Result> categoryObs;
                            //分类横幅不请求数据
                            categoryObs = Observable.just(null);

                            // zip subscribes to all three sources and combines their first items.
                            // If getWork or getShow fails, the error ends the whole chain and
                            // mCachedConfig keeps its previous value.
                            return Observable.zip(movieObs, seriesObs, categoryObs, new Func3<CategoryWorksResult, CategoryWorksResult, Result, MobileConfig>() {
                                @Override
                                public MobileConfig call(CategoryWorksResult categoryWorksResult, CategoryWorksResult categoryWorksResult2, Result result) {
                                    //获取结果之后填入数据
                                    if (mobileConfig.bannerConfig.movieBanner != null) {
                                        mobileConfig.bannerConfig.movieBanner.work = categoryWorksResult;
                                    }
                                    if (mobileConfig.bannerConfig.seriesBanner != null) {
                                        mobileConfig.bannerConfig.seriesBanner.work = categoryWorksResult2;
                                    }
                                    // categoryObs always emits null, so a category banner that
                                    // exists always ends up with cat set to null.
                                    if (mobileConfig.bannerConfig.categoryBanner != null) {
                                        mobileConfig.bannerConfig.categoryBanner.cat = result;
                                    }
                                    return mobileConfig;
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Action1<MobileConfig>() {
                    @Override
                    public void call(MobileConfig mobileConfig) {
                        // Replaces the cache with each config that comes out of the fetch path,
                        // banners included.
                        mCachedConfig = mobileConfig;
                    }
                });
    }







    public Observable<Void> addToWatchlist(String slug) {
        JsonObject ob = new JsonObject();
        // The body is a fixed one-property JSON object; the slug is what tells the API which work
        // to add.
        ob.addProperty("one", 1);
        return mPelmeTorApi.addWatchLater(ob, slug);
    }

    //移除
    public Observable<Void> removeFromWatchlist(String slug) {
        return mPelmeTorApi.removeWatchLater(slug);
    }

    //隐藏视频
    public Observable<Void> hideVideo(String slug) {
        JsonObject ob = new JsonObject();
        // As with addToWatchlist, the body content is fixed and the slug identifies the work to
        // hide.
        ob.addProperty("filler", "nothing");
        return mPelmeTorApi.hideWork(ob, slug);
    }

    //不隐藏视频
    public Observable<Void> unHideVideo(String slug) {
        return mPelmeTorApi.removeHiddenWork(slug);
    }

    /**
     * Orders season results by ascending season number: seasons 3 and 1 give 3 - 1 = 2, which is
     * positive, so season 1 sorts first.
     */
    public static class SeasonComparator implements Comparator<CategoryWorksResult> {
        public int compare(CategoryWorksResult s1, CategoryWorksResult s2) {
            int ssn1 = s1.getSeasonNumber();
            int ssn2 = s2.getSeasonNumber();
            return ssn1 - ssn2;
        }
    }
}
