package ads;

/** Stands for the ad SDK's banner positions. */
public enum AdPosition {
    ANCHORED
}
