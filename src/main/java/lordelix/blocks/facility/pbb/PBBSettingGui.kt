package lordelix.blocks.facility.pbb

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.gui.ContainerAirPort
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.inventory.GuiContainer
import org.lwjgl.opengl.GL11

class PBBSettingGui : GuiContainer {
    private lateinit var tilePBB : TilePBB
    private var inputID = 0

    private val useLongTypeButton = kotlin.arrayOfNulls<GuiButton>(2)
    private var useLongType = false

    constructor(tilePBB: TilePBB): super(ContainerAirPort()) {
        this.tilePBB = tilePBB
        this.useLongType = tilePBB.getUseLongType()
    }

    constructor(): super(ContainerAirPort())

    override fun onGuiClosed() {
        super.onGuiClosed()
        //変更があった場合のみサーバーへ送信.
        val isChanged = this.tilePBB.setData(this.useLongType)
        if(isChanged) {
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB))
        }
    }

    override fun doesGuiPauseGame(): Boolean {
        return false
    }

    override fun initGui() {
        super.initGui()

        val w2 = this.width/2
        val h = this.height/2 - 10

        //モードボタン.
        this.useLongTypeButton[0] = GuiButton(20, w2 - 50, h - 30, 40, 20, "Short Size").apply { this.enabled = useLongType }
        this.useLongTypeButton[1] = GuiButton(21, w2 + 10, h - 30, 40, 20, "Long Size").apply { this.enabled = !useLongType }
        this.buttonList.addAll(this.useLongTypeButton.filterNotNull())

        //リセット.
        this.buttonList.add(GuiButton(11, w2 - 30, h + 20, 60, 20, "Reset Position"))

        //OK.
        this.buttonList.add(GuiButton(10, w2 - 15, h + 65, 30, 20, "OK"))
    }

    // 背景を描画
    override fun drawGuiContainerBackgroundLayer(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        this.drawGradientRect(40, 40, this.width - 40, this.height - 40, -804253680, -804253680)
        GL11.glPopMatrix()
    }

    override fun drawGuiContainerForegroundLayer(mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()
        GL11.glTranslated((-this.guiLeft + this.width/2).toDouble(), (-this.guiTop + this.height/2).toDouble(), 0.0)
        GL11.glPopMatrix()
    }


    override fun keyTyped(eventChar: Char, keyID: Int) {
        // Key code 1 is Escape. Closing through the player still runs onGuiClosed.
        if (1 == keyID) {
            this.mc.player.closeScreen()
            return
        }
        super.keyTyped(eventChar, keyID)
    }


    override fun actionPerformed(button: GuiButton) {
        if (button.id == 10) {
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB))
            this.mc.player.closeScreen()
        }
        if (button.id == 11) {
            this.tilePBB.setData(this.useLongType)
            // The extra true argument asks the server to reset the position along with the current
            // size.
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(this.tilePBB, true))
        }
        if (button.id == 20) {
            this.useLongTypeButton[0]?.enabled = false
            this.useLongTypeButton[1]?.enabled = true
            this.useLongType = false
            // A size change is applied and sent at once, not only when the screen closes.
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(tilePBB))
        } else if (button.id == 21) {
            this.useLongTypeButton[0]?.enabled = true
            this.useLongTypeButton[1]?.enabled = false
            this.useLongType = true
            this.tilePBB.setData(this.useLongType)
            PacketHandlerAPM.sendPacketServer(PBBDataSyncMessage(tilePBB))

        }
    }
}
