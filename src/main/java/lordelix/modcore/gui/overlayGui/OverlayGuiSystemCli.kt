/*
 * Client-only holder of at most one overlay screen, driven by Forge events. Key events and client
 * ticks forward keyboard input to the screen. Each tick first asks its container whether
 * interaction is still allowed and closes the screen if not. The post-overlay render draws it, and
 * unloading the world clears it.
 */
package lordelix.modcore.gui.overlayGui

import lordelix.towingcar.TowingCarDriverGui

import java.io.IOException

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.entity.player.EntityPlayer
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.InputEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import org.lwjgl.opengl.GL11

@SideOnly(Side.CLIENT)
class OverlayGuiSystemCli: OverlayGuiSystem() {
    /**
     * Fetched on first use rather than at construction.
     */
    val minecraft: Minecraft by lazy{Minecraft.func_71410_x()}
    private var overlayScreen: OverlayScreenCommon? = null
    private var innerOverlayScreen: OverlayScreen? = null

    override fun openTowingCarDriverGui(player:EntityPlayer) {
        setOverlayScreen(TowingCarDriverGui(player))
    }


    @SubscribeEvent
    @Throws(IOException::class)
    fun onKeyPress(e:InputEvent.KeyInputEvent) {
        keyPress()
    }

    @SubscribeEvent
    fun onRenderScreen(e: RenderGameOverlayEvent.Post) {
        // Restricting drawing to the ALL element draws the screen once per frame instead of once
        // per overlay element.
        if (e.type == RenderGameOverlayEvent.ElementType.ALL) {
            innerOverlayScreen?.let{
                GL11.glPushMatrix()
                it.drawScreen(0,0,0f)
                GL11.glPopMatrix()
                GL11.glEnable(GL11.GL_BLEND)
            }
        }
    }

    @SubscribeEvent
    @Throws(IOException::class)
    fun onClientTick(e: TickEvent.ClientTickEvent) {
        innerOverlayScreen?.let{
            if(!it.overlayContainer.canInteractWith()){
                it.closeGui()
                setOverlayScreen(null)
                innerOverlayScreen = null
                // Returning here keeps the closed screen from being updated or fed input in the
                // same tick.
                return
            }
            innerOverlayScreen?.updateScreen()
            // Input is also polled every tick, not only on key events.
            keyPress()
        }
    }

    @SubscribeEvent
    fun onWorldUnload(e:WorldEvent.Unload){
        setOverlayScreen(null)
        innerOverlayScreen = null
    }

    /**
     * Returns the screen held in `innerOverlayScreen`, not the `overlayScreen` field.
     */
    override fun getOverlayScreen(): OverlayScreenCommon? = innerOverlayScreen
    override fun setOverlayScreen(value: OverlayScreenCommon?) {
        overlayScreen = value
        // A non-null value that is not an `OverlayScreen` makes this cast throw, so only null or
        // `OverlayScreen` values may be passed.
        innerOverlayScreen = value as OverlayScreen?
        if(value is OverlayScreen){
            val scaledResolution = ScaledResolution(minecraft)
            val scaledWidth = scaledResolution.func_78326_a()
            val scaledHeight = scaledResolution.func_78328_b()
            // The screen is sized to the scaled resolution when it is set and is not resized
            // afterwards here.
            innerOverlayScreen?.setWorldAndResolution(minecraft,scaledWidth,scaledHeight)
        }
    }

    @Throws(IOException::class)
    fun keyPress(){
        innerOverlayScreen?.handleKeyboardInput()
    }
}
