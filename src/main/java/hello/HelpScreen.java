/*
 * Shows six pages of help text: the constructor reads HELP.txt from the JAR, splits it at each
 * newline into paragraphs and fills the game name into paragraph 11. Each page draws a fixed set
 * of paragraph indices from paragraphsOnPage, wrapping each paragraph to 200 pixels and stacking
 * them by the y that drawMultilineString returns. Arrow taps and keys change the page within 0 to
 * 5, showNotify returns to the first page whenever the screen is shown, and key code 109 or the 0
 * key goes back to the main menu.
 */
package hello;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Paged help screen showing the text from HELP.txt.
 */
public class HelpScreen extends GameCanvas {


    private LayerManager layerManager = new LayerManager();
    private Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Font mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Image bgImage
            , helpBG
            , leftArrow
            , rightArrow
            , infoBar
            ;
    private MainMenuScreen mmScreen;
    private MIDlet midlet;
    private Sprite bgSprite;
    private String helpText;
    /**
     * Must equal the number of rows in paragraphsOnPage, since userAction keeps currentPage below
     * it and paint indexes that array by page.
     */
    private static final int PAGES_NUMBER = 6;
    private String paragraphs[];
    private int currentPage = 0;
    /* indices of paragraphs drawn with the medium font */
    private int[] boldParagraphs = {0, 9};
    
    /**
     * Paragraph indices for each page; indices not listed are never drawn, and the file must hold
     * at least 27 lines so index 26 exists.
     */
    private int[][] paragraphsOnPage = {
        { 0, 1, 2}, 
        {4, 5, 6},
        {9, 10, 11, 12, 13},        
        {15,16,17,18,19,20},
        {22,23,24},
        {25,26}
    };
    
    public static final int LEFT_X_INITIAL = 145, LEFT_Y_INITIAL = 22,
            RIGHT_X_INITIAL = 205, RIGHT_Y_INITIAL = 22;
    
    

    public HelpScreen(MIDlet midlet, MainMenuScreen mmScreen) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        this.mmScreen = mmScreen;
        try {
            helpText = getFile("/HELP.txt");
            //Menu background
            bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
            //Background under the help text
            helpBG = Image.createImage("/HELP_BG.png");
            leftArrow = Image.createImage("/LEFT_ARROW.png");
            rightArrow = Image.createImage("/RIGHT_ARROW.png");
            
            //Common menu info bar
            infoBar = Image.createImage("/MENU_INFO_BAR.png");
            // Paragraph 11 must exist here, or the replace throws and the catch skips the sprite
            // setup.
            paragraphs = split(helpText);
            paragraphs[11] = replace(paragraphs[11], "GAME_NAME", midlet.getAppProperty("MIDlet-Name"));
            //Create sprite upon the image
            bgSprite = new Sprite(bgImage);
            layerManager = new LayerManager();
            layerManager.append(bgSprite);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    /**
     * Copies text into a buffer with each occurrence of searchStr swapped, resuming the search
     * just after the last match so inserted text is never searched. For example, replace("Play
     * GAME_NAME", "GAME_NAME", "X") copies "Play ", appends "X", finds no further match and
     * appends the empty remainder.
     */
    public static String replace(String text, String searchStr, String replacementStr) {
        StringBuffer sb = new StringBuffer();
        int searchStringPos = text.indexOf(searchStr);
        int startPos = 0;
        int searchStringLength = searchStr.length();
        while (searchStringPos != -1) {
            sb.append(text.substring(startPos,searchStringPos)).append(replacementStr);
            
            startPos = searchStringPos + searchStringLength;
            
            searchStringPos = text.indexOf(searchStr, startPos);
        }
        // Remainder
        sb.append(text.substring(startPos,text.length()));
        
        return sb.toString();
    }
    
    private boolean isBoldParagraph(int paragraphNumber) {
        for (int i=0; i<boldParagraphs.length; i++) {
            if (paragraphNumber == boldParagraphs[i])
                return true;
        }
        return false;
    }

    public void paint(Graphics g) {
        // Text starts 50 pixels down, and each paragraph starts at the y where the previous one
        // ended.
        int y = 50;
        int[] pageParagraphs = paragraphsOnPage[currentPage];
        // set background color
        g.setColor(0x2C1406);
        g.fillRect(0, 0, getWidth(), getHeight());
        //Draw background image
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(helpBG,5, 10, Graphics.TOP | Graphics.LEFT);
        //Paint common menu info bar
        g.drawImage(infoBar, 0, 304, Graphics.TOP | Graphics.LEFT);
        
        g.drawImage(leftArrow, LEFT_X_INITIAL, LEFT_Y_INITIAL, Graphics.TOP | Graphics.LEFT);
        g.drawImage(rightArrow, RIGHT_X_INITIAL, RIGHT_Y_INITIAL, Graphics.TOP | Graphics.LEFT);
        // The page counter sits between the two arrows drawn at x 145 and 205.
        g.drawString( (currentPage + 1) + "/" + PAGES_NUMBER, 170, 20, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < pageParagraphs.length; i++) {
            String text = paragraphs[pageParagraphs[i]];
            if (isBoldParagraph(pageParagraphs[i])) {
                y = drawMultilineString(g, mediumFont, text, 15, y, Graphics.TOP | Graphics.LEFT, 200);
            } else {
                y = drawMultilineString(g, smallFont, text, 15, y, Graphics.TOP | Graphics.LEFT, 200);
            }
        }
        g.setColor(0);
        g.setFont(smallFont);
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // Each arrow's hit box is the 60-pixel square centered on the arrow's drawing corner, so
        // right covers x 175 to 235 and y -8 to 52; right is tested first and wins at the shared
        // edge x = 175.
        if (x >= RIGHT_X_INITIAL - 30 && x <= RIGHT_X_INITIAL + 30 && y >= RIGHT_Y_INITIAL - 30 && y <= RIGHT_Y_INITIAL + 30) {
            userAction(true);
            repaint();
        } else if (x >= LEFT_X_INITIAL - 30 && x <= LEFT_X_INITIAL + 30 && y >= LEFT_Y_INITIAL - 30 && y <= LEFT_Y_INITIAL + 30) {
            userAction(false);
            repaint();
        }
    }
    public String getFile(String file) throws Exception {
        // Reads the resource in 64-byte chunks and turns each chunk into a String with the
        // platform's default encoding.
        InputStream is = getClass().getResourceAsStream(file);
        int len = 0;
        byte[] data = new byte[64];
        StringBuffer sb = new StringBuffer(); 
        
        while ((len = is.read(data)) != -1)
          sb.append(new String(data, 0, len));
        is.close();
        return sb.toString(); 
    }
    
    /**
     * Cuts at each newline, so n newlines give n + 1 paragraphs and a trailing newline yields a
     * final empty one; each part is also printed to the console.
     */
    private String[] split(String original)
	{
		Vector nodes = new Vector();

		// Parse nodes into vector
		String separator = "\n";
		int index = original.indexOf(separator);
		while(index>=0) {
			nodes.addElement( original.substring(0, index));
			original 	= original.substring(index+separator.length());
			index = original.indexOf(separator);
		}
		// Get the last node
		nodes.addElement( original );

		// Create splitted string array
		String[] result = new String[ nodes.size() ];
		if( nodes.size()>0 )
		{
			
			for(int loop = 0; loop < nodes.size(); loop++)
			{
				result[loop] = (String)nodes.elementAt( loop );
                                System.out.println(result[loop]);
			}
		}
		return result;
	}
				
    /**
     * Greedily adds whole words, each with its trailing space, while the text from the line start
     * to the next space fits width; the last line takes the rest. With 10-pixel characters and
     * width 50, "ab cd ef" gives "ab cd " (since "ab cd e" measures 70) and then "ef"; null gives
     * no lines and an empty string one empty line.
     */
    static Vector wrap(String text, Font font, int width)
        {
            Vector result = new Vector();

            if (text == null) 
                return result;

            boolean hasMore = true;
            int current = 0, lineBreak = -1, nextSpace = -1;

            while (hasMore)
            {
                do
                {
                    lineBreak = nextSpace;
                    // Reaching the last character ends wrapping after the current line.
                    if (lineBreak == text.length() - 1) 
                    {
                        hasMore = false;
                        break;
                    }

                    nextSpace = text.indexOf(' ', lineBreak + 1);
                    // With no more spaces the last word runs to the end of the text, and it is
                    // measured without its final character.
                    if (nextSpace == -1) nextSpace = text.length() - 1;
                } while (font.substringWidth(text, current, nextSpace - current) <= width);

                String line = text.substring(current, lineBreak + 1);
                result.addElement(line);

                current = lineBreak + 1;
            }

            return result;
        }

    public static int drawMultilineString(Graphics g, Font font, String str, int x, int y, int anchor, int width)
    {
	    g.setFont(font);
	    int i;
	    int fontH = font.getHeight();

	    Vector lines = wrap(str, font, width);
	    for (i = 0; i < lines.size(); i++)
	    {
		g.drawString((String) lines.elementAt(i), x, y + i * fontH, anchor);
	    }
	    // Returns the y just below the last line: 3 lines of a 15-pixel font drawn from y 50
	    // return 95.
	    return y + lines.size() * fontH;
    }
    
     protected void showNotify() {
          currentPage =0;
     }
     
     protected void keyPressed(int keyCode) {
        boolean right = false;
        System.out.println("KeyCode name" + keyCode); 
        if (keyCode == 109 
         || keyCode == Canvas.KEY_NUM0) {
            Display.getDisplay(midlet).setCurrent(mmScreen);
        } else {
            // Only the RIGHT game action turns forward; any other key, LEFT included, leaves right
            // false and turns back a page.
            switch (getGameAction(keyCode)) {
                case GameCanvas.RIGHT:
                case Canvas.KEY_NUM6:
                    right = true;
                    break;
                case GameCanvas.LEFT:
                case Canvas.KEY_NUM4:
                    break;
            }
            userAction(right);
            repaint();
        }
     }
     
     /**
      * Clamps to pages 0 to PAGES_NUMBER - 1, so extra presses at either end change nothing.
      */
     private void userAction(boolean right) {
         if (right && currentPage < PAGES_NUMBER - 1) {
             currentPage++;
         }
         if (!right && currentPage > 0) {
             currentPage--;
         }
     }

}
