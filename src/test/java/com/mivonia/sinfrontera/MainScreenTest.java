/*
 * Robolectric tests that launch MainActivity through TestSupport, with a shared local server and a
 * shadowed audio track. They check the start state, offline start, raising a low volume, sharing,
 * the back-press exit dialog and the profile icon. The server is created once for the class, and
 * TestSupport.finish runs after every test. Some tests wait until playback starts or until the
 * server's listener count falls, so they depend on the stream being reachable.
 */
package com.mivonia.sinfrontera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivonia.sinfrontera.activity.LoginActivity;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.activity.ProfileActivity;
import com.mivonia.sinfrontera.ui.radio.RadioFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RealtimeShadowAudioTrack;
import standin.StandInServer;

/** The main screen, its start and its toolbar, back and profile actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealtimeShadowAudioTrack.class)
public class MainScreenTest {

    private static StandInServer server;

    @BeforeClass
    public static void standIn() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        // JUnit runs this after every test, whether it passed or failed.
        TestSupport.finish();
    }

    /** The host with no network at all: no active network, so the app's own check says offline. */
    @Implements(ConnectivityManager.class)
    public static class ShadowOffline extends ShadowConnectivityManager {
        /**
         * Only getActiveNetwork is overridden; all other calls keep the standard shadow's
         * behaviour.
         */
        @Implementation
        protected Network getActiveNetwork() {
            return null;
        }
    }

    @Test
    public void startsOnTheRadioTabWithToolbarPlayerAndTabsInTheDefaultFont() {
        // Read before launching so the check below proves that this launch added exactly one,
        // whatever earlier tests left stored.
        long launches = RadioInit.getPref().getLong("launch_count", 0);
        MainActivity activity = TestSupport.launch().get();
        TestSupport.idle(500);

        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is the share icon; clicking it arrives as the android.R.id.home menu
        // item, which the share test uses.
        assertEquals(R.drawable.ic_share, TestSupport.drawableRes(toolbar.getNavigationIcon()));
        assertEquals(R.drawable.logotipo_nav, TestSupport.drawableRes(toolbar.getLogo()));
        ImageView profile = activity.findViewById(R.id.top_profile_image);
        assertEquals(R.drawable.no_user, TestSupport.drawableRes(profile.getDrawable()));
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.navigation_radio, nav.getSelectedItemId());
        // The visible tab's fragment is the primary navigation fragment in the nav host's child
        // manager.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof RadioFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_control).getVisibility());

        assertEquals(launches + 1, RadioInit.getPref().getLong("launch_count", 0));
        TextView program = activity.findViewById(R.id.mini_player_program);
        // The shadow's family name is the asset path of the typeface, so this checks which font
        // file was loaded.
        assertEquals("fonts/font_base.ttf", shadowOf(program.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    @Config(shadows = ShadowOffline.class)
    public void offlineStartShowsANoticeAndDoesNotPlay() {
        // offline: the stand-in is out of reach too
        server.refuse("stream", true);
        // try/finally restores the shared server even when an assertion fails, so later tests can
        // still reach the stream.
        try {
            MainActivity activity = TestSupport.launch().get();
            // Checked straight after launch and before idling, because the notice must appear at
            // start.
            assertEquals(activity.getString(R.string.info_text__no_internet), ShadowToast.getTextOfLatestToast());
            TestSupport.idle(3000);
            // After a further 3000 of idling, playback must still be off and the mini-player
            // equalizer must stay hidden.
            assertFalse(TestSupport.service().get().isPlaying());
            assertEquals(View.GONE, activity.findViewById(R.id.mini_player_equalizer).getVisibility());
        } finally {
            server.refuse("stream", false);
        }
    }

    @Test
    public void lowVolumeIsRaisedAtStart() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Set to 3 before launch; start-up is expected to raise it to exactly 8.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        TestSupport.launch();
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shareIconSendsTheStoreLinkThroughAChooser() {
        MainActivity activity = TestSupport.launch().get();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the share message followed directly by the store URL, with no
        // separator.
        assertEquals(com.mivonia.sinfrontera.Config.RADIO_SHARE_MSG + "https://play.google.com/store/apps/details?id=com.mivonia.sinfrontera",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheExitDialogWithCancelMinimizeAndExit() {
        ActivityController<MainActivity> controller = TestSupport.launch();
        MainActivity activity = controller.get();
        // Waits up to 15000 for playback, so the later checks that cancel and minimize keep
        // playing actually test something.
        TestSupport.until("playing", () -> TestSupport.service().get().isPlaying(), 15000);

        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_message), dialog.getTitleView().getText().toString());
        // Neutral (cancel) closes the dialog, starts no activity and leaves playback running.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        TestSupport.idle(200);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(TestSupport.service().get().isPlaying());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
        assertTrue(TestSupport.service().get().isPlaying());

        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(TestSupport.service().get().isPlaying());
        TestSupport.until("stream closed", () -> server.listeners() == 0, 3000);
    }

    @Test
    public void profileIconOpensSignInWhenSignedOutAndTheProfileWhenSignedIn() {
        MainActivity activity = TestSupport.launch().get();
        TestSupport.idle(300);
        // The click listener is on the image's parent, so the click is sent there.
        View profile = (View) activity.findViewById(R.id.top_profile_image).getParent();
        profile.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Storing a token under this key is what makes the next click open the profile instead of
        // sign-in.
        RadioInit.getPref().edit().putString("2132017187_user_api_token", "token").apply();
        profile.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Checked first so that a missing intent fails here instead of with a NullPointerException
        // on the next line.
        assertNotNull(next);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
