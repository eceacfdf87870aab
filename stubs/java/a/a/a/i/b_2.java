// Stand-in for zip4j's ZipEngine worker thread under its obfuscated name.
package a.a.a.i;

import a.a.a.e.m;

import java.util.ArrayList;

public class b_2 extends Thread {
    private final a_2 engine;
    private final ArrayList files;
    private final m parameters;
    private final a.a.a.f.a_2 monitor;

    public b_2(a_2 engine, String name, ArrayList files, m parameters, a.a.a.f.a_2 monitor) {
        super(name);
        this.engine = engine;
        this.files = files;
        this.parameters = parameters;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            engine.a(files, parameters, monitor);
        } catch (a.a.a.c.a_2 ex) {
            // the engine has marked the monitor failed
        }
    }
}
