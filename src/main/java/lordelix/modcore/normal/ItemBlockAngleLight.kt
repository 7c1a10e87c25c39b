/*
 * Each use of the item cycles a byte stored in the stack's NBT through the steps 1, 15 and 45.
 * `getStep` reads that byte back, treating an unset value as 45.
 */
package lordelix.modcore.normal

import net.minecraft.block.Block
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemBlock
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.World

class ItemBlockAngleLight(block: Block) : ItemBlock(block) {
    private val angleSettingTag = "angleSetting"
    private val steps = arrayListOf(1, 15, 45)

    override fun func_77659_a(world:World, entityPlayer:EntityPlayer, handIn: EnumHand): ActionResult<ItemStack> {
        val itemStack = entityPlayer.func_184586_b(handIn)
        // A stack without a tag gets an empty compound first, so the reads and writes below have a
        // tag to work on.
        if (itemStack.func_77978_p() == null) {
            itemStack.func_77982_d(NBTTagCompound())
        }
        val step: Int = itemStack.func_77978_p()!!.func_74771_c(angleSettingTag).toInt()
        val nowIndex = steps.indexOf(step)
        // A missing tag reads as 0, `indexOf` then gives -1 and the next index is 0, so the first
        // use stores 1. From 45, index 2 becomes 3, which wraps to 0.
        var newIndex = nowIndex + 1
        if (newIndex >= steps.size) newIndex = 0
        val newStep = steps[newIndex].toByte()
        itemStack.func_77978_p()!!.func_74774_a(angleSettingTag, newStep)
        // The chat message is sent only when `field_72995_K` is true.
        if (world.field_72995_K) entityPlayer.func_146105_b(TextComponentString("Angle Step Set : " + newStep), false)
        return ActionResult(EnumActionResult.SUCCESS, itemStack)
    }

    fun getStep(itemStack: ItemStack): Int{
        if (itemStack.func_77978_p() == null) {
            itemStack.func_77982_d(NBTTagCompound())
        }
        var step: Int = itemStack.func_77978_p()!!.func_74771_c(angleSettingTag).toInt()
        // An unset byte reads as 0, so a stack that was never used reports 45, even though its
        // first use stores 1.
        if (step == 0) {
            step = steps.last()
        }
        return step
    }
}
