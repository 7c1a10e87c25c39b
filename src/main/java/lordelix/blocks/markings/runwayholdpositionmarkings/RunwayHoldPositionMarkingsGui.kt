/*
 * Settings screen for a runway hold position marking, where the player picks a marking type from a
 * horizontal row of buttons and types a line width of up to two digits. Edits go into tempLineType
 * and tempLineWide, while inputID records which control is being edited and enterSettings commits
 * that control's pending input. Choosing a type, pressing Enter in the width field and closing the
 * screen each pass the temp values to the tile's setInfo. A sync packet goes to the server only
 * when setInfo reports a change. Widths are clamped to the range 5 to 30 before they reach the
 * tile.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.gui.ContainerAirPort
import lordelix.modcore.gui.custombutton.EnumSimpleButton
import lordelix.modcore.gui.custombutton.EnumSimpleButtonListHorizontal
import lordelix.modcore.gui.custombutton.StringInputGuiButton
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.inventory.GuiContainer
import org.lwjgl.input.Keyboard
import org.lwjgl.opengl.GL11

class RunwayHoldPositionMarkingsGui : GuiContainer {

    /**
     * Button ids: the type button list is built with biLineType and the width field with
     * biLineWide, and both inputID and func_146284_a compare against these ids.
     */
    private val biLineType = 30
    private val biLineWide = 31

    private var tile: RunwayHoldPositionMarkingsTile? = null
    /**
     * Id of the control currently being edited; 0 matches neither id, so enterSettings then does
     * nothing.
     */
    private var inputID = 0
    private lateinit var buttonLineTypes: EnumSimpleButtonListHorizontal<EnumRunwayHoldPositionMarkingsType>
    private var buttonLineWide: StringInputGuiButton? = null

    private var tempLineType = EnumRunwayHoldPositionMarkingsType.RunwayHoldPosition
    private var tempLineWide: Int = 0

    // 作業用文字列
    private var scrapString: String = ""


    constructor() : super(ContainerAirPort())

    constructor(tile: RunwayHoldPositionMarkingsTile) : super(ContainerAirPort()) {
        this.tile = tile

        //tileの設定にしたがってtemp値を設定する。
        tempLineType = tile.lineType
        tempLineWide = tile.lineWide

    }

    /**
     * 閉じるとき実行される
     */
    override fun func_146281_b() {
        //入力の読み込み
        enterSettings()

        //変更があれば、反映させる。
        val isChanged = tile!!.setInfo(tempLineType, tempLineWide)

        if (isChanged) {
            //パケットに組み込んでサーバに送り返す
            PacketHandlerAPM.sendPacketServer(RunwayHoldPositionMarkingsSync(tile!!, tempLineType, tempLineWide))
        }
    }

    override fun func_73868_f(): Boolean {
        return false
    }

    override fun func_73866_w_() {
        //buttonListにボタンを追加する。

        //ボタンの設定
        buttonLineTypes = EnumSimpleButtonListHorizontal(biLineType,
                field_146294_l / 2 - 70, field_146295_m / 2 - 35,
                20, 80, EnumRunwayHoldPositionMarkingsType::class.java)

        // The field starts from the tile's saved width, not from tempLineWide.
        buttonLineWide = StringInputGuiButton(biLineWide, field_146294_l / 2 - 70, field_146295_m / 2 - 5, 80, 20, String.format("%d", tile!!.lineWide))


        this.field_146292_n.addAll(buttonLineTypes.buttonList)

        this.field_146292_n.add(buttonLineWide)
        // Highlights the button that matches the current temp type.
        buttonLineTypes.selectButton(tempLineType)
    }

    //ボタンをクリックした際の動作
    override fun func_146284_a(button: GuiButton) {
        //まずボタンの種類を判定
        if (button.field_146127_k == biLineType) {
            // Commits whatever control was being edited before, such as digits typed into the
            // width field, before inputID switches to the type buttons.
            enterSettings()
            inputID = button.field_146127_k
            // The new type is read from the clicked button's value, and the second enterSettings
            // call then highlights it.
            tempLineType = (button as EnumSimpleButton<*>).value as EnumRunwayHoldPositionMarkingsType

            //入力の読み込み
            enterSettings()

            // この番号の入力モーダル
            inputID = button.field_146127_k

            // 作業用文字列
            scrapString = ""

            //変更があれば、反映させる。
            val isChanged = tile!!.setInfo(tempLineType, tempLineWide)
            if (isChanged) {
                //パケットに組み込んでサーバに送り返す
                PacketHandlerAPM.sendPacketServer(RunwayHoldPositionMarkingsSync(tile!!, tempLineType, tempLineWide))
            }
        } else if (button.field_146127_k == biLineWide) {
            //入力の読み込み
            enterSettings()

            // この番号の入力モーダル
            inputID = button.field_146127_k

            // 作業用文字列
            scrapString = ""
            // Clears the shown text so typing starts from an empty field.
            button.field_146126_j = ""
        }
    }

    /**
     * Commits the input of the control named by inputID. For the width field, an empty scrapString
     * puts the tile's width back as the text; otherwise the typed digits are reformatted, so "07"
     * shows as "7".
     */
    private fun enterSettings() {
        if (inputID == biLineType) {
            //ラジオボタンを全て無効化、選択IDのものだけ判定
            buttonLineTypes.selectButton(tempLineType)
        } else if (inputID == biLineWide) {
            val button = buttonLineWide!!
            //表示を確定状態に戻す。
            if (scrapString.isEmpty()) {
                button.field_146126_j = String.format("%d", tile!!.lineWide)
            } else {
                button.field_146126_j = String.format("%d", scrapString.toInt())
            }


            // The text is clamped into 5..30 for tempLineWide, but the field keeps the unclamped
            // text: "3" stays shown as "3" yet gives 5, and "45" gives 30.
            val displayed = buttonLineWide!!.field_146126_j

            //確定時に表示の内容を確認する。
            tempLineWide = Math.max(5, Math.min(displayed.toInt(), 30)) //テキスト→数字に変換

        }
    }

    //文字列の描写
    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GL11.glPushMatrix()

        //画面サイズ、位置設定
        this.func_73733_a(40, 40, field_146294_l - 40, field_146295_m - 40, -804253680, -804253680)

        // Label drawn to the left of the width field, which starts 70 pixels left of the centre.
        field_146289_q.func_175065_a("Line Wide  : ",
                field_146294_l / 2.0f - 140, field_146295_m / 2.0f, -1, false)

        GL11.glPopMatrix()
    }

    // 文字情報の処理
    override fun func_73869_a(eventChar: Char, eventKey: Int) {

        //        ESCキーが押された時にGUIを閉じる
        if (eventKey == Keyboard.KEY_ESCAPE) // PCでのescキーのID
        {
            // Closes the screen through the player instead of passing ESC to the container's key
            // handler.
            field_146297_k.field_71439_g.func_71053_j()  // GUIを閉じる

        } else if (inputID == biLineWide) {
            // 確定

            when (eventKey) {
                Keyboard.KEY_RETURN -> {
                    // inputID is cleared first, so the enterSettings call below
                    // does not take the biLineWide branch.
                    inputID = 0

                    // 確定時にscrapStringの内容を確認する。
                    if (scrapString.trim { it <= ' ' }.isNotEmpty()) {
                        // At most two digits reach here; for example, "2" becomes 5 and "07"
                        // becomes 7, and the text is then rewritten to the clamped value.
                        tempLineWide = Math.max(5, Math.min(scrapString.toInt(), 30)) //テキスト→数字に変換
                        scrapString = String.format("%d", tempLineWide) //数字→テキストに変換
                    } else {
                        // An empty field on Enter sets 15, unlike enterSettings, which falls back
                        // to the tile's width.
                        tempLineWide = 15
                        scrapString = "15"
                    }

                    //入力の読み込み
                    enterSettings()

                    //変更があれば、反映させる。
                    val isChanged = tile!!.setInfo(tempLineType, tempLineWide)
                    if (isChanged) {
                        //パケットに組み込んでサーバに送り返す
                        PacketHandlerAPM.sendPacketServer(RunwayHoldPositionMarkingsSync(tile!!, tempLineType, tempLineWide))
                    }
                }

                //BS
                Keyboard.KEY_BACK -> {
                    // 最後尾文字を無効に
                    if (!scrapString.isEmpty()) {
                        // Removes only the last typed digit and does nothing on an empty string.
                        scrapString = scrapString.substring(0, scrapString.length - 1)
                    }
                }

                //その他(数字限定)
                else -> {
                    // 数字以外は追加しない
                    if (scrapString.length <= 1 && Character.isDigit(eventChar)) {
                        // Accepts a digit only while fewer than two are present, so
                        // scrapString.toInt never sees more than two digits.
                        scrapString += eventChar
                    }
                }
            }

            // Copies scrapString into the field after every key, including Enter, so the clamped
            // value is shown once it is confirmed.
            buttonLineWide!!.field_146126_j = scrapString
        } else {
            // Keys pressed outside width editing go to the container's handler, including digits
            // typed after Enter has reset inputID.
            super.func_73869_a(eventChar, eventKey)  //インベントリの開閉+ESC以外には反応しない
        }
    }


}
