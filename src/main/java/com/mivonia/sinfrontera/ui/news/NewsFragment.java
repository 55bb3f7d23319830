/*
 * Shows the news screen. When its view is created, it starts two independent POST requests: one
 * for the categories and one for the news of every category, each with its own progress indicator.
 * Each response must carry a true success flag. Its data array is then turned into model objects
 * and a fresh adapter. Every failure path calls the same build method with null, which hides that
 * list and clears its indicator. Tapping a category starts another news request with that
 * category's id, and tapping a news row opens ArticleActivity with the row's slug and title. The
 * two requests do not wait on each other, so either list may appear first.
 */
package com.mivonia.sinfrontera.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.activity.ArticleActivity;
import com.mivonia.sinfrontera.adapter.AdapterCategory;
import com.mivonia.sinfrontera.adapter.AdapterNews;
import com.mivonia.sinfrontera.model.Category;
import com.mivonia.sinfrontera.model.News;
import com.mivonia.sinfrontera.util.ApiEndPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragment extends Fragment {

    private static final String TAG = "NewsFragment";
    /**
     * rootView and both indicators are assigned before either request starts, because the network
     * callbacks read them to build the lists and hide the spinners.
     */
    private View rootView;
    private CircularProgressIndicator PB_CATS, PB_NEWS;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        PB_CATS = rootView.findViewById(R.id.Pbx_cats);
        PB_NEWS = rootView.findViewById(R.id.Pbx_News);
        // The indicators must be looked up before these calls, since each request method shows its
        // indicator first.
        getDataCategoriesFromApi();
        // "0" asks for the news of every category.
        getDataNewsFromApi("0");
        return rootView;
    }

    /**
     * Fills the horizontal row of categories; a tap reloads the news list with that category's id.
     */
    private void initComponentCategories(View vw, JSONArray data) {
        Log.d(TAG, "initComponentCategories ");
        RecyclerView rv = vw.findViewById(R.id.rv_cats);
        // The row stays hidden while it is rebuilt and is shown again only once an adapter is
        // attached.
        rv.setVisibility(View.GONE);
        List<Category> arrayList = new ArrayList<>();
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                // An entry missing a field, such as slug, throws here and is skipped. count counts
                // only the entries that parsed, so three entries with a bad middle one give a row
                // of two categories.
                try {
                    JSONObject param = data.getJSONObject(i);
                    Category dt = new Category();
                    dt.id = param.getInt("id");
                    dt.title = param.getString("title");
                    dt.slug = param.getString("slug");
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every call builds a new adapter and layout manager instead of updating the old ones.
            AdapterCategory adapter = new AdapterCategory(rootView.getContext(), arrayList);
            LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new AdapterCategory.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Category obj, int position) {
                    // A tap on the category with id 7 calls getDataNewsFromApi("7"), which
                    // replaces the news list with that category's items once the response arrives.
                    getDataNewsFromApi(String.valueOf(obj.id));
                }
            });
        }
        // With null data, or no entry that parsed, the row stays hidden. The indicator is cleared
        // in every case.
        if (count == 0) {
            rv.setVisibility(View.GONE);
        }
        PB_CATS.setVisibility(View.GONE);
    }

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
                    News dt = new News();
                    dt.id = param.getInt("id");
                    // An image of 0 makes AdapterNews load the picture from the image_url value
                    // stored in url.
                    dt.image = 0;
                    dt.url = param.getString("image_url");
                    dt.title = param.getString("titulo");
                    dt.subtitle = param.getString("categoria");
                    dt.date = param.getString("fecha_hora");
                    dt.views = param.getString("views");
                    dt.slug = param.getString("slug");
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each call installs a new layout manager and adapter, so the earlier list, for
            // example all news, is replaced entirely rather than appended to.
            rv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            AdapterNews adapter = new AdapterNews(rootView.getContext(), arrayList);
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new AdapterNews.OnItemClickListener() {
                @Override
                public void onItemClick(View view, News obj, int position) {
                    // ArticleActivity reads these two extras by the same names: slug builds the
                    // article page address and title sets its toolbar.
                    Intent intent = new Intent(rootView.getContext(), ArticleActivity.class);
                    intent.putExtra("slug", obj.slug);
                    intent.putExtra("title", obj.title);
                    startActivity(intent);
                }
            });
        }
        // Only the list is hidden, so a later category tap can show it again.
        if (count == 0) {
            rv.setVisibility(View.GONE);
        }
        PB_NEWS.setVisibility(View.GONE);
    }

    public void getDataCategoriesFromApi() {
        // The spinner is shown before posting and is hidden only by initComponentCategories or the
        // failure paths below.
        PB_CATS.setVisibility(View.VISIBLE);
        // The address is the base from ApiEndPoint.getBaseUrl followed by the categories path.
        // This request sends headers only, with no body parameters.
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_CATS)
                .setTag("get_categories")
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
                            // getBoolean throws if success is missing or not a boolean, and that
                            // lands in the catch, which hides the row.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                initComponentCategories(rootView, data);
                            } else {
                                Log.d(TAG, "Sin datos de categorias");
                                initComponentCategories(rootView, null);
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown while building the row, ends
                            // here; the row is then built again with null, which hides it.
                            PB_CATS.setVisibility(View.GONE);
                            initComponentCategories(rootView, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network and server errors fall back to the same empty build, so the row
                        // is hidden and the spinner cleared before the details are logged.
                        PB_CATS.setVisibility(View.GONE);
                        initComponentCategories(rootView, null);
                        anError.printStackTrace();
                        // A non-zero code means a response arrived with an error status, so its
                        // body is logged as well.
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
     * Posts the category id ("0" for all) and rebuilds the news list from the response.
     */
    public void getDataNewsFromApi(String id) {
        // The spinner is shown again for every category tap and is cleared only by
        // initComponentNews or the failure paths.
        PB_NEWS.setVisibility(View.VISIBLE);
        // Same headers as the categories request, plus the id body parameter that selects the
        // category.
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
                            // A false flag builds with null, so the list shown before this request
                            // is hidden instead of left in place.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                initComponentNews(rootView, data);
                            } else {
                                Log.d(TAG, "Sin datos de noticias");
                                initComponentNews(rootView, null);
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown while building the list, ends
                            // here; initComponentNews then runs with null and hides the list.
                            PB_NEWS.setVisibility(View.GONE);
                            initComponentNews(rootView, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request hides the list just as an empty answer does, so no news
                        // from an earlier category stays visible.
                        PB_NEWS.setVisibility(View.GONE);
                        initComponentNews(rootView, null);
                        anError.printStackTrace();
                        // A non-zero code means the server answered with an error status, so the
                        // body is logged too.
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
