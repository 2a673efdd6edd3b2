/*
 * Holds the look of an in-app background, read from a JSON object and carried between Android
 * components through a Parcel. The JSON constructor sets either an image uri or a fill color,
 * leaving the other null, then reads radius, border color and width, and an optional Android
 * action. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppBackground implements Parcelable {

    private final String action;
    private final String color;
    private final int radius;
    private final String url;
    private final String borderColor;
    private final int borderWidth;

    public InAppBackground(JSONObject jsonObject) throws JSONException {

        // isNull is true both when 'uri' is missing and when it holds JSON null, so either case
        // falls back to 'color', which must then exist or getString throws.
        if (!jsonObject.isNull("uri")) {
            url = jsonObject.getString("uri");
            color = null;
        } else {
            url = null;
            color = jsonObject.getString("color");
        }
        radius = jsonObject.getInt("radius");
        borderColor = jsonObject.getString("border_color");
        borderWidth = jsonObject.getInt("border_width");

        // Only the 'android' entry of the action object is kept; an action object without that key
        // throws JSONException.
        if (jsonObject.has("action")) {
            JSONObject actionObj = jsonObject.getJSONObject("action");
            action = actionObj.getString("android");
        } else {
            action = null;
        }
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

    public String getColor() {
        return color;
    }

    public int getRadius() {
        return radius;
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
        // Strings go first, then ints, and the Parcel constructor reads them in this same order,
        // so reordering only one side would assign values to the wrong fields.
        parcel.writeString(url);
        parcel.writeString(color);
        parcel.writeString(borderColor);
        parcel.writeString(action);
        parcel.writeInt(radius);
        parcel.writeInt(borderWidth);
    }

    public InAppBackground(Parcel parcel) {
        url = parcel.readString();
        color = parcel.readString();
        borderColor = parcel.readString();
        action = parcel.readString();
        radius = parcel.readInt();
        borderWidth = parcel.readInt();
    }

    public static final Creator<InAppBackground> CREATOR = new Creator<InAppBackground>() {
        @Override
        public InAppBackground createFromParcel(Parcel source) {
            return new InAppBackground(source);
        }

        @Override
        public InAppBackground[] newArray(int size) {
            return new InAppBackground[size];
        }
    };

}
