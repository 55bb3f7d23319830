/*
 * Checks sign-in with a Google account and with an email code, then the profile and about screens,
 * against the test server. Google sign-in is simulated: the picker's result is delivered to
 * LoginActivity with a GoogleSignInAccount built in the test. The test then waits for a toast,
 * which is the sign that the server answered. next() takes intents off the started-activity queue
 * until one targets the wanted class, then builds and shows that screen. The resulting toasts,
 * saved preferences and screen contents are compared with fixed expected values.
 */
package com.mivonia.sinfrontera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.mivonia.sinfrontera.activity.AboutActivity;
import com.mivonia.sinfrontera.activity.EmailActivity;
import com.mivonia.sinfrontera.activity.LoginActivity;
import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.activity.ProfileActivity;
import com.mivonia.sinfrontera.util.ApiEndPoint;

import java.util.HashSet;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** Sign-in with Google and an email code, the profile and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** The account Google's sign-in service hands back (the host's part, not rebuilt). */
    private static GoogleSignInAccount google(String email) {
        // An expiry of Long.MAX_VALUE seconds means the account never counts as expired.
        return google(email, Long.MAX_VALUE);
    }

    private static GoogleSignInAccount google(String email, long expiresAtSeconds) {
        // Builds the account with a fixed id, token and names. expiresAtSeconds lets a test hand
        // LoginActivity an account whose ID token has expired.
        return GoogleSignInAccount.zaa("1077", "id-token", email, "Ana Pérez", "Ana", "Pérez", null,
                expiresAtSeconds, "obfuscated-1077", new HashSet<>());
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Picks Google on the sign-in screen and answers the picker as the device would. */
    private static LoginActivity signInWithGoogle(String email) {
        LoginActivity login = login();
        login.findViewById(R.id.ly_login_google).performClick();
        // The Google button has to start an activity for result. receiveResult then returns the
        // account under the "googleSignInAccount" extra.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("no Google picker", picker);
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", google(email)));
        // Waits for any toast, because both a welcome and a refusal end the exchange with one.
        TestSupport.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return login;
    }

    /** The screen of this type that the given one started, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        // Skips started intents that are not for the wanted class, including implicit ones with no
        // component. The assertion fails once the queue is empty.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void googleAccountSignsInAndOpensProfile() {
        LoginActivity login = signInWithGoogle("ana@example.com");
        assertEquals("Bienvenido Ana", ShadowToast.getTextOfLatestToast());
        // The email is saved under this preference key once sign-in succeeds.
        assertEquals("ana@example.com", RadioInit.getPref().getString("2132017187_email", ""));
        next(login, ProfileActivity.class);
        // LoginActivity finishes after starting the profile screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredSavedGoogleAccountSignsInThroughThePickerAgain() {
        LoginActivity login = login();
        // The account the device kept from an earlier sign-in, its ID token expired.
        ReflectionHelpers.setField(login, "account", google("ana@example.com", 0));
        login.findViewById(R.id.ly_login_google).performClick();
        assertNotNull("no Google picker", shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void refusedGoogleAccountShowsServerMessageAndStays() {
        // The server refuses an account without email.
        LoginActivity login = signInWithGoogle(null);
        assertEquals("La cuenta no tiene correo", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", RadioInit.getPref().getString("2132017187_user_api_token", ""));
    }

    @Test
    public void facebookIsNotAvailable() {
        login().findViewById(R.id.btn_img_fb).performClick();
        assertEquals("No disponible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailCodeSignsIn() {
        LoginActivity login = login();
        login.findViewById(R.id.ly_login_email).performClick();
        EmailActivity email = next(login, EmailActivity.class);
        TextView first = email.findViewById(R.id.txt_firstname);
        TextView mail = email.findViewById(R.id.txt_email);
        View continueButton = email.findViewById(R.id.btn_continue);

        // Continuing with empty fields sets errors on both the first and last name.
        continueButton.performClick();
        assertNotNull(first.getError());
        assertNotNull(((TextView) email.findViewById(R.id.txt_lastname)).getError());
        first.setText("Ana");
        ((TextView) email.findViewById(R.id.txt_lastname)).setText("Pérez");
        // "ana@example" fails the local email check, so no code request reaches the server and
        // lastCode stays null.
        mail.setText("ana@example");
        continueButton.performClick();
        assertEquals("Correo no valido", mail.getError().toString());
        TestSupport.idle(500);
        assertNull(server.lastCode("ana@example"));

        mail.setText("ana.email@example.com");
        continueButton.performClick();
        View codeStep = email.findViewById(R.id.ly_phonecode);
        TestSupport.until("the code boxes", () -> codeStep.getVisibility() == View.VISIBLE, 5000);
        String code = server.lastCode("ana.email@example.com");
        // Enters a code sure to differ from the one issued: if the server issued 000000 it enters
        // 111111, otherwise 000000.
        enterCode(email, code.equals("000000") ? "111111" : "000000");
        TestSupport.until("the refusal",
                () -> "Código incorrecto".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refusal the form step is visible again.
        assertEquals(View.VISIBLE, email.findViewById(R.id.ly_phonenumber).getVisibility());

        // Continuing again asks the server for a fresh code, which is then entered correctly.
        continueButton.performClick();
        TestSupport.until("a new code", () -> codeStep.getVisibility() == View.VISIBLE, 5000);
        enterCode(email, server.lastCode("ana.email@example.com"));
        // The email screen finishing marks a completed sign-in.
        TestSupport.until("the profile", email::isFinishing, 5000);
        assertEquals("Bienvenido Ana", ShadowToast.getTextOfLatestToast());
        assertEquals("ana.email@example.com", RadioInit.getPref().getString("2132017187_email", ""));
        next(email, ProfileActivity.class);
    }

    private static void enterCode(EmailActivity email, String code) {
        int[] boxes = {R.id.txt_code1, R.id.txt_code2, R.id.txt_code3,
                R.id.txt_code4, R.id.txt_code5, R.id.txt_code6};
        // Puts one character in each of the six boxes. The code needs at least six characters, or
        // substring throws.
        for (int i = 0; i < 6; i++) {
            ((TextView) email.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        email.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void profileAndMainScreenShowSignedInListener() {
        ProfileActivity profile = next(signInWithGoogle("ana@example.com"), ProfileActivity.class);
        assertEquals("Ana Pérez", text(profile, R.id.txt_name));
        assertEquals("ana@example.com", text(profile, R.id.txt_email));
        // A newly signed-in account shows zero awards and zero notifications.
        assertEquals("Premios: 0", text(profile, R.id.txt_awards));
        assertEquals("Notificaciones: 0", text(profile, R.id.txt_notifications));
        ImageView avatar = profile.findViewById(R.id.img_avatar);
        TestSupport.until("the avatar", () -> loaded(avatar.getDrawable()), 5000);

        MainActivity main = TestSupport.launch().get();
        // The profile icon view may not exist yet, so it is null-checked before the cast.
        TestSupport.until("the profile icon", () -> main.findViewById(R.id.top_profile_image) != null
                && loaded(((ImageView) main.findViewById(R.id.top_profile_image)).getDrawable()), 5000);
    }

    /** A drawable that Glide loaded, not the no_user placeholder. */
    private static boolean loaded(Drawable d) {
        // Compares the drawable's resource id, through TestSupport.drawableRes, with the no_user
        // placeholder.
        return d != null && TestSupport.drawableRes(d) != R.drawable.no_user;
    }

    @Test
    public void aboutRowsOpenWhatTheyName() {
        LoginActivity login = login();
        shadowOf(login).clickMenuItem(R.id.show_about);
        AboutActivity about = next(login, AboutActivity.class);
        assertEquals("Versión 1.0", text(about, R.id.txt_appversion));
        assertTrue(text(about, R.id.txt_licence).length() > 0);
        String store = "https://play.google.com/store/apps/details?id=com.mivonia.sinfrontera";
        assertEquals(store, opened(about, R.id.ly_app_rate).getDataString());
        // The share row starts a chooser. Its EXTRA_INTENT carries the share text, which has to
        // end with the store link.
        Intent share = opened(about, R.id.ly_app_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        assertEquals(about.getString(R.string.dev_url), opened(about, R.id.ly_dev_url).getDataString());
        assertEquals(about.getString(R.string.dev_website), opened(about, R.id.ly_dev_website).getDataString());
        assertEquals(ApiEndPoint.URL_NET, opened(about, R.id.ly_radio).getDataString());
        assertEquals("@radio.example", text(about, R.id.txt_instagram));
        assertEquals("https://instagram.com/radio.example",
                opened(about, R.id.txt_instagram).getDataString());
    }

    private static Intent opened(Activity a, int id) {
        // Clicks the view, then requires that the click started an activity and returns that
        // intent.
        a.findViewById(id).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
