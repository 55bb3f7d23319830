package standin;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio output for runs under Robolectric. Its stock AudioTrack shadow reports every
 * written frame as played at once, so ExoPlayer drains its buffer and falls back to buffering; here
 * the play head moves with the (fake) clock while the track plays, as a device's would.
 */
@Implements(AudioTrack.class)
public class RealtimeShadowAudioTrack extends ShadowAudioTrack {
    @RealObject
    AudioTrack track;
    private long head, lastMs = -1;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long written = super.getPlaybackHeadPosition();
        long now = SystemClock.uptimeMillis();
        if (written < head) head = 0; // flush()
        if (lastMs >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            // Each call drops the fractional frame, so frequent polls lag a device slightly.
            head = Math.min(written, head + (now - lastMs) * track.getSampleRate() / 1000);
        }
        lastMs = now;
        return (int) head;
    }
}
