package norteto.tz.com;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

import norteto.tz.com.config.NortetoEndpoints;

/** Starts the stand-in server of stubs/server in this JVM, unless one already answers on its port. */
public final class StandInServer {

    public static void ensureStarted() throws Exception {
        URL url = new URL(NortetoEndpoints.serverUrl);
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            return;
        } catch (IOException notRunning) {
            // loaded outside Robolectric's sandbox, so every test class shares one server
            ClassLoader.getSystemClassLoader().loadClass("StubServer")
                    .getMethod("start", int.class).invoke(null, url.getPort());
        }
    }
}
