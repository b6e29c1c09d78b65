// Stand-in for Coil 1.x's ComponentRegistry (Coil is not served by the registry).
package imageloader;

import java.util.ArrayList;
import java.util.List;

/** The loader's interceptors, mappers, fetchers and decoders. */
public final class ComponentRegistry {

    /**
     * Untyped lists, unlike Coil's typed ones, which pair each mapper and fetcher with its data
     * class.
     */
    public final List<?> interceptors;
    public final List<?> mappers;
    public final List<?> fetchers;
    public final List<?> decoders;

    public ComponentRegistry(List<?> interceptors, List<?> mappers, List<?> fetchers, List<?> decoders) {
        this.interceptors = interceptors;
        this.mappers = mappers;
        this.fetchers = fetchers;
        this.decoders = decoders;
    }

    public static final class Builder {

        public final List<Object> interceptors = new ArrayList<>();
        public final List<Object> mappers = new ArrayList<>();
        public final List<Object> fetchers = new ArrayList<>();
        public final List<Object> decoders = new ArrayList<>();

        public ComponentRegistry build() {
            return new ComponentRegistry(new ArrayList<>(interceptors), new ArrayList<>(mappers),
                    new ArrayList<>(fetchers), new ArrayList<>(decoders));
        }
    }
}
