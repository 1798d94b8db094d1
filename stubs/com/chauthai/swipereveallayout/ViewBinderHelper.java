/*
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which is not
 * served: keeps each list row's open/closed state by id across view recycling, and with
 * setOpenOnlyOne(true) closes the other rows when one opens.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        layout.settle(openIds.contains(id), false);
        layout.stateListener = open -> {
            if (!open) {
                openIds.remove(id);
                return;
            }
            if (openOnlyOne) {
                for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
                    if (!e.getKey().equals(id) && openIds.contains(e.getKey())) e.getValue().settle(false, true);
                }
                openIds.clear();
            }
            openIds.add(id);
        };
    }
}
