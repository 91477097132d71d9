/*
 * Stand-in for the Inneractive ad SDK's listener interface, which can't be had here: only the
 * callbacks that Board and CustomAdListener implement.
 */
package InneractiveSDK;

public interface InneractiveAdEventsListener {

    void inneractiveOnClickAd();

    void inneractiveOnSkipAd();

    void inneractiveOnFailedToReceiveAd();

    void inneractiveOnReceiveAd();

    void inneractiveOnReceiveDefaultAd();
}
