// Stand-in for catnip's vector helpers: vectors as NBT, and the cubic bezier.
package net.createmod.catnip.math;

import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.phys.Vec3;

public final class VecHelper {

    private VecHelper() {}

    public static Vec3 readNBT(ListTag list) {
        return new Vec3(list.getDouble(0), list.getDouble(1), list.getDouble(2));
    }

    public static ListTag writeNBT(Vec3 vec) {
        ListTag list = new ListTag();
        list.add(new DoubleTag(vec.f_82479_));
        list.add(new DoubleTag(vec.f_82480_));
        list.add(new DoubleTag(vec.f_82481_));
        return list;
    }

    /** The point at t of the cubic bezier from p1 to p2 with control points q1 and q2. */
    public static Vec3 bezier(Vec3 p1, Vec3 p2, Vec3 q1, Vec3 q2, float t) {
        float u = 1 - t;
        return p1.m_82490_(u * u * u).m_82549_(q1.m_82490_(3 * u * u * t)).m_82549_(q2.m_82490_(3 * u * t * t))
                .m_82549_(p2.m_82490_(t * t * t));
    }

    public static Vec3 bezierDerivative(Vec3 p1, Vec3 p2, Vec3 q1, Vec3 q2, float t) {
        float u = 1 - t;
        return q1.m_82546_(p1).m_82490_(3 * u * u).m_82549_(q2.m_82546_(q1).m_82490_(6 * u * t))
                .m_82549_(p2.m_82546_(q2).m_82490_(3 * t * t));
    }
}
