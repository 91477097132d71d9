/*
 * Stand-in for the Inneractive ad SDK's ad view, which can't be had here. There is no ad network,
 * so every interstitial request fails at once and the listener is told so.
 */
package InneractiveSDK;

import javax.microedition.midlet.MIDlet;

public class IADView {

    public static void displayInterstitialAd(MIDlet midlet, InneractiveAdEventsListener listener) {
        System.out.println("Ad stand-in: no ad network, no interstitial shown");
        listener.inneractiveOnFailedToReceiveAd();
    }
}
