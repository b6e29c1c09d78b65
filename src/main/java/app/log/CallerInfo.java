/*
 * Exposes the details of a log call site (time, thread, class, method, line, frame depth, sequence
 * and payload) as records that can be compared with one another.
 */
package app.log;

import log.PooledEntry;

public interface CallerInfo extends Comparable<CallerInfo> {

    long getTimeMillis();

    PooledEntry getCallSite();

    Long getThreadId();

    String getRoot();

    int getFrameDepth();

    int getSequence();

    Object getPayload();

    int getLineNumber();

    String getMethodName();

    String getClassName();
}
