/*
 * Checks the news, programming and top tabs reached from MainActivity's bottom navigation, using
 * the test server. openTab() launches the app, taps a navigation item and finds the tab's fragment
 * through the navigation host. It then waits until the given progress bars are hidden. texts()
 * scrolls a list item by item to read one TextView from each row. The programming test compares
 * the shown programs with schedule.json, read directly from the data directory. Tests that switch
 * the server's data restore DATA in a finally block.
 */
package com.mivonia.sinfrontera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.sinfrontera.activity.ArticleActivity;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The news, programming and top tabs, opened from MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static StandInServer server;
    /**
     * Uses the stubs.data system property, defaulting to stubs/data. The same directory is given
     * back to the server after tests and read directly by programsOf.
     */
    private static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));

    @BeforeClass
    public static void standIn() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Starts the app, taps the bottom-navigation item and waits until the tab's bars are hidden. */
    private static View openTab(int item, int... bars) {
        MainActivity a = TestSupport.launch().get();
        // Taps the bottom navigation item, then idles 500 so the navigation has committed before
        // the fragment is looked up.
        a.findViewById(item).performClick();
        TestSupport.idle(500);
        // The fragment on screen is the primary navigation fragment of the navigation host's child
        // manager.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        View v = f.getView();
        // With no bars given, the wait passes at once.
        TestSupport.until("tab loaded", () -> {
            for (int bar : bars) {
                if (v.findViewById(bar).getVisibility() != View.GONE) return false;
            }
            return true;
        }, 20000);
        return v;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows not yet laid out have no holder, so the list is scrolled to them and idled 100
            // before reading.
            if (rv.findViewHolderForAdapterPosition(i) == null) {
                rv.scrollToPosition(i);
                TestSupport.idle(100);
            }
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void newsTabFiltersByCategoryAndOpensTheArticle() {
        View v = openTab(R.id.navigation_news, R.id.Pbx_cats, R.id.Pbx_News);
        RecyclerView cats = v.findViewById(R.id.rv_cats), news = v.findViewById(R.id.rv_news);
        assertEquals(List.of("Nacionales", "Deportes", "Farándula", "Tecnología"), texts(cats, R.id.title));
        assertEquals(7, news.getAdapter().getItemCount());

        // Position 1 is the second category, Deportes, which reloads the news list.
        cats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_cat).performClick();
        TestSupport.until("Deportes news", () -> v.findViewById(R.id.Pbx_News).getVisibility() == View.GONE, 10000);
        TestSupport.idle(200);
        // Every news item left after the filter is in Deportes, and there are two of them.
        assertEquals(List.of("Deportes", "Deportes"), texts(news, R.id.card_subtitle));

        news.scrollToPosition(0);
        TestSupport.idle(100);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("el-club-local-gana-el-clasico", intent.getStringExtra("slug"));
        assertEquals("El club local gana el clásico", intent.getStringExtra("title"));
    }

    /** The titles the schedule gives for a day (1 Monday .. 7 Sunday), in hour order. */
    private static List<String> programsOf(int day) {
        try {
            // Keeps entries whose dias string contains the day digit, so "12345" matches day 3.
            // Entries are sorted by desde, and a missing desde counts as 0 through optInt.
            JSONArray a = new JSONArray(new String(Files.readAllBytes(new File(DATA, "schedule.json").toPath()), "UTF-8"));
            List<JSONObject> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                if (a.getJSONObject(i).getString("dias").contains(String.valueOf(day))) l.add(a.getJSONObject(i));
            }
            l.sort((x, y) -> x.optInt("desde") - y.optInt("desde"));
            List<String> out = new ArrayList<>();
            for (JSONObject p : l) out.add(p.getString("programa"));
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The titles listed on the page the pager shows now, null while it scrolls between pages. */
    private static List<String> shownPrograms(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scrollX is the one fully in view. While
            // the pager scrolls no page matches and null is returned.
            if (page.getLeft() == pager.getScrollX()) return texts(page.findViewById(R.id.rv_programing), R.id.card_title);
        }
        return null;
    }

    @Test
    public void programmingTabOpensOnTodayAndShowsEachDay() {
        View v = openTab(R.id.navigation_programacion);
        ViewPager pager = v.findViewById(R.id.view_pager);
        TabLayout tabs = v.findViewById(R.id.tab_layout);
        int today = Util.getDiaActual();
        assertEquals(7, tabs.getTabCount());
        assertEquals("Lunes", tabs.getTabAt(0).getText().toString());
        // Tab index is the day minus one, because day 1, Monday, is tab 0.
        assertEquals(today - 1, tabs.getSelectedTabPosition());
        TestSupport.until("today's programs", () -> programsOf(today).equals(shownPrograms(pager)), 10000);

        // a weekday tab and a weekend tab list different programs
        int other = today <= 5 ? 7 : 1;
        tabs.getTabAt(other - 1).view.performClick();
        // Robolectric draws nothing, and the pager scrolls to the tapped tab only while drawing
        TestSupport.until("other day's programs", () -> {
            // Each poll advances the scroller by hand until the tapped day's page is in view.
            pager.computeScroll();
            return programsOf(other).equals(shownPrograms(pager));
        }, 10000);
        // Checks that the data really lists different programs for the two days, so the comparison
        // above proves something.
        assertNotEquals(programsOf(other), programsOf(today));
    }

    @Test
    public void topTabListsByRankAndPlaysTheVideo() {
        View v = openTab(R.id.navigation_top, R.id.Pbx_1);
        RecyclerView rv = v.findViewById(R.id.rv_topten);
        // Rows come in rank order, 1 to 5.
        assertEquals(List.of("1", "2", "3", "4", "5"), texts(rv, R.id.card_pos));
        assertEquals("Noche de Carnaval", texts(rv, R.id.card_title).get(0));

        // The more button of the second song opens its video in the WebView on the same tab.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        WebView web = v.findViewById(R.id.webview1);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ly_video).getVisibility());
        assertEquals(server.baseUrl() + "video/corazon-viajero", shadowOf(web).getLastLoadedUrl());
        // the progress bar stays until the page has loaded (the WebView is the host's part)
        assertEquals(View.VISIBLE, v.findViewById(R.id.Pbx_2).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, v.findViewById(R.id.Pbx_2).getVisibility());

        TestSupport.idle(1000);
        // Opening the video has scrolled the tab down. The back-to-top button has to bring it back
        // to 0.
        assertTrue(v.getScrollY() > 0);
        v.findViewById(R.id.bt_backtop).performClick();
        TestSupport.idle(1000);
        assertEquals(0, v.getScrollY());
    }

    @Test
    public void topTabWithNoSongsShowsTheEmptyView() throws Exception {
        // With an empty data directory the top list has no songs, so the empty view shows and the
        // list layout is hidden.
        server.useData(Files.createTempDirectory("empty").toFile());
        try {
            View v = openTab(R.id.navigation_top, R.id.Pbx_1);
            assertEquals(View.VISIBLE, v.findViewById(R.id.ly_empry).getVisibility());
            assertEquals(View.GONE, v.findViewById(R.id.ly_topten).getVisibility());
        } finally {
            server.useData(DATA);
        }
    }
}
