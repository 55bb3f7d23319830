/*
 * Shows the weekly program schedule as a tabbed pager with one page per day, and fills each page
 * from the server. onCreateView links the pager to the tab layout and selects today's tab. When
 * the pager creates a page, DiasAdapter.instantiateItem inflates it and calls
 * getDataProgramingFromApi with that day's number. The request's listener then passes the reply's
 * data array, or null on any failure, to initComponentPrograming. The page view travels through
 * each of these calls, so every request fills only its own page's list and progress indicator.
 */
package com.mivonia.sinfrontera.ui.programacion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.adapter.AdapterProgramacionH;
import com.mivonia.sinfrontera.databinding.FragmentProgramacionBinding;
import com.mivonia.sinfrontera.model.CardViewImg;
import com.mivonia.sinfrontera.util.ApiEndPoint;
import com.mivonia.sinfrontera.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramacionFragment extends Fragment {

    private static final String TAG = "ProgramacionFragment";
    // Tab i shows day i + 1, the numbering of Util.getDiaActual().
    private static final String[] DIAS = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    /**
     * Set in onCreateView; it holds the pager and the tab layout, and the day pages are separate
     * views that the adapter inflates.
     */
    private FragmentProgramacionBinding binding;

    public ProgramacionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Inflated without attaching to the container; the root is returned to the fragment at the
        // end.
        binding = FragmentProgramacionBinding.inflate(inflater, container, false);
        // The adapter is set before setupWithViewPager so the tabs are built from its seven page
        // titles.
        binding.viewPager.setAdapter(new DiasAdapter());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Opens on today's tab
        binding.viewPager.setCurrentItem(Util.getDiaActual() - 1);
        return binding.getRoot();
    }

    /**
     * One page per day; each page asks for its own day when the pager creates it.
     */
    private class DiasAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is the length of DIAS, so titles and day numbers stay in step with
            // the array.
            return DIAS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return DIAS[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand; the view itself is returned
            // as the page's key object.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.page_programacion, container, false);
            container.addView(page);
            // Position 0 sends "1" (Monday) and position 6 sends "7" (Sunday). The request runs on
            // every instantiation, so a page that the pager destroys and creates again fetches its
            // data again.
            getDataProgramingFromApi(page, String.valueOf(position + 1));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Fills a day's page with its programs in a vertical list.
     */
    private void initComponentPrograming(View page, JSONArray data) {
        Log.d(TAG, "initComponentPrograming ");
        // Looked up inside the given page rather than through binding, because each day has its
        // own list.
        RecyclerView rv = page.findViewById(R.id.rv_programing);
        // Hidden first; it becomes visible again only when data is non-null and at least one entry
        // parses.
        rv.setVisibility(View.GONE);
        List<CardViewImg> arrayList = new ArrayList<>();
        int count = 0;
        // Null arrives from a reply with success false, a parse failure or a network error; the
        // list then stays hidden.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                // Each entry needs an int id, hora, and a programa object with image_url,
                // description and sub_titulo. A missing key throws, and only that entry is
                // skipped, so count holds the number of entries that were added.
                try {
                    JSONObject param = data.getJSONObject(i);
                    // The value is discarded, but the call still throws when id is missing or not
                    // an int, which drops the entry.
                    param.getInt("id");
                    JSONObject obj_prog = param.getJSONObject("programa");
                    CardViewImg dt = new CardViewImg();
                    dt.image = 0;
                    dt.url = obj_prog.getString("image_url");
                    dt.title = obj_prog.getString("description");
                    dt.subtitle = obj_prog.getString("sub_titulo");
                    dt.time = param.getString("hora");
                    arrayList.add(dt);
                    count++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is attached even when nothing was parsed; the count check below hides
            // the list in that case.
            AdapterProgramacionH adapter = new AdapterProgramacionH(page.getContext(), arrayList);
            rv.setLayoutManager(new LinearLayoutManager(page.getContext()));
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
        }
        // For example, three entries that all lack hora leave count at 0, and the list is hidden
        // even though an adapter is set.
        if (count == 0) {
            rv.setVisibility(View.GONE);
        }
        // The page's progress indicator is hidden on every path, including the null one.
        page.findViewById(R.id.Pbx_prog).setVisibility(View.GONE);
    }

    /**
     * Posts the day's number (1 Monday .. 7 Sunday) and fills that day's page.
     */
    public void getDataProgramingFromApi(View page, String day) {
        // Taken from the given page, so the spinner shown belongs to this day only.
        CircularProgressIndicator PB_PROG = page.findViewById(R.id.Pbx_prog);
        PB_PROG.setVisibility(View.VISIBLE);
        // POST with the form field id set to the day number and four fixed headers; every page's
        // request uses the same tag.
        AndroidNetworking.post(ApiEndPoint.getBaseUrl() + ApiEndPoint.GET_PROGRAMACION_DAY)
                .setTag("get_programing")
                .addHeaders("User-Env", "app")
                .addHeaders("User-Agent", "App_SinFrontera_ID")
                .addHeaders("App-Id", "YOUR_APP_ID")
                .addHeaders("Api-Token", "YOUR_API_TOKEN")
                .addBodyParameter("id", day)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());
                            // getBoolean throws if success is missing, which sends the reply to
                            // the catch block and the empty path.
                            boolean success = response.getBoolean("success");
                            if (success) {
                                // Throws if data is absent or not an array, which also ends in the
                                // catch block.
                                JSONArray data = response.getJSONArray("data");
                                initComponentPrograming(page, data);
                            } else {
                                Log.d(TAG, "Sin datos de programas");
                                initComponentPrograming(page, null);
                            }
                        } catch (Exception e) {
                            // The indicator is hidden here and again inside
                            // initComponentPrograming; either call alone would hide it.
                            PB_PROG.setVisibility(View.GONE);
                            initComponentPrograming(page, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request still goes through initComponentPrograming with null,
                        // so the list is hidden and the spinner stops.
                        PB_PROG.setVisibility(View.GONE);
                        initComponentPrograming(page, null);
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
