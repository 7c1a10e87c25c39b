/*
 * Decides whether an open overlay may stay open: the base class always allows it, while the nested
 * class asks the ridden entity about the player.
 */
package lordelix.modcore.gui.overlayGui

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayer

open class OverlayContainer {
    open fun canInteractWith():Boolean = true

    class OverlayContainerRaidEntity(val player:EntityPlayer,val riddenEntity: Entity):OverlayContainer(){
        override fun canInteractWith(): Boolean = riddenEntity.func_184196_w(player)
    }
}
