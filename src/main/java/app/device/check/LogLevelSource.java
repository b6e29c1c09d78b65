package app.device.check;

/** Something that logs at a level of its own; FontUtils.logLevelOf reads it. */
public interface LogLevelSource {
    int getLogLevel();
}
