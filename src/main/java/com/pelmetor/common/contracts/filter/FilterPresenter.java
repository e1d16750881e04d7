/*
 * Concrete filter presenter for views that need only the base FilterView callbacks, passing
 * repository and storage straight to BaseFilterPresenter.
 */
package com.pelmetor.common.contracts.filter;

import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

public class FilterPresenter extends BaseFilterPresenter<BaseFilterPresenter.FilterView> {

    public FilterPresenter(FilterRepository filterRepository, FilterStorage filterStorage) {
        super(filterRepository, filterStorage);
    }
}
