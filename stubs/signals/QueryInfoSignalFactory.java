package signals;

import com.google.android.gms.ads.query.QueryInfo;

import queryinfo.QueryInfoCache;

/** Stands for the SCAR adapter's signal collector, which fills the cache it is given. */
public class QueryInfoSignalFactory {
    final QueryInfoCache<QueryInfo> cache;

    public QueryInfoSignalFactory(QueryInfoCache<QueryInfo> cache) {
        this.cache = cache;
    }
}
