/*
 * Holds static settings shared across the game: a default 240 by 320 canvas size that other code
 * can overwrite, a touch flag, key codes that input handlers compare against, the application
 * name, the help, disclaimer and policy texts, and a helper that measures text width. Nothing
 * needs an instance, so values are read through the class name.
 */
package Class;

import javax.microedition.lcdui.Font;

public class Constants {

	/**
	 * Not final, so these defaults can be replaced once the real screen size is known.
	 */
	public static int CANVAS_WIDTH = 240;
	public static int CANVAS_HEIGHT = 320;
	public static boolean isTouch = false;
	public static int CANVAS_WIDTH_orn = 240;
	public static int CANVAS_HEIGHT_orn = 320;

	/**
	 * Navigation and soft keys use the negative, device-specific codes that keyPressed receives.
	 */
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	/**
	 * Digit keys equal the Canvas KEY_NUM0 to KEY_NUM9 codes, which are the character codes of '0'
	 * to '9'.
	 */
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int Q_ZERO_KEY = 109;
	public static final int Q_ONE_KEY = 114;
	public static final int Q_TWO_KEY = 116;
	public static final int Q_THREE_KEY = 121;
	public static final int Q_FOUR_KEY = 102;
	public static final int Q_FIVE_KEY = 103;
	public static final int Q_SIX_KEY = 104;
	public static final int Q_SEVEN_KEY = 118;
	public static final int Q_EIGHT_KEY = 98;
	public static final int Q_NINE_KEY = 110;
	/**
	 * These match Canvas.KEY_STAR and Canvas.KEY_POUND.
	 */
	public static final int ASTERIC_KEY = 42;
	public static final int HASH_KEY = 35;
	public static final int CLEAR_KEY = -8;

	public static final String ApplicationName = "Country Flags";

	public static final int CHARACTER_POSITION_ARRAY[] = { 0, 2, 32, 36, 40,
			44, 48, 52, 57, 61, 66, 69, 74, 76 };

	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
       public static final String help="Monkey in jungle is an amazing puzzle game where you need to collect bananas by facing lots of difficulty.It is a Physics based game with attractive graphics and movements.Your target is to collect all the Bananas with out falling it to the ground. ! Control ! 1. Press/Touch left to move left. ! 2. Press/Touch right to move right. !  3. Press/Touch up to move up. ";
       public static final String disclamer="The games have been developed by Example Studio for bringing fun and joy to mobile users."; 
      public static  String privacy_Policy_URL="http://games.example/privacypolicy.html";
        /**
         * Returns the pixel width of text in the device's default font, so the result can differ
         * between devices.
         */
        public static  int getStringWidth(String text){
    
           return Font.getDefaultFont().stringWidth(text);
        }

}
