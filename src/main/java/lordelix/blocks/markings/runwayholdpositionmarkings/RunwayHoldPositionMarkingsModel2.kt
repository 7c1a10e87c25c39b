/*
 * Draws a runway hold-position marking as a row of OBJ pieces spaced one block apart, centred on
 * the tile's block and turned by its base angle. render pushes the GL matrix, moves to the block
 * centre, rotates about Y and binds the white texture. It then steps the translation out to one
 * side and back to the other, drawing the full model every fourth step and only the lineL and
 * lineR groups on the others. The final pop keeps these offsets away from later rendering, and the
 * model is loaded once, when the object is created.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import lordelix.ForgeModelLoader.AdvancedModelLoader
import lordelix.ForgeModelLoader.IModelCustom

import net.minecraft.client.model.ModelBase
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.client.FMLClientHandler

import org.lwjgl.opengl.GL11

class RunwayHoldPositionMarkingsModel2 : ModelBase() {

    protected val textureWhite = ResourceLocation("lordelix", "White.png")
    protected val model: IModelCustom
    fun render(tile: RunwayHoldPositionMarkingsTile, x: Double, y: Double, z: Double) {
        GL11.glPushMatrix()

        GL11.glTranslated(x + 0.5, y, z + 0.5)

        val ang = tile.getBaseAngle().toInt()
        GL11.glRotated(-ang.toDouble(), 0.0, 1.0, 0.0)

        FMLClientHandler.instance().client.field_71446_o.func_110577_a(textureWhite)

        val lineWide = tile.lineWide
        val interval = 1.0
        // Number of one-block steps on each side of the centre piece; with the default width 15 it
        // is 7, and with 16 it is still 7 because of integer division.
        val oneSidelineWide = (lineWide - 1) / 2

        //センターマーキング
        model.renderAll()


        //左の補助マーキング
        for (i in 1..oneSidelineWide) {
            GL11.glTranslated(interval, 0.0, 0.0)
            if (i % 4 == 0) {
                model.renderAll()
            } else {
                model.renderOnly("lineL", "lineR")
            }
        }

        //lineWideが偶数の時
        if (lineWide > 2 && lineWide % 2 == 0) {
            GL11.glTranslated(interval, 0.0, 0.0)
            model.renderOnly("lineL")
            GL11.glTranslated(-interval, 0.0, 0.0)
        }

        //右の補助マーキング
        GL11.glTranslated(-interval * oneSidelineWide, 0.0, 0.0)
        for (i in 1..oneSidelineWide) {
            GL11.glTranslated(-interval, 0.0, 0.0)
            if (i % 4 == 0) {
                model.renderAll()
            } else {
                model.renderOnly("lineL", "lineR")
            }
        }

        //lineWideが偶数の時
        if (lineWide > 2 && lineWide % 2 == 0) {
            GL11.glTranslated(-interval, 0.0, 0.0)
            model.renderOnly("lineR")
            GL11.glTranslated(interval, 0.0, 0.0)
        }
        GL11.glTranslated(interval * oneSidelineWide, 0.0, 0.0)


        GL11.glPopMatrix()
    }

    init {
        model = AdvancedModelLoader.loadModel(ResourceLocation("lordelix", "models/runwayholdpositionmarkings2.obj"))
    }
}
