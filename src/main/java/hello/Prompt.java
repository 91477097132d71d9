/*
 * Shows an alert asking whether usage data may be collected. Once the user answers, it records the
 * analytics setting and moves the display to the next screen.
 */
package hello;

import com.catchme.CatchMe;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class Prompt implements CommandListener {
	private Alert yesNoAlert;

	private Command softKey1;

	private Command softKey2;

	private boolean status;
	
	private MainApp midlet;
	private String catchMeKey;

	public Prompt(MainApp midlet, String catchMeKey) {
		this.catchMeKey = catchMeKey;
		this.midlet = midlet;
		yesNoAlert = new Alert("Attention");
		yesNoAlert
				.setString("This app collects anonymous usage data, including location, to help the developer make better products, you can switch this off at any time in options. Are you happy to carry on?");
		// The No key carries type OK and the Yes key type BACK, so commandAction tells the answers
		// apart by command type alone.
		softKey1 = new Command("No", Command.OK, 1);
		softKey2 = new Command("Yes", Command.BACK, 1);

		yesNoAlert.addCommand(softKey2);
		yesNoAlert.addCommand(softKey1);

		yesNoAlert.setCommandListener(this);
		status = false;
	}

	public Displayable getDisplayable() {
		return yesNoAlert;
	}

	public boolean getStatus() {
		return status;
	}

	public void commandAction(Command command, Displayable displayable) {
		// status is true only for No, and analytics are set to its opposite, so Yes turns them on.
		status = command.getCommandType() == Command.OK;
		OptionsScreen.setAnalyticsState(!status);
		// Yes starts CatchMe with the stored key, then shows the splash screen; No shows a
		// BlackCanvas instead.
		if (!status){
			CatchMe.OnApplicationStart(catchMeKey, midlet);
			Display.getDisplay(midlet).setCurrent(new SplashScreen(midlet));
		}else{
			Display.getDisplay(midlet).setCurrent(new BlackCanvas(midlet));
		}

	}
}
