/*
 * Logs each of the five Inneractive ad events to standard output and does nothing else; the MIDlet
 * it is given is only stored.
 */
package hello;

import InneractiveSDK.InneractiveAdEventsListener;

import javax.microedition.midlet.MIDlet;

public class CustomAdListener implements InneractiveAdEventsListener {

    private MIDlet midlet;

    public CustomAdListener(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void inneractiveOnClickAd() {
        System.out.println("inneractive sample application - inneractiveOnClickAd event occurs");
    }

    /**
     * Unlike the board's listener, a skipped or failed ad here starts no level.
     */
    public void inneractiveOnSkipAd() {
        System.out.println("inneractive sample application - inneractiveOnSkipAd event occurs");
    }

    public void inneractiveOnFailedToReceiveAd() {
        System.out.println("inneractive sample application - inneractiveOnFailedToReceiveAd event occurs");
    }

    public void inneractiveOnReceiveAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveAd event occurs");
    }

    public void inneractiveOnReceiveDefaultAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveDefaultAd event occurs");
    }

}
