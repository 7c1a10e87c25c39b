/*
 * Draws an aiming point marking as two parallel white bars placed symmetrically on either side of
 * the block's rotated centre line. The tile supplies the bar length, bar width, centre spacing and
 * base angle. The single plate mesh is drawn twice, each time scaled to the bar size and then
 * scaled back, so that the following translation moves in unscaled block units.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

import lordelix.ForgeModelLoader.AdvancedModelLoader
import lordelix.ForgeModelLoader.IModelCustom
import lordelix.modcore.normal.ModelBaseNormal
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.client.FMLClientHandler
import org.lwjgl.opengl.GL11

//向きは北向きが基本です。
class RunwayAimingPointMarkingsModel : ModelBaseNormal<RunwayAimingPointMarkingsTile>() {
    //テクスチャ指定
    protected val textureWhite = ResourceLocation("lordelix", "White.png")

    protected val model: IModelCustom = AdvancedModelLoader.loadModel(ResourceLocation("lordelix", "models/Plate.obj"))

    override fun render(tile: RunwayAimingPointMarkingsTile, x: Double, y: Double, z: Double) {
        val lineLong = tile.lineLong.long
        val lineWide = tile.lineWide
        // Offset of each bar's origin from the centre line is half the spacing plus half a bar
        // width; for example, a spacing of 18 and a width of 6 give 9 + 3 = 12.
        val innerInterval = tile.centerInterval / 2.0 + lineWide / 2.0

        GL11.glPushMatrix()
        //位置合わせ
        GL11.glTranslated(x + 0.5, y + 0.05, z + 0.5)

        //角度を合わせる
        val ang = tile.baseAngle.toInt()
        GL11.glRotated(-ang.toDouble(), 0.0, 1.0, 0.0)

        FMLClientHandler.instance().client.field_71446_o.func_110577_a(textureWhite)

        GL11.glTranslated(0.0, 0.0, -lineLong / 2.0)
        GL11.glTranslated(innerInterval, 0.0, 0.0)
        GL11.glScalef(lineWide, 1f, lineLong)
        model.renderAll()
        GL11.glScalef(1f / lineWide, 1f, 1f / lineLong)

        // Moves from +innerInterval to -innerInterval, so the second bar mirrors the first across
        // the centre line.
        GL11.glTranslated(-innerInterval * 2, 0.0, 0.0)
        GL11.glScalef(lineWide, 1f, lineLong)
        model.renderAll()
        GL11.glScalef(1f / lineWide, 1f, 1f / lineLong)

        GL11.glTranslated(innerInterval, 0.0, 0.0)
        GL11.glPopMatrix()
    }

}
