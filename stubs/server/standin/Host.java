package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The system's part of running the app under Robolectric, shared by the start and the tests.
 */
public final class Host {

    private Host() {
    }

    /**
     * Frames follow the clock instead of moving it on, as on a device. Robolectric hands each frame
     * to the first Choreographer made, so the main thread's is made before the player's.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        Choreographer.getInstance();
    }

    /**
     * Creates the app's declared services and registers their binders, as Android would on bind
     * (Robolectric only records bindService); call it before the activity's onResume binds them.
     */
    public static List<ServiceController<? extends Service>> bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        // Creates every declared service, bound or not; Android creates a service only when it is
        // first bound.
        for (ServiceInfo declared : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, declared.name);
            ServiceController<? extends Service> service =
                    Robolectric.buildService(Class.forName(declared.name).asSubclass(Service.class), bind).create();
            shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
            services.add(service);
        }
        return services;
    }
}
