/*
 * Opens an archive file and parses its AndroidManifest.xml entry with a listener that fills this
 * object's package and version fields. The stream and the archive are closed even when parsing
 * throws.
 */
package app.scan;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ManifestInfo {
    String packageName;
    String versionName;
    String versionCode;

    public ManifestInfo(File manifestFile) throws IOException {
        ZipFile zipFile = new ZipFile(manifestFile);
        ZipEntry entry = zipFile.getEntry("AndroidManifest.xml");
        InputStream stream = null;
        try { 
            stream = zipFile.getInputStream(entry); 
            ManifestXmlReader reader = new ManifestXmlReader(); 
            ManifestAttributeListener listener = new ManifestAttributeListener(this);
            reader.listeners.add(listener); 
            reader.parse(stream); 
        } finally {
            // Closing in finally releases the zip file handle on both normal return and exception.
            StreamUtils.closeStream(stream);
            zipFile.close();
        }
    }

}
