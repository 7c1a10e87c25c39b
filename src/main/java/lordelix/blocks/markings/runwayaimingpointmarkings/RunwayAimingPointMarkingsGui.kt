/*
 * Edits a runway aiming point marking tile's three settings: a length from
 * EnumRunwayAimingPointMarkingsLong, a line width and a center interval. The constructor copies
 * the tile's values into the temp fields, and the enum button row and two text-input buttons edit
 * those temps. inputID records which control is active and scrapString holds the characters typed
 * into it. Whenever tile.setInfo returns true, a RunwayAimingPointMarkingsSync packet carries the
 * temps to the server.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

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

class RunwayAimingPointMarkingsGui : GuiContainer {

    /**
     * Button ids, which also serve as values of inputID; 0 matches none of them, so no control is
     * active.
     */
    private val biLineLong = 20
    private val biLineWide = 31
    private val biCenterInterval = 32

    private var tile: RunwayAimingPointMarkingsTile? = null

    private var inputID = 0

    private lateinit var buttonLineLong: lordelix.modcore.gui.custombutton.EnumSimpleButtonListHorizontal<EnumRunwayAimingPointMarkingsLong>
    private var buttonLineWide: StringInputGuiButton? = null
    private var buttonCenterInterval: StringInputGuiButton? = null

    private var tempLineLong = EnumRunwayAimingPointMarkingsLong.L60
    private var tempLineWide = 0f
    private var tempCenterInterval = 0f

    /**
     * Typed characters for the active text field; it is emptied on each field click, so
     * enterSettings then falls back to the tile's stored value.
     */
    private var scrapString: String = ""

    /**
     * Commits whichever control is active, then sends the temps only when tile.setInfo returns
     * true.
     */
    override fun func_146281_b() {
        enterSettings()
        if (tile!!.setInfo(tempLineLong, tempLineWide, tempCenterInterval)) {
            PacketHandlerAPM.sendPacketServer(RunwayAimingPointMarkingsSync(tile!!, tempLineLong, tempLineWide, tempCenterInterval))
        }
    }

    override fun func_73866_w_() {
        // Controls are stacked 30 px apart around the screen centre, matching the label rows drawn
        // in func_146976_a.
        buttonLineLong = EnumSimpleButtonListHorizontal(biLineLong, field_146294_l / 2 - 70, field_146295_m / 2 - 35, 20, 40, EnumRunwayAimingPointMarkingsLong::class.java)
        buttonLineWide = StringInputGuiButton(biLineWide, field_146294_l / 2 - 70, field_146295_m / 2 - 5, 80, 20,
                String.format("%.1f", tile!!.lineWide))
        buttonCenterInterval = StringInputGuiButton(biCenterInterval, field_146294_l / 2 - 70, field_146295_m / 2 + 25, 80, 20,
                String.format("%.1f", tile!!.centerInterval))

        field_146292_n.addAll(buttonLineLong.buttonList)
        field_146292_n.add(buttonLineWide)
        field_146292_n.add(buttonCenterInterval)

        // Highlights the length copied from the tile in the constructor.
        buttonLineLong.selectButton(tempLineLong)
    }

    override fun func_146284_a(button: GuiButton) {
        if (button.field_146127_k == biLineLong) {
            // Commits the previously active control before switching; the cast assumes every
            // button with this id is an EnumSimpleButton.
            enterSettings()
            inputID = button.field_146127_k
            tempLineLong = (button as EnumSimpleButton<*>).value as EnumRunwayAimingPointMarkingsLong

            // With inputID now biLineLong, this call reselects the clicked value in the row.
            enterSettings()
            inputID = button.field_146127_k
            scrapString = ""

            if (tile!!.setInfo(tempLineLong, tempLineWide, tempCenterInterval)) {
                PacketHandlerAPM.sendPacketServer(RunwayAimingPointMarkingsSync(tile!!, tempLineLong, tempLineWide, tempCenterInterval))
            }
        } else if (button.field_146127_k == biLineWide || button.field_146127_k == biCenterInterval) {
            enterSettings()
            inputID = button.field_146127_k
            scrapString = ""
            // Blanks the field so typing starts from an empty display.
            button.field_146126_j = ""
        }
    }

    private fun enterSettings() {
        if (inputID == biLineLong) {
            buttonLineLong.selectButton(tempLineLong)
        } else if (inputID == biLineWide) {
            // An empty buffer restores the tile's stored width; otherwise a buffer such as "12" is
            // shown as "12.0".
            buttonLineWide!!.field_146126_j = if (scrapString.isEmpty()) String.format(Locale.ROOT, "%.1f", tile!!.lineWide)
            else String.format(Locale.ROOT, "%.1f", scrapString.toFloat())
            // The displayed text is clamped into 4..10 for the temp, so "12.0" gives 10.
            tempLineWide = maxOf(4f, minOf(buttonLineWide!!.field_146126_j.toFloat(), 10f))
        } else if (inputID == biCenterInterval) {
            buttonCenterInterval!!.field_146126_j = if (scrapString.isEmpty()) String.format(Locale.ROOT, "%.1f", tile!!.centerInterval)
            else String.format(Locale.ROOT, "%.1f", scrapString.toFloat())
            tempCenterInterval = maxOf(6f, minOf(buttonCenterInterval!!.field_146126_j.toFloat(), 22.5f))
        }
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()

        // Fills a translucent dark panel inset 40 px from every screen edge.
        func_73733_a(40, 40, field_146294_l - 40, field_146295_m - 40, -0x2FEFEFF0, -0x2FEFEFF0)

        field_146289_q.func_175065_a("Line Long  : ", field_146294_l / 2f - 140, field_146295_m / 2f - 30, 0xFFFFFFFF.toInt(),false)
        field_146289_q.func_175065_a("Line Wide  : ", field_146294_l / 2f - 140, field_146295_m / 2f, 0xFFFFFFFF.toInt(),false)
        field_146289_q.func_175065_a("Center Interval  : ", field_146294_l / 2f - 140, field_146295_m / 2 + 30f, 0xFFFFFFFF.toInt(),false)

        GL11.glPopMatrix()
    }

    override fun func_73869_a(eventChar: Char, keyID: Int) {
        // Escape returns before any field handling, so scrapString is not committed on this path.
        if (keyID == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.field_71439_g.func_71053_j()
            return
        }

        if (inputID == biLineWide) {
            if (keyID == Keyboard.KEY_RETURN) {
                // Clearing inputID first means enterSettings below matches no branch, so the temp
                // computed here is what setInfo receives.
                inputID = 0

                if (scrapString.trim().isNotEmpty()) {
                    // For example, "15" is clamped to 10 and the buffer becomes "10.0", which is
                    // then shown on the button.
                    tempLineWide = maxOf(4f, minOf(scrapString.toFloat(), 10f))
                    scrapString = String.format("%.1f", tempLineWide)
                } else {
                    // An empty entry falls back to 6.0, not to the tile's value.
                    tempLineWide = 6f
                    scrapString = "6.0"
                }

                enterSettings()
                if (tile!!.setInfo(tempLineLong, tempLineWide, tempCenterInterval)) {
                    PacketHandlerAPM.sendPacketServer(RunwayAimingPointMarkingsSync(tile!!, tempLineLong, tempLineWide, tempCenterInterval))
                }
            } else if (keyID == Keyboard.KEY_BACK) {
                if (scrapString.isNotEmpty()) scrapString = scrapString.substring(0, scrapString.length - 1)
            } else {
                // Accepts at most two digits, then '.', then one digit, as in "12.5". A one-digit
                // width must be typed with a leading zero, like "05.5", because '.' is only
                // accepted at length 2.
                var accepted = false
                val strLength = scrapString.length

                if (strLength <= 1 && (Character.isDigit(eventChar))) {
                    accepted = true
                } else if (strLength == 2 && eventChar == '.') {
                    accepted = true
                } else if (strLength == 3 && (Character.isDigit(eventChar))) {
                    accepted = true
                }

                if (accepted) scrapString += eventChar
            }

            // The button mirrors the buffer after every key, including rejected ones.
            buttonLineWide!!.field_146126_j = scrapString
        } else if (inputID == biCenterInterval) {
            if (keyID == Keyboard.KEY_RETURN) {
                inputID = 0

                if (scrapString.trim().isNotEmpty()) {
                    tempCenterInterval = maxOf(6f, minOf(buttonCenterInterval!!.field_146126_j.toFloat(), 22.5f))
                    scrapString = String.format("%.1f", tempCenterInterval)
                } else {
                    // An empty entry falls back to 18.0.
                    tempCenterInterval = 18f
                    scrapString = "18.0"
                }

                enterSettings()
                if (tile!!.setInfo(tempLineLong, tempLineWide, tempCenterInterval)) {
                    PacketHandlerAPM.sendPacketServer(RunwayAimingPointMarkingsSync(tile!!, tempLineLong, tempLineWide, tempCenterInterval))
                }
            } else if (keyID == Keyboard.KEY_BACK) {
                if (scrapString.isNotEmpty()) scrapString = scrapString.substring(0, scrapString.length - 1)
            } else {
                // Uses the same dd.d input pattern as the width field.
                var accepted = false
                val strLength = scrapString.length

                if (strLength <= 1 && (Character.isDigit(eventChar))) {
                    accepted = true
                } else if (strLength == 2 && eventChar == '.') {
                    accepted = true
                } else if (strLength == 3 && (Character.isDigit(eventChar))) {
                    accepted = true
                }

                if (accepted) scrapString += eventChar
            }

            buttonCenterInterval!!.field_146126_j = scrapString
        } else {
            // Keys go to the default handling only when no text field is active.
            super.func_73869_a(eventChar, keyID)
        }
    }

    override fun func_73868_f(): Boolean {
        return false
    }

    /**
     * Leaves tile null, and the methods above dereference it with !!.
     */
    constructor() : super(ContainerAirPort())

    /**
     * The temps start at the tile's values, so a control left untouched is sent back unchanged.
     */
    constructor(tile: RunwayAimingPointMarkingsTile) : super(ContainerAirPort()) {
        this.tile = tile
        tempLineLong = tile.lineLong
        tempLineWide = tile.lineWide
        tempCenterInterval = tile.centerInterval
    }
}
