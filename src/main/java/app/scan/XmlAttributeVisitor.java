package app.scan;

public interface XmlAttributeVisitor {
    void report(String name, String value, ManifestAttribute... attributes);
}
