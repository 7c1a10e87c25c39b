package lordelix.ForgeModelLoader;

/**
 * A loaded model drawn with immediate GL calls, so that a display list being compiled records it.
 */
public interface IModelCustom {
    void renderAll();

    /**
     * Draws only the groups ("g" or "o" lines of the OBJ file) with these names, ignoring case.
     */
    void renderOnly(String... groupNames);
}
