package norteto.tz.com;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import norteto.tz.com.activity.MenuActivity;
import norteto.tz.com.fcc.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host: Robolectric creates the two launcher activities, as a device's
 * launcher would, against the stand-in server, and prints what each first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must answer before setup, because each screen's first requests go out while
        // the activity is being created.
        TestHost.startServer();
        // setup() takes the activity through create, start and resume, so the first screen is laid
        // out before it is printed.
        show(Robolectric.buildActivity(MenuActivity.class).setup().get());
        show(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        // the screen's first requests have a second to come back
        final long until = System.currentTimeMillis() + 1000;
        // The condition is only the clock, but each wait round still idles the main looper, so
        // answers arriving within the 1000 ms are drawn.
        TestHost.waitFor(() -> System.currentTimeMillis() > until);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible view's whole subtree is skipped, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
