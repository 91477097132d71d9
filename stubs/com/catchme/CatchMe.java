/*
 * Stand-in for the CatchMe usage-analytics SDK, which can't be had here: it only prints that the
 * application start was reported, with the key.
 */
package com.catchme;

import javax.microedition.midlet.MIDlet;

public class CatchMe {

    public static void OnApplicationStart(String key, MIDlet midlet) {
        System.out.println("CatchMe stand-in: application start reported with key " + key);
    }
}
