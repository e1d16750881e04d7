/*
 * Builds the filter-related presenters; none of its methods is @Singleton, so each injection gets
 * a new presenter, while the FilterRepository, FilterStorage and AppStorage passed in are
 * singletons from the other modules and thus shared.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.contracts.WorksFilterPresenter;
import com.pelmetor.common.contracts.filter.FilterPresenter;
import com.pelmetor.common.contracts.filter.SaveFilterPresenter;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

import dagger.Provides;

@dagger.Module
public class PresenterModule {

    @Provides
    WorksContract.FilterPresenter provideWorksPresenter(AppStorage storage, FilterRepository repo) {
        return new WorksFilterPresenter(storage, repo);
    }

    @Provides
    public FilterPresenter provideFilterPresenter(FilterRepository repository, FilterStorage storage){
        return new FilterPresenter(repository, storage);
    }

    @Provides
    public SaveFilterPresenter provideSaveFilterPresenter(FilterRepository repository, FilterStorage storage){
        return new SaveFilterPresenter(repository, storage);
    }
}
