// Stand-in for zip4j's ProgressMonitor under its obfuscated name: a state (1 busy), b total work,
// c work done, d percent, e operation, f file name, g result.
package a.a.a.f;

public class a_2 {
    public int a;
    public long b;
    public long c;
    public int d;
    public int e;
    public String f;
    public int g;

    /** One more file done; the work is over when c reaches b. */
    public void done(String fileName, long size) {
        f = fileName;
        c += size;
        d = b == 0 ? 100 : (int) (c * 100 / b);
    }
}
