/*
 * Shows the signed-in listener's profile. It reads fixed keys from the app's default preferences
 * through RadioInit.getPref and writes them into the avatar, name, email, awards and notifications
 * views. The values are read once in onCreate and nothing is written back, so changes made
 * elsewhere show only after the screen is opened again.
 */
package com.mivonia.sinfrontera.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.RadioInit;
import com.mivonia.sinfrontera.util.Log;
import com.mivonia.sinfrontera.util.Tools;

/**
 * Shows the listener that ApiEndPoint.save_listener stored at sign-in.
 */
public class ProfileActivity extends AppCompatActivity {
    private static final String TAG = "ProfileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getString(R.string.profile_title));
        Log.d(TAG, "onCreate");

        // Each read below defaults to an empty string, so a missing key leaves that field blank
        // instead of failing.
        final SharedPreferences prefs = RadioInit.getPref();

        ImageView img_avatar = findViewById(R.id.img_avatar);
        Tools.displayAvatarOriginal(this, img_avatar, prefs.getString("2132017187_image_url", ""));

        TextView txt_name = findViewById(R.id.txt_name);
        // First and last name are joined with a space, so if both keys are missing the name shows
        // a single space.
        txt_name.setText(prefs.getString("2132017187_first_name", "") + " " + prefs.getString("2132017187_last_name", ""));
        TextView txt_email = findViewById(R.id.txt_email);
        txt_email.setText(prefs.getString("2132017187_email", ""));
        TextView txt_awards = findViewById(R.id.txt_awards);
        // profile_awards and profile_notifications are format strings. The stored text, even when
        // empty, is filled into their placeholder.
        txt_awards.setText(getString(R.string.profile_awards, prefs.getString("2132017187_awards", "")));
        TextView txt_notifications = findViewById(R.id.txt_notifications);
        txt_notifications.setText(getString(R.string.profile_notifications, prefs.getString("2132017187_notifications", "")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The close icon is the home button.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
