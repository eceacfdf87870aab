// Stand-in for zip4j's ZipException under the name FolderOpen uses; the same as a.a.a.c.a_2.
package lib.zip.archive.exception;

public class ZipArchiveException extends a.a.a.c.a_2 {
    public ZipArchiveException(Throwable cause) {
        super(cause);
    }
}
