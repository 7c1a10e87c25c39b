/*
 * Builds one EnumSimpleButton per constant of the given enum class, stacked downward, and
 * selectButton marks the chosen constant.
 */
package lordelix.modcore.gui.custombutton

import java.util.EnumSet

/** 縦に並ぶ、Enumのボタンリストもどき */
class EnumSimpleButtonListVertical<E : Enum<E>>(val id: Int, val x: Int, val y: Int, c: Class<E>,
                                                with: Int = 80, displayStringGetter: DisplayStringGetter<E> =
                                                        object : DisplayStringGetter<E>{override fun getDisplayStringFromEnum(enum: E): String { return enum.name } })
{
    val buttonList: ArrayList<EnumSimpleButton<E>> = ArrayList()

    init
    {
        for (value in EnumSet.allOf(c))
        {
            // Row position follows the ordinal, e.g. ordinal 3 with y 100 sits at 160. Every
            // button shares the same id.
            buttonList.add(EnumSimpleButton(id, x, y + 20 * value.ordinal, with, value,
                    displayStringGetter.getDisplayStringFromEnum(value)))
        }
    }

    fun selectButton(select :E)
    {
        for (button in buttonList)
        {
            // Only the selected value gets false. All others get true, and no button matches if
            // select is absent.
            button.field_146124_l = button.value != select
        }
    }

    // Supplies each constant's label. The default getter uses name.
    interface DisplayStringGetter<E : Enum<E>>
    {
        fun getDisplayStringFromEnum(enum: E) : String
    }

}
