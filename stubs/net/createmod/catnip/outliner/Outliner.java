// Stand-in for catnip's outliner: keeps the lines shown, by slot, so they can be read instead of drawn.
package net.createmod.catnip.outliner;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

public class Outliner {

    private static final Outliner INSTANCE = new Outliner();

    private final Map<Object, OutlineParams> outlines = new HashMap<>();

    public static Outliner getInstance() {
        return INSTANCE;
    }

    /**
     * Here a line stays until remove is called; catnip's outliner lets a line lapse when it is not
     * shown again on the following tick.
     */
    public OutlineParams showLine(Object slot, Vec3 start, Vec3 end) {
        OutlineParams line = new OutlineParams(start, end);
        outlines.put(slot, line);
        return line;
    }

    public void remove(Object slot) {
        outlines.remove(slot);
    }

    public Map<Object, OutlineParams> getOutlines() {
        return outlines;
    }

    /** A line and how it is drawn. */
    public static class OutlineParams {

        public final Vec3 start, end;
        public int color;
        public float lineWidth;
        public boolean lineNormals = true;

        OutlineParams(Vec3 start, Vec3 end) {
            this.start = start;
            this.end = end;
        }

        public OutlineParams colored(int color) {
            this.color = color;
            return this;
        }

        public OutlineParams disableLineNormals() {
            lineNormals = false;
            return this;
        }

        public OutlineParams lineWidth(float width) {
            lineWidth = width;
            return this;
        }
    }
}
