// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    /**
     * Holds only BALL_LARGE, while Bukkit's Type also has BALL, STAR, BURST and CREEPER.
     */
    public enum Type {
        BALL_LARGE
    }

    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    private FireworkEffect(boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.trail = trail;
        this.colors = colors;
        this.fadeColors = fadeColors;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean trail;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        /**
         * Starts null, where Bukkit's builder starts with BALL.
         */
        private Type type;

        Builder() {
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(trail, new ArrayList<>(colors), new ArrayList<>(fadeColors), type);
        }
    }
}
