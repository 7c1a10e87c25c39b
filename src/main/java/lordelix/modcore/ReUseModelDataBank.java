package lordelix.modcore;

import java.util.HashMap;
import java.util.Map;

import lordelix.ForgeModelLoader.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Display lists shared by every tile drawing the same model part, compiled on first use.
 * noninit = true (set when the weight model is switched) deletes them all before the next draw.
 */
public class ReUseModelDataBank {
    public static boolean noninit = false;
    private static final Map<String, Integer> lists = new HashMap<>();

    /**
     * Draws the named groups of the model (all of it when none are named) through the list kept
     * under key.
     */
    public static void callList(String key, IModelCustom model, String... groupNames) {
        if (noninit) {
            for (int id : lists.values()) GL11.glDeleteLists(id, 1);
            lists.clear();
            noninit = false;
        }
        Integer id = lists.get(key);
        if (id == null) {
            id = GL11.glGenLists(1);
            GL11.glNewList(id, GL11.GL_COMPILE);
            if (groupNames.length == 0) model.renderAll();
            else model.renderOnly(groupNames);
            GL11.glEndList();
            lists.put(key, id);
        }
        GL11.glCallList(id);
    }
}
