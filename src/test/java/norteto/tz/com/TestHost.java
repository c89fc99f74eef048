package norteto.tz.com;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.config.NortetoEndpoints;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the stand-in server and waiting for the app's answers. */
public final class TestHost {

    /** Starts the server of stubs/server in this JVM, unless one already answers on its port. */
    public static void startServer() throws Exception {
        // The URL must name its port, because the probe and the started server both use
        // url.getPort().
        URL url = new URL(NortetoEndpoints.serverUrl);
        // A successful connect means something already listens on that port; the socket closes at
        // once and nothing is started.
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            return;
        } catch (IOException notRunning) {
            // loaded outside Robolectric's sandbox, so every test class shares one server
            ClassLoader.getSystemClassLoader().loadClass("StubServer")
                    .getMethod("start", int.class).invoke(null, url.getPort());
        }
    }

    /**
     * Forgets the snackbar an earlier test left showing: the app's snackbars share one manager, and
     * the host's clock stands still, so that one would never time out and no later one would show.
     */
    public static void forgetSnackbars() throws Exception {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        // Setting the static field to null drops the old manager together with the snackbar still
        // queued in it.
        manager.set(null, null);
    }

    /**
     * Runs the main looper, where loopj and AsyncTask hand back the server's answers, until the
     * condition holds; false after 20 s.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 400 rounds of a 50 ms sleep is the 20 s limit, plus idle time. The condition is checked
        // after each idle, so one that already holds returns without sleeping.
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The list's rows, laid out as on a tall screen. */
    public static List<View> rows(RecyclerView rv) {
        // Pending adapter updates are run first so the layout sees the current rows.
        shadowOf(getMainLooper()).idle();
        // A 1080×20000 px exact size lets every row be laid out. Rows beyond 20000 px would not be
        // returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        // A list that is not visible yields no rows.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }
}
