/*
 * Uploads the log files of one directory to the server in pages of up to 400 lines, resuming from
 * a saved FileCursor. uploadFiles lists the regular files whose names end with the suffix, sorts
 * them by name and skips ahead to the file the cursor names. It then reads each file line by line
 * and sends every page as an UploadLogOperation over the given network. The progress field holds
 * the cursor object that is being moved forward as pages go out, and FileEntryParser turns such a
 * cursor to and from text.
 */
package app.logging2;

import android.net.Network;

import api.ApiErrorException;
import api.BaseRequest;
import app.context.SessionHost;
import app.context.SettingsStore;
import app.log.LogMessage;
import app.log.RichLogger;
import app.log3.LogEntry;
import app.mapping.UploadLogOperation;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import app.tag.Tag2;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads the log files of a directory in pages of lines, resuming from a saved cursor.
 */
public final class LogFileSender {

    /**
     * The host context.
     */
    public final SessionHost client;

    /**
     * The logger to use.
     */
    public final RichLogger logger;

    /**
     * The optional trace logger.
     */
    public final RichLogger traceLogger;

    /**
     * The source name sent with each upload.
     */
    public final String source;

    /**
     * The path from which reading the log files.
     */
    public final String directory;

    /**
     * The file name filter.
     */
    public final String suffix;

    /**
     * The last or current upload progress.
     */
    public volatile FileCursor progress;

    /**
     * Creates a sender for the given directory.
     */
    public LogFileSender(SessionHost client, RichLogger logger, RichLogger traceLogger, String source, String directory, String suffix) {
        this.client = client;
        this.logger = logger;
        this.traceLogger = traceLogger;
        this.source = source;
        this.directory = directory;
        this.suffix = suffix;
    }

    /**
     * Uploads the matching files from the given cursor on and returns the number of lines sent.
     */
    public final int uploadFiles(FileCursor progress, Network network, Tag2 authTag) throws IOException {
        // A missing directory means there is nothing to send, so the result is 0.
        File cwd = new File(directory);
        if (!cwd.exists()) {
            return 0;
        }
        List files = null;
        // listFiles returns null when the directory cannot be listed, which ends in the same 0
        // result as finding no matching files.
        File[] matches = cwd.listFiles();
        if (matches != null) {
            ArrayList filtered = new ArrayList();
            for (File file : matches) {
                // Only regular files are kept, and name matching is case-sensitive because
                // ignoreCase is false.
                if (file.isFile() && StringsKt.endsWith(file.getName(), suffix, false)) {
                    filtered.add(file);
                }
            }
            // Name order sets the upload order and lets the cursor's file name mark a point in the
            // list.
            files = kotlin.collections.CollectionsKt.sortedWith(filtered, new FileNameComparator());
        }
        if (files == null || files.isEmpty()) {
            return 0;
        }
        // With a cursor, the files before the one it names are dropped; for example, files a, b, c
        // with a cursor on b leave b and c. If no file has that name, startIndex stays -1 and the
        // full list is sent.
        if (null != progress) {
            Iterator iterator = files.iterator();
            int startIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    startIndex = -1;
                    break;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(((File) iterator.next()).getName(), progress.fileName)) {
                    break;
                }
                startIndex++;
            }
            if (startIndex != -1) {
                files = files.subList(startIndex, CollectionsKt.getLastIndex(files) + 1);
            }
        }
        int uploaded = 0;
        int tagIndex = 0;
        SettingsStore monitored = client.getSettings();
        // Per-page trace logging runs only when the app switch or the cloud switch is on.
        boolean trace = monitored.isAppSwitchEnabled() || monitored.isCloudSwitchEnabled();

        Iterator iterator = files.iterator();

        while (iterator.hasNext()) {
            File file = (File) iterator.next();

            FileCursor cursor = new FileCursor(file.getName(), 1, 400);
            if (kotlin.jvm.internal.Intrinsics.areEqual(file.getName(), progress != null ? progress.fileName : null)) {
                cursor.startLine = progress.startLine;
                cursor.endLine = progress.endLine;
            }
            // The field refers to the same object that is moved forward below, so it tracks the
            // file and line range in progress.
            this.progress = cursor;

            logger.logFormatted(2, "__EE087B4C5607FAC8E36375A40940AD0DF9E6897B29DD618F9DE40670F45F86C8__%s__F773ADB1C500D52B8FECB8FB33D10C63__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__B03C4F053A03B8E5BA1912C4FA3862D9__", file.getName(), cursor, Long.valueOf(file.length()));

            long task = System.currentTimeMillis();
            FileInputStream fis;
            // If a file cannot be opened, the whole call ends and returns the lines sent so far;
            // later files are not tried.
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                RichLogger richLogger = this.traceLogger;
                if (richLogger != null && richLogger.isLoggable(4)) {
                    LogEntry message = richLogger.buildMessage(new Object[]{file.getName(), cursor}, "__ED4259CC4211A6F7C705B52836A2BB59__%s__A9AE9FE953BB22921156086D3FDEB84DB17E6E6FF7B9962C5219E9D323EDF430__%s");
                    if (message instanceof LogMessage) {
                        richLogger.logRecord(4, message, richLogger.getPrefix());
                        return uploaded;
                    }
                    if (message != null) {
                        richLogger.logValue(4, message, richLogger.getPrefix());
                        return uploaded;
                    }
                }

                return uploaded;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            try {
                boolean skipFailed = false;
                // Lines before startLine were sent in an earlier run, so they are read past
                // without being sent.
                if (cursor.startLine > 1) {
                    for (int index = 1; index < cursor.startLine; index++) {
                        String line = reader.readLine();
                        if (line == null) {
                            if (index < cursor.startLine) {
                                cursor.startLine = index;
                                cursor.endLine = (index + 400) - 1;
                            }
                            skipFailed = true;
                        }
                    }
                }

                ArrayList<String> entries = new ArrayList(400);

                // Pages are sent until the end of the file is read.
                boolean finished = skipFailed;
                while (!finished) {
                    // Reads at most endLine - startLine + 1 lines, which is 400 for a fresh range;
                    // a null line means this page is the file's last.
                    for (int index = cursor.startLine; index <= cursor.endLine; index++) {
                        String line = reader.readLine();
                        if (line == null) {
                            finished = true;
                            break;
                        }
                        entries.add(line);
                    }

                    int count = entries.size();
                    // An empty page ends the file without a request, as when the previous page
                    // ended exactly at the last line.
                    if (count == 0) {
                        break;
                    }

                    // The entries list is cleared only after the request, and the same list is
                    // reused for the next page.
                    UploadLogOperation operation = new UploadLogOperation(source, entries);
                    long pageStart = System.currentTimeMillis();
                    try {
                        SessionHost context = client;
                        operation.network = network;
                        // Each page gets the auth tag with counter i raised by one. The counter
                        // starts at 1 and runs across every file of this call.
                        BaseRequest.attachSession(operation, authTag.withVersion("i", ++tagIndex));
                        SessionHost.runWithoutOptions(context, operation);
                        // The count grows only after the request returns normally.
                        uploaded += count;
                    } catch (ApiErrorException e) {
                        // Only this error code lets the upload go on.
                        if (e.error.getCode() != 40012002L) {
                            // Any other API error is logged with the page's elapsed time, file,
                            // cursor and running total, then rethrown, leaving the cursor at the
                            // failed page.
                            logger.logErrorWithCause(5, e, "__EE087B4C5607FAC8E36375A40940AD0DD550E1F7AB87213D89527C5EA72D1086__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0EA169F0AE171C52C92001CAF67DDEBE__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__F5913BA8116B4181885F08846E1A83DA__", System.currentTimeMillis() - pageStart, file.getName(), cursor, uploaded);
                            throw e;
                        }
                    }
                    // This is reached after success or after the tolerated error; in the latter
                    // case the page is skipped uncounted but the cursor still moves past it.
                    long latency = System.currentTimeMillis() - pageStart;
                    // The page's own range is captured as text before the cursor moves, so the
                    // trace line shows both the old and the new range.
                    Object nextCursor = cursor.toString();
                    // The cursor advances by the lines read. A full page at 1 to 400 becomes 401
                    // to 800, and a 150-line page becomes 151 to 550.
                    cursor.startLine += count;
                    cursor.endLine = cursor.startLine + 400 - 1;

                    RichLogger richLogger = this.traceLogger;
                    if (richLogger != null && trace && richLogger.isLoggable(2)) {
                        LogEntry message = richLogger.buildMessage(new Object[]{latency, file.getName(), Integer.valueOf(count), nextCursor, cursor}, "__153B352DA50F6E23B70CBD8965986077F634E704AE5639FAE064AD61DFFD2FA6__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__9F8260C264EAF02DACA0C8929E148B88__%d__5DFD05E0F393122C36A920B9673232BF__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                        if (message instanceof LogMessage) {
                            richLogger.logRecord(2, message, richLogger.getPrefix());
                        } else if (message != null) {
                            richLogger.logValue(2, message, richLogger.getPrefix());
                        }
                    }
                    entries.clear();
                }

                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            } catch (Throwable th) {
                // The reader is closed whether the body ends normally or throws, and the original
                // failure is rethrown.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(reader, th);
                }
            }
            // On the normal path the reader is closed with no pending failure.
            CloseableKt.closeFinally(reader, null);
            // Writes one summary line per file with elapsed time, file name, final cursor and
            // running total.
            logger.logFormatted(2, "__EE087B4C5607FAC8E36375A40940AD0DD550E1F7AB87213D89527C5EA72D1086__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0EA169F0AE171C52C92001CAF67DDEBE__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__F5913BA8116B4181885F08846E1A83DA__", System.currentTimeMillis() - task, file.getName(), cursor, uploaded);
        }
        // Returns the lines accepted across all files; pages skipped by the tolerated error are
        // not counted.
        return uploaded;
    }
}
