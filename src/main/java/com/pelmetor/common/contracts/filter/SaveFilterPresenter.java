package com.pelmetor.common.contracts.filter;

import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.models.FilterInterface.Category;
import com.pelmetor.common.api.models.WorkLineup;
import com.pelmetor.common.api.models.WorkLineupPatch;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

import java.util.Map;
import java.util.TreeSet;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SaveFilterPresenter extends BaseFilterPresenter<SaveFilterPresenter.SaveFilterView> {

    private Subscription saveFiltersSub;

    public SaveFilterPresenter(FilterRepository filterRepository, FilterStorage filterStorage) {
        super(filterRepository, filterStorage);

    }

    @Override
    public void destroy() {
        super.destroy();

        // saveFiltersSub stays null until saveFilters has run.
        if (saveFiltersSub != null) {
            saveFiltersSub.unsubscribe();
        }

    }

    /**
     * Save it:
     * 1.) Collect the audio and video segments of all local filters
     * 2.) Build the work lineup patch from the clips left unfiltered
     * 3.) Save the patch through the repository
     */
    public void saveFilters(String slug, Map<String, Category> filters) {
        Timber.d("saveFilters()");

        // Reads the stored lineup, so filters for slug must have been retrieved before saving.
        WorkLineup oldLineup = filterStorage.getFilters(slug).workLineup;

        // 1.) Start with every clip of the work
        TreeSet<Integer> all_aud = new TreeSet<>();
        TreeSet<Integer> all_vid = new TreeSet<>();
        // Clip indices run from 0 to clip_count - 1; zero clips leave both sets empty.
        for (int i = 0; i < oldLineup.clip_count; i++) {
            all_aud.add(i);
            all_vid.add(i);
        }

        TreeSet<Integer> filter_aud = new TreeSet<>();
        TreeSet<Integer> filter_vid = new TreeSet<>();

        // Segments are collected into shared sets, so a clip filtered by several categories counts
        // once.
        for (Category cat : filters.values()) {
            cat.getAudioSegments(filter_aud);
            cat.getVideoSegments(filter_vid);
        }

        // Gather up the new Workline update

        WorkLineupPatch vlineup = new WorkLineupPatch();

        // audio is dropped for filtered audio and for filtered video clips
        all_aud.removeAll(filter_aud);
        // A clip with filtered video is muted too. For example, 5 clips, audio filter {1} and
        // video filter {3} give audio {0,2,4} and video {0,1,2,4}.
        all_aud.removeAll(filter_vid);

        all_vid.removeAll(filter_vid);

        // TreeSet keeps the remaining clip indices in ascending order.
        vlineup.audio = all_aud;
        vlineup.video = all_vid;

        saveFiltersSub = filterRepository.saveFilters(oldLineup, vlineup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveFiltersObserver(slug, filters));
    }

    public interface SaveFilterView extends BaseFilterPresenter.FilterView {
        void onSaveFiltersCompleted();
    }

    private class SaveFiltersObserver extends BaseObserver<WorkLineup> {
        private String slug;
        private Map<String, Category> saved;

        SaveFiltersObserver(String slug, Map<String, Category> saved) {
            this.slug = slug;
            this.saved = saved;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // The stored filters take the saved state at once, so a view that reads them when told
            // (WorkDetailsActivity) sees it; the asynchronous reload then refreshes them all.
            filterStorage.getFilters(slug).filters.putAll(saved);
            retrieveFilters(slug);
            if (view != null) {
                view.onSaveFiltersCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
