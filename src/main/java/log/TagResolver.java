package log;

/**
 * Lets a log configuration replace the tag of a logger: given the base tag, the sub-tag and the
 * separator, it returns the tag to use, or null to keep the default one.
 */
public interface TagResolver {
    String resolve(String baseTag, String subTag, String separator);
}
