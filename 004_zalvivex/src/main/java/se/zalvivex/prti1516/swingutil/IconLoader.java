package se.zalvivex.prti1516.swingutil;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the explorer's images by file name from the explorer package folder of the class path.
 */
public class IconLoader {

    private static final String FOLDER = "/se/zalvivex/prti1516/explorer/";

    /**
     * Blank 16x16 icon, shown where no image applies and for an image that is not on the class path.
     */
    public static final ImageIcon placeholderIcon =
        new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public static ImageIcon load(String name) {
        URL url = IconLoader.class.getResource(FOLDER + name);
        if (url == null) return placeholderIcon;
        return new ImageIcon(url);
    }
}
