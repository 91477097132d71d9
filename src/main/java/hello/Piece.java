package hello;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// This class represents one element of the mosaic
// It knows where it can be, where it is and how to paint itself
class Piece
{
    String label;
    
    boolean selector_off; // true while the selector frame is not drawn on this piece
    boolean selected = false;
    boolean show = false; // whether the piece's picture is visible
    
    int serial; // ID of this piece
    int value; // which number does it represent?;
    int ix, iy; //Home coordinates of this piece (column number, row
                //number) (piece coordinates not game
				//coordinates)
    
    int x, y;   //Current piece coordinates (column, row)
                //(0,0) for piece is at top left
    
    private static final Font mFont = Font.getFont(
    Font.FACE_PROPORTIONAL,
    Font.STYLE_PLAIN,
    Font.SIZE_MEDIUM);

    //Width and height of drawing of a mosaic piece
    public static int cellw=43;
    /**
     * Used for both drawing and touch lookup, so a change here moves both together.
     */
    public static int cellh=43;

    //new x offset of this cell's drawing from the cell's normal x-center
    private static final int cellxoff=0;
    //new y offset of this cell's drawing from the cell's normal y-center
    private static final int cellyoff=0;

    /**
     * l must be a decimal integer; its value indexes Board.IMAGES when the piece is face up.
     */
    Piece(String l, int i, int new_x, int new_y, boolean off)
    {
        label=l;
        value = Integer.parseInt(l);
        serial=i;
        ix=x=new_x;
        iy=y=new_y;
        
        this.selector_off = off;
        this.show = false;
    }
    

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}





	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}





	/**
	 * @return the selector_off
	 */
	public boolean isSelector_off() {
		return selector_off;
	}





	/**
	 * @param selector_off the selector_off to set
	 */
	public void setSelector_off(boolean selector_off) {
		this.selector_off = selector_off;
	}





	void setLocation(int nx, int ny)
    {
        x=nx;
        y=ny;
    }
    
    //true if the piece's picture is shown
    boolean isShowing()
    {
        return show;
    }

    //true if piece at home
    boolean isHome()
    {
        return x==ix && y==iy;
    }
	
	
    
    /**
     * Pixels to cell index by integer division; with 43-pixel cells, x = 100 gives column 2.
     */
    public static int getPieceColumn(int xClickPoint){
    	return xClickPoint/cellw;
    }
    
    public static int getPieceRow(int yClickPoint){
    	return yClickPoint/cellh;
    }
    
    
    //Draw the selector frame around this piece
    void paintSelector(Graphics g)
    {
        int px = x * cellw;
        int py = y * cellh;
    	// The frame is drawn one pixel up and left of the cell.
    	if (!this.selector_off){
    		g.drawImage(Board.SELECTOR, px+cellxoff-1, py+cellyoff-1, Graphics.TOP|Graphics.LEFT);
    	}
    }
    
    
    //Draw the piece: its picture, the selected face or the hidden face
    void paint(Graphics g)
    {
        int px = x * cellw;
        int py = y * cellh;
        // Face up wins over selected, which wins over the hidden back.
        if (show){
        		g.drawImage(Board.IMAGES[value], px+ cellxoff, py+cellyoff, Graphics.TOP|Graphics.LEFT);
        }else if (selected){
        	g.drawImage(Board.SELECTED, px+ cellxoff, py+cellyoff, Graphics.TOP|Graphics.LEFT);
        }else{
        	g.drawImage(Board.HIDDEN, px+ cellxoff, py+cellyoff, Graphics.TOP|Graphics.LEFT);
        }
    }



}
