/*
 * Draws an animated coin over a physics body: the constructor cuts the coin sheet into frames one
 * eighth of its width and 10 pixels high, and each draw call shifts the sprite up and left of the
 * body's position by its radius, paints it, then advances the frame.
 */
package Class;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coince {
    
     private int radius;
     public static int HomeId;
     public Sprite sprite;
     public Image conis;
     int frame=0;
     
    public Coince() {
         try {
            conis = Image.createImage("/res/game/coins.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        sprite=new Sprite(conis,conis.getWidth()/8,10);
    
    }
    public void draw(Graphics g,Body b){
        // The shape reports the squared bounding radius, so its integer square root is used as the
        // offset; e.g. 100 gives 10 pixels.
        radius=b.shape().getBoundingRadiusSquare();
        radius=(int)Math.sqrt(radius);
        sprite.setRefPixelPosition(b.positionFX().xAsInt()-radius,b.positionFX().yAsInt()-radius);
        
        if(frame==7){
            frame=0;
        }
        // The frame painted is the one set on the previous call, and frame cycles 0 to 6 because
        // it resets on reaching 7.
        sprite.paint(g);
        sprite.setFrame(frame);
        frame++;

    }
    
    
    
    
}
