/*
 * Copies the package name, version name and version code into a ManifestInfo from the attributes
 * of the top-level manifest element.
 */
package app.scan;

final class ManifestAttributeListener implements XmlAttributeVisitor {
    final ManifestInfo owner;
    ManifestAttributeListener(ManifestInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void visit(String prefix, String tag, ManifestAttribute... attributes) {
        // Only the tag manifest with prefix "//" is read. Attributes with other names are ignored,
        // and a repeated name overwrites the earlier value.
        if ("//".equals(prefix) && "manifest".equals(tag)) {
            for (ManifestAttribute attribute : attributes) {
                if ("package".equals(attribute.name)) {
                    owner.packageName = attribute.value;
                } else if ("versionName".equals(attribute.name)) {
                    owner.versionName = attribute.value;
                } else if ("versionCode".equals(attribute.name)) {
                    owner.versionCode = attribute.value;
                }
            }
        }
    }
}
