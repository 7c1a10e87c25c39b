/*
 * Builds an autopilot throttle-mode button for one EnumEngageThrottleMode value: the constructor
 * fetches a fixed offset pair for the mode from a shared table, and getTexturue maps the light
 * mode passed in to one of three images. The pair is returned by getTxOffset and getTyOffset, so
 * the image and the offset are picked separately.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumEngageThrottleMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class ThrottleModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumEngageThrottleMode, lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton(id, x, y, size, lightMode) {

    private val txOffset: Int
    private val tyOffset: Int

    init {
        // N1, SPEED, CMD and CWS are the only keys; constructing with another mode throws at the
        // !!.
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
     * Returns this so the call chains after the constructor.
     */
    override fun setEnabled(enabled: Boolean): ThrottleModeButton {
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
        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Throttle_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Throttle_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Throttle_OFF.png")

        /**
         * The key feeds txOffset and the value tyOffset: CMD at Pair(0, 1) yields txOffset 0 and
         * tyOffset 1.
         */
        val bottonTextureIndexMap = EnumMap<EnumEngageThrottleMode, Pair<Int, Int>>(EnumEngageThrottleMode::class.java)


        init {
            bottonTextureIndexMap.put(EnumEngageThrottleMode.N1, Pair(0, 0))
            bottonTextureIndexMap.put(EnumEngageThrottleMode.SPEED, Pair(1, 0))
            bottonTextureIndexMap.put(EnumEngageThrottleMode.CMD, Pair(0, 1))
            bottonTextureIndexMap.put(EnumEngageThrottleMode.CWS, Pair(1, 1))
        }

    }
}
