/*
 * Describes an in-app image, parsed from JSON and passed through a Parcel. The JSON constructor
 * demands a non-null 'uri' plus margin, radius, border color and border width. It treats
 * 'scale_type' and the action as optional and leaves each absent one null. writeToParcel writes
 * strings before ints, and the Parcel constructor reads them back in that same order.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppImage implements Parcelable {

    private final String url;
    private final Scale scaleType;
    private final String borderColor;
    private final String action;
    private final int borderWidth;
    private final int margin;
    private final int radius;

    public InAppImage(JSONObject jsonObject) throws JSONException {

        // isNull is also true when 'uri' is missing, so a missing or null uri both fail here with
        // a specific message before any other field is read.
        if (jsonObject.isNull("uri")) {
            throw new JSONException("'uri' is null for the image view");
        }

        url = jsonObject.getString("uri");
        // An absent scale_type gives null, while a present but unrecognized one throws via
        // parseScaleType; for example "Width" yields WIDTH.
        scaleType = jsonObject.has("scale_type")
                ? parseScaleType(jsonObject.getString("scale_type")) : null;
        margin = jsonObject.getInt("margin");
        radius = jsonObject.getInt("radius");
        borderColor = jsonObject.getString("border_color");
        borderWidth = jsonObject.getInt("border_width");
        // Only the action's 'android' string is kept; an action object lacking it throws
        // JSONException.
        action = jsonObject.has("action")
                ? jsonObject.getJSONObject("action").getString("android") : null;
    }

    private Scale parseScaleType(String scaleType) throws JSONException {
        Scale scale;
        if (scaleType.equalsIgnoreCase("both")) {
            scale = Scale.BOTH;
        } else if (scaleType.equalsIgnoreCase("height")) {
            scale = Scale.HEIGHT;
        } else if (scaleType.equalsIgnoreCase("width")) {
            scale = Scale.WIDTH;
        } else {
            throw new JSONException("'scale_type' having invalid values");
        }
        return scale;
    }

    public enum Scale {
        BOTH,
        WIDTH,
        HEIGHT,
    }

    public String getAction() {
        return action;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getMargin() {
        return margin;
    }

    public int getRadius() {
        return radius;
    }

    public Scale getScaleType() {
        return scaleType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        // The read side checks for null before calling Scale.valueOf, which would throw on a null
        // name.
        parcel.writeString(scaleType != null ? scaleType.name() : null);
        parcel.writeString(borderColor);
        parcel.writeString(action);
        // Ints go radius, margin, borderWidth, matching the read order in the Parcel constructor;
        // swapping only one side would silently exchange these values.
        parcel.writeInt(radius);
        parcel.writeInt(margin);
        parcel.writeInt(borderWidth);
    }

    public InAppImage(Parcel parcel) {
        url = parcel.readString();
        // scale type is written as null when absent
        String scaleName = parcel.readString();
        scaleType = (scaleName != null) ? Scale.valueOf(scaleName) : null;
        borderColor = parcel.readString();
        action = parcel.readString();
        radius = parcel.readInt();
        margin = parcel.readInt();
        borderWidth = parcel.readInt();
    }

    public static final Parcelable.Creator<InAppImage> CREATOR = new Parcelable.Creator<InAppImage>() {
        @Override
        public InAppImage createFromParcel(Parcel source) {
            return new InAppImage(source);
        }

        @Override
        public InAppImage[] newArray(int size) {
            return new InAppImage[size];
        }
    };

}
