// Stand-in for zip4j's FileHeader under its obfuscated name: q = file name, s = is a directory.
package a.a.a.e;

public class f {
    public String q;
    public boolean s;
    public net.lingala.zip4j.model.FileHeader header;

    public f(net.lingala.zip4j.model.FileHeader header) {
        this.header = header;
        this.q = header.getFileName();
        this.s = header.isDirectory();
    }
}
