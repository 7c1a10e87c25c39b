/*
 * Draws the whole glide slope model at the block's bottom centre, with the gray texture bound,
 * turned about the vertical axis by the negated base angle of its tile.
 */
package lordelix.blocks.facility.glideslope;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.modcore.normal.ModelBaseNormal;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

/**
 * The glide slope antenna mast, turned to the tile's base angle.
 */
public class GlideSlopeModel extends ModelBaseNormal<GlideSlopeTile> {
    private final IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/glideslope.obj"));

    @Override
    public void render(GlideSlopeTile tile, double x, double y, double z) {
        GL11.glPushMatrix();
        // Translating before rotating makes the mast turn about the block centre instead of the
        // block's corner.
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotated(-tile.getBaseAngle(), 0, 1, 0);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        model.renderAll();
        GL11.glPopMatrix();
    }
}
