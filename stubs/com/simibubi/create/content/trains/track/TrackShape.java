// Stand-in for Create's track shapes: ascending, diagonal and straight, each with its axis.
package com.simibubi.create.content.trains.track;

import net.minecraft.world.phys.Vec3;

public enum TrackShape {
    AE(1, 1, 0), AW(-1, 1, 0), AS(0, 1, 1), AN(0, 1, -1), PD(1, 0, 1), ND(-1, 0, 1), XO(1, 0, 0), ZO(0, 0, 1);

    private final Vec3 axis;

    TrackShape(int x, int y, int z) {
        axis = new Vec3(x, y, z);
    }

    public Vec3 getAxis() {
        return axis;
    }
}
