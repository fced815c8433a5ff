package adrequest;

/** Stands for the SCAR adapter's request settings of one ad placement. */
public class AdRequestConfig {
    private final String placementId;

    public AdRequestConfig(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
