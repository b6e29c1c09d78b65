/*
 * Narrows a directory listing to files whose names start with the prefix (compared
 * case-sensitively) and whose last-modified time is known and earlier than cutoffMillis, an epoch
 * time in milliseconds.
 */
package app.log2;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class ExpiredLogFilter implements FilenameFilter {

    public final String prefix;

    public final long cutoffMillis;

    public ExpiredLogFilter(String prefix, long cutoffMillis) {
        this.prefix = prefix;
        this.cutoffMillis = cutoffMillis;
    }


    /**
     * Accepts files with the prefix that were last modified before the cutoff.
     */
    @Override
    public final boolean accept(File dir, String name) {
        if (StringsKt.startsWith(name, prefix, false)) {
            File file = new File(dir, name);
            long fileTimeMillis = file.lastModified();
            // File.lastModified returns 0 when the time can't be read or the file no longer
            // exists, so such files are never accepted.
            return fileTimeMillis != 0 && fileTimeMillis < cutoffMillis;
        }
        return false;
    }
}
