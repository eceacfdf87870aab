// Stand-in for zip4j's CentralDirectory under an obfuscated name: a = the file headers.
package a.a.a.e;

import java.util.ArrayList;

public class d {
    public ArrayList a;
}
