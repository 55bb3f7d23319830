/*
 * Builds the About screen from a view binding: a toolbar whose home button closes the screen, the
 * installed version name, and rows that each either open an outside link through Util or start a
 * share. Every row gets its listener once in onCreate. The rate row and the share both build their
 * store link from this package's name, so both always point at the installed package.
 */
package com.mivonia.sinfrontera.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivonia.sinfrontera.Config;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.databinding.ActivityAboutBinding;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Log;
import com.mivonia.sinfrontera.util.Util;

/**
 * About screen, opened from the sign-in menu: app version, rate, share, developer and radio links,
 * the radio's Instagram and the licence.
 */
public class AboutActivity extends AppCompatActivity {
    private static final String TAG = "AboutActivity";

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The action bar exists only after setSupportActionBar, and this check skips the
        // close-icon setup if no bar is attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getString(R.string.about_title));
        Log.d(TAG, "onCreate");

        // The version comes from this package's own PackageInfo. If the lookup fails, the trace is
        // printed and the version text keeps whatever the layout gives it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_version is a format string, so a version name such as 2.1 is filled into its
            // placeholder.
            binding.txtAppversion.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        binding.lyAppRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link is the store's details address followed by the package name, so
                // it always names the app that is running.
                Util.open_url(AboutActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        binding.lyAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        binding.lyDevUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.open_url(AboutActivity.this, getString(R.string.dev_url));
            }
        });
        binding.lyDevWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.open_url(AboutActivity.this, getString(R.string.dev_website));
            }
        });
        binding.lyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.open_url(AboutActivity.this, ApiEndPoint.URL_NET);
            }
        });
        // The string resource holds the handle without the at sign. The sign is added only for
        // display, and the bare handle goes to Util.open_insta.
        binding.txtInstagram.setText("@" + getString(R.string.radio_instagram));
        binding.txtInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.open_insta(AboutActivity.this, getString(R.string.radio_instagram));
            }
        });
    }

    /**
     * Same share as MainActivity: Config.RADIO_SHARE_MSG followed by this app's store link.
     */
    private void shareApp() {
        // Any exception while building or starting the chooser is caught and printed, and the
        // About screen stays open.
        try {
            Intent share_to = new Intent(Intent.ACTION_SEND);
            share_to.setType("text/plain");
            share_to.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share_to.putExtra(Intent.EXTRA_TEXT, Config.RADIO_SHARE_MSG + "https://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser makes the user pick a target app on every share and titles the picker
            // with share_app_choose.
            startActivity(Intent.createChooser(share_to, getString(R.string.share_app_choose)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the home item is handled here; every other item falls through to the default handling.
     */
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
