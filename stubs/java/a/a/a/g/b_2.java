// Stand-in for zip4j's Unzip worker thread under its obfuscated name.
package a.a.a.g;

import java.util.ArrayList;

public class b_2 extends Thread {
    private final a_2 unzip;
    private final ArrayList headers;
    private final a.a.a.f.a_2 monitor;
    private final String destination;

    public b_2(a_2 unzip, String name, ArrayList headers, a.a.a.f.a_2 monitor, String destination) {
        super(name);
        this.unzip = unzip;
        this.headers = headers;
        this.monitor = monitor;
        this.destination = destination;
    }

    @Override
    public void run() {
        try {
            unzip.a(headers, null, monitor, destination);
        } catch (a.a.a.c.a_2 ex) {
            monitor.g = 2;
        }
    }
}
