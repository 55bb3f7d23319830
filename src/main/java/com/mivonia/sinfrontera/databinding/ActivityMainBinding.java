/*
 * Wraps the main screen layout and exposes its toolbar, bottom navigation, content area and
 * mini-player views as typed, non-null fields. inflate builds the tree from R.layout.activity_main
 * and passes it to bind, and callers can also call bind on an existing root. bind looks up fifteen
 * views by ID in a fixed order and throws a NullPointerException naming the first one missing. The
 * sixteenth field, container, is not looked up: it is the root itself. The private constructor,
 * reached only from bind, sets each final field once.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mivonia.sinfrontera.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * Same object as container; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Play button.
     */
    @NonNull
    public final ImageView btnActionPlaypause;

    /**
     * User button.
     */
    @NonNull
    public final ImageView btnUsers;

    /**
     * The Constraint Layout Container.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Found by R.id.main_content; it must be a RelativeLayout, or the assignment in bind throws a
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout mainContent;

    /**
     * Found by R.id.mini_player_album_art.
     */
    @NonNull
    public final ImageView miniPlayerAlbumArt;

    /**
     * Found by R.id.mini_player_btn and typed as a LinearLayout, so the layout must declare a
     * LinearLayout, or a subclass of it, under that ID.
     */
    @NonNull
    public final LinearLayout miniPlayerBtn;

    /**
     * Found by R.id.mini_player_equalizer.
     */
    @NonNull
    public final ImageView miniPlayerEqualizer;

    /**
     * Found by R.id.mini_player_program.
     */
    @NonNull
    public final TextView miniPlayerProgram;

    /**
     * Found by R.id.mini_player_song.
     */
    @NonNull
    public final TextView miniPlayerSong;

    /**
     * Mini player time.
     */
    @NonNull
    public final TextView miniPlayerTime;

    /**
     * User count.
     */
    @NonNull
    public final TextView miniPlayerUsers;

    /**
     * Found by R.id.nav_view; it must be a BottomNavigationView from the Material Components
     * library.
     */
    @NonNull
    public final BottomNavigationView navView;

    /**
     * Found by R.id.player_control.
     */
    @NonNull
    public final LinearLayout playerControl;

    /**
     * Found by R.id.progressBarPlay. This is the only camel-case ID in this lookup list, so
     * renaming it in the layout also means changing this lookup.
     */
    @NonNull
    public final CircularProgressIndicator progressBarPlay;

    /**
     * The Toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The toolbar wrapper.
     */
    @NonNull
    public final AppBarLayout toolbarWrapper;

    /**
     * Receives the root twice, as rootView and as container; bind passes the same object for both.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnActionPlaypause, @NonNull ImageView btnUsers,
            @NonNull ConstraintLayout container, @NonNull RelativeLayout mainContent,
            @NonNull ImageView miniPlayerAlbumArt, @NonNull LinearLayout miniPlayerBtn,
            @NonNull ImageView miniPlayerEqualizer, @NonNull TextView miniPlayerProgram,
            @NonNull TextView miniPlayerSong, @NonNull TextView miniPlayerTime,
            @NonNull TextView miniPlayerUsers, @NonNull BottomNavigationView navView,
            @NonNull LinearLayout playerControl,
            @NonNull CircularProgressIndicator progressBarPlay, @NonNull MaterialToolbar toolbar,
            @NonNull AppBarLayout toolbarWrapper) {
        this.rootView = rootView;
        this.btnActionPlaypause = btnActionPlaypause;
        this.btnUsers = btnUsers;
        this.container = container;
        this.mainContent = mainContent;
        this.miniPlayerAlbumArt = miniPlayerAlbumArt;
        this.miniPlayerBtn = miniPlayerBtn;
        this.miniPlayerEqualizer = miniPlayerEqualizer;
        this.miniPlayerProgram = miniPlayerProgram;
        this.miniPlayerSong = miniPlayerSong;
        this.miniPlayerTime = miniPlayerTime;
        this.miniPlayerUsers = miniPlayerUsers;
        this.navView = navView;
        this.playerControl = playerControl;
        this.progressBarPlay = progressBarPlay;
        this.toolbar = toolbar;
        this.toolbarWrapper = toolbarWrapper;
    }

    /**
     * Returns the root, which is also the container field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred (false) so the inflater returns the layout's own root, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the root is already in parent if bind then throws.
            parent.addView(root);
        }
        // Both inflate overloads end here, so every binding goes through the same checks.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout with every required ID among its
     * descendants.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Any null lookup breaks to the code after this block, and success returns from inside it,
        // so the throw runs only for a missing view.
        missingId: {
            // id is updated before each lookup so that, after a break, it names the view that was
            // not found.
            id = R.id.btn_action_playpause;
            ImageView btnActionPlaypause = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPlaypause == null) {
                break missingId;
            }

            id = R.id.btn_users;
            ImageView btnUsers = ViewBindings.findChildViewById(rootView, id);
            if (btnUsers == null) {
                break missingId;
            }

            // The container is the root itself, so it needs no lookup and leaves id unchanged. The
            // cast throws a ClassCastException for a root of another type; this happens after the
            // two button lookups and before the rest.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.mini_player_album_art;
            ImageView miniPlayerAlbumArt = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerAlbumArt == null) {
                break missingId;
            }

            id = R.id.mini_player_btn;
            LinearLayout miniPlayerBtn = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerBtn == null) {
                break missingId;
            }

            id = R.id.mini_player_equalizer;
            ImageView miniPlayerEqualizer = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerEqualizer == null) {
                break missingId;
            }

            id = R.id.mini_player_program;
            TextView miniPlayerProgram = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerProgram == null) {
                break missingId;
            }

            id = R.id.mini_player_song;
            TextView miniPlayerSong = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerSong == null) {
                break missingId;
            }

            id = R.id.mini_player_time;
            TextView miniPlayerTime = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerTime == null) {
                break missingId;
            }

            id = R.id.mini_player_users;
            TextView miniPlayerUsers = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerUsers == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.player_control;
            LinearLayout playerControl = ViewBindings.findChildViewById(rootView, id);
            if (playerControl == null) {
                break missingId;
            }

            id = R.id.progressBarPlay;
            CircularProgressIndicator progressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (progressBarPlay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_wrapper;
            AppBarLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWrapper == null) {
                break missingId;
            }

            // Casts rootView again; it is the same object as container, so both fields point to
            // one view.
            return new ActivityMainBinding((ConstraintLayout) rootView, btnActionPlaypause, btnUsers,
                    container, mainContent, miniPlayerAlbumArt, miniPlayerBtn, miniPlayerEqualizer,
                    miniPlayerProgram, miniPlayerSong, miniPlayerTime, miniPlayerUsers, navView,
                    playerControl, progressBarPlay, toolbar, toolbarWrapper);
        }
        // getResourceName turns the ID into package:type/entry form, for example a missing
        // nav_view becomes "com.mivonia.sinfrontera:id/nav_view".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
