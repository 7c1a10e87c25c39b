/*
 * Kotlin extensions over Minecraft and Forge types: picking the world or screen from a network
 * message context, rounding numbers and angles to steps, and building or turning axis-aligned
 * boxes from a block position.
 */
package lordelix.util

import lordelix.modcore.commonver.GuiID
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.GuiScreen
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side

/**
 * Chooses by the message's side; side!! throws if no side is set.
 */
val MessageContext.currentWorld: World
    get() = when (side!!) {
        Side.SERVER -> serverHandler.field_147369_b.field_70170_p
        Side.CLIENT -> Minecraft.func_71410_x().field_71441_e
    }

val MessageContext.guiScreen: GuiScreen?
    get() = when (side!!) {
        Side.SERVER -> null
        Side.CLIENT -> Minecraft.func_71410_x().field_71462_r
    }

/**
 * toInt truncates toward zero: 23.0 with step 10 gives 20, while -7.5 with step 5 gives -5.
 */
fun Double.floorStep(step: Int): Int = (this / step).toInt() * step

fun Float.roundStepDeg(step: Int): Int {
    var ang = this
    // Half a step (integer halved) is added so that the later truncation rounds to the nearest
    // step: 350 with step 90 becomes 395, then 35 after the modulo, then 0.
    ang += (step / 2)
    ang %= 360F
    // Float % keeps the dividend's sign, so -100 with step 90 gives -55, which is shifted here to
    // 305 and returns 270.
    if (ang < 0) ang += 360F
    return (ang / step).toInt() * step
}

fun FontRenderer.drawString(
    text: String,
    x: Int,
    y: Int,
    color: Int,
    dropShadow: Boolean
): Int = this.func_175065_a(text, x.toFloat(), y.toFloat(), color, dropShadow)

fun EntityPlayer.openGui(mod: Any, modGuiId: GuiID, world: World, pos: BlockPos) {
    openGui(mod, modGuiId.id, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())
}

/**
 * Both corners are the func_174877_v position plus the given offsets.
 */
fun TileEntity.getExtendAABB(x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double): AxisAlignedBB {
    return AxisAlignedBB(
        func_174877_v().func_177958_n() + x1, func_174877_v().func_177956_o() + y1, func_174877_v().func_177952_p() + z1,
        func_174877_v().func_177958_n() + x2, func_174877_v().func_177956_o() + y2, func_174877_v().func_177952_p() + z2
    )
}

fun BlockPos.getAABBMaxSize(maxX: Double, maxY: Double, maxZ: Double): AxisAlignedBB {
    return AxisAlignedBB(
        func_177958_n().toDouble(), func_177956_o().toDouble(), func_177952_p().toDouble(),
        func_177958_n() + maxX, func_177956_o() + maxY, func_177952_p() + maxZ
    )
}

/**
 * Works about the box's centre: the corners, taken relative to the midpoints of opposite bounds,
 * go through func_178785_b with the angle in radians, and the rebuilt box is passed to
 * func_72317_d with that centre.
 */
fun AxisAlignedBB.rotateY(angle: Float): AxisAlignedBB {
    val centerX = (field_72336_d + field_72340_a) / 2
    val centerY = (field_72337_e + field_72338_b) / 2
    val centerZ = (field_72334_f + field_72339_c) / 2

    var minXYZ = Vec3d(field_72340_a - centerX, field_72338_b - centerY, field_72339_c - centerZ)
    var maxXYZ = Vec3d(field_72336_d - centerX, field_72337_e - centerY, field_72334_f - centerZ)

    val angleRad = Math.toRadians(angle.toDouble()).toFloat()
    minXYZ = minXYZ.func_178785_b(angleRad)
    maxXYZ = maxXYZ.func_178785_b(angleRad)
    return AxisAlignedBB(minXYZ.field_72450_a, minXYZ.field_72448_b, minXYZ.field_72449_c, maxXYZ.field_72450_a, maxXYZ.field_72448_b, maxXYZ.field_72449_c)
        .func_72317_d(centerX, centerY, centerZ)
}
