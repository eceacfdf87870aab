// Stand-in for zip4j's ZipModel under its obfuscated name: b = central directory, f = split archive,
// h = zip file path, j = file name charset; zip and password are the zip4j file behind it.
package a.a.a.e;

public class l {
    public d b;
    public boolean f;
    public String h;
    public String j;
    public net.lingala.zip4j.core.ZipFile zip;
    public char[] password;
}
