/*
 * Checks the radio tab that MainActivity opens on, using the default data on the test server, and
 * the article screen it leads to. start() launches the app and waits until every section's
 * progress bar in BARS is hidden. The tests then check item counts, the programming list scrolled
 * to the hour on air, carousel auto play and taps, hidden sections when answers fail or are empty,
 * and the news article's WebView. RecyclerView and ViewPager2 items are reached through item() and
 * page(), which wait for a layout pass first. The controller field lets a test pause and resume
 * the activity.
 */
package com.mivonia.sinfrontera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivonia.sinfrontera.activity.ArticleActivity;
import com.mivonia.sinfrontera.activity.MainActivity;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The radio tab (RadioFragment) as MainActivity shows it, and the article screen. */
@RunWith(RobolectricTestRunner.class)
public class RadioTabTest {

    private static StandInServer server;
    /**
     * One progress bar id per radio section. start() waits until all of them are GONE, which it
     * takes as every section having answered.
     */
    private static final int[] BARS = {R.id.Pbx, R.id.Pbx_prog, R.id.Pbx_publi, R.id.Pbx_djs, R.id.Pbx_top, R.id.Pbx_News};

    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Starts the app and waits until every section's progress bar is hidden. */
    private MainActivity start() {
        // Kept in a field so a test can pause and resume the same activity later.
        controller = TestSupport.launch();
        MainActivity a = controller.get();
        TestSupport.until("all radio sections answered", () -> {
            for (int bar : BARS) {
                if (a.findViewById(bar).getVisibility() != View.GONE) return false;
            }
            return true;
        }, 20000);
        return a;
    }

    private static String today() {
        // Uses the full Spanish day name, upper-cased with Locale.ROOT, so a Monday gives "LUNES".
        return LocalDateTime.now().getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("es")).toUpperCase(Locale.ROOT);
    }

    private static int count(MainActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The view of item i once a frame has laid it out. */
    private static View item(RecyclerView rv, int i) {
        // RecyclerView creates view holders only during layout, so this polls for up to 5000 until
        // the holder for position i exists.
        TestSupport.until("item " + i + " laid out", () -> rv.findViewHolderForAdapterPosition(i) != null, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View page(ViewPager2 pager) {
        // A ViewPager2's first child is its internal RecyclerView, and the page shown is that
        // list's item at the current position.
        return item((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
    }

    @Test
    public void showsAllSectionsWithTheStandInsItems() {
        MainActivity a = start();
        // Each carousel container wraps its ViewPager2 as its first child.
        ViewPager2 adv = (ViewPager2) ((ViewGroup) a.findViewById(R.id.carousel_adv)).getChildAt(0);
        ViewPager2 publi = (ViewPager2) ((ViewGroup) a.findViewById(R.id.carousel_publi)).getChildAt(0);
        // The expected counts come from the server's default data.
        assertEquals(3, adv.getAdapter().getItemCount());
        assertEquals(2, publi.getAdapter().getItemCount());
        TestSupport.until("carousel image", () -> ((ImageView) page(adv)).getDrawable() != null, 5000);

        assertEquals("PROGRAMACION DE HOY " + today(), ((TextView) a.findViewById(R.id.txt_prog_tit)).getText().toString());
        // the list is scrolled to the program on air (its card's "HH:00 - HH:00" holds this hour):
        // its card opens the list unless the list's end is reached
        RecyclerView prog = a.findViewById(R.id.rv_programing);
        LinearLayoutManager lm = (LinearLayoutManager) prog.getLayoutManager();
        TestSupport.until("programs laid out", () -> prog.getChildCount() > 0, 5000);
        int hour = LocalDateTime.now().getHour(), onAir = -1;
        for (int i = 0; i < prog.getChildCount(); i++) {
            // Splits on runs of colons, spaces and hyphens, so "09:00 - 11:00" gives
            // ["09","00","11","00"]: h[0] is the start hour and h[2] the end hour.
            String[] h = ((TextView) prog.getChildAt(i).findViewById(R.id.card_time)).getText().toString().split("[: -]+");
            // Only children already laid out are checked. If several cards match the hour, the
            // last one wins.
            if (Integer.parseInt(h[0]) <= hour && hour < Integer.parseInt(h[2])) onAir = prog.getChildAdapterPosition(prog.getChildAt(i));
        }
        // Passes if the card on air is the first fully visible one, or if the list could scroll no
        // further because its last item is fully visible.
        assertTrue(onAir >= 0 && (onAir == lm.findFirstCompletelyVisibleItemPosition()
                || lm.findLastCompletelyVisibleItemPosition() == prog.getAdapter().getItemCount() - 1));

        assertEquals(4, count(a, R.id.rv_djs));
        assertEquals(5, count(a, R.id.rv_topten));
        assertEquals(7, count(a, R.id.rv_news));
    }

    @Test
    public void failedOrEmptySectionsAreHidden() throws Exception {
        // An empty temporary data directory makes the data-backed sections answer with nothing.
        // Sliders and djs are refused outright, so both empty and failed answers are covered.
        server.useData(Files.createTempDirectory("empty").toFile());
        server.refuse("api/v3/sliders", true);
        server.refuse("api/v3/djs", true);
        try {
            MainActivity a = start();
            assertEquals(View.GONE, a.findViewById(R.id.ly_slider).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.txt_publi_tit).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.carousel_publi).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ly_djs).getVisibility());
            // an empty day keeps its title but hides the list
            assertEquals("PROGRAMACION DE HOY " + today(), ((TextView) a.findViewById(R.id.txt_prog_tit)).getText().toString());
            assertEquals(View.GONE, a.findViewById(R.id.rv_programing).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ly_top).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ly_news).getVisibility());
        } finally {
            // Restores the default data and allows both paths again, even if an assertion failed.
            server.useData(new File(System.getProperty("stubs.data", "stubs/data")));
            server.refuse("api/v3/sliders", false);
            server.refuse("api/v3/djs", false);
        }
    }

    @Test
    public void tapsOpenCarouselLinksAndHostsInstagram() {
        MainActivity a = start();
        ViewPager2 adv = (ViewPager2) ((ViewGroup) a.findViewById(R.id.carousel_adv)).getChildAt(0);
        assertEquals(0, adv.getCurrentItem());
        page(adv).performClick();
        // The first carousel item links to a news page on the server.
        assertEquals(server.baseUrl() + "noticia/festival-de-bandas-2025", shadowOf(a).getNextStartedActivity().getDataString());
        // auto play moves to the next item, an Instagram user
        TestSupport.until("auto play", () -> adv.getCurrentItem() == 1, 3500);
        // Idles so the new page is laid out before it is clicked.
        TestSupport.idle(500);
        page(adv).performClick();
        assertEquals("https://instagram.com/radiofm", shadowOf(a).getNextStartedActivity().getDataString());
        // no auto play while paused
        controller.pause();
        // Idles 4000 while paused, longer than the 3500 allowed for auto play above, so any move
        // would have shown up.
        TestSupport.idle(4000);
        assertEquals(1, adv.getCurrentItem());
        controller.resume();

        RecyclerView djs = a.findViewById(R.id.rv_djs);
        item(djs, 0).performClick();
        assertEquals("https://instagram.com/carla.mendez.radio", shadowOf(a).getNextStartedActivity().getDataString());
        // The fourth DJ has no link, so tapping it starts nothing and getNextStartedActivity
        // returns null.
        djs.scrollToPosition(3);
        item(djs, 3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tapOnNewsOpensTheArticlePage() throws Exception {
        MainActivity a = start();
        View row = item(a.findViewById(R.id.rv_news), 0);
        row.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        String title = ((TextView) row.findViewById(R.id.card_title)).getText().toString();
        assertEquals(title, intent.getStringExtra("title"));

        // Builds ArticleActivity from the intent the news row started, as the system would.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        assertEquals(title, article.getSupportActionBar().getTitle().toString());
        WebView wv = article.findViewById(R.id.wv_article);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "noticia/" + intent.getStringExtra("slug"), url);
        // Fetches the loaded URL directly and checks that the page contains the article title.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains(title));
        // the progress bar stays until the page has loaded (the WebView is the host's part)
        assertEquals(View.VISIBLE, article.findViewById(R.id.Pbx_article).getVisibility());
        // The WebView loads nothing under Robolectric, so page completion is simulated through its
        // client.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals(View.GONE, article.findViewById(R.id.Pbx_article).getVisibility());

        // The Up button has to finish the article screen.
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }
}
