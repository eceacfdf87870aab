package com.braverex.bpb.applock;

import com.braverex.bpb.view.SectionHeader;

import java.util.Comparator;

/** Orders the locked apps by name. */
final class LockedAppComparator implements Comparator {
    final LoadLockedAppsTask task;

    LockedAppComparator(LoadLockedAppsTask task) {
        this.task = task;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((AppItem) ((SectionHeader) first).data).label
                .compareToIgnoreCase(((AppItem) ((SectionHeader) second).data).label);
    }
}
