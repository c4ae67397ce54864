/*
 * Builds the Sprite for one maze tile from a numeric tile code, then records where the tile sits
 * on screen. The constructor maps each code to an entry of ImageAssets.stoneImages. Some codes use
 * the image as it is; others use a copy turned by 90, 180 or 270 degrees, which rotateImage builds
 * pixel by pixel. The sprite frame is always the full size of the chosen source image. The stored
 * position and the canvas tile size then fix the tile's rectangle.
 */
package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Wraps one maze tile as a Sprite. The tile code chooses both the stone image and how far it is
 * rotated.
 */
public final class FrameSprite {

	/**
	 * Only the constructor reads this, for tileWidth and tileHeight when it sizes bounds.
	 */
	protected RailMazeCanvas canvas;
	protected Sprite sprite;
	protected int posX;
	protected int posY;
	protected int type=0;
	// The tile's rectangle on the screen.
	protected Bounds bounds = new Bounds();

	/**
	 * Holds the four edges. The constructor sets right and bottom to left and top plus the canvas
	 * tile size.
	 */
	static final class Bounds {
		protected int left, top, right, bottom;
	}
	
		/**
		 * One if-else chain turns the code into an image index and a rotation. Each rotated code
		 * builds a new image through rotateImage every time a tile is made. rotateImage keeps
		 * width and height, so the frame size passed to Sprite always matches the image given.
		 */
		FrameSprite(RailMazeCanvas canvas, int type, int posX, int posY) {
		
		this.canvas= canvas;
		// Codes 0 to 2 map straight to images 0 to 2.
		if (type<3) {
			sprite = new Sprite(ImageAssets.stoneImages[type], ImageAssets.stoneImages[type].getWidth(), ImageAssets.stoneImages[type].getHeight());
		} else if (type==3) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[2], 90), ImageAssets.stoneImages[2].getWidth(), ImageAssets.stoneImages[2].getHeight());
		} else if (type>=4 && type<10) {
			sprite = new Sprite(ImageAssets.stoneImages[type-1], ImageAssets.stoneImages[type-1].getWidth(), ImageAssets.stoneImages[type-1].getHeight());
		} else if (type==10) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[8], 180), ImageAssets.stoneImages[8].getWidth(), ImageAssets.stoneImages[8].getHeight());
		} else if (type==11) {
			sprite = new Sprite(ImageAssets.stoneImages[9], ImageAssets.stoneImages[9].getWidth(), ImageAssets.stoneImages[9].getHeight());
		} else if (type==12) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[9], 180), ImageAssets.stoneImages[9].getWidth(), ImageAssets.stoneImages[9].getHeight());
		} else if (type==13) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[9], 90), ImageAssets.stoneImages[9].getWidth(), ImageAssets.stoneImages[9].getHeight());
		} else if (type==14) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[9], 270), ImageAssets.stoneImages[9].getWidth(), ImageAssets.stoneImages[9].getHeight());
		} else if (type>14 && type<=21) {
			sprite = new Sprite(ImageAssets.stoneImages[type-5], ImageAssets.stoneImages[type-5].getWidth(), ImageAssets.stoneImages[type-5].getHeight());
		} else if (type==22) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[16], 180), ImageAssets.stoneImages[16].getWidth(), ImageAssets.stoneImages[16].getHeight());
		} else if (type==23) {
			sprite = new Sprite(ImageAssets.stoneImages[17], ImageAssets.stoneImages[17].getWidth(), ImageAssets.stoneImages[17].getHeight());
		} else if (type==24) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[17], 180), ImageAssets.stoneImages[17].getWidth(), ImageAssets.stoneImages[17].getHeight());
		} else if (type==25) {
			sprite = new Sprite(ImageAssets.stoneImages[18], ImageAssets.stoneImages[18].getWidth(), ImageAssets.stoneImages[18].getHeight());
		} else if (type==26) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[18], 90), ImageAssets.stoneImages[18].getWidth(), ImageAssets.stoneImages[18].getHeight());
		} else if (type==27) {
			sprite = new Sprite(ImageAssets.stoneImages[19], ImageAssets.stoneImages[19].getWidth(), ImageAssets.stoneImages[19].getHeight());
		} else if (type==28) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[19], 90), ImageAssets.stoneImages[19].getWidth(), ImageAssets.stoneImages[19].getHeight());
		} else if (type==29) {
			sprite = new Sprite(ImageAssets.stoneImages[20], ImageAssets.stoneImages[20].getWidth(), ImageAssets.stoneImages[20].getHeight());
		} else if (type==30) {
			sprite = new Sprite(ImageAssets.stoneImages[21], ImageAssets.stoneImages[21].getWidth(), ImageAssets.stoneImages[21].getHeight());
		} 		
		else if (type==33) {
			sprite = new Sprite(ImageAssets.stoneImages[22], ImageAssets.stoneImages[22].getWidth(), ImageAssets.stoneImages[22].getHeight());
		} else if (type==37) {
			sprite = new Sprite(ImageAssets.stoneImages[23], ImageAssets.stoneImages[23].getWidth(), ImageAssets.stoneImages[23].getHeight());
		} 
		else if (type==44) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[20], 90), ImageAssets.stoneImages[20].getWidth(), ImageAssets.stoneImages[20].getHeight());
		}  else if (type==43) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[21], 90), ImageAssets.stoneImages[21].getWidth(), ImageAssets.stoneImages[21].getHeight());
		}  else if (type==31) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[20], 270), ImageAssets.stoneImages[20].getWidth(), ImageAssets.stoneImages[20].getHeight());
		} 	 else if (type==42) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[20], 180), ImageAssets.stoneImages[20].getWidth(), ImageAssets.stoneImages[20].getHeight());
		}  else if (type==41) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[21], 180), ImageAssets.stoneImages[21].getWidth(), ImageAssets.stoneImages[21].getHeight());
		}  else if (type==32) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[21], 270), ImageAssets.stoneImages[21].getWidth(), ImageAssets.stoneImages[21].getHeight());
		}  else if (type==34) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[23], 90), ImageAssets.stoneImages[23].getWidth(), ImageAssets.stoneImages[23].getHeight());
		} else if (type==36) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[22], 180), ImageAssets.stoneImages[22].getWidth(), ImageAssets.stoneImages[22].getHeight());
		} else if (type==35) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[23], 270), ImageAssets.stoneImages[23].getWidth(), ImageAssets.stoneImages[23].getHeight());
		} 
		else if (type==38) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[22], 90), ImageAssets.stoneImages[22].getWidth(), ImageAssets.stoneImages[22].getHeight());
		} else if (type==40) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[23], 180), ImageAssets.stoneImages[23].getWidth(), ImageAssets.stoneImages[23].getHeight());
		} else if (type==39) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[22], 270), ImageAssets.stoneImages[22].getWidth(), ImageAssets.stoneImages[22].getHeight());
		} else if (type>=45 && type<=48) {
			sprite = new Sprite(ImageAssets.stoneImages[type-21], ImageAssets.stoneImages[type-21].getWidth(), ImageAssets.stoneImages[type-21].getHeight());
		} else if (type==49) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[24], 90), ImageAssets.stoneImages[24].getWidth(), ImageAssets.stoneImages[24].getHeight());
		} else if (type==50) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[24], 180), ImageAssets.stoneImages[24].getWidth(), ImageAssets.stoneImages[24].getHeight());
		} else if (type==51) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[24], 270), ImageAssets.stoneImages[24].getWidth(), ImageAssets.stoneImages[24].getHeight());
		} else if (type==52) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[25], 90), ImageAssets.stoneImages[25].getWidth(), ImageAssets.stoneImages[25].getHeight());
		} else if (type==53) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[25], 180), ImageAssets.stoneImages[25].getWidth(), ImageAssets.stoneImages[25].getHeight());
		} else if (type==54) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[25], 270), ImageAssets.stoneImages[25].getWidth(), ImageAssets.stoneImages[25].getHeight());
		}
		else if (type==55) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[26], 90), ImageAssets.stoneImages[26].getWidth(), ImageAssets.stoneImages[26].getHeight());
		} else if (type==56) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[26], 180), ImageAssets.stoneImages[26].getWidth(), ImageAssets.stoneImages[26].getHeight());
		} else if (type==57) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[26], 270), ImageAssets.stoneImages[26].getWidth(), ImageAssets.stoneImages[26].getHeight());
		}else if (type==58) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[27], 90), ImageAssets.stoneImages[27].getWidth(), ImageAssets.stoneImages[27].getHeight());
		} else if (type==59) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[27], 180), ImageAssets.stoneImages[27].getWidth(), ImageAssets.stoneImages[27].getHeight());
		} else if (type==60) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[27], 270), ImageAssets.stoneImages[27].getWidth(), ImageAssets.stoneImages[27].getHeight());
		} else if (type==61) {
			sprite = new Sprite(ImageAssets.stoneImages[29], ImageAssets.stoneImages[29].getWidth(), ImageAssets.stoneImages[29].getHeight());
		} else if (type==62) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[29], 180), ImageAssets.stoneImages[29].getWidth(), ImageAssets.stoneImages[29].getHeight());
		} else if (type==63) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[29], 90), ImageAssets.stoneImages[29].getWidth(), ImageAssets.stoneImages[29].getHeight());
		}else if (type==64) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[29], 270), ImageAssets.stoneImages[29].getWidth(), ImageAssets.stoneImages[29].getHeight());
		} else if (type==65) {
			sprite = new Sprite(ImageAssets.stoneImages[30], ImageAssets.stoneImages[30].getWidth(), ImageAssets.stoneImages[30].getHeight());
		} else if (type==66) {
			sprite = new Sprite(ImageAssets.stoneImages[31], ImageAssets.stoneImages[31].getWidth(), ImageAssets.stoneImages[31].getHeight());
		} else if (type==67) {
			sprite = new Sprite(ImageAssets.stoneImages[32], ImageAssets.stoneImages[32].getWidth(), ImageAssets.stoneImages[32].getHeight());
		} else if (type==68) {
			sprite = new Sprite(rotateImage(ImageAssets.stoneImages[32], 90), ImageAssets.stoneImages[32].getWidth(), ImageAssets.stoneImages[32].getHeight());
		} else if (type==69) {
			sprite = new Sprite(ImageAssets.stoneImages[33], ImageAssets.stoneImages[33].getWidth(), ImageAssets.stoneImages[33].getHeight());
		} 		
		// The position is the tile's top-left corner, and bounds is built from it.
		this.posX= posX;
		this.posY= posY;
		// type holds the tile code, not a Sprite frame index.
		this.type = type;
		bounds.left = posX;
		bounds.top = posY;
		// The right and bottom edges come from the canvas tile size, not from the sprite image, so
		// the rectangle and the drawn image differ in size if the images are not tile-sized.
		bounds.right = posX + canvas.tileWidth;
		bounds.bottom = posY + canvas.tileHeight;
	}
	
	// Rotates about the centre using 8.8 fixed-point math, sampling the nearest pixel clamped to the image edges.
	private static Image rotateImage(Image src, float angle) {
		
		int width =src.getWidth();
		int height=src.getHeight();
		// Reads the whole image as ARGB ints into a row-major buffer whose scanlength equals the
		// width.
		int[] srcBuffer = new int[width*height];
		src.getRGB(srcBuffer, 0, width, 0, 0, width, height);
		int[] dstBuffer = new int[width*height];
		// The angle arrives in degrees; the int values passed in widen to float.
		float sin = (float)Math.sin(angle * Math.PI / 180);
		float cos = (float)Math.cos(angle * Math.PI / 180);
		// x0 and y0 are coordinates relative to the centre. For width 5, x0 runs from -2 to 2, so
		// the centre lands on pixel 2.
		int x0 = -(width >> 1);
		int y0 = -(height >> 1);
		// Sine and cosine are scaled by 256 and truncated. At 90 degrees the float cosine is a
		// tiny non-zero value that truncates to 0, which gives ax=256, bx=0, cx=-256 and dx=0.
		int ax=(int) (sin*256);
		int bx=(int) (cos*256);
		int cx=-(int) (sin*256);
		int dx=(int) (cos*256);

		for(int count = 0 ;  count < height ; count++, y0++) {
			x0 = -(width >> 1);
			for(int x = 0 ; x < width; x++, x0++) {

				// Each destination pixel is mapped back to the source pixel it came from, so every
				// destination pixel gets exactly one value and no gaps appear. The >>8 is an
				// arithmetic shift, so negative results round down.
				int xtmp = (x0*bx + y0*ax) >>8;
				int ytmp = (x0*cx + y0*dx) >>8;
				int x1 = xtmp + (width >> 1);
				int y1 = ytmp + (height >> 1);
				// Clamping repeats the edge pixels. For a 4x4 image at 90 degrees, destination
				// (0,0) has x0=-2 and y0=-2, so xtmp=-2 and ytmp=2. That gives source (0,4), which
				// is clamped to (0,3).
				if(x1 < 0)
					x1 = 0;
				if(y1 < 0)
					y1 = 0;
				if(x1 > width-1)
					x1 = width-1;
				if(y1 > height-1)
					y1 = height-1;
				int srcPos = x1 + y1 * width;
				int destPos = x + count * width;
				dstBuffer[destPos]= srcBuffer[srcPos];
			}
		}
		// The new image has the same width and height, with alpha kept. At 90 or 270 degrees on a
		// non-square image, the pixels past the shorter side are filled from clamped edge pixels.
		return Image.createRGBImage(dstBuffer, width, height, true);
	}
}
