/*
 * Draws the ASDE tower in a fixed position and its antenna turning, both about the block's bottom
 * centre.
 */
package lordelix.blocks.facility.asde;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.modcore.normal.ModelBaseNormal;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

/**
 * The ASDE radar tower; its antenna turns once every 3.6 seconds.
 */
public class ASDEModel extends ModelBaseNormal<TileASDE> {
    private final IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/asde.obj"));

    @Override
    public void render(TileASDE tile, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        model.renderOnly("tower");
        // Milliseconds modulo 3600, divided by 10, give 0 to 359.9 degrees; for example, 1800 ms
        // into a cycle gives 180. The rotation comes after the tower, so only the antenna turns.
        GL11.glRotated(System.currentTimeMillis() % 3600 / 10.0, 0, 1, 0);
        model.renderOnly("antenna");
        GL11.glPopMatrix();
    }
}
