/* Stand-in for the ad SDK's listener interface (no registry serves the SDK): only what the game calls. */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);

    void doRepaint();
}
