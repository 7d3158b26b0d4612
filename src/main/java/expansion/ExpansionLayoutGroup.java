/*
 * One listener shared by all panels in layouts. When a panel reports itself expanded while enabled
 * is true, the listener calls y(true) on every other panel whose expanded flag is set. While
 * enabled is false, the listener does nothing.
 */
package expansion;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;

/**
 * Panels of which only one is open: while enabled, expanding one collapses the others.
 */
public final class ExpansionLayoutGroup {
    public boolean enabled;
    public final ArrayList<ExpansionLayout> layouts = new ArrayList<>();
    public final ExpansionLayout.b_2 listener = (expanded, isExpanded) -> {
        if (enabled && isExpanded) {
            for (ExpansionLayout layout : layouts) {
                if (layout != expanded && layout.expanded) {
                    layout.y(true);
                }
            }
        }
    };
}
