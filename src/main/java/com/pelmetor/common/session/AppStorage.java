package com.pelmetor.common.session;

import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.OwnedTransactions;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.api.models.WaitListedWork;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * In-memory state of the signed-in user. The user and owned-transaction observables replay the
 * latest value to new subscribers.
 */
public class AppStorage {
    private static final long WAIT_LIST_CACHE_MS = 5 * 60 * 1000L;

    private final FilterStorage mFilterStorage;
    private User mUser;
    private float mBalance;
    private Map<String, Integer> mLocations = new HashMap<>();
    private final Map<String, OwnedTransactionResult> mOwnedTrans = new LinkedHashMap<>();
    private PagedObject<WaitListedWork> mWaitListedWorks;
    private long mWaitListTime;

    private final BehaviorSubject<User> mUserSubject = BehaviorSubject.create();
    private final BehaviorSubject<Map<String, OwnedTransactionResult>> mOwnedSubject = BehaviorSubject.create();

    public AppStorage(FilterStorage filterStorage) {
        mFilterStorage = filterStorage;
    }

    public FilterStorage getFilterStorage() {
        return mFilterStorage;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
        mUserSubject.onNext(user);
    }

    public Observable<User> observeUser() {
        return mUserSubject.asObservable();
    }

    public float getBalance() {
        return mBalance;
    }

    public void setBalance(Float balance) {
        mBalance = balance;
    }

    public void setLocations(Map<String, Integer> locations) {
        mLocations = locations;
    }

    /**
     * The saved position of a work in seconds, 0 when there is none.
     */
    public int getLocation(Integer workId) {
        Integer location = mLocations != null ? mLocations.get(String.valueOf(workId)) : null;
        return location != null ? location : 0;
    }

    /**
     * Replaces the owned set with the page's results, keyed by work slug.
     */
    public void setTransactions(OwnedTransactions transactions) {
        synchronized (mOwnedTrans) {
            mOwnedTrans.clear();
            if (transactions.getResults() != null) {
                for (OwnedTransactionResult result : transactions.getResults()) {
                    mOwnedTrans.put(result.getWorkSlug(), result);
                }
            }
        }
        publishOwned();
    }

    public void addTransIfNeeded(OwnedTransactionResult result) {
        synchronized (mOwnedTrans) {
            mOwnedTrans.put(result.getWorkSlug(), result);
        }
        publishOwned();
    }

    public void removeTransIfNeeded(String slug) {
        boolean removed;
        synchronized (mOwnedTrans) {
            removed = mOwnedTrans.remove(slug) != null;
        }
        if (removed) {
            publishOwned();
        }
    }

    private void publishOwned() {
        Map<String, OwnedTransactionResult> copy;
        synchronized (mOwnedTrans) {
            copy = new LinkedHashMap<>(mOwnedTrans);
        }
        mOwnedSubject.onNext(copy);
    }

    public Observable<Map<String, OwnedTransactionResult>> observeOwnedTrans() {
        return mOwnedSubject.asObservable();
    }

    public boolean isOwned(String slug) {
        synchronized (mOwnedTrans) {
            return mOwnedTrans.containsKey(slug);
        }
    }

    public boolean isWatched(Integer workId) {
        return mUser != null && contains(mUser.getWatchedWorks(), workId);
    }

    public boolean isHidden(Integer workId) {
        return mUser != null && contains(mUser.getHiddenWorks(), workId);
    }

    private static boolean contains(List<Integer> ids, Integer id) {
        return ids != null && ids.contains(id);
    }

    public boolean isRequested(Integer workId) {
        if (mWaitListedWorks == null || mWaitListedWorks.results == null || workId == null) {
            return false;
        }
        for (WaitListedWork work : mWaitListedWorks.results) {
            if (work.work == workId) {
                return true;
            }
        }
        return false;
    }

    public PagedObject<WaitListedWork> getWaitListedWorks() {
        return mWaitListedWorks;
    }

    public void setWaitListWorks(PagedObject<WaitListedWork> works) {
        mWaitListedWorks = works;
        mWaitListTime = System.currentTimeMillis();
    }

    /**
     * The stored wait list is served for five minutes after it was set.
     */
    public boolean isWaitListCacheValid() {
        return mWaitListedWorks != null && System.currentTimeMillis() - mWaitListTime < WAIT_LIST_CACHE_MS;
    }
}
