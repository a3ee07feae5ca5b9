/*
 * Builds a column of 200-wide buttons: a placement toggle, steppers for spacing and track count, a
 * left/right side toggle, and Done, which closes the screen. Each button first writes through a
 * Config setter. It then reads its label back from Config, so the text shows the value Config
 * holds after the setter ran. ParallelTracksExample presses these buttons by their place in
 * children(): 0 is the toggle, 1 to 3 are the spacing value, minus and plus, 4 to 6 are the same
 * for the count, 7 is the side toggle and 8 is Done.
 */
package DaldeNor.Mods.create_parallel_tracks;

import java.util.function.IntConsumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Settings screen (P key): edits the client config through Config's setters. */
public class ParallelTrackConfigScreen extends Screen {

    public ParallelTrackConfigScreen() {
        super(Component.m_237115_("create_parallel_tracks.gui.title"));
    }

    @Override
    protected void m_7856_() {
        // x is half of f_96543_ less 100, so the column is centred on that midpoint; with f_96543_
        // of 400, x is 100 and the buttons span 100 to 300. Rows step 24 down from y, and Done
        // sits 120 below y.
        int x = this.f_96543_ / 2 - 100;
        int y = this.f_96544_ / 4;
        toggle(x, y, ParallelTrackConfigScreen::enabledLabel,
                () -> Config.setClientEnableParallelPlacement(!Config.clientEnableParallelPlacement));
        // A stepper click passes -1 or +1 added to the current value; with spacing 4, plus asks
        // the setter for 5. Any limit is left to the setter.
        stepper(x, y + 24, () -> Component.m_237110_("create_parallel_tracks.gui.spacing", Config.trackSpacing),
                step -> Config.setTrackSpacing(Config.trackSpacing + step));
        // The label shows the count together with Config.maxParallelTrackCount.
        stepper(x, y + 48, () -> Component.m_237110_("create_parallel_tracks.gui.count", Config.parallelTrackCount,
                Config.maxParallelTrackCount), step -> Config.setParallelTrackCount(Config.parallelTrackCount + step));
        // LEFT flips to RIGHT, and every other side flips to LEFT.
        toggle(x, y + 72, ParallelTrackConfigScreen::sideLabel, () -> Config.setPlacementSide(
                Config.placementSide == Config.PlacementSide.LEFT ? Config.PlacementSide.RIGHT : Config.PlacementSide.LEFT));
        m_142416_(Button.m_253074_(Component.m_237115_("create_parallel_tracks.gui.done"), b -> m_7379_())
                .m_252987_(x, y + 120, 200, 20).m_253136_());
    }

    /** A button that applies its change and shows the new value. */
    private void toggle(int x, int y, Supplier<Component> label, Runnable change) {
        m_142416_(Button.m_253074_(label.get(), b -> {
            change.run();
            b.m_93666_(label.get());
        }).m_252987_(x, y, 200, 20).m_253136_());
    }

    /** A button showing the value, with minus and plus buttons either side that step it. */
    private void stepper(int x, int y, Supplier<Component> label, IntConsumer step) {
        // The middle button ignores presses; it only displays the value. Starting it at x+25 with
        // width 150 leaves room for the 20-wide minus at x and plus at x+180, which fills 200 in
        // all.
        Button value = m_142416_(Button.m_253074_(label.get(), b -> {}).m_252987_(x + 25, y, 150, 20).m_253136_());
        // Each iteration captures its own sign, so the minus and plus buttons keep separate steps.
        for (int sign : new int[] {-1, 1}) {
            m_142416_(Button.m_253074_(Component.m_237113_(sign < 0 ? "-" : "+"), b -> {
                step.accept(sign);
                // Only the shared value button is relabelled; the minus and plus keep their fixed
                // text.
                value.m_93666_(label.get());
            }).m_252987_(sign < 0 ? x : x + 180, y, 20, 20).m_253136_());
        }
    }

    private static Component enabledLabel() {
        return Component.m_237115_(Config.clientEnableParallelPlacement
                ? "create_parallel_tracks.gui.enabled_on"
                : "create_parallel_tracks.gui.enabled_off");
    }

    private static Component sideLabel() {
        return Component.m_237110_("create_parallel_tracks.gui.side",
                Component.m_237115_(Config.placementSide == Config.PlacementSide.LEFT
                        ? "create_parallel_tracks.gui.side_value_left"
                        : "create_parallel_tracks.gui.side_value_right"));
    }
}
