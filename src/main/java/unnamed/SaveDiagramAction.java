/*
 * Saves the current board image to a file chosen in a native save dialog. The name is first passed
 * through GuiUtils.qualify with "png", and its extension then picks the ImageIO writer format. An
 * extension with no registered writer shows an error listing every writer format name and writes
 * nothing.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;

final class SaveDiagramAction extends AbstractAction
{
	SaveDiagramAction( MenuActions menuActions )
	{
		super();
	}
	
	
	@Override
	public final void actionPerformed( ActionEvent event )
	{
		MainController mainController = MainController.getInstance();
		FileDialog fd = new FileDialog(mainController.mainFrame,
				GuiUtils.translate("frame.main.menu.game.item.savediagram.filedialog.title"),
				FileDialog.SAVE);
		fd.setVisible(true);
		String filename = fd.getFile();
		String directory = fd.getDirectory();
		if (filename != null && directory != null)
		{
			try
			{
				filename = GuiUtils.qualify(filename, "png");
				
				String fileExt = null;
				// For "diagram.jpg" the last dot is at index 7, so fileExt is "jpg". A name with
				// no dot leaves fileExt null, which matches no format and leads to the error.
				int lastDotIndex = filename.lastIndexOf('.');
				if (lastDotIndex >= 0)
				{
					fileExt = filename.substring(lastDotIndex + 1);
				}
				
				// Determine if extension is in list.
				boolean found = false;
				StringBuilder formatNames = new StringBuilder();
				// Matching uses exact equals, so the extension's case must match a listed name.
				// The loop keeps going after a match so the full list is ready for the error
				// message.
				for (String format : ImageIO.getWriterFormatNames())
				{
					if (format.equals(fileExt))
					{
						found = true;
					}
					if (formatNames.length() > 0) formatNames.append(", ");
					formatNames.append(format);
				}
				// Only proceed if the extension is an image format type our
				// ImageIO is configured to write.
				if (!found)
				{
					MainController mc = MainController.getInstance();
					GuiUtils.showError(mc.mainFrame,
							"frame.main.menu.game.item.savediagram.error.invalidfiletype.text",
							formatNames.toString());
				}
				else
				{
					BufferedImage image = AppContext.getInstance().getBoardImage();
					File file = new File(directory + filename);
					// ImageIO.write returns false when no writer accepts this image as it is, so
					// the image is retried as a bilevel copy.
					if (!ImageIO.write(image, fileExt, file))
					{
						// a format of one bit a pixel, such as wbmp
						BufferedImage bilevel = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
						// Drawing into the binary image reduces every pixel to black or white, so
						// colour is lost in this fallback.
						bilevel.getGraphics().drawImage(image, 0, 0, null);
						ImageIO.write(bilevel, fileExt, file);
					}
				}
			}
			catch (IOException ioe)
			{
				// Write failures are reported in an error dialog rather than passed on.
				MainController mc = MainController.getInstance();
				GuiUtils.showError(mc.mainFrame,
						"frame.main.menu.game.item.savediagram.error.ioexception.text",
						ioe);
			}
		}
	}
}
