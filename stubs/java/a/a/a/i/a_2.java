// Stand-in for zip4j's ZipEngine under its obfuscated name, handing on to net.lingala.zip4j.
package a.a.a.i;

import a.a.a.e.l;
import a.a.a.e.m;

import java.io.File;
import java.util.ArrayList;

public class a_2 {
    private final l model;

    public a_2(l model) {
        this.model = model;
    }

    /** The size of the files to add. */
    public long a(ArrayList files, m parameters) {
        long total = 0;
        for (Object file : files) {
            total += ((File) file).length();
        }
        return total;
    }

    /** Adds the files to the zip, reporting to the monitor. */
    public void a(ArrayList files, m parameters, a.a.a.f.a_2 monitor) throws a.a.a.c.a_2 {
        try {
            if (model.zip == null) {
                model.zip = new net.lingala.zip4j.core.ZipFile(model.h);
            }
            for (Object item : files) {
                File file = (File) item;
                if (file.isDirectory()) {
                    model.zip.addFolder(file, parameters.toZip4j());
                } else {
                    model.zip.addFile(file, parameters.toZip4j());
                }
                monitor.done(file.getAbsolutePath(), file.length());
            }
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            monitor.g = 2;
            throw new a.a.a.c.a_2(ex);
        } finally {
            monitor.a = 0;
        }
    }
}
