/*
 * Unit checks of ParallelGeometry's vector helpers on hand-picked vectors: an axis is turned to
 * face the chord, a sideways unit offset is found for each side, an offset step is snapped to
 * whole blocks, and a vertical axis gives null.
 */
package DaldeNor.Mods.create_parallel_tracks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ParallelGeometryTest {

    private static void assertVec(double x, double y, double z, Vec3 actual) {
        // Compares the three components within 1e-9, so rounding from normalising does not fail a
        // check.
        assertArrayEquals(new double[] {x, y, z}, new double[] {actual.f_82479_, actual.f_82480_, actual.f_82481_}, 1e-9);
    }

    @Test
    void axisAgainstTheChordIsTurnedRoundAndOneAlongItIsKept() {
        // The axis (-1,0,0) has a negative dot with the chord (5,0,1), so it comes back reversed;
        // (1,0,0) already has a positive dot and stays.
        assertVec(1, 0, 0, ParallelGeometry.orientForward(new Vec3(-1, 0, 0), new Vec3(5, 0, 1)));
        assertVec(1, 0, 0, ParallelGeometry.orientForward(new Vec3(1, 0, 0), new Vec3(5, 0, 1)));
    }

    @Test
    void rightIsClockwiseFromTheAxisSeenFromAboveAndLeftIsOpposite() {
        // Heading east (+x), right is south (+z).
        assertVec(0, 0, 1, ParallelGeometry.lateralOffset(new Vec3(1, 0, 0), true));
        assertVec(0, 0, -1, ParallelGeometry.lateralOffset(new Vec3(1, 0, 0), false));
    }

    @Test
    void diagonalAxisSnapsToWholeBlocks() {
        // Right of (1,0,1) is the perpendicular (-1,0,1); a three-block step along it is expected
        // as whole blocks (-2,0,2).
        assertVec(-2, 0, 2, ParallelGeometry.snappedStep(new Vec3(1, 0, 1), new Vec3(4, 0, 4), true, 3));
    }

    @Test
    void verticalAxisGivesNoOffset() {
        assertNull(ParallelGeometry.snappedStep(new Vec3(0, 1, 0), new Vec3(0, 5, 0), true, 2));
    }
}
