package transaction;

import java.io.File;
import java.io.FileFilter;

public final class NameHashFileFilter implements FileFilter {
    // Accepts regular files whose name has a fixed hash code
    @Override
    public final boolean accept(File file) {
      // isFile() runs first, so directories and missing paths are rejected before hashing.
      return file.isFile() && file.getName().hashCode() == -305274512;
    }
  }
