// Stand-in for zip4j's ZipFile under the name FolderOpen uses; the same as a.a.a.a.c.
package lib.zip.archive.core;

import lib.zip.archive.exception.ZipArchiveException;
import lib.zip.archive.model.ZipEntryHeader;

import java.util.ArrayList;
import java.util.List;

public class ZipArchive extends a.a.a.a.c {

    public ZipArchive(String path) {
        super(path);
    }

    public void setPassword(String password) throws ZipArchiveException {
        try {
            a(password);
        } catch (a.a.a.c.a_2 ex) {
            throw new ZipArchiveException(ex);
        }
    }

    /** The entries, as headers under both names. */
    public List getEntryHeaders() throws ZipArchiveException {
        try {
            ArrayList headers = new ArrayList();
            for (Object header : b()) {
                headers.add(new ZipEntryHeader(((a.a.a.e.f) header).header));
            }
            return headers;
        } catch (a.a.a.c.a_2 ex) {
            throw new ZipArchiveException(ex);
        }
    }
}
