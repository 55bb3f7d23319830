/*
 * Runs a sign-in by email in three steps. First it collects first name, last name and email and
 * posts them to ask the server to send a code. Then it takes the code typed across six fields and
 * posts it with the same details to log in, opening ProfileActivity on success. The three layouts
 * ly_phonenumber, ly_phonecode and ly_sendata are switched so that each step shows its own view.
 * Every failure in either request goes through show_err_sc_phone, which clears the code and puts
 * the screen back to the details step.
 */
package com.mivonia.sinfrontera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.RadioInit;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Log;
import com.mivonia.sinfrontera.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailActivity extends AppCompatActivity {

    private static final String TAG = "EmailActivity";

    private AppCompatButton btn_continue;
    private AppCompatButton btn_verify;
    private TextInputEditText txt_email;
    /**
     * ly_phonenumber holds the details step, ly_phonecode the code step, and ly_sendata is shown
     * while the login request runs; the methods below set their visibility so that one step is
     * shown at a time.
     */
    private LinearLayout ly_phonenumber;
    private LinearLayout ly_phonecode;
    private LinearLayout ly_sendata;
    /**
     * PB_STP1 takes the place of btn_continue while the code request is pending, and PB_STP2 takes
     * the place of btn_verify while the login request is pending.
     */
    private CircularProgressIndicator PB_STP1;
    private CircularProgressIndicator PB_STP2;

    /**
     * Each of these six fields holds one part of the code; verifyCodeMail joins their texts in
     * order c1 to c6.
     */
    private TextInputEditText txt_c1;
    private TextInputEditText txt_c2;
    private TextInputEditText txt_c3;
    private TextInputEditText txt_c4;
    private TextInputEditText txt_c5;
    private TextInputEditText txt_c6;

    private FirebaseAuth mAuth;
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    private boolean is_waiting_wcode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_email);

        // setup toolbar
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the close icon and up button are only set when a
        // bar exists; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getString(R.string.phone_title));

        ly_phonenumber= findViewById(R.id.ly_phonenumber);
        ly_phonecode= findViewById(R.id.ly_phonecode);
        ly_sendata= findViewById(R.id.ly_sendata);

        // Start state: only the details step is visible and both progress indicators are hidden;
        // the other two layouts are hidden at the end of onCreate.
        ly_phonenumber.setVisibility(View.VISIBLE);
        PB_STP1 = findViewById(R.id.pbx_stp1);
        PB_STP2 = findViewById(R.id.pbx_stp2);
        PB_STP1.setVisibility(View.GONE);
        PB_STP2.setVisibility(View.GONE);

        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               sendCodeMail();
            }
        });

        btn_verify = findViewById(R.id.btn_verify);
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                verifyCodeMail();
            }
        });

        txt_email=findViewById(R.id.txt_email);
        // The keyboard's send action on the email field starts the same request as btn_continue;
        // any other action returns false so the default editor handling still runs.
        txt_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //send request
                    btn_continue.requestFocus();
                    sendCodeMail();
                    handled = true;
                }
                return handled;
            }
        });
        txt_c1=findViewById(R.id.txt_code1);
        txt_c2=findViewById(R.id.txt_code2);
        txt_c3=findViewById(R.id.txt_code3);
        txt_c4=findViewById(R.id.txt_code4);
        txt_c5=findViewById(R.id.txt_code5);
        txt_c6=findViewById(R.id.txt_code6);
        // afterTextChanged runs on every change, including deletion and setText(""), so any edit
        // in c1 moves focus to c2; c2 to c5 chain the same way down to c6.
        txt_c1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txt_c2.requestFocus();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        txt_c2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txt_c3.requestFocus();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        txt_c3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txt_c4.requestFocus();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        txt_c4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txt_c5.requestFocus();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        txt_c5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txt_c6.requestFocus();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // The last field has no watcher; its keyboard send action runs verifyCodeMail, the same as
        // btn_verify.
        txt_c6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //send request
                    verifyCodeMail();
                    handled = true;
                }
                return handled;
            }
        });

        // Hiding the later steps here completes the start state, with only the details form on
        // screen.
        ly_phonecode.setVisibility(View.GONE);
        ly_sendata.setVisibility(View.GONE);
    }

    /**
     * Swaps btn_verify for its progress indicator, joins the six code fields into one string and
     * passes it to send_email_data. There is no length check: fields holding
     * "1","2","","4","5","6" yield "12456".
     */
    void verifyCodeMail(){

        btn_verify.setVisibility(View.GONE);
        PB_STP2.setVisibility(View.VISIBLE);

        TextInputEditText c1=findViewById(R.id.txt_code1);
        TextInputEditText c2=findViewById(R.id.txt_code2);
        TextInputEditText c3=findViewById(R.id.txt_code3);
        TextInputEditText c4=findViewById(R.id.txt_code4);
        TextInputEditText c5=findViewById(R.id.txt_code5);
        TextInputEditText c6=findViewById(R.id.txt_code6);
        String code="";
        code+=c1.getText().toString();
        code+=c2.getText().toString();
        code+=c3.getText().toString();
        code+=c4.getText().toString();
        code+=c5.getText().toString();
        code+=c6.getText().toString();
        // The keyboard is closed through c6's window token, since all code fields share the same
        // window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(c6.getWindowToken(), 0);
        send_email_data(code);
    }

    /**
     * Checks the three detail fields and, if they pass, posts them to the SEND_EMAIL_CODE
     * endpoint; a successful reply moves the screen to the code step.
     */
    private void sendCodeMail() {
        Log.e(TAG,"send_mail_code");
        TextInputEditText txt_email=findViewById(R.id.txt_email);
        TextInputEditText txt_first_name=findViewById(R.id.txt_firstname);
        TextInputEditText txt_last_name=findViewById(R.id.txt_lastname);


        // Reset errors.
        txt_first_name.setError(null);
        txt_last_name.setError(null);
        txt_email.setError(null);

        // Store values at the time of the login attempt.
        String email_txt = txt_email.getText().toString();
        String first_name_txt = txt_first_name.getText().toString();
        String last_name_txt = txt_last_name.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The checks run in order and each failure overwrites focusView, so focus goes to the last
        // field that failed: email if it failed, else last name, else first name.
        if (Util.isEmpty(first_name_txt)) {
            txt_first_name.setError("Ingresa tu nombre");
            focusView = txt_first_name;
            cancel = true;
        }
        if (Util.isEmpty(last_name_txt)) {
            txt_last_name.setError("Ingresa tu apellido");
            focusView = txt_last_name;
            cancel = true;
        }

        if (Util.isEmpty(email_txt)) {
            txt_email.setError("Ingresa tu correo");
            focusView = txt_email;
            cancel = true;
        }

        // This check also runs when the email is empty; if Util.isEmailValid rejects the text, its
        // message replaces "Ingresa tu correo".
        if (!Util.isEmailValid(email_txt)) {
            txt_email.setError("Correo no valido");
            focusView = txt_email;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // btn_continue stays hidden while the request runs, so it can't start a second one;
            // show_err_sc_phone makes it visible again after a failure.
            btn_continue.setVisibility(View.GONE);
            PB_STP1.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txt_email.getWindowToken(), 0);


            String onesignal_id = Util.getOnesignalId();

            JSONObject send_data = new JSONObject();
            // A JSONException from put is only printed, and the request is still sent with
            // whatever keys were added before it.
            try {

                send_data.put("onesignal_id", onesignal_id);
                send_data.put("email", txt_email.getText().toString());
                send_data.put("first_name", txt_first_name.getText().toString());
                send_data.put("last_name", txt_last_name.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The request carries the same four headers and tag as the login request in
            // send_email_data; the reply body is parsed as a JSON object and handed to the
            // listener below.
            AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.SEND_EMAIL_CODE)
                    .setTag("login_phone_token")
                    .addHeaders("User-Env","app")
                    .addHeaders("User-Agent","App_SinFrontera_ID")
                    .addHeaders("App-Id","7")
                    .addHeaders("Api-Token","YOUR_API_TOKEN")
                    .addJSONObjectBody(send_data)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.d(TAG, "onResponse SEND EMAIL CODE");
                                Log.d(TAG, response.toString());

                                // getBoolean and getString throw JSONException when the key is
                                // missing or has the wrong type, which the catch below turns into
                                // the generic error message.
                                Boolean res=response.getBoolean("success");
                                String msj=response.getString("message");

                                // On success only the code step is shown and c1 gets focus, so
                                // typing goes straight into the first code field.
                                if (res){

                                    ly_phonenumber.setVisibility(View.GONE);
                                    ly_phonecode.setVisibility(View.VISIBLE);
                                    ly_sendata.setVisibility(View.GONE);

                                    TextInputEditText c1=findViewById(R.id.txt_code1);
                                    c1.requestFocus();
                                    Toast.makeText(getApplicationContext(),msj, Toast.LENGTH_SHORT).show();

                                }else{
                                    // The server's message is shown here, and show_err_sc_phone
                                    // shows it again before it resets to the details step.
                                    Toast.makeText(getApplicationContext(),msj, Toast.LENGTH_SHORT).show();
                                    show_err_sc_phone(true,msj);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An empty message makes show_err_sc_phone fall back to the
                                // phone_err_error string.
                                show_err_sc_phone(true,"");
                            }
                        }
                        @Override
                        public void onError(ANError error) {
                            // The screen is reset before logging, so the user sees the error
                            // whatever kind of failure it was.
                            show_err_sc_phone(true,"");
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
                                // A zero error code means no error status came back from the
                                // server, so only the detail text is logged.
                                Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                            }
                        }
                    });

        }

    }

    /**
     * Posts the code together with the email, names and onesignal_id to LOGIN_EMAIL. The details
     * are read again from the fields at this point, so they carry whatever the fields hold now,
     * not a copy from the code request.
     */
    private void send_email_data(String code) {
        Log.e(TAG,"send_phone_data");

        // While the login request runs, only ly_sendata is visible; show_err_sc_phone hides it
        // again on failure.
        ly_phonenumber.setVisibility(View.GONE);
        ly_phonecode.setVisibility(View.GONE);
        ly_sendata.setVisibility(View.VISIBLE);

        String onesignal_id = Util.getOnesignalId();

        TextInputEditText txt_firstname=findViewById(R.id.txt_firstname);
        TextInputEditText txt_lastname=findViewById(R.id.txt_lastname);
        TextInputEditText txt_email=findViewById(R.id.txt_email);

        JSONObject send_data = new JSONObject();
        try {

            send_data.put("onesignal_id", onesignal_id);
            send_data.put("code", code);
            send_data.put("email", txt_email.getText().toString());
            send_data.put("first_name", txt_firstname.getText().toString());
            send_data.put("last_name", txt_lastname.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.LOGIN_EMAIL)
                .setTag("login_phone_token")
                .addHeaders("User-Env","app")
                .addHeaders("User-Agent","App_SinFrontera_ID")
                .addHeaders("App-Id","7")
                .addHeaders("Api-Token","YOUR_API_TOKEN")
                .addJSONObjectBody(send_data)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, "onResponse LOGIN_EMAIL");
                            Log.d(TAG, response.toString());

                            // As in sendCodeMail, a missing or mistyped "success" or "message" key
                            // lands in the catch and shows the generic error.
                            Boolean res = response.getBoolean("success");
                            String msj = response.getString("message");

                            if (res) {
                                // The full reply goes to ApiEndPoint.save_listener and
                                // "sync_profile" is set to true before the profile screen opens;
                                // apply writes the preference in the background.
                                ApiEndPoint.save_listener(response);
                                RadioInit.getPref().edit().putBoolean("sync_profile",true).apply();

                                Toast.makeText(getApplicationContext(), msj, Toast.LENGTH_SHORT).show();
                                show_profile();
                            }else{
                                // A rejected code sends the user back to the details step, not the
                                // code step, because irstep is true; reaching the code step again
                                // takes a new successful code request.
                                show_err_sc_phone(true,msj);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            show_err_sc_phone(true,"");
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        show_err_sc_phone(true,"");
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
                            Log.d(TAG, "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });

    }

    /**
     * Calling finish after starting ProfileActivity removes this screen, so Back from the profile
     * does not come back here.
     */
    private void show_profile (){
        Intent intent = new Intent(getBaseContext(), ProfileActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Shows msj, or the phone_err_error string when msj is empty, then clears the code fields and
     * picks the step to show: the details form when irstep is true, the code form when false. Each
     * call in this class passes true. msj must not be null, since equals is called on it; callers
     * pass either "" or a value read with getString.
     */
    private void show_err_sc_phone (boolean irstep,String msj) {

        if (msj.equals("")) {
            Toast.makeText(getApplicationContext(), R.string.phone_err_error, Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(getApplicationContext(), msj, Toast.LENGTH_SHORT).show();
        }
        // Setting each field to "" fires its watcher, so focus moves from c2 up to c6 as the
        // fields are cleared in order.
        TextInputEditText c1=findViewById(R.id.txt_code1);
        TextInputEditText c2=findViewById(R.id.txt_code2);
        TextInputEditText c3=findViewById(R.id.txt_code3);
        TextInputEditText c4=findViewById(R.id.txt_code4);
        TextInputEditText c5=findViewById(R.id.txt_code5);
        TextInputEditText c6=findViewById(R.id.txt_code6);

        c1.setText("");
        c2.setText("");
        c3.setText("");
        c4.setText("");
        c5.setText("");
        c6.setText("");

        if (irstep){
            ly_phonenumber.setVisibility(View.VISIBLE);
            ly_phonecode.setVisibility(View.GONE);
        }else{
            ly_phonenumber.setVisibility(View.GONE);
            ly_phonecode.setVisibility(View.VISIBLE);
        }

        // Both buttons are made visible and both indicators hidden, whichever button was swapped
        // out before the failure.
        ly_sendata.setVisibility(View.GONE);
        PB_STP1.setVisibility(View.GONE);
        PB_STP2.setVisibility(View.GONE);
        btn_continue.setVisibility(View.VISIBLE);
        btn_verify.setVisibility(View.VISIBLE);

    }

    /**
     * Does the same reset as the String version, but msj is a string resource id passed straight
     * to Toast, so there is no empty-message fallback.
     */
    private void show_err_sc_phone (boolean irstep,int msj) {

        Toast.makeText(getApplicationContext(), msj, Toast.LENGTH_SHORT).show();

        TextInputEditText c1=findViewById(R.id.txt_code1);
        TextInputEditText c2=findViewById(R.id.txt_code2);
        TextInputEditText c3=findViewById(R.id.txt_code3);
        TextInputEditText c4=findViewById(R.id.txt_code4);
        TextInputEditText c5=findViewById(R.id.txt_code5);
        TextInputEditText c6=findViewById(R.id.txt_code6);

        c1.setText("");
        c2.setText("");
        c3.setText("");
        c4.setText("");
        c5.setText("");
        c6.setText("");

        if (irstep){
            ly_phonenumber.setVisibility(View.VISIBLE);
            ly_phonecode.setVisibility(View.GONE);
        }else{
            ly_phonenumber.setVisibility(View.GONE);
            ly_phonecode.setVisibility(View.VISIBLE);
        }

        ly_sendata.setVisibility(View.GONE);
        PB_STP1.setVisibility(View.GONE);
        PB_STP2.setVisibility(View.GONE);
        btn_continue.setVisibility(View.VISIBLE);
        btn_verify.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item, shown with the close icon set in onCreate, is handled
        // here; it closes the screen, and other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
