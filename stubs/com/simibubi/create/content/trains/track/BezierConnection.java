// Stand-in for Create's curved track connection: two ends with their axes and normals.
package com.simibubi.create.content.trains.track;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BezierConnection {

    public final Couple<Vec3> starts, axes, normals;

    public BezierConnection(Couple<BlockPos> positions, Couple<Vec3> starts, Couple<Vec3> axes,
            Couple<Vec3> normals, boolean primary, boolean hasGirder, TrackMaterial material) {
        this.starts = starts;
        this.axes = axes;
        this.normals = normals;
    }

    private double chordLength() {
        return starts.getFirst().m_82554_(starts.getSecond());
    }

    /** Two segments a block. */
    public int getSegmentCount() {
        return Math.max(1, (int) (chordLength() * 2));
    }

    /** A handle a third of the chord long. */
    public double getHandleLength() {
        return chordLength() / 3;
    }

    public Vec3 getNormal(double t) {
        Vec3 first = normals.getFirst();
        return first.m_82549_(normals.getSecond().m_82546_(first).m_82490_(t)).m_82541_();
    }
}
