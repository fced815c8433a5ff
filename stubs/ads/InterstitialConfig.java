package ads;

/** Stands for the ad SDK's full-screen ad setting: network, ids and its price bounds. */
public class InterstitialConfig {
    public final AdNetwork network;
    public final String id;
    public final String placementId;
    public final float minEcpm;
    public final float maxEcpm;

    public InterstitialConfig(AdNetwork network, String id, String placementId, float minEcpm, float maxEcpm) {
        this.network = network;
        this.id = id;
        this.placementId = placementId;
        this.minEcpm = minEcpm;
        this.maxEcpm = maxEcpm;
    }
}
