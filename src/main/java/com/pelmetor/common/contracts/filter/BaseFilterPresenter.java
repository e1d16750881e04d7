package com.pelmetor.common.contracts.filter;

import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.Filter;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.api.models.FilterInterface.Category;
import com.pelmetor.common.api.models.TagCategories;
import com.pelmetor.common.api.models.VidMap;
import com.pelmetor.common.api.models.WorkLineup;
import com.pelmetor.common.contracts.BasePresenter;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This class deals with categories, and determines what is and is
 * not active on the filters of a single work.
 */
public class BaseFilterPresenter<T extends BaseFilterPresenter.FilterView> extends BasePresenter<T> {

    FilterRepository filterRepository;
    FilterStorage filterStorage;
    private Subscription filtersSub;

    // local copies of filters to mutate when excluding or including
    private Map<String, Category> filters;
    private WorkLineup workLineup;

    /**
     * Package-private, so only subclasses in this package construct it.
     */
    BaseFilterPresenter(FilterRepository filterRepository, FilterStorage filterStorage) {
        this.filterRepository = filterRepository;

        this.filterStorage = filterStorage;
    }

    @Override
    public void bindView(T view) {
        super.bindView(view);
        // destroy passes null here, which leaves the stored tags unchanged.
        if (view != null) {
            // Tags must be stored before retrieveFilters, because the zip step reads them back
            // from storage to build the FilterHolder.
            this.filterStorage.setFilterTags(view.getFiltersTags());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // filtersSub stays null until retrieveFilters has run.
        if (filtersSub != null) {
            filtersSub.unsubscribe();
        }
        // With filters cleared, the counting methods fall back to the stored filters.
        workLineup = null;
        filters = null;
    }

    /**
     * Retrieve the data necessary to display the filters, slug should be the identification of the
     * work needed to edit/toggle the filters
     *
     * @param slug
     */
    public void retrieveFilters(String slug) {
        Timber.d("retrieveFilters(slug = %s)", slug);
        /**
         * Gather up the filters and create a single FilterHolder that will
         * be populated with more than one GET:
         * 1.) GET TagCategories and tags - everything that is static
         * 2.) GET WorkLineup - everything about the work being used
         * 3.) GET vidmap
         */
        filtersSub = createFiltersObservable(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FiltersObserver());
    }

    /**
     * Returns the number of available filters, not counting warnings
     *
     * @param slug
     */
    public int availableFilters(String slug) {
        Timber.d("availableFilters(slug = %s)", slug);
        // The stored entry is read first, so one must exist for slug even when local copies are
        // set; the local copies win because they hold the user's toggles.
        Map<String, Category> filtersToCheck = filterStorage.getFilters(slug).filters;
        if (filters != null)
            filtersToCheck = filters;
        int totalFilters = 0;
        int warnings = 0;
        for (Category c : filtersToCheck.values()) {
            totalFilters += c.numFilters();
            warnings += c.numWarnings();
        }
        // For example, categories with 10 and 5 filters and 3 warnings between them give 12.
        return totalFilters - warnings;
    }

    /**
     * Returns the aggregate number of active filters that are
     * set to enabled
     *
     * @param slug
     * @return
     */
    public int enabledFilters(String slug) {
        Timber.d("enabledFilters(slug = %s)", slug);
        Map<String, Category> filtersToCheck = filterStorage.getFilters(slug).filters;
        if (filters != null)
            filtersToCheck = filters;
        int totalFilters = 0;
        for (Category c : filtersToCheck.values()) {
            totalFilters += c.activeFilters();
        }
        return totalFilters;
    }

    /**
     * Gather up the available filters and count the distinct filtered seconds
     *
     * @param slug
     * @return
     */
    public int filterDurationInSeconds(String slug) {
        Timber.d("filterDurationInSeconds(slug = %s)", slug);
        Map<String, Category> filtersToCheck = filterStorage.getFilters(slug).filters;
        if (filters != null)
            filtersToCheck = filters;

        // A set counts each second once: filters covering seconds 10 to 14 and 12 to 16 give 7,
        // not 10.
        HashSet<Integer> totalSec = new HashSet<>();

        for (Category c : filtersToCheck.values()) {
            c.secFilter(totalSec);
        }

        return totalSec.size();
    }

    /**
     * Get a list of the active filters, which prevents the need to drill down
     * the filter tree to find active filters
     *
     * @return
     */
    public List<Filter> getActiveFilters(String slug) {
        Timber.d("getActiveFilters(slug = %s)", slug);
        Map<String, Category> filtersToCheck = filterStorage.getFilters(slug).filters;
        List<Filter> selectedFilters = new ArrayList<>();
        if (filters != null)
            filtersToCheck = filters;
        for (Category c : filtersToCheck.values()) {
            // Each category appends to the shared list, so the order follows the map's iteration
            // order.
            c.popActiveFilters(selectedFilters);
        }
        return selectedFilters;
    }

    /**
     * Returns the work lineup of the slug, kept after the first lookup
     *
     * @return
     */
    public WorkLineup getWorkLineups(String slug) {
        // Kept for the presenter's lifetime; later calls return this lineup whatever slug they
        // pass, until destroy clears it.
        if (workLineup == null) {
            workLineup = filterStorage.getFilters(slug).workLineup;
        }
        return workLineup;
    }

    /**
     * Makes local copies of the categories so they can be changed
     * without touching the stored ones
     *
     * @param data
     */
    private void copyFiltersLocally(Map<String, Category> data) {

        // LinkedHashMap keeps the categories in the source map's iteration order.
        filters = new LinkedHashMap<>();
        for (String name : data.keySet()) {
            Category category = data.get(name);
            category = new Category(category);
            filters.put(name, category);
        }
    }

    private Observable<Map<String, Category>> createFiltersObservable(String slug) {
        Observable<List<TagCategories>> tagCategories = filterRepository.getCategories();
        Observable<VidMap> activeFilters = filterRepository.getVidMap(slug);
        Observable<WorkLineup> lineFilters = filterRepository.getWorkLineup(slug);

        // zip emits only after all three requests have emitted, and an error in any one fails the
        // whole load. The argument order must match the Func3 parameters: lineup, categories,
        // vidmap.
        return Observable.zip(lineFilters, tagCategories, activeFilters, new ZipFiltersResultObserver(slug));
    }

    /**
     * Interface for a View that is bound to the Presenter. Callbacks that need done
     * should be added here
     */
    public interface FilterView {

        /**
         * Filters that are displayed for the object
         *
         * @return
         */
        String[] getFiltersTags();

        void onFiltersAvailable(Map<String, Category> filters);
    }

    private class FiltersObserver extends BaseObserver<Map<String, Category>> {
        @Override
        public void onNext(Map<String, Category> stringCategoryMap) {
            super.onNext(stringCategoryMap);
            // New copies replace any earlier ones, discarding unsaved toggles; this happens even
            // with no view bound, so the counting methods still see them.
            copyFiltersLocally(stringCategoryMap);
            // The view may have been unbound while the request ran.
            if (view != null) {
                view.onFiltersAvailable(filters);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    private class ZipFiltersResultObserver implements Func3<WorkLineup, List<TagCategories>, VidMap, Map<String, Category>> {
        private String slug;

        ZipFiltersResultObserver(String slug) {
            this.slug = slug;
        }

        @Override
        public Map<String, Category> call(WorkLineup workLineup, List<TagCategories> tagCategories, VidMap vidMap) {
            Timber.d("zipping... tagCategories = %d, vidMap = %s, workLineup = %s",
                    tagCategories.size(), vidMap, workLineup);
            // This runs on the io scheduler. The result is stored under slug before it is
            // returned, so later stored-filter reads for slug find it.
            FilterHolder fm = new FilterHolder(workLineup, tagCategories, vidMap, filterStorage.getFilterTags());
                    filterStorage.putFilters(slug, fm);
            return fm.filters;
        }
    }
}
