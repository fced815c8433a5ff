package ads;

/** Stands for the ad SDK's list of ad networks. */
public enum AdNetwork {
    Admob, FacebookBidder
}
