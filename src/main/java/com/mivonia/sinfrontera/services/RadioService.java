/*
 * Plays one live radio stream inside an Android service. onCreate builds an ExoPlayer for the
 * stream, attaches it to a media session and to a PlayerNotificationManager notification, and
 * starts playback; each time that notification is posted, the service moves to the foreground. Two
 * self-rescheduling handler loops poll an HTTP API, one for the current programme and one for the
 * current song. Their responses overwrite TIT_1, TIT_2 and COVER, which the notification adapter
 * reads back after each invalidate call. Bound clients reach the instance through LocalBinder,
 * while start intents carrying an ACTION_* string go through audio focus and the session's
 * transport controls. Player callbacks turn ExoPlayer states into the status string, which
 * isPlaying and onUnbind read and which is also passed to Tools.onEvent.
 */
package com.mivonia.sinfrontera.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mivonia.sinfrontera.Config;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Metadata;
import com.mivonia.sinfrontera.util.Tools;

import org.json.JSONObject;

/**
 * Implements both listener interfaces so the player callbacks and onAudioFocusChange run on this
 * instance: onCreate registers it with addListener, and onStartCommand passes it to
 * requestAudioFocus.
 */
public class RadioService extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Milliseconds, as postDelayed expects, between two runs of mHandlerTask_DS and so between two
     * getDisplayFromApi requests.
     */
    private static final int INTERVAL_DISPLAY = 90000;// 1 min 30 sec
    /**
     * Milliseconds between song polls by mHandlerTask_CS; against the 90000 ms programme interval
     * this is about four and a half song polls per programme poll.
     */
    private static final int INTERVAL_CURSONG = 20000;// 20 sec
    /**
     * onStartCommand matches these strings ignoring case; each one maps to a transport control
     * call, and ACTION_RESUME also opens MainActivity first.
     */
    public static final String ACTION_PLAY = "com.mivonia.sinfrontera.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.mivonia.sinfrontera.ACTION_PAUSE";
    public static final String ACTION_RESUME = "com.mivonia.sinfrontera.ACTION_RESUME";
    public static final String ACTION_STOP = "com.mivonia.sinfrontera.ACTION_STOP";
    private static final String TAG = RadioService.class.getSimpleName();

    /**
     * Notification title returned by getCurrentContentTitle; this default shows until the first
     * programme response replaces it with the "programa" value.
     */
    private String TIT_1 = "Programacion Diaria";
    /**
     * Notification text returned by getCurrentContentText; the song poll replaces it with the
     * "artista_cancion" value.
     */
    private String TIT_2 = "Cancion - Artista";

    /**
     * Read once in onCreate to build the media source; playOrPause returns without acting while it
     * is null.
     */
    private String streamUrl = Config.RADIO_STREAM_URL;
    private String strAppName;
    private String strLiveBroadcast;

    /**
     * Large notification icon: getCurrentLargeIcon decodes bg_album_art into it when it is null,
     * and each loaded song cover overwrites it.
     */
    private Bitmap COVER;
    /**
     * Passed to PlayerNotificationManager, which hands it back in onNotificationPosted for the
     * startForeground call.
     */
    private static final int NOTIFICATION_ID = 103;
    /**
     * Id of the notification channel that createWithNotificationChannel registers for the playback
     * notification.
     */
    private static final String CHANNEL_ID = "ContigoFmChanel";
    private static final int PLAYBACK_CHANNEL_ID = 1;
    /**
     * Created during field initialisation with the no-argument constructor, so each handler is
     * tied to the looper of the thread that constructs the service; one drives the programme loop
     * and the other the song loop.
     */
    private Handler mHandlerDisplay = new Handler();
    private Handler mHandlerCurrentSong = new Handler();
    /**
     * A single binder is shared, so every client that binds gets the same LocalBinder and
     * therefore this same service instance.
     */
    private final IBinder iBinder = new LocalBinder();

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * getService returns the outer instance, so a client in the same process calls play, pause or
     * getStatus directly rather than through IPC.
     */
    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Marks the service as bound; onUnbind clears this flag and onRebind sets it again.
        serviceInUse = true;
        return iBinder;
    }

    /**
     * A PlaybackStatus constant. It is null until the end of onCreate sets IDLE, and after that
     * the player callbacks keep it up to date; isPlaying and onUnbind compare against it.
     */
    private String status;
    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionConnector mediaSessionConnector;
    private MediaSessionCompat mediaSession;
    /**
     * Taken from the session's own controller, so play, pause and stop issued here reach exoPlayer
     * through mediaSessionConnector.
     */
    private MediaControllerCompat.TransportControls transportControls;
    private SimpleExoPlayer exoPlayer;
    private AudioManager audioManager;
    /**
     * Registered in onCreate with the filter below and unregistered in onDestroy.
     */
    private BroadcastReceiver audioBecomingNoisy;
    private IntentFilter audioBecomingNoisyIntentFilter;
    private boolean serviceInUse = false;
    private ImageView IV_COVER;
    private int MAX_SYSTEM_VOLUME = 0;

    /**
     * The order of steps matters. The player and its source come first, because the notification
     * manager, session and connector attach to it. Playback and the two poll loops start last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "OnCreate");
        strAppName = getResources().getString(R.string.app_name);
        strLiveBroadcast = getResources().getString(R.string.notification_playing);
        Log.e(TAG, "PREPARE AdaptiveTrackSelection :" + getStreamUrl());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        // Create an ExoPlayer
        exoPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
        // Util.getUserAgent joins the class name given here with app and device details to build
        // the HTTP user agent for stream requests.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(this, getClass().getSimpleName()));
        // A progressive source reads the stream URL as one continuous resource with no manifest,
        // and DefaultExtractorsFactory works out the container format from the bytes it receives.
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setExtractorsFactory(new DefaultExtractorsFactory())
                        .createMediaSource(Uri.parse(getStreamUrl()));
        // The listener is added before prepare, so the first buffering is reported too.
        exoPlayer.addListener(this);
        // Prepare the player.
        exoPlayer.setMediaSource(mediaSource);
        // prepare only starts loading; sound begins once setPlayWhenReady(true) runs near the end
        // of onCreate.
        exoPlayer.prepare();
        Log.e(TAG, "END PREPARE STREAMING");

        // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio output is about to switch to the
        // speaker, for example when headphones are unplugged; AudioBecomingNoisy pauses on it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioBecomingNoisy = new AudioBecomingNoisy();
        audioBecomingNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(audioBecomingNoisy, audioBecomingNoisyIntentFilter);

        // The adapter supplies title, text and icon from the shared fields, and the listener ties
        // the service's foreground state to this notification.
        playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                getApplicationContext(),
                CHANNEL_ID,
                R.string.playBack_channelName,
                NOTIFICATION_ID,
                new PlayerNotificationManager.MediaDescriptionAdapter() {
                    // Tapping the notification opens MainActivity.
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        Log.e(TAG, "Event createCurrentContentIntent");
                        // This is specified to open an activity if the user presses on the notification
                        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                        //Create a pending intent
                        PendingIntent pendingIntent;
                        // From Android 12 on, a PendingIntent must declare its mutability, so
                        // FLAG_IMMUTABLE is added there. With request code 0 and
                        // FLAG_UPDATE_CURRENT, repeated calls reuse the same PendingIntent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        return pendingIntent;
                    }

                    // Returns TIT_1, which getDisplayFromApi sets before it calls invalidate, so
                    // each programme response shows up as the title.
                    @Override
                    public String getCurrentContentTitle(Player player) {
                        Log.e(TAG, "Event getCurrentContentTitle");
                        String strTitle = ".";
                        try {
                            strTitle = TIT_1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return strTitle;
                    }

                    @Nullable
                    @Override
                    public String getCurrentContentText(Player player) {
                        Log.e(TAG, "Event getCurrentContentText");
                        String strArtist = ".";
                        try {
                            strArtist = TIT_2;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return strArtist;
                    }

                    @Nullable
                    @Override
                    public String getCurrentSubText(Player player) {
                        Log.e(TAG, "Event getCurrentSubText");
                        // null leaves the notification without a sub text line.
                        return null;
                    }

                    @Nullable
                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        Log.e(TAG, "Event getCurrentLargeIcon");
                        Bitmap getCover = null;
                        try {
                            if (COVER == null) {
                                COVER = BitmapFactory.decodeResource(getResources(), R.drawable.bg_album_art);
                            }
                            getCover = COVER;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return getCover;
                    }

                }, new PlayerNotificationManager.NotificationListener() {
                    @Override
                    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                        Log.e(TAG, "onNotificationPosted ID=" + notificationId + ", ongoingy:" + ongoing);
                        startForeground(notificationId, notification);
                    }

                    @Override
                    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                        Log.e(TAG, "onNotificationCancelled ID=" + notificationId + ", dismissedByUser:" + dismissedByUser);
                        stopSelf();
                    }
                }
        );
        // The session is made active and its token is handed to the notification before the
        // connector starts mapping session commands onto exoPlayer. Any exception here is only
        // logged, so onCreate continues to start playback.
        try {
            playerNotificationManager.setPlayer(exoPlayer);
            mediaSession = new MediaSessionCompat(getApplicationContext(), TAG);
            mediaSession.setActive(true);
            transportControls = mediaSession.getController().getTransportControls();
            playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
            // Modify the app's MediaSession, player and visual UI with a MediaSessionConnector
            mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setPlayer(exoPlayer);
            // A single live stream has no previous or next item, so those buttons are hidden in
            // both the expanded and the compact notification.
            playerNotificationManager.setUsePreviousAction(false);
            playerNotificationManager.setUsePreviousActionInCompactView(false);

            playerNotificationManager.setUseNextAction(false);
            playerNotificationManager.setUseNextActionInCompactView(false);
            playerNotificationManager.setUsePlayPauseActions(true);
            playerNotificationManager.setSmallIcon(R.drawable.ic_stat_onesignal_default);
            playerNotificationManager.setColor(Color.parseColor("#424242"));
            playerNotificationManager.setColorized(true);
            // The notification shows a running chronometer in place of a timestamp.
            playerNotificationManager.setUseChronometer(true);
            playerNotificationManager.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        exoPlayer.setPlayWhenReady(true);
        // Calling run directly fetches the first data at once; each run then schedules the next
        // one on its handler.
        mHandlerTask_CS.run();// Ejecutar al 1er segundo para que sea fluido
        mHandlerTask_DS.run();
        // Set after playback has been requested; the player callbacks replace it as soon as the
        // state changes.
        status = PlaybackStatus.IDLE;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // When an intent has no action, the method returns before audio focus is requested.
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return START_NOT_STICKY;
        }

        // Focus is requested again for every command with an action, even pause and stop; if it is
        // refused, the player is stopped and the command is dropped.
        final int result = audioManager.requestAudioFocus(this
                , AudioManager.STREAM_MUSIC
                , AudioManager.AUDIOFOCUS_GAIN);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Could not gain focus
            stop();
            return START_NOT_STICKY;
        }

        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            transportControls.play();
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls.pause();
        } else if (action.equalsIgnoreCase(ACTION_RESUME)) {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transportControls.pause();
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            transportControls.play();//Play
                        }
                    }, 100);
                }
            }, 500);
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            transportControls.stop();
        }

        return START_NOT_STICKY; // Means we started the service, but don't want it to restart in case it's killed.
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Once the last client unbinds while the player is idle, the service stops itself; in any
        // other state it keeps running under its notification.
        serviceInUse = false;
        if (status.equals(PlaybackStatus.IDLE)) stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        serviceInUse = true;
    }

    /**
     * pause runs first so audio focus is abandoned. The listener is removed before release so no
     * state callbacks arrive for the released player, and removing the handler callbacks ends both
     * poll loops. Everything sits in one try, so a failure at any step skips the later steps but
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            pause();
            exoPlayer.removeListener(this);
            mediaSession.release();
            mediaSessionConnector.setPlayer(null);
            playerNotificationManager.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
            mHandlerDisplay.removeCallbacks(mHandlerTask_DS);
            mHandlerCurrentSong.removeCallbacks(mHandlerTask_CS);
            mHandlerDisplay = null;
            mHandlerCurrentSong = null;
            mHandlerTask_DS = null;
            mHandlerTask_CS = null;
            unregisterReceiver(audioBecomingNoisy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        //Invoked when the audio focus of the system is updated.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                exoPlayer.setVolume(0.9f);
                resume();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                stop();
                break;
            // Lost focus for a short time, but we have to stop
            // playback. We don't release the media player because playback
            // is likely to resume
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {

                    // Focus is kept, unlike pause(), so the gain that follows resumes playback.
                    exoPlayer.setPlayWhenReady(false);
                }
                break;
            // Ducking is not handled: playback continues at the current volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                break;
        }
    }

    /**
     * Maps each ExoPlayer state to a status. For example, BUFFERING becomes LOADING, then READY
     * with playWhenReady true becomes PLAYING, and READY with playWhenReady false becomes PAUSED.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        Log.e(TAG, "playbackState:" + playbackState + ", playWhenReady:" + playWhenReady);
        switch (playbackState) {
            case Player.STATE_IDLE:
                status = PlaybackStatus.IDLE;
                // A stop or an error leaves the player idle. The live stream cannot seek, so the
                // next prepare starts again from the default position, the live edge.
                exoPlayer.seekToDefaultPosition();
                break;
            case Player.STATE_READY:
                status = playWhenReady ? PlaybackStatus.PLAYING : PlaybackStatus.PAUSED;
                break;
            case Player.STATE_ENDED:
                status = PlaybackStatus.STOPPED;
                break;
            case Player.STATE_BUFFERING:
                status = PlaybackStatus.LOADING;
                break;
            default:
                status = PlaybackStatus.IDLE;
                break;
        }
        // Tools.onEvent receives the status after every state change.
        Tools.onEvent(status);
    }

    /**
     * Handles the cases where only the playing flag flips, such as a pause while READY. A LOADING
     * status is left as it is, so a rebuffer that stops playback still reports LOADING until READY
     * arrives.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.e(TAG, "onIsPlayingChanged:" + isPlaying);
        if (isPlaying) {
            if (!status.equals(PlaybackStatus.LOADING)) status = PlaybackStatus.PLAYING;
        } else {
            if (!status.equals(PlaybackStatus.LOADING)) status = PlaybackStatus.PAUSED;
        }
        Tools.onEvent(status);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the event is sent; the status field changes when the player's move to STATE_IDLE
        // after the error reaches onPlaybackStateChanged.
        Tools.onEvent(PlaybackStatus.ERROR);
    }

    /**
     * Called from focus regain, resume and playOrPause, and through the media session for
     * transport play commands.
     */
    public void play() {
        Log.e(TAG, "play ---");
        // A player left idle by a stop or an error plays again only once it is prepared again.
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Exposes the player's audio session id to clients bound through LocalBinder.
     */
    public int getAudioSessionId() {
        return exoPlayer.getAudioSessionId();
    }

    /**
     * Delegates to play, so resuming an idle player also prepares it again.
     */
    public void resume() {
        play();
    }

    /**
     * Unlike a transient focus loss, an explicit pause gives up audio focus, so a later focus gain
     * does not resume playback on its own.
     */
    public void pause() {
        Log.e(TAG, "pause ---");
        exoPlayer.setPlayWhenReady(false);
        //If we are going to pause the player, we must lose audio focus.
        audioManager.abandonAudioFocus(this);
    }

    /**
     * exoPlayer.stop leaves the player in STATE_IDLE; onPlaybackStateChanged then seeks to the
     * default position, and the next play prepares again.
     */
    public void stop() {
        exoPlayer.stop();
        //If we are going to stop the player, we must lose audio focus.
        audioManager.abandonAudioFocus(this);
    }

    /**
     * The choice depends on status, not on the player: while status is LOADING, isPlaying is
     * false, so a toggle calls play rather than pause.
     */
    public void playOrPause() {
        Log.e(TAG, "playOrPause");
        if (streamUrl == null) return;
        if (!isPlaying()) play();
        else pause();
    }

    /*Utility Functions*/
    private class AudioBecomingNoisy extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    /**
     * True only for PLAYING; LOADING, PAUSED, IDLE, STOPPED and ERROR all count as not playing.
     */
    public boolean isPlaying() {
        return status.equals(PlaybackStatus.PLAYING);
    }

    /**
     * Each run sends one programme request and schedules the next run, whatever the response. The
     * try only logs an exception from postDelayed, and in that case the loop stops.
     */
    Runnable mHandlerTask_DS = new Runnable() {
        @Override
        public void run() {
            getDisplayFromApi();
            try {
                mHandlerDisplay.postDelayed(mHandlerTask_DS, INTERVAL_DISPLAY);// 1 minutos 30 segundos
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same loop for the song request, repeating every INTERVAL_CURSONG.
     */
    Runnable mHandlerTask_CS = new Runnable() {
        @Override
        public void run() {
            getCurrentSongFromApi();
            try {
                mHandlerCurrentSong.postDelayed(mHandlerTask_CS, INTERVAL_CURSONG);// 20 segundos
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts to the programme endpoint and reads a JSON object. The response callbacks update
     * TIT_1, publish the metadata through Tools and refresh the notification.
     */
    public void getDisplayFromApi() {
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_DISPLAY)
                .setTag("get_display")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws when a key is missing, and the catch below then
                            // skips the whole update, so TIT_1 and the notification keep their
                            // previous values.
                            String programa = response.getString("programa");
                            String programa_detalle = response.getString("detalles");
                            String locutor = response.getString("locutor");
                            String horario = response.getString("horario2");
                            String cover_url1 = response.getString("cover_app1");
                            String cover_url2 = response.getString("cover_app2");

                            //TEXT 1
                            TIT_1 = programa;

                            // Programme values fill the first six Metadata slots and the last four
                            // stay empty; the song poll fills the opposite slots.
                            Metadata metadata = new Metadata(
                                    programa,
                                    programa_detalle,
                                    locutor,
                                    horario,
                                    cover_url1,
                                    cover_url2,
                                    "", "", "", ""
                            );

                            Tools.onMetaDataReceived(metadata);
                            // Makes the notification manager query the adapter again, which picks
                            // up the new TIT_1.
                            playerNotificationManager.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        if (error.getErrorCode() != 0) {
                            // received ANError from server
                            // error.getErrorCode() - the ANError code from server
                            // error.getErrorBody() - the ANError body from server
                            // error.getErrorDetail() - just a ANError detail
                            Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                        } else {
                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Posts to the song endpoint. A response updates TIT_2 and the metadata, then loads the song
     * cover into COVER; the notification is refreshed once for the text and again when the cover
     * arrives.
     */
    public void getCurrentSongFromApi() {
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_CSONG)
                .setTag("get_display")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String titulo_cancion = response.getString("sonando");
                            String artista_cancion = response.getString("artista_cancion");
                            String oyentes = response.getString("oyentes");
                            String imageUrl = response.getString("cover");

                            //TEXT1
                            Metadata metadata = new Metadata(
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    titulo_cancion, "", oyentes, imageUrl
                            );
                            //TEXT2
                            TIT_2 = artista_cancion;

                            Tools.onMetaDataReceived(metadata);
                            playerNotificationManager.invalidate();

                            // Load image
                            Log.d(TAG, "Glide : descargar cover cancion: " + imageUrl);
                            // Glide decodes the cover URL at no more than 256 by 256 and caches
                            // both the original and the resized image on disk. The target receives
                            // the result on the main thread.
                            Glide.with(getApplicationContext())
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//cache both original & resized image
                                    .fitCenter()
                                    .override(256, 256)
                                    .into(new CustomTarget<Drawable>() {//{Song Cover}
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            Log.d(TAG, "Glide : onResourceReady");
                                            // The song cover replaces COVER, and the following
                                            // invalidate makes getCurrentLargeIcon return it. An
                                            // animated cover gives its first frame.
                                            COVER = resource instanceof GifDrawable ? ((GifDrawable) resource).getFirstFrame() : ((BitmapDrawable) resource).getBitmap();

                                            // Tools receives the drawable as loaded, which may be
                                            // animated, while COVER keeps a single still bitmap.
                                            Tools.onBitmapReceived(resource);
                                            playerNotificationManager.invalidate();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                            Log.d(TAG, "Glide : onLoadCleared");
                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        if (error.getErrorCode() != 0) {
                            // received ANError from server
                            // error.getErrorCode() - the ANError code from server
                            // error.getErrorBody() - the ANError body from server
                            // error.getErrorDetail() - just a ANError detail
                            Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());

                        } else {
                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });
    }
}
