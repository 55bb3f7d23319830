/*
 * Runs the radio app's main screen: a bottom-navigation shell around four top-level destinations,
 * a toolbar whose home slot shares the app and whose action view opens login or profile, and a
 * mini player driven by the radio service. Playback status, stream metadata and artwork arrive
 * through the Tools.EventListener callbacks while the activity is registered between onStart and
 * onStop, and these update the play/pause button, progress ring, equalizer animation, texts and
 * album art. RadioManager is fetched in onCreate, bound on each onResume, and unbound in onDestroy
 * only when nothing is playing. Back press offers exit (which stops the services), minimize or
 * cancel.
 */
package com.mivonia.sinfrontera.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mivonia.sinfrontera.Config;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.RadioInit;
import com.mivonia.sinfrontera.services.PlaybackStatus;
import com.mivonia.sinfrontera.services.RadioManager;
import com.mivonia.sinfrontera.util.AppLaunchCountManager;
import com.mivonia.sinfrontera.util.ColorHelper;
import com.mivonia.sinfrontera.util.Log;
import com.mivonia.sinfrontera.util.Metadata;
import com.mivonia.sinfrontera.util.MyDialogBuilder;
import com.mivonia.sinfrontera.util.Tools;
import com.mivonia.sinfrontera.util.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements Tools.EventListener so the static registry in Tools can push playback status,
 * metadata and artwork here; the callbacks touch the mini-player views directly.
 */
public class MainActivity extends AppCompatActivity implements Tools.EventListener {
    private static final String TAG = "MainActivity";
    /**
     * Replaced on every onCreate.
     */
    private NavController navController;

    /**
     * Mini-player views, all looked up in RadioInitPlayer during onCreate; onEvent and the update
     * methods dereference them without null checks, so they rely on that having run first.
     */
    private CircularProgressIndicator PROGRESS_BAR_PLAY;
    private ImageView EQUALIZER;
    private TextView TXT_PROGRAM;
    private TextView TXT_SONG;
    private TextView TXT_TIME;
    private TextView TXT_USERS;
    private ImageView IMG_PLAYPAUSE;
    private ImageView IMG_ALBUM_ART;

    /**
     * Assigned only in onPrepareOptionsMenu from the menu's action view, so it stays null until
     * the options menu is first prepared, and show_profile_image does nothing before then.
     */
    private CircularImageView TopProfileImage;

    private RadioManager radioManager;
    private Tools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        }
        // Fetched before the views are built so that isPlaying and the delayed playOrPauseRadio
        // call below find a manager; whether the service behind it is bound is checked separately
        // in isPlaying.
        radioManager = RadioManager.with();
        setContentView(R.layout.activity_main);
        initToolbar();

        // Inicializar lógica

        // Passing each menu ID as a set of Ids because each menu should be considered as top level destinations
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Listing the four bottom-tab destinations as top-level means NavigationUI shows no up
        // arrow on any of them, which leaves the home slot free for the share icon.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.navigation_radio, R.id.navigation_news, R.id.navigation_programacion, R.id.navigation_top).build();
        // The nav host is looked up after setContentView, since the controller can only be found
        // once the layout containing nav_host_fragment is inflated.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
        // NavigationUI clears the home slot on top-level destinations, so the share icon is put
        // back after each change.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_share);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });

        // Get app's usage data
        AppLaunchCountManager.app_launched(this);

        tools = new Tools(getBaseContext());
        // Init player
        RadioInitPlayer();
        // Iniciar reproduccion
        if (isOnline()){
            // Autoplay only when not already playing, so reopening the screen does not toggle a
            // running stream off; the one-second delay gives the service binding time before
            // playOrPause is called, and the check is made again then, since the service starts
            // the stream by itself.
            if (!isPlaying()) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        if (!isPlaying()) playOrPauseRadio();
                    }
                }, 1000);
            }
        }else{
            // Without connectivity no playback is attempted; the user only sees a short toast.
            Toast.makeText(this, R.string.info_text__no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    private void initToolbar() {
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty title keeps the action bar from showing the app label, so the toolbar logo
        // stands alone.
        getSupportActionBar().setTitle("");
        // The share drawable is set as up indicator, icon, navigation icon and collapse icon, so
        // the home slot shows it in every state; a tap arrives as android.R.id.home and
        // onOptionsItemSelected turns it into shareApp.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_share);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_share);
        toolbar.setLogo(R.drawable.logotipo_nav);
        toolbar.setNavigationIcon(R.drawable.ic_share);
        toolbar.setCollapseIcon(R.drawable.ic_share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.e(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu");
        MenuItem alertMenuItem = menu.findItem(R.id.show_profile);
        // The show_profile item uses a custom action layout; the cast requires that layout's root
        // to be a FrameLayout, and the item must exist in menu_main or the next lines throw.
        FrameLayout rootView = (FrameLayout) alertMenuItem.getActionView();
        TopProfileImage = rootView.findViewById(R.id.top_profile_image);
        // Load Image ...
        show_profile_image();
        // Clicks on a custom action view are not delivered to onOptionsItemSelected by the
        // framework, so the root view forwards them by calling it with the same item.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(alertMenuItem);
            }
        });
        // onPrepareOptionsMenu runs whenever the menu is prepared again, so the image reload and
        // the click listener are repeated each time rather than set once.
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        // The home button carries the share icon, so it shares the app instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            shareApp();
            return true;
        } else if (item.getItemId() == R.id.show_profile) {
            Log.d(TAG, "Click en show_profile");
            show_profile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void show_profile() {
        // Get Data from LoginPrefs ...........
        if ("".equals(RadioInit.getPref().getString("2132017187_user_api_token", ""))){
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }else{
            startActivity(new Intent(getBaseContext(), ProfileActivity.class));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context before anything is inflated so that text views pick
        // up the configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so status and metadata events reach this screen only
        // while it is started.
        Tools.registerAsListener(this);
    }

    @Override
    public void onStop() {
        Tools.unregisterAsListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // Unbinding happens only when the manager reports nothing playing, so a playing
            // stream's binding is left in place when this screen is destroyed; any exception here
            // is logged and does not stop teardown.
            if (!radioManager.isPlaying()) {
                radioManager.unbind(getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistering again is wrapped so that a listener already removed in onStop or
        // stopService cannot make onDestroy throw.
        try { Tools.unregisterAsListener(this); } catch (Exception e) { e.printStackTrace(); }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateButtons currently only refreshes the toolbar profile image, which picks up a login
        // or logout done in another activity.
        updateButtons();
        // The bind is repeated on every resume; failures are logged and the rest of onResume still
        // runs.
        try { radioManager.bind(getBaseContext()); } catch (Exception e) { e.printStackTrace(); }
        // When a stream is already playing on return, playResume is posted after 10 ms and posted
        // again 10 ms after that, each run followed by a profile-image refresh.
        if (isPlaying()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    startResume();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            startResume();
                        }
                    }, 10);
                }
            }, 10);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    private void playOrPauseRadio() {
        Log.d(TAG, "playOrPauseRadio()");
        // A null manager is logged rather than thrown, so the delayed autoplay and the play button
        // fail quietly.
        if (radioManager != null) {
            radioManager.playOrPause();
        }else{
            Log.d(TAG, "playOrPauseRadio() --> Radio manager no inicializado");
        }
    }

    private void startResume() {
        // No null check here: the only caller is onResume after isPlaying returned true, which
        // already required a non-null manager.
        radioManager.playResume();
        updateButtons();
    }

    private void stopService() {
        // Unregistering right after stopping keeps status events from reaching an activity that is
        // about to finish.
        radioManager.stopServices();
        Tools.unregisterAsListener(this);
    }

    // method for first time check
    private void firstTimeInfoManage() {
        // Stays 0 when the package lookup fails, and that 0 is what newVersionInfo receives.
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        newVersionInfo(versionCode);
    }

    // stores the version code in the preferences
    private void newVersionInfo(int versionCode) {
        try {
            // Any exception from the package lookup, the key lookup or the preference write is
            // logged and nothing is stored.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            RadioInit.getPref().edit().putInt(getString(packageInfo.versionCode), versionCode).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareApp() {
        try {
            // Builds a plain-text share whose subject is the app name and whose body is
            // Config.RADIO_SHARE_MSG followed by a store link built from this package name; the
            // chooser lets the user pick the target app, and failures are only logged.
            Intent share_to = new Intent(Intent.ACTION_SEND);
            share_to.setType("text/plain");
            share_to.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share_to.putExtra(Intent.EXTRA_TEXT, Config.RADIO_SHARE_MSG + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share_to, getString(R.string.share_app_choose)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; every press opens the exit dialog instead.
        exitDialog();
    }

    public void exitDialog() {
        // Positive stops the services and finishes, negative sends the user to the home screen
        // with the stream left running, and neutral and dismiss do nothing, which leaves the
        // screen open.
        new MyDialogBuilder(this)
                .contentColor(ColorHelper.getContentTextColor())
                .titleColor(ColorHelper.getTitleTextColor())
                .title(getString(R.string.exit_message))
                .neutralText(getString(R.string.cancel))
                .positiveText(getString(R.string.exit_app))
                .negativeText(getString(R.string.minimize))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        minimizeApp();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        stopService(); //stop services
                        finish();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build().show();
    }

    public void minimizeApp() {
        // Starting the home-screen intent puts this task in the background without finishing the
        // activity, so the radio service keeps its binding.
        Intent HOME = new Intent(Intent.ACTION_MAIN);
        HOME.addCategory(Intent.CATEGORY_HOME);
        HOME.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(HOME);
    }

    private void showMessage(int message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private boolean isPlaying() {
        // Short-circuits to false when the manager or its service is null, so before the service
        // binding exists the stream always counts as not playing.
        return radioManager != null && RadioManager.getService() != null && RadioManager.getService().isPlaying();
    }

    /**
     * Connectivity is read from Config.IS_ONLINE rather than queried from the system at this
     * point.
     */
    private boolean isOnline(){ return Config.IS_ONLINE; }

    /*
      RadioInit Player code
     */
    private void RadioInitPlayer() {
        // Subir el volumen si esta muy bajo
        if (Util.getVolumenLevel(getBaseContext()) < 4){
            // Raises a quiet stream to a fixed level: a current level of 3 becomes 8, while a
            // level of 4 or more is left alone.
            Util.setVolumenLevel(getBaseContext(), 8);
        }
        // Equalizer (Animacion)
        EQUALIZER = findViewById(R.id.mini_player_equalizer);
        // The equalizer stays hidden until a PLAYING event; loading the GIF now means it is ready
        // to animate when first shown.
        EQUALIZER.setVisibility(View.GONE);
        Util.load_gif(getApplicationContext(), EQUALIZER, "ani/sonando.gif");
        // Progress bar para el boton de play/pause
        PROGRESS_BAR_PLAY = findViewById(R.id.progressBarPlay);
        // Hidden until a LOADING event, when it takes the play button's place.
        PROGRESS_BAR_PLAY.setVisibility(View.GONE);
        // Boton de play/pause
        IMG_PLAYPAUSE = findViewById(R.id.btn_action_playpause);
        // Album art image
        IMG_ALBUM_ART = findViewById(R.id.mini_player_album_art);
        // Texto del programa
        TXT_PROGRAM = findViewById(R.id.mini_player_program);
        // Texto de la cancion
        TXT_SONG = findViewById(R.id.mini_player_song);
        // Texto de los canales
        TXT_TIME = findViewById(R.id.mini_player_time);
        // Texto de usuarios
        TXT_USERS = findViewById(R.id.mini_player_users);
        // Iniciar play/pause (click event)
        IMG_PLAYPAUSE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPauseRadio();
            }
        });
        // Add a marquee effect to program and song TextViews
        try {
            // A marquee only scrolls when the TextView is single-line and selected, so all three
            // settings are needed for long titles to move.
            TXT_PROGRAM.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            TXT_PROGRAM.setSelected(true);
            TXT_PROGRAM.setSingleLine(true);
            TXT_SONG.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            TXT_SONG.setSelected(true);
            TXT_SONG.setSingleLine(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UPdate buttons..
        updateButtons();
    }

    @Override
    public void onEvent(String status) {
        Log.d(TAG, "onEvent status: " + status);
        // A null status throws at this string switch; a status matching no case changes no views
        // here but still hides the progress ring below.
        switch (status) {
            case PlaybackStatus.PLAYING:
                EQUALIZER.setVisibility(View.VISIBLE);
                try {
                    IMG_PLAYPAUSE.setVisibility(View.VISIBLE);
                    IMG_PLAYPAUSE.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_pause_rumb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PlaybackStatus.PAUSED:
            case PlaybackStatus.STOPPED:
                EQUALIZER.setVisibility(View.GONE);
                try {
                    IMG_PLAYPAUSE.setVisibility(View.VISIBLE);
                    IMG_PLAYPAUSE.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_play_rumb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // While loading, the progress ring replaces the play/pause button entirely, so a
            // second tap cannot be made until another status arrives.
            case PlaybackStatus.LOADING:
                try {
                    PROGRESS_BAR_PLAY.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EQUALIZER.setVisibility(View.GONE);
                try {
                    IMG_PLAYPAUSE.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PlaybackStatus.ERROR:
                EQUALIZER.setVisibility(View.GONE);
                try {
                    IMG_PLAYPAUSE.setVisibility(View.VISIBLE);
                    IMG_PLAYPAUSE.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_play_rumb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ERROR shows the play icon again so the user can retry, and also shows a toast.
                showMessage(R.string.error_retry);
                break;
        }
        // Every status except LOADING hides the ring, including statuses that matched no case
        // above.
        if (!status.equals(PlaybackStatus.LOADING)) {
            try {
                PROGRESS_BAR_PLAY.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateButtons();
    }


    /**
     * Receiving song's MetaDATA
     *
     * @param metadata
     */
    @Override
    public void onMetaDataReceived(Metadata metadata) {
        Log.d(TAG, "onMetaDataReceived ");
        String program = "";
        String channels = "";
        String genre = "";
        String users = "";
        // A null metadata object leaves every value empty, and the update method then keeps all
        // current texts.
        if (metadata!=null){
            if (metadata.getArtist() != null) {
                if (!metadata.getArtist().equals("")) {
                    // Program text is artist, two spaces, then song, plus the show unless it is
                    // empty or "n/a" in any letter case: artist "A", song "B", show "C" gives "A
                    // B, con : C".
                    program = metadata.getArtist() + "  ";
                    program += metadata.getSong();
                    if (!"".equals(metadata.getShow()) && !metadata.getShow().toLowerCase().equals("n/a")) {
                        program += ", con : " + metadata.getShow();
                    }
                    // Channels are only taken when the artist is non-empty, while genre is read
                    // whenever the artist is non-null, even if it is empty.
                    channels = metadata.getChannels();
                }
                if (!metadata.getGenre().equals("")) {
                    genre = metadata.getGenre();
                }
            }
            // Users are read whenever metadata exists, independent of the artist check, so a
            // listener count can update on its own.
            if (!metadata.getUsers().equals("")) {
                users = metadata.getUsers();
            }
        }

        // The arguments map as program to info, genre to album, channels to codec, and users to
        // users.
        updateMediaInfoFromBackground(program, genre, channels, users);
    }

    /**
     * Receiving song's bitmap
     *
     * @param bitmap
     */
    @Override
    public void onBitmapReceived(Drawable bitmap) {
        Log.d(TAG, "onBitmapReceived ");
        updateBitmapFromBackground(bitmap);
    }

    private void updateButtons() {
        show_profile_image();
    }

    /**
     * Each empty argument leaves its view's previous text untouched; the time view is written only
     * together with a non-empty info, so an empty codec then clears it.
     */
    public void updateMediaInfoFromBackground(String info, String album, String codec, String users) {
        Log.d(TAG, "updateMediaInfoFromBackground ");
        if (!info.equals("")) {
            TXT_PROGRAM.setText(info);
            TXT_TIME.setText(codec);
        }
        if (!album.equals("")) {
            TXT_SONG.setText(album);
        }
        if (!users.equals("")) {
            TXT_USERS.setText(users);
        }
    }

    public void updateBitmapFromBackground(Drawable icon) {
        Log.d(TAG, "updateBitmapFromBackground");
        // Whatever drawable the service sends replaces the album art, and a null one clears it.
        IMG_ALBUM_ART.setImageDrawable(icon);
    }

    // Showing the user profile image ...
    private void show_profile_image() {
        Log.d(TAG, "show_profile_image");
        // Does nothing until the options menu has supplied the image view, so calls from onResume
        // before the menu exists are no-ops.
        if (TopProfileImage != null){
            if (!"".equals(RadioInit.getPref().getString("2132017187_user_api_token", ""))) {
                String image_src = RadioInit.getPref().getString("2132017187_image_url", "");
                // The image URL comes from preferences saved alongside the token; only a
                // successful load replaces the drawable, since failure is not handled and
                // onLoadCleared only logs, so a failed load keeps the previous image.
                Glide.with(getBaseContext())
                        .load(image_src)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .override(32, 32)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                android.util.Log.d(TAG, "Glide : onResourceReady");
                                TopProfileImage.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                android.util.Log.d(TAG, "Glide : onLoadCleared");
                            }
                        });
            }else {
                // A missing or empty token shows the generic no-user drawable, which also replaces
                // a photo left from an earlier login.
                TopProfileImage.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.no_user));
            }
        }

    }
}
