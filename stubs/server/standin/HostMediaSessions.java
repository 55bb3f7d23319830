/*
 * Routes only play, pause and stop from a controller to its session's callback, and keeps each
 * session in the map after release, whereas Android stops delivering commands to a released
 * session.
 */
package standin;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The system's media session service for runs under Robolectric, which has none: a controller's
 * play, pause and stop reach the callback of the session its token names, on the session's handler,
 * as Android routes them. Register both shadows with @Config(shadows = ...).
 */
public final class HostMediaSessions {
    private static final Map<MediaSession.Token, MediaSession> SESSIONS = new ConcurrentHashMap<>();

    private HostMediaSessions() {
    }

    @Implements(MediaSession.class)
    public static class Sessions extends ShadowMediaSession {
        @RealObject
        MediaSession session;

        @Implementation
        protected void __constructor__(Context context, String tag, Bundle sessionInfo) {
            Shadow.invokeConstructor(MediaSession.class, session, ClassParameter.from(Context.class, context),
                    ClassParameter.from(String.class, tag), ClassParameter.from(Bundle.class, sessionInfo));
            SESSIONS.put(session.getSessionToken(), session);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject
        MediaController.TransportControls controls;

        @Implementation
        protected void play() {
            dispatch("onPlay");
        }

        @Implementation
        protected void pause() {
            dispatch("onPause");
        }

        @Implementation
        protected void stop() {
            dispatch("onStop");
        }

        private void dispatch(String method) {
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            MediaSession session = SESSIONS.get(controller.getSessionToken());
            Handler handler = session == null ? null : ReflectionHelpers.getField(session, "mCallback");
            if (handler == null) return;
            MediaSession.Callback callback = ReflectionHelpers.getField(handler, "mCallback");
            handler.post(() -> ReflectionHelpers.callInstanceMethod(callback, method));
        }
    }
}
