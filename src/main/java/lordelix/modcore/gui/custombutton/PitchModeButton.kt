/*
 * Builds an autopilot pitch-mode button for one EnumPitchMode value: the constructor looks the
 * mode up in a shared table to get a fixed offset pair, and getTexturue picks one of three images
 * from the light state. The pair is exposed through getTxOffset and getTyOffset, so the image and
 * the offset are chosen separately.
 */
package lordelix.modcore.gui.custombutton

import lordelix.modsystem.navigation.autopilot.EnumPitchMode
import lordelix.util.Pair
import java.util.EnumMap
import net.minecraft.util.ResourceLocation

class PitchModeButton(id: Int, x: Int, y: Int, size: Int, val mode: EnumPitchMode, lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : EnumModeButton(id, x, y, size, lightMode) {

    private val txOffset: Int
    private val tyOffset: Int

    init {
        // Only VNAV, VS, ALTHOLD and LVLCHG have entries; any other mode makes the !! throw during
        // construction.
        val offset = buttonTextureIndexMap[mode]!!
        txOffset = offset.key
        tyOffset = offset.value

    }

    override fun getTexturue(lightMode: EnumButtonLightMode): ResourceLocation {
        // Uses the button's current light mode rather than the argument
        return when (this.lightMode) {
            EnumButtonLightMode.ON -> btSwitch_ON
            EnumButtonLightMode.OFF -> btSwitch_OFF
            EnumButtonLightMode.StandBy -> btSwitch_StandBy
        }
    }

    override fun setEnabled(enabled: Boolean): PitchModeButton {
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
        val btSwitch_ON = ResourceLocation("lordelix:textures/gui/AP_Pitch_ON.png")
        val btSwitch_StandBy = ResourceLocation("lordelix:textures/gui/AP_Pitch_StandBy.png")
        val btSwitch_OFF = ResourceLocation("lordelix:textures/gui/AP_Pitch_OFF.png")

        /**
         * The key becomes txOffset and the value tyOffset, so VS at Pair(1, 0) gives txOffset 1
         * and tyOffset 0.
         */
        val buttonTextureIndexMap = EnumMap<EnumPitchMode, Pair<Int, Int>>(EnumPitchMode::class.java)


        init {
            buttonTextureIndexMap.put(EnumPitchMode.VNAV, Pair(0, 0))
            buttonTextureIndexMap.put(EnumPitchMode.VS, Pair(1, 0))
            buttonTextureIndexMap.put(EnumPitchMode.ALTHOLD, Pair(0, 1))
            buttonTextureIndexMap.put(EnumPitchMode.LVLCHG, Pair(1, 1))
        }

    }
}
