/*
 * Wraps a Graphics2D with helpers that fill rectangles from a packed RGB int and draw sprite
 * images, either opaque, faded by an alpha value or cropped.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;

public class GraphicsCanvas {

	/*----------------------------- VARIABLES -----------------------------*/

	public final Graphics2D graphics;

	/*----------------------------- PUBLIC -----------------------------*/

	public void fillRect(int x, int y, int width, int height, int color) {
		graphics.setColor(new Color(color));
		graphics.fillRect(x, y, width, height);
	}

	public void drawSprite(Sprite sprite, int x, int y) {
		graphics.drawImage(sprite.getImage(), x, y, null);
	}

	/**
	 * alpha is on a 0–255 scale, and 255 takes the plain path; the previous composite is restored
	 * afterwards so that later draws are not faded.
	 */
	public void drawSprite(Sprite sprite, int x, int y, int alpha) {
		if (alpha == 255) {
			drawSprite(sprite, x, y);
		} else {
			final Composite composite = graphics.getComposite();
			graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
			graphics.drawImage(sprite.getImage(), x, y, null);
			graphics.setComposite(composite);
		}
	}

	/**
	 * Copies a width-by-height region starting at (srcX, srcY) in the image to (x, y) at the same
	 * size, without scaling.
	 */
	public void drawSprite(Sprite sprite, int x, int y, int width, int height, int srcX, int srcY) {
		graphics.drawImage(sprite.getImage(), x, y, x + width, y + height, srcX, srcY, srcX + width, srcY + height, null);
	}

	/*----------------------------- PUBLIC -----------------------------*/

	public GraphicsCanvas(Graphics2D graphics) {
		this.graphics = graphics;
	}
}
