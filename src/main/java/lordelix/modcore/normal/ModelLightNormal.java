package lordelix.modcore.normal;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.modcore.ReUseModelDataBank;
import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A lamp model: a textured body and lens groups lit in a colour, from models/&lt;name&gt;.obj (weight
 * form) or models/&lt;name&gt;_light.obj (light form). Parts are drawn through display lists shared by
 * every tile (ReUseModelDataBank).
 */
@SideOnly(Side.CLIENT)
public abstract class ModelLightNormal<T extends TileEntity> extends ModelBaseNormal<T> implements ModelSwitcherDataBank.ISwitchModel {
    private final String name;
    private final IModelCustom weightModel, lightModel;
    private boolean useWeightModel = true;

    protected ModelLightNormal(String name) {
        this.name = name;
        weightModel = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/" + name + ".obj"));
        lightModel = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/" + name + "_light.obj"));
    }

    @Override
    public void switchModel(boolean useWeightModel) {
        this.useWeightModel = useWeightModel;
    }

    /** Binds the gray texture and draws the named groups. */
    protected void renderBody(String... groupNames) {
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        renderParts(groupNames);
    }

    /** Draws the named groups unlit and untextured in the colour rgb (0xRRGGBB). */
    protected void renderLens(int rgb, String... groupNames) {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glColor3ub((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb);
        renderParts(groupNames);
        GL11.glPopAttrib();
    }

    private void renderParts(String... groupNames) {
        String form = useWeightModel ? name : name + "_light";
        ReUseModelDataBank.callList(form + ":" + String.join(",", groupNames), useWeightModel ? weightModel : lightModel, groupNames);
    }
}
