// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: a spec of typed, commented, range-checked values kept in a
// night-config CommentedConfig; binding a config fills missing or invalid values with defaults and saves a file config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<List<String>> levels;
    private final List<String> levelComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values, List<List<String>> levels, List<String> levelComments) {
        this.values = values;
        this.levels = levels;
        this.levelComments = levelComments;
    }

    /** Binds the spec to a config, corrects it against the spec, and saves it if it is a file config and anything changed. */
    public void setConfig(CommentedConfig config) {
        this.childConfig = config;
        values.forEach(v -> v.cached = null);
        if (config != null && correct(config) > 0 && config instanceof FileConfig file) {
            file.save();
        }
    }

    public boolean isLoaded() { return childConfig != null; }

    /** Sets every missing or invalid value to its default (numbers out of range are clamped) and writes comments; returns the number of changes. */
    public int correct(CommentedConfig config) {
        // Entries the spec does not define are left in the config here, unlike Forge's correction,
        // which removes them.
        int changes = 0;
        for (int i = 0; i < levels.size(); i++) {
            String comment = levelComments.get(i);
            if (comment != null && !comment.equals(config.getComment(levels.get(i)))) {
                if (!config.contains(levels.get(i))) config.set(levels.get(i), config.createSubConfig());
                config.setComment(levels.get(i), comment);
                changes++;
            }
        }
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            Object fixed = value.correct(raw);
            if (fixed != raw) {
                config.set(value.path, fixed);
                changes++;
            }
            if (value.comment != null && !value.comment.equals(config.getComment(value.path))) {
                config.setComment(value.path, value.comment);
                changes++;
            }
        }
        return changes;
    }

    /**
     * Does nothing when no config is bound here, unlike Forge's save, which throws in that case.
     */
    public void save() {
        if (childConfig instanceof FileConfig file) file.save();
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<List<String>> levels = new ArrayList<>();
        private final List<String> levelComments = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            levels.add(List.copyOf(currentPath));
            levelComments.add(comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return Collections.unmodifiableList(full);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, comment));
        }

        /** Ranged values get a "Range: min ~ max" line added to their comment. */
        private String rangeComment(Object min, Object max) {
            return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max, rangeComment(min, max)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max, rangeComment(min, max)));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), List.copyOf(levels), new ArrayList<>(levelComments));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ForgeConfigSpec spec;
        T cached;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** The value to store for a raw config entry: the raw object itself when valid, else a corrected one. */
        abstract Object correct(Object raw);

        abstract T convert(Object raw);

        public List<String> getPath() { return path; }

        public T getDefault() { return defaultValue; }

        @Override
        public T get() {
            if (spec == null || spec.childConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            if (cached == null) {
                Object raw = spec.childConfig.get(path);
                cached = raw == null ? defaultValue : convert(correct(raw));
            }
            return cached;
        }

        public void set(T value) {
            if (spec == null || spec.childConfig == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded: " + String.join(".", path));
            }
            spec.childConfig.set(path, value);
            cached = null;
        }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) { super(path, defaultValue, comment); }

        @Override
        Object correct(Object raw) {
            if (raw instanceof Boolean) return raw;
            if (raw instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))) return Boolean.valueOf(s);
            return defaultValue;
        }

        @Override
        Boolean convert(Object raw) { return (Boolean) raw; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if (raw instanceof Integer i && i >= min && i <= max) return raw;
            if (raw instanceof Number n) return (int) Math.max(min, Math.min(max, n.longValue()));
            return defaultValue;
        }

        @Override
        Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if (raw instanceof Double d && d >= min && d <= max) return raw;
            if (raw instanceof Number n) return Math.max(min, Math.min(max, n.doubleValue()));
            return defaultValue;
        }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
