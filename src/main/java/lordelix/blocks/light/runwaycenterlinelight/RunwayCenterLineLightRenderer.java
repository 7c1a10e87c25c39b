/*
 * Client-only renderer that draws each TileRunwayCenterLineLight by passing the tile and its
 * render offset to a single RunwayCenterLineLightModel.
 */
package lordelix.blocks.light.runwaycenterlinelight;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

@SideOnly(Side.CLIENT)
public class RunwayCenterLineLightRenderer extends TileEntitySpecialRenderer<TileRunwayCenterLineLight> {

    /**
     * The model is built once per renderer and passed through
     * ModelSwitcherDataBank.registerModelClass; its return value is the instance used for drawing.
     */
    private final RunwayCenterLineLightModel model = ModelSwitcherDataBank.registerModelClass(new RunwayCenterLineLightModel());

    @Override
    public void func_192841_a(@NotNull TileRunwayCenterLineLight tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Only the tile and offset reach the model; partialTicks, destroyStage and alpha are
        // ignored.
        this.model.render(tile, x, y, z);
    }
}
