/*
 * Screen for editing a runway threshold marking tile's runway width and line length. Edits are
 * first held in the temp fields. Clicking a width button, pressing Enter in the length field, or
 * closing the screen passes them to the tile's setInfo, and a RunwayThresholdMarkingsSync packet
 * goes to the server only when setInfo reports a change. inputID records which control is being
 * edited, so enterSettings can commit that control's pending value, and scrapString buffers the
 * typed length. The no-arg constructor leaves tile null, and most methods use tile!!, so they need
 * a screen built through the tile constructor.
 */
package lordelix.blocks.markings.runwaythresholdmarkings

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.gui.ContainerAirPort
import lordelix.modcore.gui.custombutton.EnumSimpleButton
import lordelix.modcore.gui.custombutton.EnumSimpleButtonListHorizontal
import lordelix.modcore.gui.custombutton.StringInputGuiButton

import java.util.Locale

import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.inventory.GuiContainer

import org.lwjgl.input.Keyboard
import org.lwjgl.opengl.GL11

class RunwayThresholdMarkingsGui() : GuiContainer(ContainerAirPort()) {

    /**
     * These button ids are compared with clicked buttons' ids and with inputID; an inputID of 0
     * means no control is active.
     */
    private val biRunwayWide = 20
    private val biLong = 31
    private var tile: RunwayThresholdMarkingsTile? = null
    private var inputID = 0
    private lateinit var buttonRunwayWides: EnumSimpleButtonListHorizontal<EnumRunwayThresholdMarkingsWide>
    private var buttonLineLong: StringInputGuiButton? = null
    private var tempRunwayWide = EnumRunwayThresholdMarkingsWide.W30
    private var tempLineLong = 0f
    private var scrapString = ""

    constructor(tile: RunwayThresholdMarkingsTile) : this() {
        this.tile = tile

        this.tempRunwayWide = tile.runwayWide
        this.tempLineLong = tile.lineLong
    }

    /**
     * Commits a half-typed length into tempLineLong before it is sent, so closing the screen
     * without pressing Enter still applies a valid entry.
     */
    override fun func_146281_b() {
        enterSettings()

        val isChanged = tile!!.setInfo(tempRunwayWide, tempLineLong)
        if (isChanged) PacketHandlerAPM.sendPacketServer(RunwayThresholdMarkingsSync(tile!!, tempRunwayWide, tempLineLong))
    }


    override fun func_73866_w_() {
        buttonRunwayWides = EnumSimpleButtonListHorizontal(biRunwayWide, this.field_146294_l / 2 - 70, this.field_146295_m / 2 - 35, 20, 40, EnumRunwayThresholdMarkingsWide::class.java)
        buttonLineLong = StringInputGuiButton(biLong, this.field_146294_l / 2 - 70, this.field_146295_m / 2 - 5, 80, 20, String.format("%.1f", tile!!.lineLong))

        field_146292_n.addAll(buttonRunwayWides.buttonList)
        field_146292_n.add(buttonLineLong)

        // Highlights the width already stored on the tile.
        buttonRunwayWides.selectButton(tempRunwayWide)
    }

    override fun func_146284_a(button: GuiButton) {
        if (button.field_146127_k == biRunwayWide) {
            // Commits whichever control was active before inputID moves to the width list.
            this.enterSettings()
            this.inputID = button.field_146127_k

            this.tempRunwayWide = (button as EnumSimpleButton<*>).value as EnumRunwayThresholdMarkingsWide
            // inputID is already biRunwayWide at this point, so this call highlights the button
            // that was just clicked.
            this.enterSettings()

            this.inputID = button.field_146127_k
            this.scrapString = ""
            val isChanged = tile!!.setInfo(tempRunwayWide, tempLineLong)
            if (isChanged) PacketHandlerAPM.sendPacketServer(RunwayThresholdMarkingsSync(tile!!, tempRunwayWide, tempLineLong))

        } else if (button.field_146127_k == biLong) {
            // Commits the other control, then starts a fresh length entry with an empty buffer and
            // blank button text.
            this.enterSettings()
            this.inputID = button.field_146127_k
            this.scrapString = ""
            button.field_146126_j = ""
        }
    }

    /**
     * Applies the pending state of the control named by inputID; when inputID is 0, neither branch
     * runs.
     */
    private fun enterSettings() {
        if (this.inputID == biRunwayWide) {
            this.buttonRunwayWides.selectButton(this.tempRunwayWide)
        } else if (this.inputID == biLong) {

            // The text is parsed back below, so it must use '.' as decimal separator
            if (scrapString.isEmpty()) this.buttonLineLong!!.field_146126_j = String.format(Locale.ROOT, "%.1f", tile!!.lineLong)
            else this.buttonLineLong!!.field_146126_j = String.format(Locale.ROOT, "%.1f", scrapString.toFloat())

            // The button text must parse as a float; the value is clamped to 30..60, so "75.0"
            // gives 60 and "12.0" gives 30.
            this.tempLineLong = Math.max(30f, Math.min((buttonLineLong!!.field_146126_j).toFloat(), 60f))


        }
    }


    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()

        // Fills a backdrop 40 px in from each screen edge, with the labels placed left of their
        // controls.
        this.func_73733_a(40, 40, this.field_146294_l - 40, this.field_146295_m - 40, -804253680, -804253680)
        this.field_146289_q.func_175065_a("Runway Wide  : ", this.field_146294_l / 2f - 140, this.field_146295_m / 2f - 30, -1, false)
        this.field_146289_q.func_175065_a("Line Long  : ", this.field_146294_l / 2f - 140, this.field_146295_m / 2f, -1, false)

        GL11.glPopMatrix()
    }

    override fun func_73869_a(eventChar: Char, keyID: Int) {

        // Escape closes the screen.
        if (keyID == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.field_71439_g.func_71053_j()
            return
        }

        if (inputID == biLong) {

            // A blank entry falls back to 30.
            if (keyID == Keyboard.KEY_RETURN) {
                // Because inputID is cleared first, the enterSettings call below does nothing, so
                // the length is applied here: typing "75" then Enter gives 60 and sets the buffer
                // to "60.0".
                this.inputID = 0

                if (scrapString.trim { it <= ' ' }.isNotEmpty()) {
                    this.tempLineLong = Math.max(30f, Math.min(scrapString.toFloat(), 60f))
                    this.scrapString = String.format("%.1f", tempLineLong)
                } else {
                    this.tempLineLong = 30f
                    this.scrapString = "30"
                }
                this.enterSettings()

                val isChanged = tile!!.setInfo(tempRunwayWide, tempLineLong)
                if (isChanged) PacketHandlerAPM.sendPacketServer(RunwayThresholdMarkingsSync(tile!!, tempRunwayWide, tempLineLong))


            } else if (keyID == Keyboard.KEY_BACK) {
                // It removes the last character, and does nothing on an
                // empty entry.
                if (scrapString.isNotEmpty()) this.scrapString = this.scrapString.substring(0, this.scrapString.length - 1)
            } else {
                // Accepts up to two digits, then '.', then one digit, such as "45.5"; a '.' after
                // a single digit and any key after four characters are ignored.
                val strLength = scrapString.length
                var accepted = false
                if (strLength <= 1 && eventChar.isDigit()) {
                    accepted = true
                } else if (strLength == 2 && eventChar == '.') {
                    accepted = true
                } else if (strLength == 3 && eventChar.isDigit()) {
                    accepted = true
                }
                if (accepted) scrapString += eventChar
            }

            // Copies the buffer into the button text after every key, including after Enter, when
            // the buffer holds the clamped value.
            this.buttonLineLong!!.field_146126_j = scrapString


        } else {
            super.func_73869_a(eventChar, keyID)
        }

    }

    override fun func_73868_f(): Boolean {
        return false
    }
}
