/*
 * Static helpers for an Android app: network checks, media-stream volume, reading JSON fields,
 * loading asset images, mapping the weekday, and opening links in other apps. The class holds no
 * state besides its log tag. isNetDisponible, getOnesignalId and getColor reach the app context or
 * preferences through RadioInit's static getters; the other helpers that need a Context take it
 * from the caller. Several methods catch every exception, print the stack trace and return a
 * default such as false, "" or 0 instead of throwing.
 */
package com.mivonia.sinfrontera.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivonia.sinfrontera.RadioInit;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Util {
    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = "MainActivity";


    /**
     * Reports whether an active network exists, not whether it actually reaches the internet;
     * isOnlineNet and isOnlineServer probe reachability.
     */
    public static boolean isNetDisponible() {
        Context context = RadioInit.getContext();
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        boolean isAvailable = false;

        // A null ConnectivityManager leaves the result false.
        if (cm != null) {

            Log.i(TAG, "isNetDisponible --->");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Network nw = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(nw);

                // Capabilities are null when there is no active network, so the result stays
                // false. Only cellular, Wi-Fi and Ethernet transports count; any other transport,
                // such as Bluetooth or VPN alone, gives false.
                if (capabilities != null) {

                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.i(TAG, "NetworkCapabilities.TRANSPORT_CELLULAR");
                        isAvailable = true;

                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.i(TAG, "NetworkCapabilities.TRANSPORT_WIFI");
                        isAvailable = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        Log.i(TAG, "NetworkCapabilities.TRANSPORT_ETHERNET");
                        isAvailable = true;
                    }


                }

            } else {
                Log.i(TAG, "isNetDisponible ---> api menor a 23");
                // Below API 23 the older NetworkInfo API is used; a network that is still
                // connecting already counts as available.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                isAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
            }
        }

        return isAvailable;
    }

    public static boolean isOnlineNet() {

        Log.i(TAG, "isOnlineNet()");

        boolean online = false;


        try {
            // waitFor blocks the calling thread until ping exits. Any failure to start or wait on
            // the process is caught below and leaves the result false.
            Process p = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int result = p.waitFor();
            p.destroy();
            Log.i(TAG, "isOnlineNet-->" + result);

            // ping devuelve 0 cuando hubo respuesta
            if (result == 0) online = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return online;
    }

    public static boolean isOnlineServer() {

        boolean online = false;

        try {
            // ping takes a host, so only the host of the API URL is passed.
            Process p = Runtime.getRuntime().exec("ping -c 1 " + Uri.parse("https://radio-api.example/api/v3/").getHost());
            int result = p.waitFor();
            p.destroy();

            // ping devuelve 0 cuando hubo respuesta
            if (result == 0) online = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return online;
    }

    public static int getVolumenLevel(Context context) {

        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Returns the current volume index of the music stream, from 0 up to that stream's
        // maximum.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    public static void setVolumenLevel(Context context, int volFinal) {
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Flags 0 sets the music-stream volume silently, with no volume UI or sound.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volFinal,
                0);
    }

    //Obtiene el valor del campo en el bloque json, o "" si no existe
    public static String getValueString(JSONObject json_embedida, String campo) {

        String result = "";

        try {
            // A missing key throws a JSONException, and a null json throws a NullPointerException;
            // both are caught, so the result stays "".
            result = json_embedida.getString(campo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void load_gif(Context activity, ImageView view, String file) {

        try {
            //load gif
            Glide.with(activity)
                    .load(Uri.parse("file:///android_asset/" + file))
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getUri(String pagina) {
        return Uri.parse(pagina);
    }

    public static int getDiaActual(){

        try {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. The mapping turns this into Monday=1
            // through Sunday=7; for example Wednesday, 4, returns 3.
            int dia = calendar.get(Calendar.DAY_OF_WEEK);

            if (dia == 1) {

                return 7; //domingo

            } else {
                return dia - 1; //lunes(2) a sabado(7) pasan a 1..6

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only if an exception was caught above.
        return 0;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
         final PackageManager packageManager = context.getPackageManager();
         // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
         // startActivity can launch for an implicit intent.
         List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
         return list.size() > 0;
        }

    public static void open_insta(Context context, String user) {

        try {

            Uri uri = Uri.parse("https://instagram.com/_u/" + user);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Pinning the package makes the intent resolve only in that app. If that app cannot
            // resolve the intent, the plain profile URL below is opened by any handler, such as a
            // browser.
            likeIng.setPackage("com.instagram.android");
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            likeIng.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (isIntentAvailable(context, likeIng)) {
                context.startActivity(likeIng);

            } else {
                uri = Uri.parse("https://instagram.com/" +user);

                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW, uri);
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void open_url(Context context, String url) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url)); // sending the url
            // If no app handles the URI, startActivity throws; the catch absorbs that, so nothing
            // opens.
            context.startActivity(intent); //launching the url in browser
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(String s) {

        return TextUtils.isEmpty(s);
    }

    public static boolean isEmailValid(String s) {

         // Null or empty input is rejected before the pattern runs.
         return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();

    }

    public static String getOnesignalId() {

        // Returns the stored preference under this key, or "" if it was never saved.
        return RadioInit.getPref().getString("2132017187_onesignal_id", "");
    }

    public static int getColor(int id) {
        // Uses the untheemed Resources.getColor; an unknown id throws Resources.NotFoundException,
        // which is not caught here.
        return RadioInit.getContext().getResources().getColor(id);
    }

    //Para abrir instagram o url.
    public static void open_urlx(Context context, String string) {

        // Null input and strings of two characters or fewer are ignored. Anything starting with
        // "http", which covers https too, opens as a URL; any other string is treated as a user
        // name, so "abc" goes to open_insta.
        if (string != null && string.length() > 2) {

            if (string.startsWith("http"))
                open_url(context, string);
            else
                open_insta(context, string);

        }
    }
}
