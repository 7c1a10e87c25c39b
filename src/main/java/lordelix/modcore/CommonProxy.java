package lordelix.modcore;

import lordelix.ModLordeLix;
import lordelix.modcore.gui.overlayGui.OverlayGuiSystem;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** The server side's proxy: no rendering, no keys and an overlay system that does nothing. */
public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {
        ModLordeLix.overlayGuiSystem = new OverlayGuiSystem();
    }

    public void init(FMLInitializationEvent event) {
    }

    /** Called once per rendered frame, after it (RenderTickEvent END). */
    public void onRenderTickPost() {
    }
}
