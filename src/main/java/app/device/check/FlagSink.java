package app.device.check;

public interface FlagSink {
    /**
     * Callers pass null when no condition applies.
     */
    void addFlag(int flag, dh.l_2<? super HostContext, Boolean> condition);
}
