/*
 * Scans a skins directory in which each subdirectory is one skin. For each skin it loads the PNG
 * files named in imageFileNames as ImageIcons, checks which images are present and that their
 * sizes agree, reads numeric parameters from skin.ini, and registers a Skin in SkinRegistry.
 * Border pieces that the skin does not supply are built from the top-left corner before the icons
 * are wrapped as Sprites. loadBuiltinSkin uses the same fill-and-wrap path for images read from
 * ResourceLoader. A skin that fails any step is logged and skipped, and the remaining skins still
 * load.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.ImageIcon;

public final class SkinLoader {

    /**
     * Sprite type to file name inside a skin directory. Only the types listed here are looked up
     * on disk, so any other type can never come from a skin directory.
     */
    private static Map imageFileNames = Strings.createTypedMap(
    SpriteType.class, String.class, new Object[][] {
        {SpriteType.BACKGROUND, "background.png"},
        {SpriteType.FLAT_WHITE_DRAUGHT, "flat_white_draught.png"},
        {SpriteType.FLAT_WHITE_KING, "flat_white_king.png"},
        {SpriteType.FLAT_BLACK_DRAUGHT, "flat_black_draught.png"},
        {SpriteType.FLAT_BLACK_KING, "flat_black_king.png"},
        {SpriteType.FLAT_SHADOW, "flat_shadow.png"},
        {SpriteType.WHITE_DRAUGHT, "white_draught.png"},
        {SpriteType.WHITE_KING, "white_king.png"},
        {SpriteType.BLACK_DRAUGHT, "black_draught.png"},
        {SpriteType.BLACK_KING, "black_king.png"},
        {SpriteType.SHADOW, "shadow.png"},
        {SpriteType.WHITE_ON_WHITE, "white_on_white.png"},
        {SpriteType.WHITE_ON_BLACK, "white_on_black.png"},
        {SpriteType.BLACK_ON_WHITE, "black_on_white.png"},
        {SpriteType.BLACK_ON_BLACK, "black_on_black.png"},
        {SpriteType.BOARD_BACKGROUND, "board_background.png"},
        {SpriteType.WHITE_CELL, "white_cell.png"},
        {SpriteType.BLACK_CELL, "black_cell.png"},
        {SpriteType.POINTER, "pointer.png"},
        {SpriteType.POINTER_WHITE, "pointer_white.png"},
        {SpriteType.POINTER_BLACK, "pointer_black.png"},
        {SpriteType.MOVE_HIGHLIGHTER, "move_highlighter.png"},
        {SpriteType.LAST_MOVE_HIGHLIGHTER, "last_move_highlighter.png"},
        {SpriteType.LAST_MOVE_HIGHLIGHTER_WHITE, "last_move_highlighter_white.png"},
        {SpriteType.LAST_MOVE_HIGHLIGHTER_BLACK, "last_move_highlighter_black.png"},
        {SpriteType.ONBOARD_CHARS, "onboard_chars.png"},
        {SpriteType.ONBOARD_CHARS_BACKGROUND, "onboard_chars_background.png"},
        {SpriteType.AROUND_BOARD_CHARS, "around_board_chars.png"},
        {SpriteType.BORDER_TOP_LEFT, "border_top_left.png"},
        {SpriteType.BORDER_TOP, "border_top.png"},
        {SpriteType.BORDER_TOP_RIGHT, "border_top_right.png"},
        {SpriteType.BORDER_RIGHT, "border_right.png"},
        {SpriteType.BORDER_BOTTOM_RIGHT, "border_bottom_right.png"},
        {SpriteType.BORDER_BOTTOM, "border_bottom.png"},
        {SpriteType.BORDER_BOTTOM_LEFT, "border_bottom_left.png"},
        {SpriteType.BORDER_LEFT, "border_left.png"}
    });

    /**
     * Used to build file paths by string concatenation.
     */
    private static final String fileSeparator
    = System.getProperty("file.separator");

    /**
     * A missing or non-directory root returns silently. Each entry under the root is handled on
     * its own, so an error only ends the current iteration.
     */
    public static void loadSkins(String skinsDirName) {
        Preconditions.checkArgument(skinsDirName != null);
        File skinsDir = new File(skinsDirName);
        if (!skinsDir.exists() || !skinsDir.isDirectory())
            return;
        File[] skinDirs = skinsDir.listFiles();
        for (File skinDir : skinDirs) {
            String skinName = skinDir.getName();
            // Plain files next to the skin folders are reported as errors, not ignored.
            if (!skinDir.isDirectory()) {
                Logger.error("Error while loading skin: " + skinName);
                continue;
            }

            boolean imagesInvalid = false;
            Map images = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>)imageFileNames.entrySet()) {
                String imageFileName = (String)entry.getValue();
                File imageFile = new File(
                skinDir.getAbsolutePath() + fileSeparator + imageFileName);
                // An absent file is allowed at this stage; the presence rules below decide whether
                // the skin can still load.
                if (!imageFile.exists())
                    continue;
                // A path that exists but is not a regular file, such as a directory with an
                // image's name, rejects the whole skin.
                if (!imageFile.isFile()) {
                    imagesInvalid = true;
                    break;
                }
                ImageIcon image
                = new ImageIcon(imageFile.getAbsolutePath());
                // ImageIcon loads the file synchronously through a MediaTracker. Any status other
                // than COMPLETE means the image could not be decoded.
                if (image.getImageLoadStatus() != MediaTracker.COMPLETE) {
                    imagesInvalid = true;
                    break;
                }
                images.put(entry.getKey(), image);
            }
            if (imagesInvalid) {
                Logger.error("Skin has errors: " + skinName);
                continue;
            }

            boolean isLoadable = images != null;
            if (isLoadable) {
                ImageIcon whiteCell
                = (ImageIcon)images.get(SpriteType.WHITE_CELL);
                ImageIcon blackCell
                = (ImageIcon)images.get(SpriteType.BLACK_CELL);
                // At least one cell image is required because the cell defines the size that every
                // later size check compares against.
                if (whiteCell == null && blackCell == null)
                    isLoadable = false;
                else {
                    // The white cell wins when both exist. For example, with a 40x40 white cell
                    // the size is (40,40), and the black cell must then also be 40x40.
                    StreamCodec size = whiteCell != null
                    ? new StreamCodec(whiteCell.getIconWidth(),
                    whiteCell.getIconHeight())
                    : new StreamCodec(blackCell.getIconWidth(),
                    blackCell.getIconHeight());
                    isLoadable = hasSize(whiteCell, size)
                    && hasSize(blackCell, size);

                    if (isLoadable) {
                        // Flat pieces are all or none: 0 or 4 present passes, while 1 to 3 present
                        // rejects the skin.
                        int partiallyDefinedFlatDraughtKingCount
                        = countPresent(new ImageIcon[] {
                        (ImageIcon)images.get(SpriteType.FLAT_WHITE_DRAUGHT),
                        (ImageIcon)images.get(SpriteType.FLAT_WHITE_KING),
                        (ImageIcon)images.get(SpriteType.FLAT_BLACK_DRAUGHT),
                        (ImageIcon)images.get(SpriteType.FLAT_BLACK_KING)});
                        // All four regular pieces are required, but their sizes are not checked
                        // here. The board background must be exactly 12 cells each way, so a 40x40
                        // cell needs a 480x480 background. Shadows and pointers are optional, but
                        // any that are present must match the cell size.
                        isLoadable
                        = (partiallyDefinedFlatDraughtKingCount == 0
                        || partiallyDefinedFlatDraughtKingCount == 4)
                        && hasSize((ImageIcon)images.get(
                        SpriteType.FLAT_SHADOW), size)
                        && countPresent(new ImageIcon[] {
                        (ImageIcon)images.get(SpriteType.WHITE_DRAUGHT),
                        (ImageIcon)images.get(SpriteType.WHITE_KING),
                        (ImageIcon)images.get(SpriteType.BLACK_DRAUGHT),
                        (ImageIcon)images.get(SpriteType.BLACK_KING)}) == 4
                        && hasSize((ImageIcon)images.get(
                        SpriteType.BOARD_BACKGROUND), new StreamCodec(
                        12 * size.first, 12 * size.second))
                        && hasSize((ImageIcon)images.get(
                        SpriteType.SHADOW), size)
                        && hasSize((ImageIcon)images.get(
                        SpriteType.POINTER), size)
                        && hasSize((ImageIcon)images.get(
                        SpriteType.POINTER_WHITE), size)
                        && hasSize((ImageIcon)images.get(
                        SpriteType.POINTER_BLACK), size);
                        if (isLoadable) {
                            // A chars background requires the chars image and must match the cell
                            // size. The chars image alone, without a background, is accepted.
                            if (images.get(SpriteType.ONBOARD_CHARS_BACKGROUND)
                            != null)
                                isLoadable = images.get(SpriteType.ONBOARD_CHARS)
                                != null
                                && hasSize((ImageIcon)images.get(
                                SpriteType.ONBOARD_CHARS_BACKGROUND), size);
                            if (isLoadable) {
                                // Highlighters are optional; any that are present must match the
                                // cell size.
                                isLoadable = hasSize((ImageIcon)images.get(
                                SpriteType.MOVE_HIGHLIGHTER), size)
                                && hasSize((ImageIcon)images.get(
                                SpriteType.LAST_MOVE_HIGHLIGHTER), size)
                                && hasSize((ImageIcon)images.get(
                                SpriteType.LAST_MOVE_HIGHLIGHTER_WHITE), size)
                                && hasSize((ImageIcon)images.get(
                                SpriteType.LAST_MOVE_HIGHLIGHTER_BLACK), size);
                                if (isLoadable) {
                                    // Counts the seven border pieces other than the top-left
                                    // corner.
                                    int partiallyDefinedBorderCount
                                    = countPresent(new ImageIcon[] {
                                    (ImageIcon)images.get(SpriteType.BORDER_TOP),
                                    (ImageIcon)images.get(SpriteType.BORDER_TOP_RIGHT),
                                    (ImageIcon)images.get(SpriteType.BORDER_RIGHT),
                                    (ImageIcon)images.get(SpriteType.BORDER_BOTTOM_RIGHT),
                                    (ImageIcon)images.get(SpriteType.BORDER_BOTTOM),
                                    (ImageIcon)images.get(SpriteType.BORDER_BOTTOM_LEFT),
                                    (ImageIcon)images.get(SpriteType.BORDER_LEFT)});
                                    // If any other border piece exists, the top-left corner must
                                    // exist too, because fillMissingBorders derives the rest from
                                    // it. For example, BORDER_RIGHT alone gives a count of 1 with
                                    // no corner, so the skin is rejected. A corner alone passes.
                                    isLoadable = images.get(SpriteType.BORDER_TOP_LEFT)
                                    != null
                                    || partiallyDefinedBorderCount <= 0;
                                }
                            }
                        }
                    }
                }
            }
            if (!isLoadable) {
                Logger.error("Skin has errors: " + skinName);
                continue;
            }

            // skin.ini is required; a missing file raises an IOException and skips the skin.
            Properties properties = new Properties();
            try {
                FileInputStream in = new FileInputStream(skinDir.getAbsolutePath()
                + fileSeparator + "skin.ini");
                try {
                    properties.load(in);
                } finally {
                    // Closing in finally releases the file even when load throws.
                    in.close();
                }
            } catch (IOException ex) {
                Logger.logError("Error while loading skin: " + skinName, ex);
                continue;
            }
            // Runs only after validation and the ini read succeed. The pieces it derives are not
            // size-checked.
            fillMissingBorders(images);

            try {
                // Each failed range check below throws NumberFormatException, so every bad value
                // ends in the single catch at the end of this block and the skin is not
                // registered. background_color must fit in 24 bits, from 0 to 0xFFFFFF.
                int backgroundColor
                = Strings.parseInt(properties.getProperty("background_color"));
                if (backgroundColor < 0x000000 || backgroundColor > 0xFFFFFF)
                    throw new NumberFormatException();
                int towerBottomOffset
                = Strings.parseInt(properties.getProperty("tower_bottom_offset"));
                if (towerBottomOffset < 0)
                    throw new NumberFormatException();
                int draughtHeight
                = Strings.parseInt(properties.getProperty("draught_height"));
                if (draughtHeight <= 0)
                    throw new NumberFormatException();
                // Optional. An empty value becomes null, the same as an absent key, and a single
                // value is rejected. For example, "3,5" gives {3,5}.
                String draughtHeightRuleStr
                = properties.getProperty("draught_height_rule");
                int[] draughtHeightRule = null;
                if (draughtHeightRuleStr != null) {
                    draughtHeightRule = parseIntList(draughtHeightRuleStr);
                    if (draughtHeightRule.length == 1)
                        throw new NumberFormatException();
                    if (draughtHeightRule.length == 0)
                        draughtHeightRule = null;
                }

                int[] onboardNotationParams = null;
                String onboardNotationParamsStr
                = properties.getProperty("onboard_notation_params");
                // onboard_notation_params must be present exactly when the chars image is, and
                // must hold three integers. When the image exists but the key is absent,
                // parseIntList(null) throws.
                if (images.get(SpriteType.ONBOARD_CHARS) == null) {
                    if (onboardNotationParamsStr != null)
                        throw new NumberFormatException();
                }
                else {
                    onboardNotationParams
                    = parseIntList(onboardNotationParamsStr);
                    if (onboardNotationParams.length != 3)
                        throw new NumberFormatException();
                }

                int[] aroundBoardNotationParams = null;
                String aroundBoardNotationParamsStr
                = properties.getProperty("around_board_notation_params");
                // Same rule for the around-board chars, which need exactly 13 integers.
                if (images.get(SpriteType.AROUND_BOARD_CHARS) == null) {
                    if (aroundBoardNotationParamsStr != null)
                        throw new NumberFormatException();
                }
                else {
                    aroundBoardNotationParams
                    = parseIntList(aroundBoardNotationParamsStr);
                    if (aroundBoardNotationParams.length != 13)
                        throw new NumberFormatException();
                }

                String moveHighlighterOpacityStr
                = properties.getProperty("move_highlighter_opacity");
                // Optional; defaults to 0 and must lie from 0 to 255.
                int moveHighlighterOpacity = moveHighlighterOpacityStr == null
                ? 0 : Strings.parseInt(moveHighlighterOpacityStr);
                if (moveHighlighterOpacity < 0x00 || moveHighlighterOpacity > 0xFF)
                    throw new NumberFormatException();

                // The registry refuses a name that is already registered, through a precondition.
                SkinRegistry.register(skinName,
                new Skin(toImages(images), backgroundColor,
                towerBottomOffset, draughtHeight, draughtHeightRule,
                onboardNotationParams, aroundBoardNotationParams,
                moveHighlighterOpacity));
                Logger.info("Skin loaded successfully: " + skinName);
            } catch (NumberFormatException ex) {
                Logger.logError("Error while loading skin: " + skinName, ex);
            }
        }
    }

    /**
     * Builds a new map with the same keys, each value being a Sprite around the icon's Image. The
     * input map is not altered.
     */
    private static Map toImages(Map icons) {
        Map images = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>)icons.entrySet())
            images.put(entry.getKey(),
            new Sprite(((ImageIcon)entry.getValue()).getImage()));
        return images;
    }

    /**
     * Null throws so that a required but absent key reaches the caller's catch. An empty string
     * gives a zero-length array rather than one empty token. String.split drops trailing empty
     * tokens, so "1,2," gives {1,2}, while "1,2,3" gives {1,2,3}.
     */
    private static int[] parseIntList(String str) {
        if (str == null)
            throw new NumberFormatException();
        String[] tokens = str.length() == 0
        ? new String[0] : str.split(",");
        int[] result = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++)
            result[i] = Strings.parseInt(tokens[i]);
        return result;
    }

    // Derives the missing border pieces from the top-left corner by tiling and mirroring.
    private static void fillMissingBorders(Map images) {
        // The cell is used only as the length of the tiled edges, with the white cell preferred as
        // in the validation.
        ImageIcon cell = images.get(SpriteType.WHITE_CELL)
        != null ? (ImageIcon)images.get(SpriteType.WHITE_CELL)
        : (ImageIcon)images.get(SpriteType.BLACK_CELL);
        ImageIcon borderTopLeft
        = (ImageIcon)images.get(SpriteType.BORDER_TOP_LEFT);
        if (borderTopLeft != null) {
            // The top edge repeats the corner's rightmost one-pixel column across one cell width.
            // For example, a 20x15 corner and a 40-pixel cell tile column x=19 into a 40x15 image.
            if (images.get(SpriteType.BORDER_TOP) == null) {
                images.put(SpriteType.BORDER_TOP,
                tileImage(borderTopLeft, borderTopLeft.getIconWidth() - 1, 0,
                1, borderTopLeft.getIconHeight(),
                cell.getIconWidth(), borderTopLeft.getIconHeight()));
            }
            // Placed before the right-edge step, which reads BORDER_TOP_RIGHT whether it was
            // supplied or derived.
            if (images.get(SpriteType.BORDER_TOP_RIGHT) == null)
                images.put(SpriteType.BORDER_TOP_RIGHT,
                mirrorHorizontally(borderTopLeft));
            // The right edge repeats the top-right piece's bottom one-pixel row down one cell
            // height, keeping that piece's width.
            if (images.get(SpriteType.BORDER_RIGHT) == null) {
                ImageIcon topBorderTopRightIcon
                = (ImageIcon)images.get(SpriteType.BORDER_TOP_RIGHT);
                images.put(SpriteType.BORDER_RIGHT,
                tileImage(topBorderTopRightIcon, 0,
                topBorderTopRightIcon.getIconHeight() - 1,
                topBorderTopRightIcon.getIconWidth(), 1,
                topBorderTopRightIcon.getIconWidth(),
                cell.getIconHeight()));
            }
            // The bottom pieces are vertical flips of the top ones. The bottom edge flips
            // BORDER_TOP, so it must run after the top-edge step.
            if (images.get(SpriteType.BORDER_BOTTOM_RIGHT) == null)
                images.put(SpriteType.BORDER_BOTTOM_RIGHT,
                mirrorVertically((ImageIcon)images.get(
                SpriteType.BORDER_TOP_RIGHT)));
            if (images.get(SpriteType.BORDER_BOTTOM) == null)
                images.put(SpriteType.BORDER_BOTTOM,
                mirrorVertically((ImageIcon)images.get(
                SpriteType.BORDER_TOP)));
            if (images.get(SpriteType.BORDER_BOTTOM_LEFT) == null)
                images.put(SpriteType.BORDER_BOTTOM_LEFT,
                mirrorVertically(borderTopLeft));
            // Needs BORDER_RIGHT, which has been filled by this point whenever a corner exists.
            if (images.get(SpriteType.BORDER_LEFT) == null)
                images.put(SpriteType.BORDER_LEFT,
                mirrorHorizontally((ImageIcon)images.get(
                SpriteType.BORDER_RIGHT)));
        }
    }

    /**
     * Copies one-pixel columns in reverse: destination column x takes source column w-x-1, so with
     * w=3 column 0 takes column 2. The ARGB result keeps transparency.
     */
    private static ImageIcon mirrorHorizontally(ImageIcon icon) {
        int w = icon.getIconWidth(), h = icon.getIconHeight();
        BufferedImage result = new BufferedImage(w, h,
        BufferedImage.TYPE_INT_ARGB);
        Graphics g = result.getGraphics();
        for (int x = 0; x < w; x++)
            g.drawImage(icon.getImage(), x, 0, x + 1, h,
            w - x - 1, 0, w - x, h, null);
        return new ImageIcon(result);
    }

    /**
     * Same as mirrorHorizontally but for rows: destination row y takes source row h-y-1.
     */
    private static ImageIcon mirrorVertically(ImageIcon icon) {
        int w = icon.getIconWidth(), h = icon.getIconHeight();
        BufferedImage result = new BufferedImage(w, h,
        BufferedImage.TYPE_INT_ARGB);
        Graphics g = result.getGraphics();
        for (int y = 0; y < h; y++)
            g.drawImage(icon.getImage(), 0, y, w, y + 1,
            0, h - y - 1, w, h - y, null);
        return new ImageIcon(result);
    }

    /**
     * Fills a repeatedW x repeatedH image with copies of the source rectangle (x, y, w, h) laid
     * out in a grid. A last tile that overruns the edge is clipped by the result image's bounds.
     */
    private static ImageIcon tileImage(ImageIcon icon, int x, int y,
    int w, int h, int repeatedW, int repeatedH) {
        BufferedImage result = new BufferedImage(repeatedW, repeatedH,
        BufferedImage.TYPE_INT_ARGB);
        Graphics g = result.getGraphics();
        for (int d_x = 0; d_x < repeatedW; d_x += w)
            for (int d_y = 0; d_y < repeatedH; d_y += h)
                g.drawImage(icon.getImage(), d_x, d_y, d_x + w, d_y + h,
                x, y, x + w, y + h, null);
        return new ImageIcon(result);
    }

    // A missing icon counts as having the requested size.
    private static boolean hasSize(ImageIcon icon, StreamCodec size) {
        // For example, an icon of 40x41 checked against (40,40) returns false.
        return !(icon != null && (icon.getIconWidth() != size.first
        || icon.getIconHeight() != size.second));
    }

    /**
     * Counts the non-null entries; used for the all-or-none and any-present checks.
     */
    private static int countPresent(ImageIcon[] images) {
        int result = 0;
        for (ImageIcon icon : images)
            if (icon != null)
                result++;
        return result;
    }

    /**
     * The name maps to a theme id, and -1 is rejected. Resource index id plus ordinal means each
     * theme's sprites take consecutive resource slots in SpriteType order. Absent resources are
     * left out of the map. No presence or size validation and no skin.ini apply here, and the
     * result is a sprite map that is not registered.
     */
    public static Map loadBuiltinSkin(String name) {
        int mainResourceIndex = ThemeIds.getThemeId(name);
        Preconditions.checkArgument(mainResourceIndex != -1);
        Map images = new HashMap();
        for (SpriteType type : SpriteType.copyValues()) {
            byte[] pixels
            = ResourceLoader.getBytes(mainResourceIndex + type.ordinal());
            if (pixels != null)
                images.put(type, new ImageIcon(pixels));
        }
        fillMissingBorders(images);
        return toImages(images);
    }

}
