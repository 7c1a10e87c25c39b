/*
 * Draws a row of localizer antenna elements, using the tile's lineCount for how many and linePitch
 * for the spacing.
 */
package lordelix.blocks.facility.localizer;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.modcore.ReUseModelDataBank;
import lordelix.modcore.normal.ModelBaseNormal;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

/**
 * The localizer array: lineCount antenna elements linePitch apart along the local x axis, centred
 * on the block and turned to the base angle.
 */
public class LocalizerModel extends ModelBaseNormal<LocalizerTile> {
    private final IModelCustom element = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/localizer.obj"));

    @Override
    public void render(LocalizerTile tile, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotated(-tile.getBaseAngle(), 0, 1, 0);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        // With lineCount 4 and linePitch 2, first is -3, so the elements stand at -3, -1, 1 and 3.
        // With lineCount 0 the loop draws nothing.
        double first = -(tile.lineCount - 1) * tile.linePitch / 2.0;
        GL11.glTranslated(first, 0, 0);
        for (int i = 0; i < tile.lineCount; i++) {
            // Each element is drawn through ReUseModelDataBank under the key "localizer", with the
            // same loaded model every time.
            ReUseModelDataBank.callList("localizer", element);
            // Each step adds to the last one inside the pushed matrix, and glPopMatrix discards
            // all of them afterwards.
            GL11.glTranslated(tile.linePitch, 0, 0);
        }
        GL11.glPopMatrix();
    }
}
