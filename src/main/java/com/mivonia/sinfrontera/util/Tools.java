/*
 * Networking, image and event helpers shared by the app, all static. Two GET helpers return the
 * body as one string, and getJSONObjectFromUrl parses it into a JSONObject. Glide helpers load
 * images with a placeholder, and a fixed name-to-drawable table supplies category icons. A single
 * static listener list fans events, metadata and drawables out to every registered EventListener.
 */
package com.mivonia.sinfrontera.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivonia.sinfrontera.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class Tools {

    private Context _context;
    /**
     * Stays null until the first registerAsListener call, which is why each broadcast method
     * returns early when it is null.
     */
    private static ArrayList<EventListener> listeners;
    public static int BACKGROUND_IMAGE_ID = R.drawable.bg_album_art;

    public Tools(Context context) {
        _context = context;
    }

    /**
     * Returns the body with all lines run together, never null. On an IOException it logs the
     * error and returns whatever was read before the failure, often an empty string. Sends a fixed
     * User-Agent on both the first request and any redirect.
     */
    public static String getDataFromUrl(String u) {
        Log.v("INFO", "Requesting: " + u);
        StringBuffer data = new StringBuffer("");
        String redirectUrl = "";
        try {

            HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
            conn.setRequestProperty("User-Agent", "App_SinFrontera_ID");
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Follow a single redirect, carrying over the cookies
                if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER) {
                    redirectUrl = conn.getHeaderField("Location");
                    // The first Set-Cookie header is sent back as the Cookie header. If there was
                    // none, the value is null.
                    String cookies = conn.getHeaderField("Set-Cookie");

                    conn = (HttpURLConnection) new URL(redirectUrl).openConnection();
                    conn.setRequestProperty("Cookie", cookies);
                    conn.setRequestProperty("User-Agent", "App_SinFrontera_ID");
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    System.out.println("Redirect to URL : " + redirectUrl);

                }
            }

            // When a redirect was taken, the new connection is opened here, because getInputStream
            // connects implicitly.
            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = br.readLine()) != null) {
                data.append(line);
            }
            br.close();
            conn.disconnect();
        } catch (IOException e) {
            Log.printStackTrace(e);
        }
        return data.toString();
    }

    /**
     * Returns null when the body is not a JSON object. This also covers the empty string that
     * getDataFromUrl returns after a failed request, so callers must check for null.
     */
    public static JSONObject getJSONObjectFromUrl(String u) {
        String data = getDataFromUrl(u);
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (Exception jsonException) {
            Log.e("INFO", "Error parsing JSON. Printing stacktrace now");
            Log.printStackTrace(jsonException);
            json = null;
        }
        return json;
    }

    /**
     * Unlike getDataFromUrl, this returns null for any status other than 200. It sends no custom
     * headers and does not follow redirects itself. It reads the body one byte at a time, keeping
     * line breaks, and decodes it with the platform default charset. The connection is always
     * disconnected in finally.
     */
    public static String getJSONString(String url) {
        String result = null;
        HttpURLConnection httpUrlConnection = null;
        try {
            httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();

            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpUrlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int temp = 0;
                while ((temp = inputStream.read()) != -1) {
                    byteArrayOutputStream.write(temp);
                }
                byte[] buffer = byteArrayOutputStream.toByteArray();
                result = new String(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Loads a drawable resource id, showing icono_off until the load finishes. Any exception
     * thrown while starting the load is swallowed.
     */
    public static void displayImageOriginal(Context ctx, ImageView img, int id) {
        try {
            Glide.with(ctx).load(id).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icono_off).into(img);
        } catch (Exception e) {
        }
    }

    public static void displayImageOriginal(Context ctx, ImageView img, String url) {
        try {
            Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icono_off).into(img);
        } catch (Exception e) {
        }
    }

    /**
     * Same as the URL overload of displayImageOriginal, but the placeholder is the no_user avatar.
     */
    public static void displayAvatarOriginal(Context ctx, ImageView img, String url) {
        try {
            Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_user).into(img);
        } catch (Exception e) {
        }
    }

    /**
     * Works like getDataFromUrl without the redirect step and without logging failures. Errors
     * give back an empty or partial string.
     */
    public static String getDataFromURL(String u) {
        android.util.Log.v("INFO", "Requesting: " + u);
        StringBuffer data = new StringBuffer("");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
            conn.setRequestProperty("User-Agent", "App_SinFrontera_ID");
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                data.append(line);
            }
            br.close();
            conn.disconnect();
        } catch (IOException e) {
        }
        return data.toString();
    }

    /**
     * Registers a listener for the events
     */
    public static void registerAsListener(EventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EventListener>();
        }

        listeners.add(listener);
    }

    /**
     * Removes the registration of the listener
     */
    public static void unregisterAsListener(EventListener listener) {
        // Nothing to remove before any registration.
        if (listeners != null) listeners.remove(listener);
    }


    /**
     * Passes the event to all registered listeners
     *
     * @param eventName Name of the event
     */
    public static void onEvent(String eventName) {
        if (listeners == null) {
            return;
        }

        // Listeners are called in registration order, on the caller's thread.
        for (EventListener listener : listeners) {
            listener.onEvent(eventName);
        }
    }

    /**
     * Passes received meta data to all registered listeners
     */
    public static void onMetaDataReceived(Metadata metadata) {
        if (listeners == null) {
            return;
        }

        for (EventListener listener : listeners) {
            listener.onMetaDataReceived(metadata);
        }
    }

    /**
     * Passes a received bitmap to all registered listeners
     *
     * @param bitmap Received bitmap
     */
    public static void onBitmapReceived(Drawable bitmap) {
        if (listeners == null) {
            return;
        }

        for (EventListener listener : listeners) {
            listener.onBitmapReceived(bitmap);
        }
    }

    public interface EventListener {

        /**
         * Called when an event occurs
         *
         * @param event Event
         */
        void onEvent(String event);

        /**
         * Called when meta data is received
         *
         * @param metadata Object returned
         */
        void onMetaDataReceived(Metadata metadata);

        /**
         * Called when a bitmap is received
         *
         * @param bitmap New bitmap
         */
        void onBitmapReceived(Drawable bitmap);
    }


    /**
     * Matching is exact and case-sensitive. "deportes" maps to ic_deporte, while "Rock", "news" or
     * any unlisted name keeps ic_action_news. A null name throws inside the try, and the catch
     * returns the same default icon.
     */
    public static int getIconCategory(String iconName) {
        try {
            int iconId = R.drawable.ic_action_news;
            if (iconName.equals("news")) {
                // default icon
            } else if (iconName.equals("rock")) {
                iconId = R.drawable.ic_rock;
            } else if (iconName.equals("bandas")) {
                iconId = R.drawable.ic_bandas;
            } else if (iconName.equals("farandula")) {
                iconId = R.drawable.ic_farandula;
            } else if (iconName.equals("cine")) {
                iconId = R.drawable.ic_cine;
            } else if (iconName.equals("deporte") || iconName.equals("deportes")) {
                iconId = R.drawable.ic_deporte;
            } else if (iconName.equals("tecnologia")) {
                iconId = R.drawable.ic_tecnologia;
            } else if (iconName.equals("salud")) {
                iconId = R.drawable.ic_salud;
            } else if (iconName.equals("cocina")) {
                iconId = R.drawable.ic_cocina;
            } else if (iconName.equals("mascota") || iconName.equals("mascotas")) {
                iconId = R.drawable.ic_mascota;
            } else if (iconName.equals("comedia")) {
                iconId = R.drawable.ic_comedia;
            } else if (iconName.equals("internacional") || iconName.equals("nacionales")) {
                iconId = R.drawable.ic_internacional;
            } else if (iconName.equals("economia")) {
                iconId = R.drawable.ic_economia;
            } else if (iconName.equals("negocios")) {
                iconId = R.drawable.ic_negocios;
            }
            return iconId;
        } catch (Exception e) {
            return R.drawable.ic_action_news;
        }
    }

    public static void displayIconCategory(Context ctx, ImageView img, String iconName) {
        try {
            int iconId = getIconCategory(iconName);
            // No disk cache strategy is set here, unlike the image helpers above, and the launcher
            // icon is the placeholder.
            Glide.with(ctx).load(iconId).placeholder(R.mipmap.ic_launcher).into(img);
        } catch (Exception e) {
        }
    }


    /**
     * Shrinks a circle centred on the view to nothing, then hides the view with INVISIBLE so it
     * keeps its layout space. For a 200 px wide view, the circle starts at radius 100 and
     * collapses to 0.
     */
    public static void exitReveal(final View v) {
        int cx = v.getMeasuredWidth() / 2;
        int cy = v.getMeasuredHeight() / 2;

        int finalRadius = v.getWidth() / 2;
        Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, finalRadius, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.INVISIBLE);
            }
        });
        anim.start();
    }


}
