/*
 * Shows the top-song chart: the screen posts once to the top-ten endpoint and builds a vertical
 * list from the reply. Tapping a song loads its video URL into a WebView below the list and
 * scrolls down to it. The binding set in onCreateView is shared by the network listener, the item
 * click handler, the WebView client and the back-to-top button, so the request is started only
 * after the binding exists. Pbx1 covers loading the list, and Pbx2 covers loading a video page
 * until onPageFinished hides it.
 */
package com.mivonia.sinfrontera.ui.top;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mivonia.sinfrontera.adapter.AdapterTopTenV;
import com.mivonia.sinfrontera.databinding.FragmentTopBinding;
import com.mivonia.sinfrontera.model.CardViewVid;
import com.mivonia.sinfrontera.util.ApiEndPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopFragment extends Fragment {

    private static final String TAG = "TopFragment";
    /**
     * Assigned in onCreateView and read later by the asynchronous listener and the click handlers.
     */
    private FragmentTopBinding binding;

    public TopFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        binding = FragmentTopBinding.inflate(inflater, container, false);
        // JavaScript is enabled for the video pages that an item click loads into this WebView.
        binding.webview1.getSettings().setJavaScriptEnabled(true);
        binding.webview1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the video spinner that the item click shows, once the loaded page
                // finishes.
                binding.Pbx2.setVisibility(View.GONE);
            }
        });
        binding.btBacktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the nested scroll container to its top, above the list and the video
                // block.
                binding.nestedContent.scrollTo(0, 0);
            }
        });
        // Started after binding is assigned, because the request shows Pbx1 through it right away.
        getDataTopTenFromApi();
        return binding.getRoot();
    }

    /**
     * Fills the vertical top list in rank order; "more" on a song plays its video below the list.
     */
    private void initComponentTopTen(JSONArray data) {
        Log.d(TAG, "initComponentTopTen ");
        // Hidden while the list is built; it is shown once data is non-null, and the empty check
        // below can hide its enclosing layout.
        binding.rvTopten.setVisibility(View.GONE);
        List<CardViewVid> arrayList = new ArrayList<>();

        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    // Each entry needs an int id, posicion, and a song object with image_url,
                    // description, los_artistas, url_video and id_video. A missing key skips only
                    // that entry. The list keeps the order of the data array, and posicion is
                    // carried along as text.
                    JSONObject param = data.getJSONObject(i);
                    JSONObject obj_song = param.getJSONObject("song");
                    CardViewVid dt = new CardViewVid();
                    dt.id = param.getInt("id");
                    dt.image = 0;
                    dt.pos = param.getString("posicion");
                    dt.url = obj_song.getString("image_url");
                    dt.title = obj_song.getString("description");
                    dt.subtitle = obj_song.getString("los_artistas");
                    dt.video_url = obj_song.getString("url_video");
                    dt.video_id = obj_song.getString("id_video");
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdapterTopTenV adapter = new AdapterTopTenV(binding.getRoot().getContext(), arrayList);
            binding.rvTopten.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.rvTopten.setAdapter(adapter);
            binding.rvTopten.setVisibility(View.VISIBLE);
            // The click listener is attached after the adapter is set; only video_url is used
            // here, and id_video is stored but not read.
            adapter.setOnItemClickListener(new AdapterTopTenV.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CardViewVid obj, int pos) {
                    binding.lyVideo.setVisibility(View.VISIBLE);
                    binding.Pbx2.setVisibility(View.VISIBLE);
                    binding.webview1.loadUrl(obj.video_url);
                    // Posted so the video block has been laid out below the list before scrolling to it.
                    binding.nestedContent.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.nestedContent.scrollTo(0, binding.lyVideo.getTop());
                        }
                    });
                }
            });
        }
        // With no usable songs the list gives way to the empty view.
        if (count == 0) {
            // Hiding lyTopten hides the list together with its container, even though rvTopten
            // itself was made visible above.
            binding.lyTopten.setVisibility(View.GONE);
            binding.lyEmpry.setVisibility(View.VISIBLE);
        }
        // The list spinner is hidden on every path through this method.
        binding.Pbx1.setVisibility(View.GONE);
    }

    public void getDataTopTenFromApi() {
        binding.Pbx1.setVisibility(View.VISIBLE);
        // POST with no body fields and the same four fixed headers as the other endpoints.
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
                            // A missing success key throws into the catch block, which shows the
                            // empty view.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray data = response.getJSONArray("data");
                                initComponentTopTen(data);
                            } else {
                                Log.d(TAG, "Sin datos de tops");
                                initComponentTopTen(null);
                            }
                        } catch (Exception e) {
                            // The spinner is hidden here and again in initComponentTopTen, so the
                            // failure path ends the same way as an empty reply.
                            binding.Pbx1.setVisibility(View.GONE);
                            initComponentTopTen(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network and server errors both lead to the empty view through the null
                        // path.
                        binding.Pbx1.setVisibility(View.GONE);
                        initComponentTopTen(null);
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
