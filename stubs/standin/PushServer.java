/* Stand-in for the game's push server: keeps, in memory, each GCM registration posted to it. */
package standin;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PushServer extends LoopbackServer {
    private final List<String[]> registrations = new ArrayList<String[]>();

    public PushServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected synchronized String answer(String path, String body) {
        Uri form = Uri.parse("?" + body);
        registrations.add(new String[] { form.getQueryParameter("userInfo"), form.getQueryParameter("registerId") });
        return "ok";
    }

    /** Each registration received, as { userInfo, registerId }. */
    public synchronized List<String[]> getRegistrations() {
        return new ArrayList<String[]>(registrations);
    }
}
