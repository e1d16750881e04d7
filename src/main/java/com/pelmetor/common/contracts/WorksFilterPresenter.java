/*
 * Loads filters for a slug into a Target, handing over the stored FilterHolder at once when one
 * exists and otherwise fetching it through the repository. Each target keeps its current slug and
 * subscription, and the presenter records every target it has loaded into, so unbind() can cancel
 * pending fetches and reset them all together.
 */
package com.pelmetor.common.contracts;

import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WorksFilterPresenter implements WorksContract.FilterPresenter {
    List<Target> targets = new ArrayList<>();
    private AppStorage appStorage;
    private FilterRepository filterRepo;

    public WorksFilterPresenter(AppStorage appStorage, FilterRepository filterRepository) {
        this.appStorage = appStorage;
        this.filterRepo = filterRepository;
    }

    @Override
    public void loadFilters(String slug, final Target target) {
        // Cancels any earlier fetch for this target, so a late result for an old slug cannot reach
        // onPostLoad.
        if (target.sub != null)
            target.sub.unsubscribe();
        target.sub = null;
        target.slug = null;

        // A slug that StringUtils.isEmpty rejects leaves the target cleared and untracked.
        if (!StringUtils.isEmpty(slug)) {
            target.slug = slug;
            FilterHolder holder = appStorage.getFilterStorage().getFilters(slug);
            if (holder != null) {
                target.onPostLoad(holder);
            } else {
                // onPreLoad fires only on a storage miss, before the fetch is subscribed.
                target.onPreLoad();
                target.sub = filterRepo.getFilter(slug)
                        .subscribe(new BaseObserver<FilterHolder>() {
                            @Override
                            public void onNext(FilterHolder filterHolder) {
                                target.onPostLoad(filterHolder);
                            }
                        });
            }

            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }
    public void unbind() {
        for (Target target : targets) {
            if (target.sub != null)
                target.sub.unsubscribe();
            target.sub = null;
            target.slug = null;
        }
        targets.clear();
    }
}
