package ads;

/** Stands for the ad SDK's banner setting: network, ad unit, adaptive flag, position, refresh. */
public class BannerConfig {
    public final AdNetwork network;
    public final String id;
    public final boolean adaptive;
    public final AdPosition position;
    public final int refreshSeconds;

    public BannerConfig(AdNetwork network, String id, boolean adaptive, AdPosition position, int refreshSeconds) {
        this.network = network;
        this.id = id;
        this.adaptive = adaptive;
        this.position = position;
        this.refreshSeconds = refreshSeconds;
    }
}
