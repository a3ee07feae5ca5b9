package DaldeNor.Mods.create_parallel_tracks;

import net.minecraft.world.phys.Vec3;

/**
 * Geometry for offsetting parallel tracks sideways from the main track.
 * Offsets are always horizontal, never along Y.
 */
public final class ParallelGeometry {

    private static final Vec3 UP = new Vec3(0, 1, 0);

    private ParallelGeometry() {}

    /**
     * Flips the endpoint axis when its horizontal part points against the
     * chord, so the result points along the chord (start to end).
     */
    public static Vec3 orientForward(Vec3 endpointAxis, Vec3 chord) {
        double dot = endpointAxis.f_82479_ * chord.f_82479_ + endpointAxis.f_82481_ * chord.f_82481_;
        return dot < 0 ? endpointAxis.m_82490_(-1) : endpointAxis;
    }

    /**
     * Horizontal unit vector perpendicular to the oriented axis, on the
     * requested side. Returns null when the axis has no horizontal part.
     */
    public static Vec3 lateralOffset(Vec3 orientedAxis, boolean sideRight) {
        Vec3 horizontal = orientedAxis.m_82542_(1, 0, 1);
        if (horizontal.m_82556_() < 1e-6) return null;
        Vec3 perp = horizontal.m_82541_().m_82537_(UP);
        if (perp.m_82556_() < 1e-6) return null;
        perp = perp.m_82541_();
        return sideRight ? perp : perp.m_82490_(-1);
    }

    /**
     * Lateral offset unit vector for an endpoint axis, oriented along the chord.
     */
    public static Vec3 offsetDirection(Vec3 endpointAxis, Vec3 chordSigned, boolean sideRight) {
        Vec3 oriented = orientForward(endpointAxis, chordSigned);
        return lateralOffset(oriented, sideRight);
    }

    /**
     * Lateral offset scaled by the spacing and rounded to whole blocks, so
     * parallel tracks stay block-aligned. Returns null when there is no
     * lateral direction.
     */
    public static Vec3 snappedStep(Vec3 endpointAxis, Vec3 chordSigned, boolean sideRight, int spacing) {
        Vec3 dir = offsetDirection(endpointAxis, chordSigned, sideRight);
        if (dir == null) return null;
        Vec3 snapped = dir.m_82490_(spacing);
        return new Vec3(Math.round(snapped.f_82479_), Math.round(snapped.f_82480_), Math.round(snapped.f_82481_));
    }
}
