// Stand-in for zip4j's Unzip under its obfuscated name: a_3 = the zip model.
package a.a.a.g;

import a.a.a.e.f;
import a.a.a.e.l;

import java.util.ArrayList;

public class a_2 {
    public l a_3;

    public a_2(l model) {
        a_3 = model;
    }

    /** The uncompressed size of the entries. */
    public static long a(ArrayList headers) {
        long total = 0;
        for (Object header : headers) {
            total += ((f) header).header.getUncompressedSize();
        }
        return total;
    }

    /** Extracts every entry into the folder, reporting to the monitor. */
    public void a(ArrayList headers, Object unzipParameters, a.a.a.f.a_2 monitor, String destination)
            throws a.a.a.c.a_2 {
        try {
            if (a_3.password != null && a_3.zip.isEncrypted()) {
                a_3.zip.setPassword(a_3.password);
            }
            for (Object item : headers) {
                f header = (f) item;
                a_3.zip.extractFile(header.header, destination);
                monitor.done(header.q, header.header.getUncompressedSize());
            }
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            throw new a.a.a.c.a_2(ex);
        } finally {
            monitor.a = 0;
        }
    }
}
