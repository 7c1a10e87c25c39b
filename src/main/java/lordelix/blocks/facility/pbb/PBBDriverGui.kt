/*
 * Shows a key-help panel in the bottom-right corner while a player rides a PBBDriverSeat, and
 * turns held keys into data flags on that seat. updateScreen pushes the Brake, Left, Right, Up and
 * Down key states every tick, keyTyped handles escape, dismount and camera reset, and onGuiClosed
 * releases the brake. All of these reach the seat through pbbDriverSeat, which only the player
 * constructor sets.
 */
package lordelix.blocks.facility.pbb

import lordelix.modcore.config.APMKeyConfig
import lordelix.modcore.gui.overlayGui.OverlayScreen
import lordelix.util.drawString

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiIngameMenu
import net.minecraft.entity.player.EntityPlayer

import org.lwjgl.input.Keyboard

class PBBDriverGui : OverlayScreen {
    /**
     * Only the player constructor sets these, so the screen must be built that way before any
     * input, tick or close method runs.
     */
    private var pbbDriverSeat: PBBDriverSeat? = null
    private var player: EntityPlayer? = null
    private var tilePBB: TilePBB?= null

    override fun initGui() {
        this.mc.field_71417_B.func_74372_a()
    }

    override fun drawGuiContainerBackgroundLayer(partialTicks: Float, mouseX: Int, mouseY: Int) {
        // The panel is 90 pixels wide and 130 tall, 10 from the right edge and 40 from the bottom;
        // on a 480 by 270 screen it spans x 380 to 470 and y 100 to 230.
        val startX = width - 100
        val startY = height - 170
        val endX = width - 10
        val endY = height - 40

        // The same colour is passed for both ends, so the rectangle is filled with one colour.
        this.drawGradientRect(startX, startY, endX, endY, -804253680, -804253680)

        val options = Minecraft.func_71410_x().field_71474_y
        // Each row looks up its key name every time the panel is drawn, so a changed binding shows
        // on the next draw.
        drawString(
            this.getFontRenderer(),
            "Move       : " + Keyboard.getKeyName(options.field_74351_w.func_151463_i()) + ", " + Keyboard.getKeyName(
                options.field_74368_y.func_151463_i()
            ), startX + 5, startY + 10, -1, false)
        drawString(
            this.getFontRenderer(),
            "Strafing    : " + Keyboard.getKeyName(options.field_74370_x.func_151463_i()) + ", " + Keyboard.getKeyName(
                options.field_74366_z.func_151463_i()
            ), startX + 5, startY + 20, -1, false)
        drawString(
            this.getFontRenderer(),
            "Brake      : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_Brake")),
            startX + 5,
            startY + 30,
            -1,
            false
        )
        // The row offsets jump from 30 to 50 and from 60 to 100, leaving blank gaps between
        // groups.
        drawString(
            this.getFontRenderer(),
            "Head Rotate : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_Left")) + ", " + Keyboard.getKeyName(
                APMKeyConfig.getKeyidFromName("PBB_Right")
            ), startX + 5, startY + 50, -1, false
        )
        drawString(
            this.getFontRenderer(),
            "Head Height : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("PBB_UP")) + ", " + Keyboard.getKeyName(
                APMKeyConfig.getKeyidFromName("PBB_Down")
            ), startX + 5, startY + 60, -1, false
        )

        drawString(
            this.getFontRenderer(),
            "Cam Reset  : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_CameraReset")),
            startX + 5,
            startY + 100,
            -1,
            false
        )
        drawString(
            this.getFontRenderer(),
            "Dismount   : " + Keyboard.getKeyName(options.field_74311_E.func_151463_i()),
            startX + 5,
            startY + 110,
            -1,
            false
        )


    }

    /**
     * Clears Brake on close so the seat is not left braking after the panel goes away.
     */
    override fun onGuiClosed() {
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, false)
    }

    override fun keyTyped(typedChar: Char, keyCode: Int) {
        // Escape opens the pause menu instead of closing the overlay.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.func_147108_a(GuiIngameMenu())
            Minecraft.func_71410_x().field_71417_B.func_74373_b()
        } else {
            val options = Minecraft.func_71410_x().field_71474_y
            // The dismount key is checked with isKeyDown rather than keyCode, and this branch
            // returns before any camera reset handling.
            if (Keyboard.isKeyDown(options.field_74311_E.func_151463_i())) {
                this.player!!.func_82142_c(false)
                this.player!!.func_184210_p()
                this.player!!.func_71053_j()
                return
            }

            // Only press events count, so camera reset is not triggered again when the key is
            // released.
            if (Keyboard.getEventKeyState()) {
                val keyID = Keyboard.getEventKey()

                if (keyID == APMKeyConfig.getKeyidFromName("Drive_CameraReset")) {
                    pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.CameraReset, true)
                }
            }
        }
    }

    override fun updateScreen() {
        super.updateScreen()
        // Each tick sends the current held state of all five keys, so releasing a key clears its
        // flag on the next tick without needing a key-up event.
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Brake, Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("Drive_Brake")))
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Left, Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Left")))
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Right, Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Right")))
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Up, Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_UP")))
        this.pbbDriverSeat!!.dataFlagUpdateSync(PBBDataFlag.Down, Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("PBB_Down")))
    }

    override fun doesGuiPauseGame(): Boolean {
        return false
    }


    constructor() {
        this.allowUserInput = true
    }

    /**
     * The super call casts the ridden entity to PBBDriverSeat, so the player must already be
     * riding one when the screen is built.
     */
    constructor(player: EntityPlayer) : super(player,player.func_184187_bx() as PBBDriverSeat){
        this.player = player

        if(player.func_184187_bx() is PBBDriverSeat){
            tilePBB = (player.func_184187_bx() as PBBDriverSeat).tilePBB
        }

        if(player.func_184187_bx() is PBBDriverSeat){
            pbbDriverSeat = player.func_184187_bx() as PBBDriverSeat
        }

        this.allowUserInput = true
    }
}
