/*
 * Runs the launch from SplashActivity: it copies a config file into a temp folder under the
 * package name, serves it through ConfigServer, and builds the splash. It then polls until the
 * splash starts a screen or shows a dialog. A started screen is built from its intent and its
 * shown texts are printed; if a dialog appears first, that dialog's texts are printed instead. The
 * server is stopped on both paths.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.vallalor.counterproapp.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import configserver.ConfigServer;

/**
 * Starts the app as Android would, with Robolectric as its host: the config server stand-in on
 * loopback, the launcher activity, then the screen it opens. Prints that screen and its texts.
 * -Dconfig=FILE serves another config file; -Doffline=true starts without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Path folder = Files.createTempDirectory("config");
        // The config system property picks the source file, falling back to the bundled config
        // path.
        Files.copy(Paths.get(System.getProperty("config", "config/com.vallalor.counterproapp.json")),
                folder.resolve(app.getPackageName() + ".json"), StandardCopyOption.REPLACE_EXISTING);
        ConfigServer server = new ConfigServer(folder);
        System.setProperty("decrypt.-1344104928", server.start());
        if (Boolean.getBoolean("offline")) {
            // Clearing the active network info makes the app see no connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Sets up ProcessLifecycleOwner, as the library's content provider does at app start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = null;
        // Idles the main looper every 20 ms for up to 10 s of real time; the real sleeps give work
        // outside the looper time to finish.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.getApplication()).getNextStartedActivity();
            // A showing dialog with no screen started, such as the offline dialog, ends the run
            // after its texts are printed.
            if (next == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("Splash shows a dialog: " + texts(dialog.getWindow().getDecorView()));
                server.stop();
                return;
            }
        }
        server.stop();
        if (next == null) throw new AssertionError("The splash opened no screen");
        // The named class is loaded and built with the same intent the splash started.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
    }

    /**
     * Walks the view tree depth first: a shown TextView gives its text in brackets, a hidden one
     * gives nothing, and a group joins its children's results in order.
     */
    private static String texts(View view) {
        if (view instanceof TextView && view.isShown()) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
