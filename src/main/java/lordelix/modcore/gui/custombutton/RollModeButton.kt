/*
 * Builds an autopilot roll-mode button for one EnumRollMode value: construction reads a fixed
 * offset pair for the mode from a shared table, and getTexturue maps the light mode passed in to
 * one of three images. getTxOffset and getTyOffset hand back the stored pair, so the image and the
 * offset vary independently.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumRollMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class RollModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumRollMode, lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton(id, x, y, size, lightMode) {

    private val txOffset: Int
    private val tyOffset: Int

    init {
        // Only HDGSEL, LNAV, VORLOC and APP are in the table; another mode makes the !! throw
        // here.
        val offset = bottonTextureIndexMap[mode]!!
        txOffset = offset.key
        tyOffset = offset.value

    }

    override fun getTexturue(lightMode: EnumButtonLightMode): ResourceLocation {
        return when (lightMode) {
            EnumButtonLightMode.ON -> btSwitch_ON
            EnumButtonLightMode.OFF -> btSwitch_OFF
            EnumButtonLightMode.StandBy -> btSwitch_StandBy
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    override fun setEnabled(enabled: Boolean): RollModeButton {
        field_146124_l = enabled
        return this
    }

    override fun getTxOffset(): Int {
        return txOffset
    }

    override fun getTyOffset(): Int {
        return tyOffset
    }


    companion object {
        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Roll_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Roll_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Roll_OFF.png")

        /**
         * Filled once in the companion init; APP at Pair(1, 1) gives both offsets the value 1.
         */
        val bottonTextureIndexMap = EnumMap<EnumRollMode, Pair<Int, Int>>(EnumRollMode::class.java)


        init {
            bottonTextureIndexMap.put(EnumRollMode.HDGSEL, Pair(0, 0))
            bottonTextureIndexMap.put(EnumRollMode.LNAV, Pair(1, 0))
            bottonTextureIndexMap.put(EnumRollMode.VORLOC, Pair(0, 1))
            bottonTextureIndexMap.put(EnumRollMode.APP, Pair(1, 1))
        }

    }
}
