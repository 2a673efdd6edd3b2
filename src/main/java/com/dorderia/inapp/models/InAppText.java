/*
 * Holds one text block's content, size, color, alignment, bold, italic and underline flags, and
 * optional Android action, read from JSON, and carries them through a Parcel.
 */
package com.dorderia.inapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppText implements Parcelable {
    private final String text;
    private int size;
    private final String color;
    private final String alignment;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final String action;

    public InAppText(JSONObject textJsonObject) throws JSONException {
        this.text = textJsonObject.getString("text");
        this.size = textJsonObject.getInt("size");
        this.color = textJsonObject.getString("color");
        this.alignment = textJsonObject.getString("alignment");
        this.bold = textJsonObject.getBoolean("bold");
        this.italic = textJsonObject.getBoolean("italic");
        this.underline = textJsonObject.getBoolean("underline");
        // The value is taken from the android key of the nested action object only when action
        // exists; a present action that is not an object, or one that lacks android, throws
        // JSONException.
        this.action = textJsonObject.has("action") ? textJsonObject.getJSONObject("action").getString("android") :  null;
    }

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getAlignment() {
        return alignment;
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

    public String getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three flags go out as one boolean array after the four strings, and the Parcel
     * constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(size);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(color);
        dest.writeString(alignment);

        dest.writeBooleanArray(new boolean[]{bold, italic, underline});

    }

    public static final Parcelable.Creator<InAppText> CREATOR
            = new Parcelable.Creator<InAppText>(){

        @Override
        public InAppText createFromParcel(Parcel in) {
            return new InAppText(in);
        }

        @Override
        public InAppText[] newArray(int size) {
            return new InAppText[size];
        }
    };

    public InAppText(Parcel in) {
        // readBooleanArray fills an existing array, and that array's length must equal the three
        // values written, so it is sized to three before reading.
        boolean[] booleanArray = {false, false, false};
        this.size =in.readInt();
        this.text = in.readString();
        this.action = in.readString();
        this.color = in.readString();
        this.alignment = in.readString();

        in.readBooleanArray(booleanArray);
        this.bold = booleanArray[0];
        this.italic = booleanArray[1];
        this.underline = booleanArray[2];

    }
}
