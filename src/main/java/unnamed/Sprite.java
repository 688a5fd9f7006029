/*
 * Holds one AWT image and reports its pixel size, which is -1 until known.
 */
package unnamed;

import java.awt.Image;

public class Sprite
{
	public final Image image;

	public int getWidth() {
		// With a null observer, nothing is notified once an unknown size becomes available.
		return image.getWidth(null);
	}

	public int getHeight() {
		return image.getHeight(null);
	}

	public Sprite(final Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}
}
