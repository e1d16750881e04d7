/*
 * Loads and caches the filter data for a work identified by slug, and saves lineup changes through
 * the API. getFilter serves a cached FilterHolder when FilterStorage has one for the slug.
 * Otherwise it zips the merged tag categories, the vid map pages and the work lineup into a holder
 * and stores it. Both paged loaders walk pages recursively, requesting the next page only after
 * the current one is emitted and stopping at the first page whose next link is empty.
 */
package com.pelmetor.common.session;

import android.text.TextUtils;

import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.TagCategories;
import com.pelmetor.common.api.models.VidMap;
import com.pelmetor.common.api.models.WorkLineup;
import com.pelmetor.common.api.models.WorkLineupPatch;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class FilterRepository {
    private PelmeTorAPI pelmeTorAPI;
    private AppStorage appStorage;
    private FilterStorage filterStorage;

    public FilterRepository(PelmeTorAPI pelmeTorAPI, AppStorage appStorage) {
        this.pelmeTorAPI = pelmeTorAPI;
        this.appStorage = appStorage;
        // The FilterStorage instance is taken once here, and every cache read and write in this
        // class goes to it.
        this.filterStorage = appStorage.getFilterStorage();
    }

    public Observable<WorkLineup> saveFilters(WorkLineup lineup, WorkLineupPatch lineupPatch) {
        // Only the lineup's id is read; the changes themselves come from lineupPatch.
        return pelmeTorAPI.saveWorkLineup(lineup.id, lineupPatch);
    }

    public Observable<List<TagCategories>> getCategories() {
        // Emits one list that merges every page, in page order.
        return getCategoryPagesStartingFrom(0)
                .concatMap(new Func1<PagedObject<TagCategories>, Observable<TagCategories>>() {
                    @Override
                    public Observable<TagCategories> call(PagedObject<TagCategories> listPage) {
                        return Observable.from(listPage.results);
                    }
                }).toList();
    }

    public Observable<VidMap> getVidMap(final String slug) {
        return getVidMapPagesStartingFrom(slug, 0)
                .concatMap(new Func1<PagedObject<VidMap>, Observable<VidMap>>() {
                    @Override
                    public Observable<VidMap> call(PagedObject<VidMap> vidMapPage) {
                        // Emits one VidMap per page, the first result of that page; a page with an
                        // empty results list ends the stream with an IndexOutOfBoundsException
                        // from get(0).
                        return Observable.just(vidMapPage.results.get(0));
                    }
                });
    }

    public Observable<WorkLineup> getWorkLineup(String slug) {
        return pelmeTorAPI.getWorkLineup(slug);
    }

    /**
     * Recursively fetches pages from pageNr onward. Example: if pages 0 and 1 have a next link and
     * page 2 does not, the stream emits pages 0, 1, 2 and completes. TextUtils.isEmpty treats both
     * null and "" as the last page.
     */
    private Observable<PagedObject<TagCategories>> getCategoryPagesStartingFrom(final int pageNr) {
        return pelmeTorAPI.getTagCategories(pageNr)
                .concatMap(new Func1<PagedObject<TagCategories>, Observable<PagedObject<TagCategories>>>() {
                    @Override
                    public Observable<PagedObject<TagCategories>> call(PagedObject<TagCategories> page) {
                        // concatWith subscribes to the next page request only after this page is
                        // emitted, so page requests run one after another and pages keep their
                        // order.
                        return TextUtils.isEmpty(page.next) ? Observable.just(page) : Observable.just(page).concatWith(getCategoryPagesStartingFrom(pageNr+1));
                    }
                });
    }

    /**
     * Same paging walk as the category loader, keeping the slug fixed and advancing startingPage.
     */
    private Observable<PagedObject<VidMap>> getVidMapPagesStartingFrom(final String slug, final int startingPage) {
        return pelmeTorAPI.getVidMap(slug, startingPage)
                .concatMap(new Func1<PagedObject<VidMap>, Observable<PagedObject<VidMap>>>() {
                    @Override
                    public Observable<PagedObject<VidMap>> call(PagedObject<VidMap> vidMapPage) {
                        return TextUtils.isEmpty(vidMapPage.next) ? Observable.just(vidMapPage) : Observable.just(vidMapPage).concatWith(getVidMapPagesStartingFrom(slug, startingPage + 1));
                    }
                });
    }

    public Observable<FilterHolder> getFilter(final String slug) {
        // A non-null holder means a cached result; that path emits synchronously on the
        // subscribing thread, without the io and main-thread schedulers used below.
        if (filterStorage.getFilters(slug) != null) {
            return Observable.just(filterStorage.getFilters(slug));
        } else {
            Observable<List<TagCategories>> tagCategories = getCategories();
            Observable<VidMap> activeFilters = getVidMap(slug);
            Observable<WorkLineup> lineFilters = getWorkLineup(slug);
            // zip pairs emissions by position. Each FilterHolder takes the n-th item of each
            // source. getCategories merges the category pages into one list, so every category
            // reaches the first holder. An error from any source ends the whole stream.
            return Observable.zip(tagCategories, activeFilters, lineFilters, new Func3<List<TagCategories>, VidMap, WorkLineup, FilterHolder>() {
                @Override
                public FilterHolder call(List<TagCategories> tagCategories, VidMap vidMap, WorkLineup workLineup) {
                    return new FilterHolder(workLineup, tagCategories, vidMap);
                }
            }).doOnNext(new Action1<FilterHolder>() {
                @Override
                public void call(FilterHolder filterHolder) {
                    // Caching happens upstream of observeOn as each holder is produced, so a later
                    // call for the same slug returns it without any network request.
                    filterStorage.putFilters(slug, filterHolder);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
