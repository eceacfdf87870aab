/*
 * Orders two a.a.a.e.f entries by their q name, ignoring case, so "b.txt" sorts after "A.txt". Any
 * other argument type throws ClassCastException.
 */
package com.braverex.bpb.file;

import java.util.Comparator;

final class FileNameComparator implements Comparator {
    final FolderOpen folderOpen;

    FileNameComparator(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        a.a.a.e.f header1 = (a.a.a.e.f) o1;
        a.a.a.e.f header2 = (a.a.a.e.f) o2;

        return header1.q
                .compareToIgnoreCase(header2.q);
    }
}
