/*
 * Button of fixed height 20 that carries an enum value, labelled with the value's name unless
 * given. The secondary constructor fixes the width at 80.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.gui.GuiButton

class EnumSimpleButton<E : Enum<E>>(id: Int, x: Int, y: Int, with: Int, val value: E, displayString: String = value.name) : GuiButton(id, x, y, with, 20, displayString)
{

    constructor(id: Int, x: Int, y: Int, value: E, displayString: String = value.name) : this(
            id, x, y, 80, value, displayString)
}
