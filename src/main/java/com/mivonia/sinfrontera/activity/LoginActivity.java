/*
 * The login screen for the app, with Google, Facebook and email options. onCreate builds a Google
 * sign-in client that asks for an ID token, profile and email, and reads any account already
 * signed in. signInGoogle either posts that cached account or launches the account picker through
 * signInGoogleActivityResultLauncher, whose result goes through handleSignInResult into
 * send_google_data. That method posts the account fields as JSON to the Google login endpoint; on
 * success it stores the response, sets a sync_profile preference and moves to ProfileActivity. The
 * Facebook option only shows a not-available toast, and the email option hands off to
 * EmailActivity.
 */
package com.mivonia.sinfrontera.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.RadioInit;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";


    /**
     * Built once in onCreate, and used by signInGoogle to get the picker intent.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Set only in onCreate. handleSignInResult uses a local variable of the same name, so a fresh
     * sign-in does not change this field.
     */
    GoogleSignInAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getString(R.string.login));
        Log.e(TAG, "---GoogleSignInOptions---");
            // The client id is passed to requestIdToken so that the returned account carries an ID
            // token, which send_google_data sends as useraccesstoken.
            String client = getString(R.string.google_client_id);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(client)
                    .requestProfile()
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Returns null when no Google account has signed in to this app on the device;
        // signInGoogle treats null as needing the picker.
        account = GoogleSignIn.getLastSignedInAccount(this);


        // Each option has three click targets (row, label and icon). All three are wired to the
        // same handler, so a tap anywhere on the row starts the same flow.
        LinearLayout ly_login_google = findViewById(R.id.ly_login_google);
        ly_login_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInGoogle();
            }
        });
        TextView btn_txt_gp = findViewById(R.id.txt_gp);
        btn_txt_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInGoogle();
            }
        });
        ImageView btn_img_gp = findViewById(R.id.btn_img_gp);
        btn_img_gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInGoogle();
            }
        });


        LinearLayout ly_login_facebook = findViewById(R.id.ly_login_facebook);
        ly_login_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInFacebook();
            }
        });
        TextView btn_txt_fb = findViewById(R.id.txt_fb);
        btn_txt_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInFacebook();
            }
        });
        ImageView btn_img_fb = findViewById(R.id.btn_img_fb);
        btn_img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInFacebook();
            }
        });

        LinearLayout ly_login_phone = findViewById(R.id.ly_login_phone);
        // The phone row is hidden here, so only the Google, Facebook and email rows can be tapped.
        ly_login_phone.setVisibility(View.GONE);
        LinearLayout ly_login_email = findViewById(R.id.ly_login_email);
        ly_login_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInEmail();
            }
        });
        TextView btn_txt_email = findViewById(R.id.txt_email);
        btn_txt_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInEmail();
            }
        });
        ImageView btn_img_email = findViewById(R.id.btn_img_email);
        btn_img_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInEmail();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.e(TAG, "onCreateOptionsMenu");
        // The menu supplies the show_about item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main_sec, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The home button shows the close icon set in onCreate. Finishing here leaves the
            // screen without signing in.
            case android.R.id.home:
                finish();
                return true;
            case R.id.show_about:
                startActivity(new Intent(getBaseContext(), AboutActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    private void signInGoogle() {
        Log.e(TAG, "signInGoogle--");
        // The last signed-in account is read once in onCreate. If one exists with an ID token that
        // has not expired, the picker is skipped and its cached data is posted again as is; else
        // the picker signs in again for a fresh ID token.
        if(account==null || account.isExpired() || account.getIdToken()==null){
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            signInGoogleActivityResultLauncher.launch(signInIntent);
        }else{
            send_google_data(account);
        }
    }
    private void signInFacebook() {
        Log.e(TAG, "--signInFacebook--");
        // Facebook sign-in is not carried out; the user only sees the not-available message.
        Toast.makeText(getApplicationContext(), R.string.no_aviable, Toast.LENGTH_SHORT).show();
    }
    private void signInPhone() {
        Log.e(TAG, "--signInPhone--");
        Toast.makeText(getApplicationContext(), R.string.no_aviable, Toast.LENGTH_SHORT).show();
    }
    private void signInEmail() {
        Log.e(TAG, "--signInEmail--");
        // The email flow runs in EmailActivity. This screen finishes so that Back does not return
        // to it.
        startActivity(new Intent(getBaseContext(), EmailActivity.class));
        this.finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * The launcher is registered in a field initializer, so registration happens during
     * construction, before the activity starts. The Activity Result API requires registration
     * before that point.
     */
    ActivityResultLauncher<Intent> signInGoogleActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(TAG, "signInGoogleActivityResultLauncher ");
                    Log.e(TAG, "Code : " + result.getResultCode());
                    // Cancelled or other non-OK results are dropped without any message, and the
                    // user stays on this screen.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        // The returned task is already complete, so handleSignInResult can read
                        // its result straight away without waiting.
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        handleSignInResult(task);
                    }
                }
            });

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Log.e(TAG, "handleSignInResult");
        try {
            // getResult throws ApiException on failure instead of returning null. The failure is
            // only logged with its status code, and the user sees no toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            send_google_data(account);
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Requests an OAuth2 token with profile and email scope from AccountManager. getResult blocks
     * until the token request finishes, and the token is read from the result bundle under
     * KEY_AUTHTOKEN.
     */
    private String getAuthToken(Account account, boolean invalidateToken) throws Exception {
        Bundle bundle = AccountManager.get(getBaseContext()).getAuthToken(account, "oauth2:profile email", null, true, null, null).getResult();
        return bundle.getString(AccountManager.KEY_AUTHTOKEN);
    }

    private void send_google_data(GoogleSignInAccount account) {
        Log.e(TAG, "send_google_data");
        // The stored OneSignal id is read from the app preferences, or an empty string when none
        // is stored. It is sent with the login so the server receives it with the account.
        String onesignal_id = RadioInit.getPref().getString("2132017187_onesignal_id", "");
        JSONObject json = new JSONObject();
        try {
            json.put("onesignal_id", onesignal_id);
            // On the cached path this is non-null, because signInGoogle checks it before skipping
            // the picker.
            json.put("useraccesstoken", account.getIdToken());
            json.put("user_id", account.getId());
            json.put("email", account.getEmail());
            json.put("first_name",account.getGivenName());
            json.put("last_name",account.getFamilyName());
            // An account without a photo sends an empty string rather than omitting the key.
            json.put("image_url",account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag identifies this request inside AndroidNetworking, for example to cancel it by
        // tag.
        final String tag = "login_google_token";
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.LOGIN_GOOGLE)
                .setTag(tag)
                .addHeaders("User-Env","app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id","YOUR_APP_ID")
                .addHeaders("Api-Token","YOUR_API_TOKEN")
                .addJSONObjectBody(json)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject result) {
                        try {
                            Log.d(TAG, "onResponse LOGIN_GOOGLE");
                            Log.d(TAG, result.toString());
                            // getBoolean and getString throw when a key is missing. The catch
                            // below then swallows the error, so a malformed reply shows no toast
                            // and does not navigate.
                            Boolean success = result.getBoolean("success");
                            String message = result.getString("message");
                            if (success==true) {
                                // The whole response is passed to save_listener first. Only after
                                // that are the flag set and the profile screen opened.
                                ApiEndPoint.save_listener(result);
                                // apply writes asynchronously, so the next screen may start before
                                // the value is on disk. Reads through the same SharedPreferences
                                // object still see it.
                                RadioInit.getPref().edit()
                                        .putBoolean("sync_profile", true)
                                        .apply();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                show_profile(false);

                            } else {
                                // On a refused login the server's message is shown, and the user
                                // stays here to try again.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Every network or HTTP failure shows the same generic error string.
                        Toast.makeText(getApplicationContext(), R.string.phone_err_error, Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                        // A nonzero code is logged together with the error body and detail. When
                        // the code is 0, only the detail is logged.
                        if (error.getErrorCode() != 0) {
                            Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        } else {
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });


    }

    /**
     * Opens ProfileActivity and finishes this screen, so Back from the profile does not return to
     * login.
     */
    private void show_profile(boolean logout) {
        final SharedPreferences prefs = RadioInit.getPref();
        final String api_user_token = prefs.getString("2132017187_user_api_token", "");

            startActivity(new Intent(getBaseContext(), ProfileActivity.class));
            LoginActivity.this.finish();

    }

}
