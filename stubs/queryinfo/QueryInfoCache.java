package queryinfo;

import java.util.HashMap;
import java.util.Map;

/** Stands for the SCAR adapter's cache of ad-request signals by placement id. */
public class QueryInfoCache<T> {
    private final Map<String, T> map = new HashMap<>();

    public T get(String placementId) {
        return map.get(placementId);
    }
}
