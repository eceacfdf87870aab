// Stand-in for zip4j's ZipFile under its obfuscated name, handing on to net.lingala.zip4j.
// a_3 = path, b = zip model (read by a()), c = progress monitor, d = run in thread, e = charset.
package a.a.a.a;

import a.a.a.c.a_2;
import a.a.a.e.f;
import a.a.a.e.l;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c {
    public String a_3;
    public l b;
    public a.a.a.f.a_2 c = new a.a.a.f.a_2();
    public boolean d;
    public String e;
    private char[] password;

    public c(String path) {
        a_3 = path;
    }

    public c(File file) {
        this(file.getPath());
    }

    public void a(String password) throws a_2 {
        this.password = password.toCharArray();
        if (b != null) {
            b.password = this.password;
        }
    }

    /** Reads the zip's directory into b. */
    public void a() throws a_2 {
        try {
            l model = new l();
            model.h = a_3;
            model.j = e;
            model.zip = new net.lingala.zip4j.core.ZipFile(a_3);
            if (e != null) {
                model.zip.setFileNameCharset(e);
            }
            model.password = password;
            if (new File(a_3).exists()) {
                model.f = model.zip.isSplitArchive();
                model.b = new a.a.a.e.d();
                model.b.a = headers(model.zip);
            }
            b = model;
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            throw new a_2(ex);
        }
    }

    private static ArrayList headers(net.lingala.zip4j.core.ZipFile zip) throws net.lingala.zip4j.exception.ZipException {
        ArrayList list = new ArrayList();
        for (Object header : zip.getFileHeaders()) {
            list.add(new f((net.lingala.zip4j.model.FileHeader) header));
        }
        return list;
    }

    private l model() throws a_2 {
        if (b == null || b.b == null) {
            a();
        }
        return b;
    }

    public List b() throws a_2 {
        return model().b.a;
    }

    public boolean c() throws a_2 {
        try {
            return model().zip.isEncrypted();
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            throw new a_2(ex);
        }
    }

    public void a(f header) throws a_2 {
        try {
            model().zip.removeFile(header.q);
            b = null;
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            throw new a_2(ex);
        }
    }

    /** Extracts one entry into the folder; c reports the progress. */
    public void a(f header, String destination) throws a_2 {
        try {
            l model = model();
            if (password != null && model.zip.isEncrypted()) {
                model.zip.setPassword(password);
            }
            c.b = header.header.getUncompressedSize();
            c.a = 1;
            model.zip.extractFile(header.header, destination);
            c.done(header.q, c.b);
        } catch (net.lingala.zip4j.exception.ZipException ex) {
            throw new a_2(ex);
        } finally {
            c.a = 0;
        }
    }
}
