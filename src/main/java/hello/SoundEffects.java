package hello;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's short sound resources; a sound that can't be played is only printed.
 */
public class SoundEffects {

    public static void playSound(String name) {
        try {
            // Every resource is treated as audio/mpeg. A missing resource gives a null stream, and
            // the exception that follows is only printed.
            Player player = Manager.createPlayer(SoundEffects.class.getResourceAsStream("/" + name), "audio/mpeg");
            player.start();
        } catch (Exception e) {
            System.out.println("Unable to play " + name + " " + e);
        }
    }
}
