package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.sinfrontera.services.RadioManager;
import com.mivonia.sinfrontera.services.RadioService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): Robolectric as the app's host. Runs the stand-in server, points the app at it,
 * starts the manifest's launcher activity from the launcher intent, lets it run until the stream
 * plays and the first answers have arrived, saves a PNG of the window and prints what it shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = RealtimeShadowAudioTrack.class)
public class StartApp {

    @BeforeClass
    public static void standIn() {
        // Runs before Robolectric creates the application, so the app reads the stand-in's settings.
        StandInServer.ensureRunning();
    }

    @Test
    public void start() throws Exception {
        Host.pauseFrames();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(context, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).create().start();
        Host.bindServices();
        Activity activity = controller.postCreate(null).resume().visible().get();

        long seconds = 12;
        // The main looper's clock only moves in 50 ms steps, each after a 45 ms real sleep, so app
        // time stays near the wall-clock time that paces the stream; a device's looper runs
        // continuously.
        for (long ms = 0; ms < seconds * 1000; ms += 50) {
            Thread.sleep(45);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        View window = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.path", "screen.png"));
        try (FileOutputStream png = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " after " + seconds + " s (stand-in at "
                + StandInServer.ensureRunning().baseUrl() + ", " + StandInServer.ensureRunning().listeners()
                + " stream listener(s))");
        print(window, "");
        RadioService service = RadioManager.getService();
        System.out.println("playback status: " + (service == null ? "no service" : service.getStatus()));
        System.out.println("notifications posted: " + shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Prints the visible texts of the window, indented by depth, with their view ids. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId()) + ": ";
            } catch (RuntimeException noName) {
                // an id made at run time
            }
            System.out.println(indent + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent.length() < 16 ? indent + " " : indent);
            }
        }
    }
}
