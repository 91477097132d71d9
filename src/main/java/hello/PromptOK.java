/*
 * Shows a one-button alert saying analytics are off, and pressing OK moves the display to a new
 * splash screen.
 */
package hello;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class PromptOK implements CommandListener {
	private Alert okAlert;

	private Command softKey1;

	private boolean status;
	
	private MainApp midlet;

	public PromptOK(MainApp midlet) {
		this.midlet = midlet;
		okAlert = new Alert("Attention");
		okAlert
				.setString("Analytics have been switched off");
		softKey1 = new Command("OK", Command.OK, 1);

		okAlert.addCommand(softKey1);

		okAlert.setCommandListener(this);
		status = false;
	}

	public Displayable getDisplayable() {
		return okAlert;
	}

	public boolean getStatus() {
		return status;
	}

	/**
	 * Neither argument is read, so any command on this alert leads to the splash screen.
	 */
	public void commandAction(Command c, Displayable d) {
		Display.getDisplay(midlet).setCurrent(new SplashScreen(midlet));
		
	}

}
