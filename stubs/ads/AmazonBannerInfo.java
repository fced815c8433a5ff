package ads;

/** Stands for the ad SDK's loaded Amazon banner. */
public class AmazonBannerInfo {
}
