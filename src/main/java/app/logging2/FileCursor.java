package app.logging2;

/**
 * Upload position in one log file: the file name and the 1-based line range of the page to send
 * next. LogFileSender moves the range forward page by page; EntryValuesMapper stores it and
 * FileEntryParser reads it back.
 */
public final class FileCursor {

    public final String fileName;

    public int startLine;

    public int endLine;

    public FileCursor(String fileName, int startLine, int endLine) {
        this.fileName = fileName;
        this.startLine = startLine;
        this.endLine = endLine;
    }

    @Override
    public String toString() {
        return "FileCursor[" + fileName + ":" + startLine + ".." + endLine + "]";
    }
}
