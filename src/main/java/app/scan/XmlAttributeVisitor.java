/*
 * Callback that receives each element's namespace prefix, tag and parsed attributes.
 */
package app.scan;

public interface XmlAttributeVisitor {
    void visit(String prefix, String tag, ManifestAttribute... attributes);
}
