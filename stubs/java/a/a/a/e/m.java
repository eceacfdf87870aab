// Stand-in for zip4j's ZipParameters under its obfuscated name: a compression method, b level,
// c encrypt, d encryption method, e password, f AES key strength.
package a.a.a.e;

public class m {
    public int a;
    public int b;
    public boolean c;
    public int d;
    public char[] e;
    public int f;

    public net.lingala.zip4j.model.ZipParameters toZip4j() {
        net.lingala.zip4j.model.ZipParameters parameters = new net.lingala.zip4j.model.ZipParameters();
        parameters.setCompressionMethod(a);
        parameters.setCompressionLevel(b);
        parameters.setEncryptFiles(c);
        parameters.setEncryptionMethod(d);
        parameters.setAesKeyStrength(f);
        if (e != null) {
            parameters.setPassword(e);
        }
        return parameters;
    }
}
