/*
 * Describes the close button of an in-app message, parsed from JSON and passed through a Parcel.
 * The JSON constructor requires style, color and layout alignment, and stores an empty string
 * rather than null when no action is given. The Parcel constructor reads the four strings back in
 * the order writeToParcel wrote them.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppCloseButton implements Parcelable {

    public enum Style {
        STYLE1,
        STYLE2,
        STYLE3,
        STYLE4,
        STYLE5,
    }

    private final Style style;
    private final String color;
    private final String action;
    private final String layoutAlignment;

    public InAppCloseButton(JSONObject jsonObject) throws JSONException {
        style = parseStyle(jsonObject.getString("style"));
        color = jsonObject.getString("color");
        // An absent action becomes an empty string rather than null, unlike the other in-app
        // models, so callers must test for emptiness here.
        action = jsonObject.has("action")
                ? jsonObject.getJSONObject("action").getString("android") : "";
        layoutAlignment = jsonObject.getString("layout_alignment");
    }

    /**
     * Matches style1 through style5 ignoring case; any other value throws JSONException, so style
     * is never null after a JSON build.
     */
    private Style parseStyle(String style) throws JSONException {

        Style styleTempt;
        if (style.equalsIgnoreCase("style1")) {
            styleTempt = Style.STYLE1;
        } else if (style.equalsIgnoreCase("style2")) {
            styleTempt = Style.STYLE2;
        } else if (style.equalsIgnoreCase("style3")) {
            styleTempt = Style.STYLE3;
        } else if (style.equalsIgnoreCase("style4")) {
            styleTempt = Style.STYLE4;
        } else if (style.equalsIgnoreCase("style5")) {
            styleTempt = Style.STYLE5;
        } else {
            throw new JSONException("'style' having invalid values");
        }

        return styleTempt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(layoutAlignment);
        parcel.writeString(color);
        parcel.writeString(action);
        // Stored by enum name; both constructors leave style non-null, and the read side turns the
        // name back with Style.valueOf, which throws if the name matches no constant.
        parcel.writeString(style.name());
    }

    public InAppCloseButton(Parcel parcel) {
        layoutAlignment = parcel.readString();
        color = parcel.readString();
        action = parcel.readString();
        style = Style.valueOf(parcel.readString());
    }

    public static final Creator<InAppCloseButton> CREATOR = new Creator<InAppCloseButton>() {
        @Override
        public InAppCloseButton createFromParcel(Parcel source) {
            return new InAppCloseButton(source);
        }

        @Override
        public InAppCloseButton[] newArray(int size) {
            return new InAppCloseButton[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getLayoutAlignment() {
        return layoutAlignment;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * Always false, since this type keeps no border setting.
     */
    public boolean isBorder() {
        return false;
    }
}
