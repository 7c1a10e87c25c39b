/*
 * Parses an OBJ text stream into lists of positions, texture coordinates and normals, plus named
 * groups of faces, then draws those groups with immediate GL calls. The constructor turns each
 * face corner into zero-based list indices as it reads, so render and corner only look values up.
 * renderAll draws every group in file order. renderOnly draws the groups whose names match, still
 * in file order rather than argument order. Each group is drawn in one GL_TRIANGLES batch.
 */
package lordelix.ForgeModelLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A Wavefront OBJ model: v, vt, vn and f lines, grouped by g or o lines. Faces are drawn as
 * triangle fans split into GL_TRIANGLES; a face without normals gets its plane normal.
 */
class WavefrontObject implements IModelCustom {
    /**
     * Kept in file order; face corners hold zero-based indices into these three lists.
     */
    private final List<float[]> vertices = new ArrayList<>();
    private final List<float[]> textureCoordinates = new ArrayList<>();
    private final List<float[]> normals = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();

    private static final class Group {
        final String name;
        /** Each face is a list of corners {vertex, texture coordinate, normal}, -1 when absent. */
        final List<int[][]> faces = new ArrayList<>();

        Group(String name) {
            this.name = name;
        }
    }

    /**
     * Reads to the end of the stream without closing it; AdvancedModelLoader.loadModel closes it.
     * Each face resolves its references against the lists as they stand when its line is read.
     */
    WavefrontObject(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Group group = null;
        for (String line; (line = reader.readLine()) != null; ) {
            // A blank line becomes one empty token and falls through to default.
            String[] tokens = line.trim().split("\\s+");
            switch (tokens[0]) {
                case "v":
                    vertices.add(floats(tokens, 3));
                    break;
                case "vt":
                    // Only the first two numbers are read, so an optional third texture component
                    // is dropped.
                    float[] uv = floats(tokens, 2);
                    // OBJ counts v from the bottom of the image, GL textures from the top row.
                    uv[1] = 1 - uv[1];
                    textureCoordinates.add(uv);
                    break;
                case "vn":
                    normals.add(floats(tokens, 3));
                    break;
                case "g":
                case "o":
                    // A repeated name makes a separate group, and renderOnly draws each of them.
                    group = new Group(tokens.length > 1 ? tokens[1] : "");
                    groups.add(group);
                    break;
                case "f":
                    // Faces read before any g or o line go into an unnamed group, which is drawn
                    // only by renderAll or by renderOnly("").
                    if (group == null) {
                        group = new Group("");
                        groups.add(group);
                    }
                    int[][] face = new int[tokens.length - 1][];
                    for (int i = 1; i < tokens.length; i++) {
                        // The -1 limit keeps empty fields, so "3//5" splits into "3", "" and "5",
                        // and the missing texture index becomes -1.
                        String[] refs = tokens[i].split("/", -1);
                        face[i - 1] = new int[]{
                                index(refs, 0, vertices.size()),
                                index(refs, 1, textureCoordinates.size()),
                                index(refs, 2, normals.size())};
                    }
                    group.faces.add(face);
                    break;
                default:
                    // comments, materials and smoothing groups draw nothing
            }
        }
    }

    private static float[] floats(String[] tokens, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = Float.parseFloat(tokens[i + 1]);
        return values;
    }

    /** 1-based, or negative counting back from the last element read so far. */
    private static int index(String[] refs, int i, int size) {
        if (refs.length <= i || refs[i].isEmpty()) return -1;
        int index = Integer.parseInt(refs[i]);
        // With 4 vertices read, "-1" gives 3 (the last one) and "1" gives 0.
        return index < 0 ? size + index : index - 1;
    }

    @Override
    public void renderAll() {
        for (Group group : groups) render(group);
    }

    @Override
    public void renderOnly(String... groupNames) {
        for (Group group : groups) {
            for (String name : groupNames) {
                // The break stops a group from being drawn twice when two of the given names match
                // it.
                if (name.equalsIgnoreCase(group.name)) {
                    render(group);
                    break;
                }
            }
        }
    }

    private void render(Group group) {
        GL11.glBegin(GL11.GL_TRIANGLES);
        for (int[][] face : group.faces) {
            // Only the first corner is checked. When it has no normal, the face's plane normal is
            // set once, and it lasts for every corner that sets none of its own.
            if (face[0][2] < 0) {
                float[] n = faceNormal(face);
                GL11.glNormal3f(n[0], n[1], n[2]);
            }
            // Fan split: a quad 0,1,2,3 gives triangles 0,1,2 and 0,2,3, so n corners give n - 2
            // triangles.
            for (int k = 1; k + 1 < face.length; k++) {
                corner(face[0]);
                corner(face[k]);
                corner(face[k + 1]);
            }
        }
        GL11.glEnd();
    }

    /**
     * The texture coordinate and normal go before glVertex3f because GL attaches the current
     * values to the vertex.
     */
    private void corner(int[] corner) {
        if (corner[1] >= 0) {
            float[] uv = textureCoordinates.get(corner[1]);
            GL11.glTexCoord2f(uv[0], uv[1]);
        }
        if (corner[2] >= 0) {
            float[] n = normals.get(corner[2]);
            GL11.glNormal3f(n[0], n[1], n[2]);
        }
        float[] v = vertices.get(corner[0]);
        GL11.glVertex3f(v[0], v[1], v[2]);
    }

    private float[] faceNormal(int[][] face) {
        float[] a = vertices.get(face[0][0]), b = vertices.get(face[1][0]), c = vertices.get(face[2][0]);
        float ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
        float vx = c[0] - a[0], vy = c[1] - a[1], vz = c[2] - a[2];
        // Cross product of b - a and c - a: a=(0,0,0), b=(1,0,0), c=(0,0,-1) gives (0,1,0).
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // When the first three points are collinear or repeated, the length is 0, so straight up
        // is used instead of dividing by zero.
        return length == 0 ? new float[]{0, 1, 0} : new float[]{nx / length, ny / length, nz / length};
    }
}
