/*
 * Two helpers: nearest-pixel image scaling and whole-number percentages.
 */
package Class;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    /**
     * Stretches the image to w by h, taking the nearest pixel.
     */
    public static Image scale(Image image, int w, int h) {
        int iw = image.getWidth();
        int ih = image.getHeight();
        int[] source = new int[iw * ih];
        image.getRGB(source, 0, iw, 0, 0, iw, ih);
        int[] scaled = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each target pixel takes the source pixel at the same fraction across; halving
                // 100 columns to 50 reads columns 0, 2, 4 and so on.
                scaled[y * w + x] = source[(y * ih / h) * iw + x * iw / w];
            }
        }
        return Image.createRGBImage(scaled, w, h, true);
    }

    public static int getPercentage(int value, int percent) {
        // Multiplies before dividing, so 7 at 50 percent gives 3, truncated.
        return value * percent / 100;
    }
}
