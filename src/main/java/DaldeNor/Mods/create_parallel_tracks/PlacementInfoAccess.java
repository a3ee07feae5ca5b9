/*
 * Reads fields of Create's TrackPlacement.PlacementInfo through reflection, so other code can get
 * a placement's validity, curve, endpoints and axes. Each public accessor first calls init, which
 * looks up all six fields once under a lock and records success in available. If any single lookup
 * fails, the whole set is marked unavailable. The readers then return the field value cast to the
 * caller's expected type, or a fallback when access fails.
 */
package DaldeNor.Mods.create_parallel_tracks;

import com.mojang.logging.LogUtils;
import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.content.trains.track.TrackPlacement;

import java.lang.reflect.Field;

import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Reflective accessor for fields of Create's {@code TrackPlacement.PlacementInfo}.
 *
 * <p>The fields are resolved once and cached. If they cannot be reflected, {@link #isValid}
 * returns {@code true} and the other accessors return {@code null}.
 */
public final class PlacementInfoAccess {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These are assigned only inside init. Fields after a failed lookup stay null, though earlier
     * ones may already be set.
     */
    private static Field VALID, CURVE, END1, END2, AXIS1, AXIS2;
    private static boolean initialised;
    private static boolean available;

    private PlacementInfoAccess() {
    }

    private static synchronized void init() {
        if (initialised)
            return;
        // This flag is set before the lookups so a failure is not retried on later calls, and the
        // error is logged at most once.
        initialised = true;
        try {
            Class<?> c = TrackPlacement.PlacementInfo.class;
            VALID = field(c, "valid");
            CURVE = field(c, "curve");
            END1 = field(c, "end1");
            END2 = field(c, "end2");
            AXIS1 = field(c, "axis1");
            AXIS2 = field(c, "axis2");
            available = true;
        } catch (Throwable t) {
            LOGGER.error("[CPT] Could not access Create PlacementInfo fields; parallel preview/gate disabled", t);
            available = false;
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        // Lets get and getBoolean succeed even when the field is not public.
        f.setAccessible(true);
        return f;
    }

    /** {@code false} when Create can't place this connection; {@code true} if the field can't be read. */
    public static boolean isValid(TrackPlacement.PlacementInfo info) {
        init();
        if (!available || VALID == null)
            return true; // degrade open
        try {
            // If the field is not a boolean, or info is null, getBoolean throws and the catch
            // below also yields true.
            return VALID.getBoolean(info);
        } catch (Exception e) {
            return true;
        }
    }

    public static BezierConnection curve(TrackPlacement.PlacementInfo info) {
        return read(CURVE, info);
    }

    public static Vec3 end1(TrackPlacement.PlacementInfo info) {
        return read(END1, info);
    }

    public static Vec3 end2(TrackPlacement.PlacementInfo info) {
        return read(END2, info);
    }

    public static Vec3 axis1(TrackPlacement.PlacementInfo info) {
        return read(AXIS1, info);
    }

    public static Vec3 axis2(TrackPlacement.PlacementInfo info) {
        return read(AXIS2, info);
    }

    /**
     * The cast is unchecked because of erasure. A field whose type differs from the caller's
     * expected type fails with ClassCastException at the call site, not here. A null info makes
     * field.get throw, which returns null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(Field field, TrackPlacement.PlacementInfo info) {
        init();
        if (!available || field == null)
            return null;
        try {
            return (T) field.get(info);
        } catch (Exception e) {
            return null;
        }
    }
}
