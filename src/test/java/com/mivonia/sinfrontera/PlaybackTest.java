/*
 * Runs the live radio stream end to end under Robolectric and checks it against the test server
 * and the Android shadows. Each test launches MainActivity through TestSupport, then polls
 * RadioService's status until it reaches the expected value, and checks the mini player views, the
 * foreground notification, media session commands and audio focus handling. The server comes from
 * TestSupport once per class and is shared by every test. Tests that make it refuse the stream or
 * switch its data directory undo that in a finally block, so later tests see the default data. The
 * ExoPlayer instance is read from the service by reflection only to compare playback positions.
 */
package com.mivonia.sinfrontera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.Player;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.services.PlaybackStatus;
import com.mivonia.sinfrontera.services.RadioService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.HostMediaSessions;
import standin.RealtimeShadowAudioTrack;
import standin.StandInServer;

/** The live stream through RadioManager, RadioService and ExoPlayer, as the mini player shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealtimeShadowAudioTrack.class, HostMediaSessions.Sessions.class, HostMediaSessions.Controls.class})
public class PlaybackTest {

    // Shared by all tests in the class, so any per-test change to it (a refused path, another data
    // directory) has to be undone before the test ends.
    private static StandInServer server;

    @BeforeClass
    public static void standIn() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        // Runs after every test, passed or failed, so a failing assertion still leaves TestSupport
        // reset for the next test.
        TestSupport.finish();
    }

    private static RadioService service() {
        // Looked up again on each call instead of being cached, so the helpers act on whatever
        // service controller TestSupport holds for the current test.
        return TestSupport.service().get();
    }

    private static Player player() {
        // Reads the private field named exoPlayer by reflection. If that field is renamed or its
        // type changes, this fails when the test runs, not when it compiles.
        return ReflectionHelpers.getField(service(), "exoPlayer");
    }

    private static void untilStatus(String status) {
        // Polls until the status string matches, with a limit of 15000 passed to
        // TestSupport.until. Calling equals on the expected value means a null status from the
        // service simply counts as not yet.
        TestSupport.until(status, () -> status.equals(service().getStatus()), 15000);
    }

    /** What the stand-in answers on a path, asked directly. */
    private static JSONObject ask(String path) throws Exception {
        // Uses the base URL plus api/v3/ plus the path, so "display" asks for baseUrl +
        // "api/v3/display". It sends a POST so the assertions can compare the views against the
        // server's own answer.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "api/v3/" + path).openConnection();
        conn.setRequestMethod("POST");
        try (InputStream in = conn.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole body as one token. An empty body
            // would make next() throw NoSuchElementException.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static void command(String action) {
        // Delivers the action to the service controller's onStartCommand with flags 0 and start id
        // 1, without going through the activity.
        TestSupport.service().withIntent(new Intent(action)).startCommand(0, 1);
    }

    @Test
    public void autoplayShowsTheSpinnerWhileLoadingThenTheEqualizerAndPause() {
        // These visibility checks have to run before any idling: at launch the spinner shows and
        // the play/pause button is hidden until the stream is ready.
        MainActivity activity = TestSupport.launch().get();
        View spinner = activity.findViewById(R.id.progressBarPlay);
        ImageView button = activity.findViewById(R.id.btn_action_playpause);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        untilStatus(PlaybackStatus.PLAYING);
        // The extra idle after PLAYING gives the UI time to catch up with the status before the
        // views are checked.
        TestSupport.idle(1500);
        assertTrue(service().isPlaying());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mini_player_equalizer).getVisibility());
        assertEquals(R.drawable.ic_pause_rumb, TestSupport.drawableRes(button.getDrawable()));
        // The server counts open stream connections, so 1 means autoplay opened exactly one.
        assertEquals(1, server.listeners());
    }

    @Test
    public void thePlayButtonPausesAndPlaysAgain() {
        MainActivity activity = TestSupport.launch().get();
        ImageView button = activity.findViewById(R.id.btn_action_playpause);
        untilStatus(PlaybackStatus.PLAYING);
        TestSupport.idle(1500);
        // Autoplay is already playing at this point, so the first click pauses and the second
        // plays again.
        button.performClick();
        untilStatus(PlaybackStatus.PAUSED);
        assertEquals(R.drawable.ic_play_rumb, TestSupport.drawableRes(button.getDrawable()));
        assertEquals(View.GONE, activity.findViewById(R.id.mini_player_equalizer).getVisibility());
        button.performClick();
        untilStatus(PlaybackStatus.PLAYING);
        assertEquals(R.drawable.ic_pause_rumb, TestSupport.drawableRes(button.getDrawable()));
    }

    @Test
    public void anUnreachableStreamEndsInTheErrorStatusAndPlaysWhenItIsBack() {
        // The stream is refused before launch so that autoplay's first attempt fails. The finally
        // block re-allows it even if an assertion fails.
        server.refuse("stream", true);
        try {
            MainActivity activity = TestSupport.launch().get();
            String retry = activity.getString(R.string.error_retry);
            // The retry toast is the visible sign that the service reached the error status. The
            // wait allows up to 15000 for it.
            TestSupport.until("error notice", () -> retry.equals(ShadowToast.getTextOfLatestToast()), 15000);
            ImageView button = activity.findViewById(R.id.btn_action_playpause);
            assertEquals(R.drawable.ic_play_rumb, TestSupport.drawableRes(button.getDrawable()));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBarPlay).getVisibility());
            assertFalse(service().isPlaying());

            // With the stream allowed again, a tap on the play button has to recover from the
            // error and open one connection.
            server.refuse("stream", false);
            button.performClick();
            untilStatus(PlaybackStatus.PLAYING);
            assertEquals(1, server.listeners());
        } finally {
            server.refuse("stream", false);
        }
    }

    @Test
    public void nowPlayingFillsTheMiniPlayerAndTheForegroundNotification() throws Exception {
        MainActivity activity = TestSupport.launch().get();
        JSONObject display = ask("display");
        // Builds the expected program line the way the mini player is expected to show it:
        // programa, two spaces, detalles, ", con : ", locutor. For example "Mañana", "noticias"
        // and "Luis" give "Mañana  noticias, con : Luis".
        String program = display.getString("programa") + "  " + display.getString("detalles") + ", con : "
                + display.getString("locutor");
        TextView programLine = activity.findViewById(R.id.mini_player_program);
        TestSupport.until("program line", () -> program.equals(programLine.getText().toString()), 10000);
        assertEquals(display.getString("horario2"), ((TextView) activity.findViewById(R.id.mini_player_time)).getText());
        untilStatus(PlaybackStatus.PLAYING);
        JSONObject song = ask("sonando");
        TextView users = activity.findViewById(R.id.mini_player_users);
        // Asks the service to fetch the current song right away, so the listener count and song
        // title arrive within the 5000 wait.
        service().getCurrentSongFromApi();
        // The listener count shown is "1" because this test holds the only stream connection.
        TestSupport.until("listeners", () -> "1".equals(users.getText().toString()), 5000);
        assertEquals(song.getString("sonando"), ((TextView) activity.findViewById(R.id.mini_player_song)).getText());
        ImageView art = activity.findViewById(R.id.mini_player_album_art);
        // The album art counts as loaded once it is no longer the bg_album_art placeholder.
        TestSupport.until("cover", () -> TestSupport.drawableRes(art.getDrawable()) != R.drawable.bg_album_art, 5000);

        Notification notification = shadowOf(TestSupport.service().get()).getLastForegroundNotification();
        assertNotNull(notification);
        // Id 103 is checked both as the foreground id and, below, as the id posted to
        // NotificationManager.
        assertEquals(103, shadowOf(TestSupport.service().get()).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(103);
        // The notification title is the program name and its text is the song's artista_cancion
        // field.
        assertEquals(display.getString("programa"), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(song.getString("artista_cancion"), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(posted.getLargeIcon());
        // Tapping the notification has to open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anAnimatedSongCoverShowsInTheMiniPlayerAndTheServiceGoesOn() throws Exception {
        // Builds a temporary data directory holding one playlist entry whose cover is an 8x8 GIF
        // written with ImageIO, so the server serves a GIF as the song cover.
        File data = Files.createTempDirectory("gif").toFile();
        new File(data, "images").mkdir();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", new File(data, "images/cover.gif"));
        Files.write(new File(data, "playlist.json").toPath(), ("[{\"titulo\": \"Luz\", \"artista\": \"Sol\", "
                + "\"cover\": \"cover.gif\", \"segundos\": 60}]").getBytes(StandardCharsets.UTF_8));
        // The finally block points the server back at the stubs.data property, or stubs/data when
        // that is unset.
        server.useData(data);
        try {
            ImageView art = TestSupport.launch().get().findViewById(R.id.mini_player_album_art);
            // Glide decodes GIF sources into GifDrawable, so the check is on the drawable's type
            // rather than on a resource id.
            TestSupport.until("animated cover", () -> art.getDrawable() instanceof GifDrawable, 10000);
            // Playback still has to reach PLAYING after the GIF cover is shown.
            untilStatus(PlaybackStatus.PLAYING);
        } finally {
            server.useData(new File(System.getProperty("stubs.data", "stubs/data")));
        }
    }

    @Test
    public void serviceActionsGoThroughTheMediaSession() {
        TestSupport.launch();
        untilStatus(PlaybackStatus.PLAYING);
        command(RadioService.ACTION_PAUSE);
        untilStatus(PlaybackStatus.PAUSED);
        command(RadioService.ACTION_PLAY);
        untilStatus(PlaybackStatus.PLAYING);
        // Plays for 3000 so the position is well past the start. That makes the later "smaller
        // than stoppedAt" comparison meaningful.
        TestSupport.idle(3000);
        long stoppedAt = player().getCurrentPosition();
        command(RadioService.ACTION_STOP);
        // Stop closes the stream connection, so the server's listener count drops to zero.
        TestSupport.until("stopped", () -> server.listeners() == 0, 5000);
        assertFalse(service().isPlaying());

        command(RadioService.ACTION_RESUME);
        // Besides playing, RESUME brings MainActivity to the front as a started activity.
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        untilStatus(PlaybackStatus.PLAYING);
        // the live stream starts again from its default position, not where it was stopped
        assertTrue(player().getCurrentPosition() < stoppedAt);
    }

    @Test
    public void audioFocusAndUnpluggedHeadphones() {
        TestSupport.launch();
        untilStatus(PlaybackStatus.PLAYING);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Sends play again so the latest recorded focus request comes from a play command. Its
        // listener is then called directly to simulate focus changes.
        command(RadioService.ACTION_PLAY);
        // A transient focus loss has to pause playback, and a later focus gain has to resume it.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        untilStatus(PlaybackStatus.PAUSED);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        untilStatus(PlaybackStatus.PLAYING);

        // The becoming-noisy broadcast, sent when headphones are unplugged, has to pause playback.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        untilStatus(PlaybackStatus.PAUSED);

        // Makes the next focus request fail. The play command then must not resume, and the stream
        // connection ends up closed.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        command(RadioService.ACTION_PLAY);
        TestSupport.until("stopped", () -> server.listeners() == 0, 5000);
        assertFalse(service().isPlaying());
    }

    @Test
    public void leavingTheScreenWhilePlayingKeepsTheStream() {
        ActivityController<MainActivity> controller = TestSupport.launch();
        untilStatus(PlaybackStatus.PLAYING);
        // Pauses, stops and destroys the activity. The service has to keep streaming and stay
        // bound through at least one connection.
        controller.pause().stop().destroy();
        TestSupport.idle(2000);
        assertTrue(service().isPlaying());
        assertEquals(1, server.listeners());
        assertNotEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
