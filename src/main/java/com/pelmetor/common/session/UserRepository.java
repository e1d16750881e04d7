/*
 * Wraps the backend calls for the signed-in user and mirrors their results into AppStorage and
 * AuthSession. Most updates run in doOnNext, so storage changes only when a subscriber receives
 * the response, and not on error. The user id for user-specific calls comes from AuthSession.
 * getWaitListWorks serves the stored copy while AppStorage reports it valid. updateDefaultFilters
 * empties the filter cache taken from AppStorage once the server accepts the new defaults.
 */
package com.pelmetor.common.session;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.BalanceResponse;
import com.pelmetor.common.api.models.Device;
import com.pelmetor.common.api.models.Filter;
import com.pelmetor.common.api.models.FilterInterface;
import com.pelmetor.common.api.models.OwnedTransactionResult;
import com.pelmetor.common.api.models.OwnedTransactions;
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.api.models.WaitListedWork;
import com.pelmetor.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class UserRepository {

    private AuthSession mAuthSession;
    private AppStorage mStorage;
    private PelmeTorAPI mApi;
    private FilterStorage mFilterRepo;
    private Gson mGson;

    public UserRepository(PelmeTorAPI api, AuthSession authSession, AppStorage appStorage, Gson gson) {
        mApi = api;
        mAuthSession = authSession;
        mStorage = appStorage;
        mFilterRepo = mStorage.getFilterStorage();
        mGson = gson;
    }

    public Observable<User> updateUser() {
        // The fetched user is written to both the session and the app storage, keeping the two in
        // step.
        return mApi.getUser(mAuthSession.getAuthUserId()).doOnNext(new Action1<User>() {
            @Override
            public void call(User user) {
                mAuthSession.storeUser(user);
                mStorage.setUser(user);
            }
        });
    }

    public Observable<Float> updateBalance() {
        return mApi.getAccountBalance().map(new Func1<BalanceResponse, Float>() {
            @Override
            public Float call(BalanceResponse balanceResponse) {
                // The API balance is narrowed to float before being stored and emitted.
                return (float) balanceResponse.balance;
            }
        }).doOnNext(new Action1<Float>() {
            @Override
            public void call(Float balance) {
                mStorage.setBalance(balance);
            }
        });
    }

    public Observable<OwnedTransactions> updateOwnedTransactions() {
        // Stores the whole owned list; updateOwnedTransaction below queries the same endpoint for
        // a single slug.
        return mApi.getOwnedWorkTransaction("true", null, null,null).doOnNext(new Action1<OwnedTransactions>() {
            @Override
            public void call(OwnedTransactions transactions) {
                mStorage.setTransactions(transactions);
            }
        });
    }

    /*
     * pull out just the first if exists
     * */
    public Observable<OwnedTransactionResult> updateOwnedTransaction(final String slug) {
        // Keeps the stored transactions in step for this slug: an empty or missing result removes
        // any stored entry and emits null, otherwise the first result is added to storage and
        // emitted.
        return mApi.getOwnedWorkTransaction("true", slug, null, null).map(new Func1<OwnedTransactions, OwnedTransactionResult>() {
            @Override
            public OwnedTransactionResult call(OwnedTransactions ownedTransactions) {
                if (ownedTransactions.getResults() == null || ownedTransactions.getResults().size() <= 0) {
                    mStorage.removeTransIfNeeded(slug);
                    return null;
                } else {
                    OwnedTransactionResult result = ownedTransactions.getResults().get(0);
                    mStorage.addTransIfNeeded(result);
                    return result;
                }
            }
        });
    }

    public Observable<Map<String, Integer>> updateLocations() {
        return mApi.getLocations().doOnNext(new Action1<Map<String, Integer>>() {
            @Override
            public void call(Map<String, Integer> locations) {
                mStorage.setLocations(locations);
            }
        });
    }

    public Observable<PagedObject<WaitListedWork>> getWaitListWorks() {
        // A valid cache is answered without a request, and the stored page is read when this
        // method is called, not when subscribed.
        if (!mStorage.isWaitListCacheValid()) {
            final Observable<PagedObject<WaitListedWork>> apiResponse = mApi.getWaitListedWorks().doOnNext(new Action1<PagedObject<WaitListedWork>>() {
                @Override
                public void call(PagedObject<WaitListedWork> resp) {
                    // Each fetched page replaces the stored wait list.
                    mStorage.setWaitListWorks(resp);
                }
            });
            return apiResponse;
        }

        return Observable.just(mStorage.getWaitListedWorks());
    }

    public Observable<WaitListedWork> requestWork(long workId) {
        JsonObject body = new JsonObject();
        body.addProperty("work", workId);
        return mApi.requestWork(body).doOnNext(new Action1<WaitListedWork>() {
            @Override
            public void call(WaitListedWork waitListedWork) {
                // When no wait list is stored yet, a new empty page is handed to storage before
                // the requested work is appended to it.
                PagedObject<WaitListedWork> works = mStorage.getWaitListedWorks();
                if (works == null) {
                    works = new PagedObject<>();
                    works.results = new ArrayList<>();
                    mStorage.setWaitListWorks(works);
                }
                works.results.add(waitListedWork);
            }
        });
    }

    public Observable<Object> cashout(String bodyString) {
        JsonObject body = new JsonObject();
        // The string is sent wrapped as {"body": bodyString}.
        body.addProperty("body", bodyString);
        return mApi.cashout(body);
    }

    public Observable<PagedObject<Device>> getTvDevices() {
        return mApi.getTvDevices();
    }

    public Observable<Object> removeTvDevice(final Device device) {
        return mApi.removeTvDevice(device.id).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object response) {
                // Removing the device that holds this session's auth token logs the user out and
                // returns to the landing page.
                if (mAuthSession.getAuthToken().equals(device.key)) {
                    PelmeTorApp.getInstance().logout();
                    PelmeTorApp.getInstance().goToLandingPage();
                }
            }
        });
    }

    public Observable<User> patchUser(String fullname, String email, String phone, String pin, Map<String, Object> publicPreferences) {
        JsonObject jsonObject = new JsonObject();
        if (!StringUtils.isEmpty(fullname)) {
            // Splits on single spaces: the first token is the first name and everything after it
            // is the last name. Example: "Ana Maria Lopez" gives "Ana" and "Maria Lopez", "Ana"
            // gives "Ana" and "", and " Ana" gives "" and "Ana".
            String[] fullNameSplit = fullname.split(" ");
            jsonObject.addProperty("first_name", fullNameSplit[0]);
            if (fullNameSplit.length > 1) {
                jsonObject.addProperty("last_name", fullname.substring(fullNameSplit[0].length() + 1));
            } else {
                jsonObject.addProperty("last_name", "");
            }
        }
        // Empty or null email and phone are left out of the patch.
        if (!StringUtils.isEmpty(email)) {
            jsonObject.addProperty("email", email);
        }
        if (!StringUtils.isEmpty(phone)) {
            jsonObject.addProperty("phone", phone);
        }
        // Only null skips the pin, so an empty string is still sent.
        if (pin != null) {
            jsonObject.addProperty("purchase_pin", pin);
        }
        if (publicPreferences != null) {
            // Preferences are serialized with the shared Gson instance as a nested object.
            JsonElement jsonElement = mGson.toJsonTree(publicPreferences);
            jsonObject.add("public_preferences", jsonElement);
        }
        return mApi.patchUser(mAuthSession.getAuthUserId(), jsonObject).doOnNext(new Action1<User>() {
            @Override
            public void call(User user) {
                mStorage.setUser(user);
            }
        });
    }

    public Observable<User> updateDefaultFilters(LinkedHashMap<String, FilterInterface.Category> categoryMap) {

        // collect the filters of all categories into a map of filter id to active state
        List<Filter> filters = new ArrayList<>();
        for (FilterInterface.Category category : categoryMap.values()) {
            // getAllFilters appends into the shared list, gathering every category's filters into
            // one list.
            category.getAllFilters(filters);
        }
        JsonObject jsonObject = new JsonObject();
        JsonObject filterActivesObject = new JsonObject();
        for (Filter f : filters) {
            // If two filters share an id, the later one's active value replaces the earlier one.
            filterActivesObject.addProperty(f.id,f.active);
        }
        jsonObject.add("global_filters",filterActivesObject);

        return mApi.patchUser(mAuthSession.getAuthUserId(),jsonObject).doOnNext(new Action1<User>() {
            @Override
            public void call(User user) {
                // Drops every cached per-slug filter holder before storing the returned user.
                mFilterRepo.clearFilters();
                mStorage.setUser(user);
            }
        });
    }

    public Observable<Object> changePassword(String newPassword, String confirmation) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("confirm",confirmation);
        jsonObject.addProperty("password",newPassword);
        // password_last is always sent as the fixed value shown, whatever the arguments.
        jsonObject.addProperty("password_last","temp");
        return mApi.changePassword(mAuthSession.getAuthUserId(),jsonObject);
    }
}
