/*
 * Fetches a work's playlist and reports playback events for it to the server. getPlaylist produces
 * the PlaylistNew whose checkout token is then sent by startWatching, pingWatching and
 * stopWatching. All three funnel into watchServerUpdate and differ only in the event string. Only
 * getPlaylist sets threads; the other calls leave scheduling to the subscriber.
 */
package com.pelmetor.common.session;

import com.google.gson.JsonObject;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.PlaylistNew;
import com.pelmetor.common.api.models.Watching;
import com.pelmetor.common.api.models.WatchingSend;
import com.pelmetor.common.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WatchRepository {
    /**
     * Event names written into the WatchingSend body; each public wrapper below picks one of them.
     */
    private static final String START = "start";
    private static final String STOP = "stop";
    private static final String WATCH = "watch";

    private PelmeTorAPI pelmeTorAPI;

    public WatchRepository(PelmeTorAPI pelmeTorAPI) {
        this.pelmeTorAPI = pelmeTorAPI;
    }

    public Observable<JsonObject> takeOverScreen(String login) {
        return pelmeTorAPI.takeOverScreen(login);
    }

    public Observable<PlaylistNew> getPlaylist(int id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("work_id", id);
        // The work id goes in a JSON body, for example {"work_id": 42}. The reply is parsed by the
        // PlaylistNew constructor, with the request on the io scheduler and the result delivered
        // on the Android main thread.
        return pelmeTorAPI.getPlaylist(obj)
                .map(new Func1<JsonObject, PlaylistNew>() {
                    @Override
                    public PlaylistNew call(JsonObject jsonObject) {
                        return new PlaylistNew(jsonObject);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Watching> startWatching(String slug, PlaylistNew pn, int location) {
        return watchServerUpdate(START, slug, pn, location);
    }

    public Observable<Watching> stopWatching(String slug, PlaylistNew pn, int location) {
        return watchServerUpdate(STOP, slug, pn, location);
    }

    public Observable<Watching> pingWatching(String slug, PlaylistNew pn, int location) {
        return watchServerUpdate(WATCH, slug, pn, location);
    }

    public Observable<Watching> watchServerUpdate(String event, String slug, PlaylistNew pn, int location) {
        Observable<Watching> res;

        // Invalid input skips the network and emits a single null, so callers must handle a null
        // Watching. Location 0 is accepted; only negative positions are rejected.
        if (location < 0 ||
                StringUtils.isEmpty(event) ||
                StringUtils.isEmpty(slug) ||
                pn == null) {
            res = Observable.just(null);
        } else {

            WatchingSend watch = new WatchingSend();
            // The token comes from the playlist, so a playlist must already be fetched before any
            // watch event can be sent.
            watch.setCheckoutToken(pn.getCheckout_token());
            watch.setEvent(event);
            watch.setLocation(location);

            res = pelmeTorAPI.pingWatching(slug, watch);
        }

        return res;
    }
}
