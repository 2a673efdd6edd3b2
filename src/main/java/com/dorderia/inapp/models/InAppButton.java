/*
 * Describes a tappable in-app button built from a JSON object and passed through a Parcel. When
 * 'uri' is set the button is an image; otherwise it is a drawn button with style, color, gradient
 * and border flags, and whichever group is not used stays null or false. Text, text size, text
 * color and the font flags are read in both cases, and only the 'android' key of an optional
 * action is kept. writeToParcel and the Parcel constructor share one field order that both must
 * follow.
 */
package com.dorderia.inapp.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppButton implements Parcelable {

    public static final int DEFAULT_BORDERWIDTH = 2;
    public static final int DEFAULT_CORNER_RADIOUS = 12;
    public static final int DEFAULT_BORDERCOLOR = Color.WHITE;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final boolean gradient;
    private final boolean border;
    private final String text;
    private final int size;
    private String color;
    private final String textColor;
    private final String url;
    private final String action;
    private final Style style;

    public enum Style {
        STYLE1,
        STYLE2,
        STYLE3,
    }

    public InAppButton(JSONObject jsonObject) throws JSONException {

        // Temporaries let each final field be assigned exactly once after the branch, whichever
        // path was taken.
        boolean gradieTempt = false;
        boolean border = false;
        Style styleTempt = null;
        String colorTempt = null;
        String urlTempt = null;

        // A missing key and an explicit JSON null both take the drawn branch, where 'style',
        // 'color', 'gradient' and 'border' all become required; in the uri branch they are not
        // read at all.
        if (!jsonObject.has("uri") || jsonObject.isNull("uri")) {
            styleTempt = parseStyle(jsonObject.getString("style"));
            colorTempt = jsonObject.getString("color");
            gradieTempt = jsonObject.getBoolean("gradient");
            border = jsonObject.getBoolean("border");
        } else {
            urlTempt = jsonObject.getString("uri");
        }

        gradient = gradieTempt;
        style = styleTempt;
        color = colorTempt;
        url = urlTempt;

        this.border = border;

        text = jsonObject.getString("text");
        size = jsonObject.getInt("text_size");
        textColor = jsonObject.getString("text_color");

        bold = jsonObject.getBoolean("bold");
        italic = jsonObject.getBoolean("italic");
        underline = jsonObject.getBoolean("underline");

        if (jsonObject.has("action")) {
            JSONObject actionObj = jsonObject.getJSONObject("action");
            action = actionObj.getString("android");
        } else {
            action = null;
        }
    }

    /**
     * Matching ignores case, so 'Style2' and 'STYLE2' both give STYLE2; any other text throws
     * JSONException and aborts building the whole button.
     */
    private Style parseStyle(String style) throws JSONException {

        Style styleTempt;
        if (style.equalsIgnoreCase("style1")) {
            styleTempt = Style.STYLE1;
        } else if (style.equalsIgnoreCase("style2")) {
            styleTempt = Style.STYLE2;
        } else if (style.equalsIgnoreCase("style3")) {
            styleTempt = Style.STYLE3;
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
        parcel.writeInt(size);
        parcel.writeString(text);
        parcel.writeString(color);
        parcel.writeString(url);
        parcel.writeString(textColor);
        parcel.writeString(action);
        // Style is stored by enum name, with null for image buttons; the Parcel constructor maps
        // it back with valueOf only when the name is non-null.
        parcel.writeString(style != null ? style.name() : null);
        // The five flags travel as one array, and their positions (bold, italic, underline,
        // gradient, border) are what the Parcel constructor reads back by index.
        parcel.writeBooleanArray(
                new boolean[] {bold, italic, underline, gradient, border});
    }

    public InAppButton(Parcel parcel) {

        // The array must already hold five slots, because Parcel.readBooleanArray fills it in
        // place and fails when the written length differs.
        boolean[] flags = new boolean[]{false, false, false, false, false};

        size = parcel.readInt();
        text = parcel.readString();
        color = parcel.readString();
        url = parcel.readString();
        textColor = parcel.readString();
        action = parcel.readString();

        String styleName = parcel.readString();
        style = (styleName != null) ? Style.valueOf(styleName) : null;
        parcel.readBooleanArray(flags);

        bold = flags[0];
        italic = flags[1];
        underline = flags[2];
        gradient = flags[3];
        border = flags[4];
    }

    public static final Creator<InAppButton> CREATOR = new Creator<InAppButton>() {
        @Override
        public InAppButton createFromParcel(Parcel source) {
            return new InAppButton(source);
        }

        @Override
        public InAppButton[] newArray(int size) {
            return new InAppButton[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isGradient() {
        return gradient;
    }

    public boolean isBorder() {
        return border;
    }

    public int getSize() {
        return size;
    }

    public Style getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUrl() {
        return url;
    }
}
