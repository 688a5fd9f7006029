/*
 * Clipboard payload offering only the image flavor. It keeps its own copy of the given image, so
 * later drawing on the source does not change what was copied.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

final class ImageTransferable implements Transferable
{
	private final BufferedImage image;
	
	
	public ImageTransferable( BufferedImage image )
	{
		super();
		// Same size and type as the source. The source must not be TYPE_CUSTOM, which this
		// constructor rejects with IllegalArgumentException.
		this.image = new BufferedImage(
				image.getWidth(),
				image.getHeight(),
				image.getType());
		this.image.setData(image.getData());
	}
	
	
	@Override
	public final DataFlavor[] getTransferDataFlavors()
	{
		DataFlavor[] read = new DataFlavor[1];
		read[0] = DataFlavor.imageFlavor;
		return read;
	}
	
	@Override
	public final boolean isDataFlavorSupported( DataFlavor flavor )
	{
		return DataFlavor.imageFlavor.equals(flavor);
	}
	
	@Override
	public final Object getTransferData( DataFlavor flavor )
			throws UnsupportedFlavorException
	{
		// Any other flavor, null included, is refused with UnsupportedFlavorException.
		if (DataFlavor.imageFlavor.equals(flavor))
		{
			return image;
		}
		else
		{
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
