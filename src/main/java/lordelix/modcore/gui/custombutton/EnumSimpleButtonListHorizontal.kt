package lordelix.modcore.gui.custombutton

import java.util.EnumSet

/** 横に並ぶ、Enumのボタンリストもどき */
/** height is EnumSimpleButton's fixed 20. */
class EnumSimpleButtonListHorizontal<E : Enum<E>>(val id: Int, val x: Int, val y: Int, @Suppress("UNUSED_PARAMETER") height: Int, with: Int, c: Class<E>)
{
    val buttonList: ArrayList<EnumSimpleButton<E>> = ArrayList()

    init
    {
        // Columns follow declaration order, each one button width to the right.
        for (value in EnumSet.allOf(c))
        {
            buttonList.add(EnumSimpleButton(id, x + with * value.ordinal, y, with, value))
        }
    }

    fun selectButton(select: E)
    {
        for (button in buttonList)
        {
            button.field_146124_l = button.value != select
        }
    }
}
