package com.pelmetor.playback;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The host's part that Robolectric lacks: Android's media session service, which joins a MediaSession and the
 * MediaControllers of its token. Robolectric's session service is an empty proxy and its MediaController keeps only
 * what a test sets, so transport controls never reached the session and its states never reached the controllers.
 * Here the controls reach the session's callback (posted, as through the service) and state and metadata reach the
 * controllers' callbacks. Register the three shadows: {@code @Config(shadows = {MediaSessionLink.Session.class,
 * MediaSessionLink.Controller.class, MediaSessionLink.Transport.class})}.
 */
public final class MediaSessionLink {
    private static final Map<MediaSession.Token, Link> LINKS = Collections.synchronizedMap(new IdentityHashMap<>());

    private static class Link {
        MediaSession.Callback callback;
        Handler handler;
        final List<MediaController> controllers = new ArrayList<>();
    }

    private static Link link(MediaSession.Token token) {
        return LINKS.computeIfAbsent(token, t -> new Link());
    }

    private static List<ShadowMediaController> controllers(MediaSession session) {
        List<ShadowMediaController> shadows = new ArrayList<>();
        for (MediaController c : link(session.getSessionToken()).controllers) shadows.add(Shadow.extract(c));
        return shadows;
    }

    @Implements(MediaSession.class)
    public static class Session {
        @RealObject MediaSession real;

        @Implementation
        protected void setCallback(MediaSession.Callback callback) {
            setCallback(callback, null);
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            Link link = link(real.getSessionToken());
            link.callback = callback;
            link.handler = handler != null ? handler : new Handler(Looper.myLooper());
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            for (ShadowMediaController c : controllers(real)) {
                c.setPlaybackState(state);
                c.executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            for (ShadowMediaController c : controllers(real)) {
                c.setMetadata(metadata);
                c.executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void release() {
            LINKS.remove(real.getSessionToken());
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject MediaController realController;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            if (token != null) link(token).controllers.add(realController);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @RealObject MediaController.TransportControls real;

        private void send(Consumer<MediaSession.Callback> call) {
            MediaController controller = ReflectionHelpers.getField(real, "this$0");
            Link link = LINKS.get(controller.getSessionToken());
            if (link != null && link.callback != null) {
                MediaSession.Callback callback = link.callback;
                link.handler.post(() -> call.accept(callback));
            }
        }

        @Implementation
        protected void play() {
            send(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            send(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            send(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void fastForward() {
            send(MediaSession.Callback::onFastForward);
        }

        @Implementation
        protected void rewind() {
            send(MediaSession.Callback::onRewind);
        }

        @Implementation
        protected void skipToNext() {
            send(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            send(MediaSession.Callback::onSkipToPrevious);
        }

        @Implementation
        protected void seekTo(long pos) {
            send(callback -> callback.onSeekTo(pos));
        }
    }
}
