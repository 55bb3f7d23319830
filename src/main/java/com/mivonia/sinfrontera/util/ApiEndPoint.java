/*
 * Holds the server address and the relative API paths, and stores a signed-in listener's profile
 * in shared preferences. The base URL comes from the "radio.url" system property, or a default
 * when it is not set, and every path constant is meant to be appended to getBaseUrl().
 * save_listener takes a login response, reads a token plus a "data" object, and writes each field
 * under its own preference key.
 */
package com.mivonia.sinfrontera.util;

import com.mivonia.sinfrontera.RadioInit;

import org.json.JSONObject;

public class ApiEndPoint {

    public static final String URL_NET = System.getProperty("radio.url", "https://radio.example/");
    public static final String API_URL = URL_NET + "api/v3/";



    public static final String POST_PUSH_ID = "listener/save_token";
    public static final String GET_PUSH_ID = "listener/validate";
    public static final String LOGIN_FACEBOOK = "listener/loginfb";
    public static final String LOGIN_EMAIL = "listener/loginem";
    public static final String SEND_EMAIL_CODE = "listener/emgcode";
    public static final String LOGIN_PHONE = "listener/loginph";
    public static final String LOGIN_GOOGLE = "listener/logingp";

    public static final String GET_CONFIG = "config";
    public static final String GET_SLIDERS = "sliders";
    public static final String GET_DISPLAY = "display";
    public static final String GET_CSONG = "sonando";
    public static final String GET_PROGRAMACION_DAY = "programings/day";
    public static final String GET_DJS = "djs";
    public static final String GET_CATS = "categories";
    public static final String GET_NEWS = "news";
    public static final String GET_TOPTEN = "tops";

    public static final String getBaseUrl() {
        return API_URL;
    }

    /**
     * All fields are read before anything is written, so if any key is missing or has the wrong
     * type, the JSONException is caught and no preference is changed. Every key shares the same
     * numeric prefix. Each put commits through its own edit().apply(), which gives twelve separate
     * asynchronous writes rather than one batch.
     */
    public static void save_listener(JSONObject jsonObject){
        try {

            String token = jsonObject.getString("token");

            JSONObject data = jsonObject.getJSONObject("data");

            String id = data.getString("id");
            String email = data.getString("email");
            String first_name = data.getString("first_name");
            String last_name = data.getString("last_name");
            String image_url = data.getString("image_url");
            String awards = data.getString("awards");
            String notifications = data.getString("notifications");
            // getBoolean also accepts the strings "true" and "false" (case-insensitive), and
            // throws for any other value.
            boolean notify_login = data.getBoolean("notify_login");
            boolean notify_sms = data.getBoolean("notify_sms");
            boolean notify_wsp = data.getBoolean("notify_wsp");
            boolean notify_push = data.getBoolean("notify_push");


            RadioInit.getPref().edit().putString("2132017187_id", id).apply();
            RadioInit.getPref().edit().putString("2132017187_user_api_token", token).apply();
            RadioInit.getPref().edit().putString("2132017187_email", email).apply();
            RadioInit.getPref().edit().putString("2132017187_first_name", first_name).apply();
            RadioInit.getPref().edit().putString("2132017187_last_name", last_name).apply();
            RadioInit.getPref().edit().putString("2132017187_image_url", image_url).apply();
            RadioInit.getPref().edit().putString("2132017187_awards", awards).apply();
            RadioInit.getPref().edit().putString("2132017187_notifications", notifications).apply();
            RadioInit.getPref().edit().putBoolean("2132017187_notify_login", notify_login).apply();
            RadioInit.getPref().edit().putBoolean("2132017187_notify_sms", notify_sms).apply();
            RadioInit.getPref().edit().putBoolean("2132017187_notify_wsp", notify_wsp).apply();
            RadioInit.getPref().edit().putBoolean("2132017187_notify_push", notify_push).apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
