package com.jalnolor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable parcelable holding a priority, two flags and a value range.
 */
public class ParcelableSettings extends ParcelableBase {
    /**
     * The platform rebuilds instances from a parcel through this creator, so it has to read the
     * field ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();
    /**
     * Priority level for the settings.
     */
    public final int priority;
    /**
     * Flag indicating if settings are enabled.
     */
    public final boolean enabled;
    /**
     * Flag indicating if settings are visible.
     */
    public final boolean visible;
    /**
     * Minimum value of the range.
     */
    public final int minValue;
    /**
     * Maximum value of the range.
     */
    public final int maxValue;

    /**
     * Creates new instance with provided settings.
     *
     * @param priority Settings priority.
     * @param enabled Settings enabled state.
     * @param visible Settings visible state.
     * @param minValue Minimum value.
     * @param maxValue Maximum value.
     */
    public ParcelableSettings(int priority, boolean enabled, boolean visible, int minValue, int maxValue) {
        this.priority = priority;
        this.enabled = enabled;
        this.visible = visible;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Retrieves the minimum value.
     *
     * @return Minimum value.
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * Retrieves the maximum value.
     *
     * @return Maximum value.
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Indicates whether settings are enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Indicates whether settings are visible.
     *
     * @return true if visible, false otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Retrieves the priority.
     *
     * @return Priority value.
     */
    public int getPriority() {
        return priority;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here must be passed to finishObjectHeader after the last
        // field. Ids 1 to 5 identify each value, so renumbering or reusing an id breaks reading
        // parcels that used the old ids.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getPriority());
        ParcelWriter.writeBoolean(parcel, 2, isEnabled());
        ParcelWriter.writeBoolean(parcel, 3, isVisible());
        ParcelWriter.writeInt(parcel, 4, getMinValue());
        ParcelWriter.writeInt(parcel, 5, getMaxValue());
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
