/*
 * Builds the radio home screen from six concurrent POST requests: two image carousels, today's
 * programming, DJs, a top-ten list and news. onCreateView inflates the layout, captures the
 * progress indicators and the programming title, and starts every request. Each request callback
 * reads "success" and "data" from the JSON reply and passes the array, or null on any failure, to
 * the matching initComponent method. That method turns the array into model objects, binds an
 * adapter or carousel, hides the section when nothing was parsed, and hides its own progress
 * indicator. rootView and the indicator fields are shared with the callbacks, so they must be
 * assigned before any request starts; sections fill in whatever order the replies arrive.
 */
package com.mivonia.sinfrontera.ui.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.activity.ArticleActivity;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.adapter.AdapterDjsH;
import com.mivonia.sinfrontera.adapter.AdapterNews;
import com.mivonia.sinfrontera.adapter.AdapterProgramacionH;
import com.mivonia.sinfrontera.adapter.AdapterTopTenH;
import com.mivonia.sinfrontera.model.CardViewImg;
import com.mivonia.sinfrontera.model.CardViewVid;
import com.mivonia.sinfrontera.model.News;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in view references captured in onCreateView and later read by the network
 * callbacks, so nothing depends on constructor arguments.
 */
public class RadioFragment extends Fragment {

    private static final String TAG = "RadioFragment";
    /**
     * Assigned by casting the host context in onAttach.
     */
    private MainActivity mainActivity;
    /**
     * The inflated layout, kept for the whole view lifetime; each response callback passes it to
     * an initComponent method, and its context builds the adapters and intents.
     */
    private View rootView;
    /**
     * Bars for the two carousels: PB_SLD belongs to slider type "1" and PB_SLD_2 to type "2". Each
     * bar is handed to its request, so each reply hides its own bar.
     */
    private LinearProgressIndicator PB_SLD, PB_SLD_2;
    /**
     * Spinners for the programming, top-ten, DJs and news sections. Each is shown when its request
     * starts and hidden by its initComponent method or by the request's failure path.
     */
    private CircularProgressIndicator PB_PROG, PB_TOP, PB_DJS, PB_NEWS;
    /**
     * onDestroy removes these from their handlers when they are non-null.
     */
    private Runnable runnable1 = null, runnable2 = null;
    /**
     * The no-argument Handler constructor binds each handler to the Looper of the thread that
     * creates the fragment.
     */
    private Handler handler1 = new Handler(), handler2 = new Handler();

    /**
     * Programming header whose text is replaced with the day name from the programming reply.
     */
    private TextView TIT_PROG;

    public RadioFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a MainActivity; any other host
        // throws ClassCastException here.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_radio, container, false);
        // Every lookup finishes before the first request is sent, since the callbacks read these
        // fields when they run.
        PB_SLD = rootView.findViewById(R.id.Pbx);
        PB_SLD_2 = rootView.findViewById(R.id.Pbx_publi);
        PB_PROG = rootView.findViewById(R.id.Pbx_prog);
        PB_DJS = rootView.findViewById(R.id.Pbx_djs);
        PB_TOP = rootView.findViewById(R.id.Pbx_top);
        PB_NEWS = rootView.findViewById(R.id.Pbx_News);
        TIT_PROG = rootView.findViewById(R.id.txt_prog_tit);
        // Load initial data for every section
        getDataSlidersFromApi(PB_SLD, "1");
        // These calls only queue requests and return at once, so the sections are filled in
        // whatever order the responses come back.
        getDataProgramingFromApi();
        // Type "2" uses the same slider endpoint with a different body id, and targets the second
        // carousel and its own bar.
        getDataSlidersFromApi(PB_SLD_2, "2");
        getDataDjsFromApi();
        getDataTopTenFromApi();
        // News is requested with id "0", which is sent as the body parameter.
        getDataNewsFromApi("0");
        return rootView;
    }


    /**
     * Fills one of two carousels: type "1" uses carousel_adv and any other type uses
     * carousel_publi. Each element needs id, image_url and url; an element missing one of them
     * throws and is skipped. When nothing was added, including a null array, the section is
     * hidden: for type "1" the whole ly_slider layout, otherwise the title and the carousel. The
     * bar passed in is hidden in every case.
     */
    private void initComponentSlider(View vw, LinearProgressIndicator obj_pb, JSONArray data, String type) {
        Log.d(TAG, "initComponentSlider");
        ImageCarousel carousel;
        if (type.equals("1")) {
            carousel = vw.findViewById(R.id.carousel_adv);
        } else {
            carousel = vw.findViewById(R.id.carousel_publi);
        }
        // Ties the carousel to the fragment lifecycle before any data is set; this runs even when
        // data is null.
        carousel.registerLifecycle(getLifecycle());
        List<CarouselItem> list = new ArrayList<>();
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject param = data.getJSONObject(i);
                    // The value is not kept; the call only checks it. An element whose id is
                    // absent or not numeric throws and is never added.
                    param.getInt("id");
                    String bn_url = param.getString("image_url");
                    String url_img_tl = param.getString("url");
                    // A JSON null read through getString comes back as the text "null", so it is
                    // turned into an empty link.
                    if (url_img_tl.equals("null")) {
                        url_img_tl = "";
                    }
                    // The link is carried as the item caption
                    list.add(new CarouselItem(
                            bn_url,
                            url_img_tl
                    ));

                    // count tracks how many items reached the list and decides below whether the
                    // section stays visible.
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // setData runs even when every element failed, giving an empty list; the count check
            // below then hides the section.
            carousel.setData(list);
            carousel.setCarouselListener(new CarouselListener() {
                @Override
                public ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                    return null;
                }

                @Override
                public void onBindViewHolder(ViewBinding viewBinding, CarouselItem carouselItem, int i) {
                }
                @Override
                public void onClick(int i, CarouselItem carouselItem) {
                    // The caption holds the url field, so a tap hands that link to Util.open_urlx;
                    // items whose url was null pass the empty string.
                    Util.open_urlx(rootView.getContext(), carouselItem.getCaption());
                }
                @Override
                public void onLongClick(int i, CarouselItem carouselItem) {
                }

            });
        }

        // Example: three elements where one lacks image_url give count 2, so the section stays. A
        // null array, or one where every element fails, leaves count at 0.
        if (count == 0) {
            if (type.equals("1")) {
                LinearLayout ly_slider = vw.findViewById(R.id.ly_slider);
                ly_slider.setVisibility(View.GONE);
            } else {
                vw.findViewById(R.id.txt_publi_tit).setVisibility(View.GONE);
                carousel.setVisibility(View.GONE);
            }
        }
        // Hidden here, after both paths, so the bar goes away whether or not anything was shown.
        obj_pb.setVisibility(View.GONE);
    }


    /**
     * Builds horizontal cards for today's schedule and scrolls to the card whose id matches
     * curr_id. Each element needs id, hora, and a programa object with description, sub_titulo and
     * image_url. The list starts hidden and is shown only once its adapter is bound, so a null
     * array keeps it hidden. PB_PROG is hidden in every case.
     */
    private void initComponentPrograming(View vw, JSONArray data, String curr_id) {
        Log.d(TAG, "initComponentPrograming ");

        RecyclerView rv = vw.findViewById(R.id.rv_programing);
        // Hidden up front so an empty or failed result never shows a stale list.
        rv.setVisibility(View.GONE);
        List<CardViewImg> arrayList = new ArrayList<>();

        int count = 0, pos_c = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject param = data.getJSONObject(i);
                    // Ids are compared as text. Example: ids "5", "6", "7", where "6" lacks hora,
                    // with curr_id "7": when "7" is reached count is 1, so pos_c becomes 1, the
                    // second card. If no id matches, pos_c stays 0 and the list opens at the first
                    // card.
                    if (param.getString("id").equals(curr_id)) {
                        // pos_c is the index in arrayList, which skips entries that throw, so the
                        // scroll lands on the card of this entry (or the next, if this one throws).
                        pos_c = count;
                    }
                    // As with the sliders, this only checks that id is numeric; a failing element
                    // is skipped.
                    param.getInt("id");
                    String hora = param.getString("hora");
                    JSONObject obj_prog = param.getJSONObject("programa");
                    String tit = obj_prog.getString("description");
                    String subt = obj_prog.getString("sub_titulo");
                    String bn_url = obj_prog.getString("image_url");
                    CardViewImg dt = new CardViewImg();
                    dt.image = 0;
                    dt.url = bn_url;
                    dt.title = tit;
                    dt.subtitle = subt;
                    dt.time = hora;
                    arrayList.add(dt);

                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is built even from an empty list, so the scroll below always has an
            // adapter to act on.
            AdapterProgramacionH adapter = new AdapterProgramacionH(rootView.getContext(), arrayList);
            LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            // Jump to the program currently on air
            rv.scrollToPosition(pos_c);
            adapter.setOnItemClickListener(new AdapterProgramacionH.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CardViewImg obj, int position) {

                }
            });
        }
        // This is for a non-null array with no usable element: the list was made visible above, so
        // it is hidden again.
        if (count == 0) {
            rv.setVisibility(View.GONE);
        }
        PB_PROG.setVisibility(View.GONE);

    }

    /**
     * Builds the vertical news list. Each element needs id (numeric), titulo, categoria, views,
     * slug, fecha_hora and image_url, and one missing any of these is skipped. Tapping an item
     * opens ArticleActivity for that article. When nothing is parsed, the whole ly_news block is
     * hidden along with the list.
     */
    private void initComponentNews(View vw, JSONArray data) {
        Log.d(TAG, "initComponentNews ");
        List<News> arrayList = new ArrayList<>();
        RecyclerView rv = vw.findViewById(R.id.rv_news);
        rv.setVisibility(View.GONE);
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject param = data.getJSONObject(i);
                    // getString only requires id to exist; the getInt after it also requires a
                    // numeric value, or the element is skipped.
                    param.getString("id");
                    int id = param.getInt("id");
                    String tit = param.getString("titulo");
                    String cat = param.getString("categoria");
                    String views = param.getString("views");
                    String slug = param.getString("slug");
                    String date = param.getString("fecha_hora");
                    String bn_url = param.getString("image_url");

                    News dt = new News();
                    // Reply fields are renamed into News: categoria becomes subtitle and
                    // fecha_hora becomes date, while views stays a string.
                    dt.id = id;
                    dt.image = 0;
                    dt.url = bn_url;
                    dt.title = tit;
                    dt.subtitle = cat;
                    dt.date = date;
                    dt.views = views;
                    dt.slug = slug;

                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no orientation set, the layout manager lays the news out vertically, unlike the
            // three horizontal rows.
            rv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

            AdapterNews adapter = new AdapterNews(rootView.getContext(), arrayList);
            rv.setAdapter(adapter);
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
            // full relayout when items change.
            rv.setHasFixedSize(true);
            rv.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new AdapterNews.OnItemClickListener() {
                @Override
                public void onItemClick(View view, News obj, int position) {
                    // Only slug and title travel as extras, so ArticleActivity gets no other News
                    // field from this screen.
                    Intent intent = new Intent(rootView.getContext(), ArticleActivity.class);
                    intent.putExtra("slug", obj.slug);
                    intent.putExtra("title", obj.title);
                    startActivity(intent);
                }
            });
        }
        // Reached for a null array or when every element failed; the list is hidden as well as its
        // enclosing layout.
        if (count == 0) {
            LinearLayout ly_news = vw.findViewById(R.id.ly_news);
            ly_news.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

        PB_NEWS.setVisibility(View.GONE);
    }

    /**
     * Builds horizontal DJ cards from elements holding id, image_url, description, cargo,
     * instagram and celular; an element missing any of them is skipped. A tap opens Instagram only
     * when the handle text is non-empty. When nothing is parsed, the ly_djs layout is hidden.
     */
    private void initComponentDjs(View vw, JSONArray data) {
        Log.d(TAG, "initComponentDjs ");
        RecyclerView rv = vw.findViewById(R.id.rv_djs);
        rv.setVisibility(View.GONE);
        List<CardViewVid> arrayList = new ArrayList<>();
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject param = data.getJSONObject(i);
                    // An id that is absent or not numeric throws here, before any card is created,
                    // so the whole element is dropped.
                    int id = param.getInt("id");
                    String bn_url = param.getString("image_url");
                    String tit = param.getString("description");
                    String cargo = param.getString("cargo");
                    String insta = param.getString("instagram");
                    String cel = param.getString("celular");
                    CardViewVid dt = new CardViewVid();
                    dt.id = id;
                    dt.image = 0;
                    dt.url = bn_url;
                    dt.title = tit;
                    // cargo becomes the card subtitle, and celular is stored as phone.
                    dt.subtitle = cargo;
                    dt.instagram = insta;
                    dt.phone = cel;
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdapterDjsH adapter = new AdapterDjsH(rootView.getContext(), arrayList);
            LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new AdapterDjsH.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CardViewVid obj, int position) {
                    // Only the empty string is filtered; any other text is passed unchanged to
                    // Util.open_insta.
                    if (!obj.instagram.equals("")) {
                        Util.open_insta(view.getContext(), obj.instagram);
                    }
                }
            });
        }
        // Hides the enclosing layout, which covers both a null array and an array where every
        // element failed.
        if (count == 0) {
            LinearLayout ly_djs = vw.findViewById(R.id.ly_djs);
            ly_djs.setVisibility(View.GONE);
        }
        PB_DJS.setVisibility(View.GONE);
    }

    /**
     * Builds horizontal top-ten cards from elements holding id, posicion, and a song object with
     * description, los_artistas, image_url, url_video and id_video. Any element missing a field is
     * skipped, so the row can have fewer cards than the reply has elements. Cards keep the order
     * of the reply; posicion is stored as text and is not used to sort.
     */
    private void initComponentTopTen(View vw, JSONArray data) {
        Log.d(TAG, "initComponentTopTen ");
        RecyclerView rv = vw.findViewById(R.id.rv_topten);
        rv.setVisibility(View.GONE);
        List<CardViewVid> arrayList = new ArrayList<>();

        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject param = data.getJSONObject(i);
                    int id = param.getInt("id");
                    String pos = param.getString("posicion");
                    JSONObject obj_song = param.getJSONObject("song");
                    String tit = obj_song.getString("description");
                    // The artists text becomes the card subtitle.
                    String cargo = obj_song.getString("los_artistas");
                    String bn_url = obj_song.getString("image_url");
                    String vdurl = obj_song.getString("url_video");
                    String vid = obj_song.getString("id_video");
                    CardViewVid dt = new CardViewVid();
                    dt.id = id;
                    dt.image = 0;
                    dt.url = bn_url;
                    dt.title = tit;
                    dt.subtitle = cargo;
                    dt.pos = pos;
                    // Both the video link and the video id are stored on the card, next to the
                    // image url.
                    dt.video_url = vdurl;
                    dt.video_id = vid;
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdapterTopTenH adapter = new AdapterTopTenH(rootView.getContext(), arrayList);
            LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new AdapterTopTenH.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CardViewVid obj, int position) {

                }
            });
        }
        // With no usable song the whole ly_top layout and the list are hidden.
        if (count == 0) {
            LinearLayout ly_top = vw.findViewById(R.id.ly_top);
            ly_top.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
        PB_TOP.setVisibility(View.GONE);
    }


    /**
     * Removes any pending callbacks posted through the two handlers before the fragment is
     * destroyed, so a queued runnable cannot run afterwards; each removal is skipped while its
     * runnable field is null.
     */
    @Override
    public void onDestroy() {

        if (runnable1 != null) {
            handler1.removeCallbacks(runnable1);
        }
        if (runnable2 != null) {
            handler2.removeCallbacks(runnable2);
        }

        // The framework requires super.onDestroy; it runs after the handler cleanup.
        super.onDestroy();
    }


    /**
     * Posts the slider type as the body id and always ends in initComponentSlider: with the array
     * on success, or with null when success is false, the reply cannot be read, or the request
     * fails. The bar and type are captured by the listener, so the overlapping type "1" and "2"
     * requests each finish their own carousel. Both slider requests share the tag "get_display".
     */
    public void getDataSlidersFromApi(LinearProgressIndicator obj_pb, String type) {
        // Shown before the request so the section shows it is loading until a callback hides it.
        obj_pb.setVisibility(View.VISIBLE);
        // Every loader sends the same four headers with the same values, so a change to one must
        // be made in all five methods.
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_SLIDERS)
                .setTag("get_display")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .addBodyParameter("id", type)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            // getBoolean throws when success is missing or not a boolean, which
                            // leads to the catch and hides the section.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                // getJSONArray throws if data is absent or is not an array, which
                                // takes the same catch path.
                                JSONArray data = response.getJSONArray("data");
                                initComponentSlider(rootView, obj_pb, data, type);
                            } else {
                                Log.d(TAG, "Sin datos de sliders");
                                // A reply with success false is treated as empty, so the carousel
                                // section is hidden.
                                initComponentSlider(rootView, obj_pb, null, type);
                            }
                        } catch (Exception e) {
                            obj_pb.setVisibility(View.GONE);
                            initComponentSlider(rootView, obj_pb, null, type);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        obj_pb.setVisibility(View.GONE);
                        // A failed request is handled like an empty result: the section is hidden
                        // and no error is shown to the user.
                        initComponentSlider(rootView, obj_pb, null, type);
                        anError.printStackTrace();
                        if (anError.getErrorCode() != 0) {
                            // received ANError from server
                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            // connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        }
                    }
                });

    }

    /**
     * Requests today's schedule with the fixed id "0". Besides success, the reply must carry day
     * and id; both are read before success is checked, so a reply missing either takes the catch
     * path and the title keeps its layout text. On any failure initComponentPrograming gets null
     * and "0", and the list stays hidden.
     */
    public void getDataProgramingFromApi() {
        PB_PROG.setVisibility(View.VISIBLE);
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_PROGRAMACION_DAY)
                .setTag("get_programing")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .addBodyParameter("id", "0")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            boolean success = response.getBoolean("success");
                            String day = response.getString("day");
                            // Kept as a string because initComponentPrograming matches it against
                            // each element's id as text.
                            String curr_id = response.getString("id");
                            // Example: day "lunes" gives PROGRAMACION DE HOY LUNES. toUpperCase
                            // with no argument uses the device's default locale.
                            TIT_PROG.setText("PROGRAMACION DE HOY " + day.toUpperCase());
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                initComponentPrograming(rootView, data, curr_id);
                            } else {
                                Log.d(TAG, "Sin datos de programas");
                                initComponentPrograming(rootView, null, curr_id);
                            }
                        } catch (Exception e) {
                            PB_PROG.setVisibility(View.GONE);
                            // "0" is only a scroll target here; with a null array no card is
                            // built, so nothing is matched.
                            initComponentPrograming(rootView, null, "0");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PB_PROG.setVisibility(View.GONE);
                        initComponentPrograming(rootView, null, "0");
                        anError.printStackTrace();
                        if (anError.getErrorCode() != 0) {
                            // received ANError from server
                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            // connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        }
                    }
                });

    }

    /**
     * Sends no body parameters and uses the same success and data contract as the other loaders,
     * always ending in initComponentDjs with the array or null.
     */
    public void getDataDjsFromApi() {
        PB_DJS.setVisibility(View.VISIBLE);
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_DJS)
                .setTag("get_djs")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            // A missing success flag throws and takes the catch path, just like a
                            // missing data array.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                initComponentDjs(rootView, data);
                            } else {
                                Log.d(TAG, "Sin datos de djs");
                                initComponentDjs(rootView, null);
                            }
                        } catch (Exception e) {
                            PB_DJS.setVisibility(View.GONE);
                            initComponentDjs(rootView, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PB_DJS.setVisibility(View.GONE);
                        initComponentDjs(rootView, null);
                        anError.printStackTrace();
                        if (anError.getErrorCode() != 0) {
                            // received ANError from server
                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            // connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        }
                    }
                });

    }

    /**
     * Sends no body parameters; the reply is handled like the DJs reply and always ends in
     * initComponentTopTen with the array or null.
     */
    public void getDataTopTenFromApi() {
        PB_TOP.setVisibility(View.VISIBLE);
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_TOPTEN)
                .setTag("get_topten")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            boolean success = response.getBoolean("success");
                            if (success) {
                                // The array goes through unchanged; trimming bad elements and
                                // hiding an empty section are left to initComponentTopTen.
                                JSONArray data = response.getJSONArray("data");
                                initComponentTopTen(rootView, data);
                            } else {
                                Log.d(TAG, "Sin datos de tops");
                                initComponentTopTen(rootView, null);
                            }
                        } catch (Exception e) {
                            PB_TOP.setVisibility(View.GONE);
                            initComponentTopTen(rootView, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PB_TOP.setVisibility(View.GONE);
                        initComponentTopTen(rootView, null);
                        anError.printStackTrace();
                        if (anError.getErrorCode() != 0) {
                            // received ANError from server
                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            // connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        }
                    }
                });

    }

    /**
     * Sends id as the body parameter; onCreateView passes "0". Each call shows PB_NEWS again and,
     * once the reply arrives, replaces the list with a new adapter.
     */
    public void getDataNewsFromApi(String id) {
        PB_NEWS.setVisibility(View.VISIBLE);
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_NEWS)
                .setTag("get_news")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .addBodyParameter("id", id)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                // initComponentNews rebuilds the adapter from this array alone, so
                                // earlier items are not kept between calls.
                                initComponentNews(rootView, data);
                            } else {
                                Log.d(TAG, "Sin datos de noticias");
                                initComponentNews(rootView, null);
                            }
                        } catch (Exception e) {
                            PB_NEWS.setVisibility(View.GONE);
                            initComponentNews(rootView, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PB_NEWS.setVisibility(View.GONE);
                        // A failed news request hides ly_news, and a later successful call does
                        // not make it visible again.
                        initComponentNews(rootView, null);
                        anError.printStackTrace();
                        if (anError.getErrorCode() != 0) {
                            // received ANError from server
                            Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                            Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        } else {
                            // connectionError, parseError, requestCancelledError
                            Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        }
                    }
                });

    }
}
