/*
 * Orders items of type f by their q strings alphabetically, ignoring case; any argument that is
 * not an f throws ClassCastException.
 */
package com.braverex.bpb.file;

import a.a.a.e.f;

import java.util.Comparator;

final class FileNameComparator2 implements Comparator<Object> {
    final FolderZipOpen zipOpen;

    FileNameComparator2(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        f file1 = (f) lhs;
        f file2 = (f) rhs;
        return file1.q.compareToIgnoreCase(file2.q);
    }
}
