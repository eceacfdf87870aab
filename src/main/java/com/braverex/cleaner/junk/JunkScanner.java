/*
 * Finds junk under a storage directory, records it by category and later deletes the chosen
 * categories. scanForJunk walks the tree recursively, adds each hit to one of four lists with a
 * running size and count, and reports every addition to the ScanListener. cleanSelected drains the
 * selected lists, deletes each path, tells the CleanObserver about each item, and then reports
 * what is left. measureJunk applies the same rules but only adds sizes to totalSize, which
 * cleanSelected also uses as its running total. The listener and observer are called without null
 * checks, so both must be set first.
 */
package com.braverex.cleaner.junk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.braverex.cleaner.core.model.CacheItem;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class JunkScanner {
    Context context;
    /**
     * Items found per category: scanForJunk appends to these lists and cleanSelected empties them
     * from the front. apkFiles also gets executables and .inf and .lnk files, not only APKs.
     */
    public ArrayList apkFiles;
    public ArrayList logFiles;
    public ArrayList dirFiles;
    public ArrayList thumbnailFiles;
    /**
     * Sizes are whole kilobytes, because each length is divided by 1024 before it becomes a
     * double. The scan methods never reset these, so scanning twice on one instance adds to the
     * earlier totals.
     */
    public double totalSize;
    public double logSize;
    public double dirSize;
    public double thumbnailSize;
    public double apkSize;
    public int fileCount;
    public int logCount;
    public int dirCount;
    public int thumbnailCount;
    public ScanListener listener;
    public CleanObserver observer;
    public ProgressCallback progressCallback;

    /**
     * When true, a writable folder that has no entries or cannot be listed is counted as junk
     * itself; when false, such folders are skipped.
     */
    public boolean includeDirs;

    public JunkScanner(Context context) {
        super();
        this.context = context;
        this.apkFiles = new ArrayList();
        this.logFiles = new ArrayList();
        this.dirFiles = new ArrayList();
        this.thumbnailFiles = new ArrayList();
    }

    // Checks for the "MZ" (or "ZM") header of a Windows executable
    private static boolean isExecutableFile(String filePath) {
        // Starts true and is set false on every failure path, so only a full 20-byte read with a
        // matching header yields true.
        boolean isExecutable = true;
        byte[] magic = {'M', 'Z'};

        try {
            RandomAccessFile file = new RandomAccessFile(filePath,
                    "r");

            byte[] header = new byte[20];

            try {
                int bytesread = file.read(header, 0, header.length);

                // A file shorter than 20 bytes is rejected even if it starts with the magic; a
                // two-byte file holding just MZ returns false.
                if (bytesread != 20) {
                    isExecutable = false;
                } else if ((header[0] != magic[0] || header[1] != magic[1])
                        && (header[0] != magic[1] || header[1] != magic[0])) {
                    isExecutable = false;
                }
            } catch (IOException localIOException) {
                isExecutable = false;
                localIOException.printStackTrace();
                return isExecutable;
            }

            try {
                file.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        } catch (FileNotFoundException localFileNotFoundException1) {
            isExecutable = false;
            localFileNotFoundException1.printStackTrace();
        }

        return isExecutable;
    }

    /**
     * Deletes every recorded item in each category whose flag is true and returns the summed
     * kilobytes removed. totalSize is zeroed first, so the result covers only this call;
     * unselected categories keep their lists, sizes and counts.
     */
    public final double cleanSelected(boolean prefLog, boolean prefDir, boolean prefThumbnail, boolean prefApk) {
        CacheItem item = null;

        this.totalSize = 0.0D;
        if (prefLog) {
            // Items are taken from the front, in the order the scan added them, and the observer
            // is told once per item.
            while (!this.logFiles.isEmpty()) {
                item = (CacheItem) this.logFiles.remove(0);
                SizeFormatter.deletePath(item.path);
                this.totalSize += item.size;
                this.observer.onItemCleaned();
                try {
                    // Pauses 5 ms per item, so 200 items take at least one second beyond the
                    // deletions; an interrupt is only printed and the loop goes on.
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The category's size and count are cleared only after its list is drained, so
            // countAll and the sum below leave it out.
            this.logSize = 0.0D;
            this.logCount = 0;
        }
        if (prefDir) {
            while (!this.dirFiles.isEmpty()) {
                item = (CacheItem) this.dirFiles.remove(0);

                SizeFormatter.deletePath(item.path);
                this.totalSize += item.size;
                this.observer.onItemCleaned();
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            this.dirSize = 0.0D;
            this.dirCount = 0;
        }
        if (prefThumbnail) {
            while (!this.thumbnailFiles.isEmpty()) {
                item = (CacheItem) this.thumbnailFiles.remove(0);

                SizeFormatter.deletePath(item.path);
                this.totalSize += item.size;
                this.observer.onItemCleaned();
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            this.thumbnailSize = 0.0D;
            this.thumbnailCount = 0;
        }
        if (prefApk) {
            while (!this.apkFiles.isEmpty()) {

                item = (CacheItem) this.apkFiles.remove(0);
                SizeFormatter.deletePath(item.path);
                this.totalSize += item.size;
                this.observer.onItemCleaned();
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            this.apkSize = 0;
            this.fileCount = 0;
        }
        // Only categories that were not cleaned still hold a size, so this is the junk left over.
        // For example, cleaning logs alone with dirSize 50, thumbnailSize 20 and apkSize 30
        // reports 100.
        double tempSize = this.logSize + this.dirSize + this.thumbnailSize;
        double tempApkSize = this.apkSize + tempSize;
        this.listener.onSummary(tempApkSize, this.logFiles, this.dirFiles, this.thumbnailFiles, this.apkFiles);

        this.observer.onFinished();
        return this.totalSize;
    }

    public final int countAll() {
        return this.logCount + this.dirCount + this.thumbnailCount + this.fileCount;
    }


    /**
     * Records junk among root's entries and recurses into subfolders. Returns false when root has
     * no entries or cannot be listed, and true otherwise, even if nothing was found. Callers use
     * false to detect empty folders. Only a call with count true applies the excluded folder
     * names.
     */
    public final boolean scanForJunk(String root, boolean count) {
        File parent = new File(root);
        File[] files = parent.listFiles();

        if (files == null) return false;
        if (files.length == 0) return false;

        for (File file : files) {
            // Names are lowercased, so suffix matching ignores case; PHOTO.APK counts as .apk.
            String fileName = file.getName().toLowerCase();

            if (file.isFile() && file.canWrite()) {
                // file.length() / 1024 is integer division before widening, so 1,500 bytes gives
                // 1.0 and anything under 1,024 bytes gives 0.0.
                double size = file.length() / 1024;
                if (fileName.endsWith(".apk")) {
                    // Only APKs that cannot be parsed are treated as junk
                    PackageInfo packageInfo = this.context.getPackageManager()
                            .getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    // An .apk counts only when the package manager cannot read it as a package
                    // archive; readable APKs are left alone.
                    if (packageInfo == null) {
                        this.apkSize += size;
                        this.fileCount += 1;

                        CacheItem item = CacheItem.obtain();
                        item.set(file.getAbsolutePath(), file.getAbsolutePath(), size);
                        this.apkFiles.add(item);
                        this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                    }
                } else if (!fileName.endsWith(".inf") && !fileName.endsWith(".lnk")) {
                    // The header check runs before the .log check, so a file with an MZ or ZM
                    // header lands in apkFiles whatever its extension.
                    if (isExecutableFile(file.getAbsolutePath())) {
                        this.apkSize += size;
                        this.fileCount += 1;

                        CacheItem item = CacheItem.obtain();
                        item.set(file.getAbsolutePath(), file.getAbsolutePath(), size);
                        this.apkFiles.add(item);
                        this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                    } else if (fileName.endsWith(".log")) {
                        // size / 1024 turns kilobytes into megabytes and the cast truncates, so a
                        // log needs at least 2,048 KB. A 3,000,000-byte log is 2,929 KB, or 2.86,
                        // and is kept; a 2,000,000-byte log is 1,953 KB, or 1.9, and is skipped.
                        if ((int) (size / (1024.0D)) >= 2) {
                            this.logSize += size;
                            this.logCount += 1;

                            CacheItem item = CacheItem.obtain();
                            item.set(file.getAbsolutePath(), file.getAbsolutePath(), size);
                            this.logFiles.add(item);
                            this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                        }

                    }
                } else {

                    // .inf and .lnk files go into the apk category without a header check.
                    this.apkSize += size;
                    this.fileCount += 1;

                    CacheItem item = CacheItem.obtain();
                    item.set(file.getAbsolutePath(), file.getAbsolutePath(), size);
                    this.apkFiles.add(item);
                    this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                }
            } else {
                if (file.isDirectory() && file.canWrite()) {
                    // Only regular files directly inside a .thumbnails folder are taken; its
                    // subfolders are not searched.
                    if (fileName.endsWith(".thumbnails")) {
                        File[] thumbs = file.listFiles();
                        if (thumbs == null) continue;

                        for (File thumb : thumbs) {
                            if (thumb.isFile()) {
                                this.thumbnailSize += thumb.length() / 1024;
                                this.thumbnailCount += 1;

                                CacheItem item = CacheItem.obtain();
                                item.set(thumb.getAbsolutePath(), thumb.getAbsolutePath(), thumb.length() / 1024);
                                this.thumbnailFiles.add(item);
                                this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                            }
                        }
                    } else if (count) {
                        // These names and SizeFormatter's protected folders are skipped only at
                        // this top level; deeper calls pass count as false and do not check them.
                        if (!fileName.equals(".android_secure") && !fileName.equals("android")
                                && !SizeFormatter.isProtectedFolder(fileName)) {
                            // The recursive call doubles as an emptiness test. False means the
                            // folder had no entries or could not be listed, and only then is the
                            // folder itself recorded, and only if includeDirs is set.
                            if (!scanForJunk(file.getAbsolutePath(), false)) {
                                if (!this.includeDirs) continue;
                                this.dirSize += file.length() / 1024;
                                this.dirCount += 1;

                                CacheItem item = CacheItem.obtain();
                                item.set(file.getAbsolutePath(), file.getAbsolutePath(), file.length() / 1024);
                                this.dirFiles.add(item);
                                this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                            }
                        }
                    } else if (!scanForJunk(file.getAbsolutePath(), false) && this.includeDirs) {
                        // Same empty-folder rule for folders below the top level, with no name
                        // exclusions.
                        this.dirSize += file.length() / 1024;

                        this.dirCount += 1;
                        CacheItem item = CacheItem.obtain();
                        item.set(file.getAbsolutePath(), file.getAbsolutePath(), file.length() / 1024);
                        this.dirFiles.add(item);
                        this.listener.onCountUpdated(this.logCount + this.dirCount + this.thumbnailCount + this.fileCount, this.logSize + this.dirSize + this.thumbnailSize + this.apkSize);
                    }
                } else {
                    continue;
                }

            }

        }

        return true;
    }

    /**
     * Classifies files like scanForJunk but only adds matching sizes to totalSize; it builds no
     * lists and calls no listener. totalSize is not cleared here, so the result adds to whatever
     * it already holds. Returns the same empty-folder signal as scanForJunk.
     */
    public final boolean measureJunk(String root, boolean count) {
        File parent = new File(root);
        File[] files = parent.listFiles();

        if (files == null) return false;
        if (files.length == 0) return false;

        for (File file : files) {
            String fileName = file.getName().toLowerCase();

            if (file.isFile() && file.canWrite()) {
                double size = file.length() / 1024;

                // Combines the scanForJunk cases in one test: unreadable APKs, .inf, .lnk, MZ or
                // ZM headers, and logs of at least 2,048 KB.
                if (fileName.endsWith(".apk")
                        ? this.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0) == null
                        : (fileName.endsWith(".inf") || fileName.endsWith(".lnk") || isExecutableFile(file.getAbsolutePath())
                        || (fileName.endsWith(".log") && (int) (size / (1024.0D)) >= 2))) {

                    this.totalSize += size;
                }
            } else {
                if (file.isDirectory() && file.canWrite()) {
                    if (fileName.endsWith(".thumbnails")) {
                        File[] thumbs = file.listFiles();

                        if (thumbs == null) continue;

                        for (File thumb : thumbs) {
                            if (thumb.isFile()) {
                                this.totalSize += thumb.length() / 1024;
                            }
                        }
                    } else if (count) {
                        if (!fileName.equals(".android_secure") && !fileName.equals("android")
                                && !SizeFormatter.isProtectedFolder(fileName)) {
                            if (!measureJunk(file.getAbsolutePath(), false)) {
                                if (!this.includeDirs)
                                    continue;

                                this.totalSize += file.length() / 1024;
                            }
                        }
                    } else if (!measureJunk(file.getAbsolutePath(), false) && this.includeDirs) {
                        this.totalSize += file.length() / 1024;
                    }
                } else {
                    continue;
                }

            }

        }
        return true;
    }
}
