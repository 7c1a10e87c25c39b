package lordelix.modcore.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/** The slot-less container behind every settings GUI. */
public class ContainerAirPort extends Container {
    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
