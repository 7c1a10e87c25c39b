/*
 * Draws a hold position marking as copies of the mesh spaced one unit apart along the rotated x
 * axis: one at the centre and (lineWide - 1) / 2 steps on each side. The centre and every even
 * step show only the solid groups, while odd steps draw every group; the negative side repeats the
 * same steps mirrored. For an even lineWide, one extra copy is added at each end with only that
 * side's groups.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import lordelix.ForgeModelLoader.AdvancedModelLoader
import lordelix.ForgeModelLoader.IModelCustom
import net.minecraft.client.model.ModelBase
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.client.FMLClientHandler
import org.lwjgl.opengl.GL11

class RunwayHoldPositionMarkingsModel : ModelBase() {
    //テクスチャ指定
    protected val textureWhite = ResourceLocation("lordelix", "White.png")

    protected val model: IModelCustom = AdvancedModelLoader.loadModel(ResourceLocation("lordelix", "models/runwayholdpositionmarkings.obj"))


    fun render(tile: RunwayHoldPositionMarkingsTile, x: Double, y: Double, z: Double) {

        GL11.glPushMatrix()
        //位置合わせ
        GL11.glTranslated(x + 0.5, y, z + 0.5)

        //角度を合わせる
        val ang = tile.baseAngle.toInt()
        GL11.glRotated(-ang.toDouble(), 0.0, 1.0, 0.0)

        FMLClientHandler.instance().client.field_71446_o.func_110577_a(textureWhite)
        val lineWide = tile.lineWide
        val interval = 1.0

        val oneSidelineWide = (lineWide - 1) / 2
        model.renderOnly("solidL", "solidR")

        // Steps per side use integer division: a lineWide of 5 gives 2, and 6 also gives 2.
        for (i in 1..oneSidelineWide) {
            GL11.glTranslated(interval, 0.0, 0.0)

            if (i % 2 == 1) {
                model.renderAll()
            } else {
                model.renderOnly("solidL", "solidR")
            }
        }

        //奇数部
        if (lineWide % 2 == 0) {
            GL11.glTranslated(interval, 0.0, 0.0)
            // The extra copy sits at step oneSidelineWide + 1, which is odd exactly when (lineWide
            // - 2) % 4 == 0, so it gets the dashed half that odd steps draw. A width of 6 puts it
            // at step 3 with dashes; a width of 8 puts it at step 4 with the solid line only.
            if ((lineWide - 2) % 4 == 0) {
                model.renderOnly("dashedL", "solidL")
            } else {
                model.renderOnly("solidL")
            }
            GL11.glTranslated(-interval, 0.0, 0.0)
        }

        //反対方向
        GL11.glTranslated(-interval * oneSidelineWide, 0.0, 0.0)
        for (i in 1..oneSidelineWide) {
            GL11.glTranslated(-interval, 0.0, 0.0)

            if (i % 2 == 1) {
                model.renderAll()
            } else {
                model.renderOnly("solidL", "solidR")
            }
        }
        //奇数部
        if (lineWide % 2 == 0) {
            GL11.glTranslated(-interval, 0.0, 0.0)

            if ((lineWide - 2) % 4 == 0) {
                model.renderOnly("dashedR", "solidR")
            } else {
                model.renderOnly("solidR")
            }
            GL11.glTranslated(interval, 0.0, 0.0)
        }


        GL11.glTranslated(interval * oneSidelineWide, 0.0, 0.0)
        GL11.glPopMatrix()
    }

}
