package adrequest;

/** Stands for the SCAR adapter's callback of a finished ad load. */
public interface AdLoadedListener {
    void onAdLoaded();
}
