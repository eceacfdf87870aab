// Stand-in for zip4j's FileHeader under the name FolderOpen uses; the same as a.a.a.e.f.
package lib.zip.archive.model;

public class ZipEntryHeader extends a.a.a.e.f {
    public String fileName;
    public boolean isDirectory;

    public ZipEntryHeader(net.lingala.zip4j.model.FileHeader header) {
        super(header);
        fileName = q;
        isDirectory = s;
    }
}
