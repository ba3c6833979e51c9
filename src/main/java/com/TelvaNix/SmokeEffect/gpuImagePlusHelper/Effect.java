package com.TelvaNix.SmokeEffect.gpuImagePlusHelper;

/**
 * One step of a GPUImage-plus rule chain. A filter's config is whatever setConfig last set (its
 * rule string at first); an adjust effect builds its config from its current value, e.g.
 * "@adjust brightness 0.2", so it always contributes to the chain.
 */
public class Effect {
    public String name;
    public int preRes;
    public boolean isFilter;
    public float value, defaultValue, min, max;
    public boolean applyFilterIndex;

    private String config;
    private String adjustName;

    /**
     * A filter with intensity 0..1, starting at full strength.
     */
    public Effect(String name, int preRes, String config) {
        this.name = name;
        this.preRes = preRes;
        this.config = config;
        isFilter = true;
        min = 0;
        max = 1;
        defaultValue = value = 1;
    }

    /**
     * An "@adjust adjustName value" step with the given range and default.
     */
    public Effect(String name, int preRes, String adjustName, float min, float max, float defaultValue) {
        this.name = name;
        this.preRes = preRes;
        this.adjustName = adjustName;
        this.min = min;
        this.max = max;
        this.defaultValue = value = defaultValue;
        applyFilterIndex = true;
    }

    public String getName() {
        return name;
    }

    public String getConfig() {
        return isFilter ? config : "@adjust " + adjustName + " " + value;
    }

    /**
     * Only a filter keeps the given config; an adjust effect's config follows its value.
     */
    public void setConfig(String config) {
        this.config = config;
    }

    public void reset() {
        value = defaultValue;
    }
}
