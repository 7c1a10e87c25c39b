package lordelix.modcore.gui.overlayGui;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The holder of the current overlay. This one runs on a dedicated server and holds nothing; the client's
 * OverlayGuiSystemCli overrides each method.
 */
public class OverlayGuiSystem {
    public OverlayScreenCommon getOverlayScreen() {
        return null;
    }

    public void setOverlayScreen(OverlayScreenCommon value) {
    }

    public void openTowingCarDriverGui(EntityPlayer player) {
    }
}
