package preference;

/**
 * Preferences implements this and returns itself unless it is switched off.
 */
public interface PreferenceSource {

    /**
     * Returns the storage, or {@code null} if it is unavailable.
     */
    public Preferences getStorage();
}
