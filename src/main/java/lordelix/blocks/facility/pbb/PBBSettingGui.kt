/*
 * Shows a settings screen for a TilePBB with Short Size and Long Size mode buttons, Reset Position
 * and OK. A local useLongType, copied from the tile, tracks the choice. Each button writes it to
 * the tile through setData and sends a PBBDataSyncMessage to the server, and the reset button adds
 * a true argument. Closing the screen sends one more message only if setData reports a change.
 */
package lordelix.blocks.facility.pbb

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.gui.ContainerAirPort
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.inventory.GuiContainer
import org.lwjgl.input.Keyboard
import org.lwjgl.opengl.GL11

class PBBSettingGui : GuiContainer {
    /**
     * Set only by the one-argument constructor, and every handler below reads it.
     */
    private lateinit var tilePBB : TilePBB
    private var inputID = 0

    private val useLongTypeButton = kotlin.arrayOfNulls<GuiButton>(2)
    private var useLongType = false

    constructor(tilePBB: TilePBB): super(ContainerAirPort()) {
        this.tilePBB = tilePBB
        this.useLongType = tilePBB.useLongType
    }

    constructor(): super(ContainerAirPort())

    override fun func_146281_b() {
        super.func_146281_b()
        //変更があった場合のみサーバーへ送信.
        val isChanged = this.tilePBB.setData(this.useLongType)
        if(isChanged) {
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB))
        }
    }

    override fun func_73868_f(): Boolean {
        return false
    }

    override fun func_73866_w_() {
        super.func_73866_w_()

        val w2 = this.field_146294_l/2
        val h = this.field_146295_m/2 - 10

        //モードボタン.
        this.useLongTypeButton[0] = GuiButton(20, w2 - 50, h - 30, 40, 20, "Short Size").apply { this.field_146124_l = useLongType }
        this.useLongTypeButton[1] = GuiButton(21, w2 + 10, h - 30, 40, 20, "Long Size").apply { this.field_146124_l = !useLongType }
        // filterNotNull only satisfies the nullable array type, since both slots are filled just
        // above.
        this.field_146292_n.addAll(this.useLongTypeButton.filterNotNull())

        //リセット.
        this.field_146292_n.add(GuiButton(11, w2 - 30, h + 20, 60, 20, "Reset Position"))

        //OK.
        this.field_146292_n.add(GuiButton(10, w2 - 15, h + 65, 30, 20, "OK"))
    }

    // 背景を描画
    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        this.func_73733_a(40, 40, this.field_146294_l - 40, this.field_146295_m - 40, -804253680, -804253680)
        GL11.glPopMatrix()
    }

    override fun func_146979_b(mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        GL11.glTranslated((-this.field_147003_i + this.field_146294_l/2).toDouble(), (-this.field_147009_r + this.field_146295_m/2).toDouble(), 0.0)
        GL11.glPopMatrix()
    }


    override fun func_73869_a(eventChar: Char, keyID: Int) {
        // Closing through the player still runs onGuiClosed.
        if (keyID == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.field_71439_g.func_71053_j()
            return
        }
        super.func_73869_a(eventChar, keyID)
    }


    override fun func_146284_a(button: GuiButton) {
        if (button.field_146127_k == 10) {
            // OK syncs unconditionally and then closes the screen, which runs func_146281_b and
            // its own change check.
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB))
            this.field_146297_k.field_71439_g.func_71053_j()
        }
        if (button.field_146127_k == 11) {
            this.tilePBB.setData(this.useLongType)
            // Sends the same sync with a true argument, and the screen stays open.
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB, true))
        }
        if (button.field_146127_k == 20) {
            // Repeats the flag pattern of func_73866_w_ for the new mode. Each mode button syncs
            // at once instead of waiting for OK.
            this.useLongTypeButton[0]?.field_146124_l = false
            this.useLongTypeButton[1]?.field_146124_l = true
            this.useLongType = false
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(tilePBB))
        } else if (button.field_146127_k == 21) {
            this.useLongTypeButton[0]?.field_146124_l = true
            this.useLongTypeButton[1]?.field_146124_l = false
            this.useLongType = true
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(tilePBB))

        }
    }
}
