/*
 * Accepts any file whose name contains ".bpb" anywhere, not only as the extension.
 */
package com.braverex.bpb.backup;

import java.io.File;
import java.io.FilenameFilter;

final class BackupFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    if (name.contains(".bpb"))
      return true;
    return false;
  }
}
