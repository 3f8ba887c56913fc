/*
 * setText breaks the text into lines by the width set earlier, so setWidthHeight must come first;
 * paint draws from topLine, and the scroll methods move topLine within the lines.
 */
package Class;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped to the field's width, where a '!' starts a new line, drawn from the scrolled
 * line and clipped to the field.
 */
public class ScrollableTextFieldExt {

    private int x, y, width, height;
    private int topLine = 0;
    private Vector lines = new Vector();

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        lines.removeAllElements();
        topLine = 0;
        StringBuffer line = new StringBuffer();
        for (int i = 0; i <= text.length(); i++) {
            // A '!' after the last character flushes the final line through the same branch.
            char c = i < text.length() ? text.charAt(i) : '!';
            if (c == '!') {
                lines.addElement(line.toString().trim());
                line.setLength(0);
                continue;
            }
            line.append(c);
            String s = line.toString();
            if (Constants.getStringWidth(s) > width) {
                int cut = s.lastIndexOf(' ');
                // Breaks at the last space; with none, the character that overflowed moves alone
                // to the next line.
                cut = cut > 0 ? cut : s.length() - 1;
                lines.addElement(s.substring(0, cut).trim());
                line = new StringBuffer(s.substring(cut).trim());
            }
        }
    }

    public void paint(Graphics g) {
        int lineHeight = Font.getDefaultFont().getHeight();
        // The caller's clip is saved here and restored at the end.
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.setClip(x, y, width, height);
        for (int i = topLine; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), x, y + (i - topLine) * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(cx, cy, cw, ch);
    }

    public void scrollUp() {
        if (topLine > 0) {
            topLine--;
        }
    }

    /** Stops once the last line is in the field. */
    public void scrollDown() {
        if ((lines.size() - topLine) * Font.getDefaultFont().getHeight() > height) {
            topLine++;
        }
    }
}
