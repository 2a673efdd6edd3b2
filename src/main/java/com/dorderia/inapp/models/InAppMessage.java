/*
 * Parses one campaign's JSON object into a displayable in-app message, records its state changes
 * through MktoDataManager and checks that its downloaded assets are present. The constructor reads
 * cid and status first. A pause or stop status is applied to storage at once and parsing ends
 * there. An active status goes on to read the version, trigger, frequency, start and end times,
 * and the layout parts that the layout type calls for. The raw JSON and the context are kept, so
 * that fetchFiles can re-read asset uris later and so that saving and state updates can reach the
 * shared data manager.
 */
package com.dorderia.inapp.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalnolor.qk3;
import com.dorderia.Dorderia;
import com.dorderia.ab.MktoDataManager;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.controlers.InAppMessageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMessage implements Parcelable {

    /**
     * ENABLED and DISABLED are passed, in that order, as the two int flags that
     * saveInAppMessageInDB hands to the data manager.
     */
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;

    private static final int ACTIVE = 0;
    public static final int PAUSED = 1;
    public static final int PERMANENT_DISABLED = -1;

    private String campaignId;
    private int version;
    private String displayTrigger;
    /**
     * Holds a decimal string of epoch milliseconds, so isBeforeEndDateRange can pass it straight
     * to Long.parseLong.
     */
    private String endTime;
    private String startTime;
    private Frequency displayFrequency;
    private InAppMessageView.LayoutType type;
    private Status status;

    /**
     * Null after the no-arg constructor or parcel restore until setContext is called; the storage
     * methods skip their work without it, while fetchFile and checkIfFileAvailable need it
     * non-null.
     */
    private Context context;

    /**
     * The full source JSON, stored whole by saveInAppMessageInDB and parsed again by fetchFiles.
     */
    private String inAppJsonString;
    /**
     * Component fields stay null unless parseLayout fills them for the current layout type, and a
     * present-but-null JSON key also leaves them null.
     */
    InAppBackground background;
    InAppCloseButton closeButton;
    InAppButton primaryButton;
    InAppButton secondaryButton;
    InAppImage inAppImage;
    InAppText primaryText;
    InAppText secondaryText;

    public enum Status {
        PAUSE,
        ACTIVE,
        STOP
    }

    /**
     * If the object is null or empty, or the context is null, nothing is read and every field
     * keeps its default. A missing key, or an unknown status, frequency or layout value, throws
     * JSONException, and a malformed time throws ParseException.
     */
    public InAppMessage(JSONObject inAppMessageJsonObject, Context context) throws ParseException, JSONException {
        if (inAppMessageJsonObject != null &&
                inAppMessageJsonObject.length() != 0 &&
                context != null) {

            this.context = context;

            inAppJsonString = inAppMessageJsonObject.toString();
            campaignId = inAppMessageJsonObject.getString("cid");

            // Because version, trigger, times and layout are read only for ACTIVE, a paused or
            // stopped message keeps them null, and saveInAppMessageInDB then stores nothing.
            status = parseStatus(inAppMessageJsonObject.getString("status"));
            //Do status related operation
            setStatus(status);

            //If status is ACTIVE proceed further
            if(status == Status.ACTIVE){

                version = inAppMessageJsonObject.getInt("version");

                displayTrigger = inAppMessageJsonObject.getString("display_trigger");

                displayFrequency = getDisplayFrequency(inAppMessageJsonObject.getString("display_frequency"));

                // Times are stored as epoch milliseconds
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                // The pattern treats Z as a literal character rather than a zone, so the zone must
                // be set to GMT here; otherwise the device's zone would shift the parsed instant.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                startTime = String.valueOf(sdf.parse((inAppMessageJsonObject.getString("start_time"))).getTime());
                endTime = String.valueOf(sdf.parse((inAppMessageJsonObject.getString("end_time"))).getTime());

                //Layout
                JSONObject layoutJsonObject = inAppMessageJsonObject.getJSONObject("layout");
                // getLayoutType throws for any name other than layout1 to layout6, so parseLayout
                // only ever sees a known type.
                type = getLayoutType(layoutJsonObject.getString("type"));

                parseLayout(type, layoutJsonObject);
            }

        }

    }

    /**
     * Used by CREATOR, which fills fields directly; on its own it leaves every field null or zero.
     */
    public InAppMessage(){

    }

    public String getCampaignId() {
        return campaignId;
    }

    public InAppMessageView.LayoutType getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public InAppBackground getBackground() {
        return background;
    }

    public InAppCloseButton getCloseButton() {
        return closeButton;
    }

    public InAppImage getInAppImage() {
        return inAppImage;
    }

    public InAppButton getPrimaryButton() {
        return primaryButton;
    }

    public InAppButton getSecondaryButton() {
        return secondaryButton;
    }

    public InAppText getPrimaryText() {
        return primaryText;
    }

    public InAppText getSecondaryText() {
        return secondaryText;
    }

    public void setContext(Context context){
        this.context = context;
    }


    /**
     * Passes the package name, the uri and campaignId to qk3 only when the object has a non-null
     * uri; a null object or a missing or null uri does nothing.
     */
    private void fetchFile(JSONObject object) throws Exception, MktoException {
        String url = null;
        if (object != null){
            if(!object.isNull("uri")){
                url = object.getString("uri");
            }
            if(url != null){
                qk3.e(context.getPackageName()).c(url, campaignId);
            }
        }
    }

    /**
     * Re-parses the stored JSON instead of using the parsed models, so it handles the uri of any
     * of these four keys that is present, whatever the layout type. It requires inAppJsonString to
     * hold an object with a layout key, as the constructor path leaves it for an active message.
     */
    public void fetchFiles() throws Exception, MktoException {

        JSONObject layout;
        layout = new JSONObject(inAppJsonString).getJSONObject("layout");

        if (!layout.isNull("background")){
            fetchFile(layout.getJSONObject("background"));
        }
        if (!layout.isNull("image")){
            fetchFile(layout.getJSONObject("image"));
        }
        if (!layout.isNull("primary_button")){
            fetchFile(layout.getJSONObject("primary_button"));
        }
        if (!layout.isNull("secondary_button")){
            fetchFile(layout.getJSONObject("secondary_button"));
        }
    }

    /**
     * Layouts 1 to 3 need a background whose url file is available, or, with no url, a non-empty
     * color. Layouts 1, 2, 4, 5 and 6 need an image with a url whose file is available. Buttons
     * are checked only when they have a url. For example, a LAYOUT_3 message with a color-only
     * background and no buttons returns true, and a LAYOUT_4 message without an image returns
     * false.
     */
    public boolean isAssetsAvailable(){

        if (type == InAppMessageView.LayoutType.LAYOUT_1 ||
                type == InAppMessageView.LayoutType.LAYOUT_2 ||
                type == InAppMessageView.LayoutType.LAYOUT_3) {
            if(background == null){
                return false;
            }
            // The url wins over the color: a background with both fails when its file is missing,
            // and the color is not used instead.
            if (!TextUtils.isEmpty(background.getUrl())){
                if (!checkIfFileAvailable(background.getUrl())){
                    return false;
                }
            } else if(TextUtils.isEmpty(background.getColor())){
                return false;
            }
        }
        if (type == InAppMessageView.LayoutType.LAYOUT_1 ||
                type == InAppMessageView.LayoutType.LAYOUT_2 ||
                type == InAppMessageView.LayoutType.LAYOUT_4 ||
                type == InAppMessageView.LayoutType.LAYOUT_5 ||
                type == InAppMessageView.LayoutType.LAYOUT_6) {

            if (inAppImage == null){
                return false;
            }
            if (TextUtils.isEmpty(inAppImage.getUrl())){
                return false;
            }
            if (!checkIfFileAvailable(inAppImage.getUrl())){
                return false;
            }
        }

        if (primaryButton != null) {
            if(!TextUtils.isEmpty(primaryButton.getUrl())){
                if (!checkIfFileAvailable(primaryButton.getUrl())){
                    return false;
                }
            }
        }
        if (secondaryButton != null) {
            if(!TextUtils.isEmpty(secondaryButton.getUrl())){
                if (!checkIfFileAvailable(secondaryButton.getUrl())){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null or empty endTime, as for a paused or stopped message, counts as out of range. The
     * comparison is strict, so at exactly the end millisecond this returns false, and the start
     * time is not checked here.
     */
    public boolean isBeforeEndDateRange() {
        if (endTime == null) {
            return false;
        }
        if(TextUtils.isEmpty(endTime)){
            return false;
        }

        Date endTimeStamp2 = new Date(Long.parseLong(endTime));
        Date currentTimeStamp =  new Date();
        return currentTimeStamp.before(endTimeStamp2);
    }

    /**
     * Delegates to qk3 with the package name, url and campaignId; context must be set first.
     */
    private boolean checkIfFileAvailable(String url){

        return qk3.e(context.getPackageName()).g(url, campaignId);
    }

    /**
     * ACTIVE has no case, so it leaves storage untouched.
     */
    private void setStatus(Status status) {
        switch (status){

            case PAUSE:
                pauseInApp();
                break;
            case STOP:
                deleteInApp();
                break;
        }
    }

    /**
     * Removes the stored record and then the campaign's files; does nothing without a context.
     */
    public void deleteInApp(){

        if(context != null){
            MktoDataManager.getSharedInstance(context).deleteInApp(campaignId);

            //delete all downloaded files with campaignId
            qk3.e(context.getPackageName()).a(campaignId);
        }
    }

    public void pauseInApp(){

        if(context != null){

            MktoDataManager.getSharedInstance(context).pauseInApp(campaignId);

        }

    }


    /**
     * Matches exactly and case-sensitively, unlike parseStatus and getLayoutType, so "Once" throws
     * JSONException. It uses no instance state.
     */
    public Frequency getDisplayFrequency(String frequency) throws JSONException {

        if (frequency.equals("once")) {
            return Frequency.ONCE;
        }
        if (frequency.equals("everytime")) {
            return Frequency.EVERY_TIME;
        }
        if (frequency.equals("once_per_session")) {
            return Frequency.ONCE_PER_SESSION;
        }
        if (frequency.equals("everytime_until_cta")) {
            return Frequency.EVERY_TIME_UNTIL_ACTION;

        }
        if (frequency.equals("once_per_session_until_cta")) {
            return Frequency.ONCE_PER_SESSION_UNTIL_ACTION;
        }

        throw new JSONException("'displayFrequency' having invalid values");
    }

    public enum Frequency {

        ONCE,
        EVERY_TIME,
        ONCE_PER_SESSION,
        EVERY_TIME_UNTIL_ACTION,
        ONCE_PER_SESSION_UNTIL_ACTION,
    }

    /**
     * Case-insensitive, so "PAUSE", "Pause" and "pause" all give PAUSE.
     */
    private Status parseStatus(String status) throws JSONException {
        if(status.equalsIgnoreCase("pause")){
            return Status.PAUSE;
        }
        if(status.equalsIgnoreCase("stop")){
            return Status.STOP;
        }
        if(status.equalsIgnoreCase("active")){
            return Status.ACTIVE;
        }
        throw new JSONException("'status' having invalid values");
    }

    /**
     * The first switch chooses the visual parts: layout 3 has no image, layout 4 has no buttons,
     * and only layouts 3 and 6 have a secondary button. The second switch adds both texts only for
     * layouts 1, 3, 5 and 6, so layouts 2 and 4 never have text. Each helper reads its own key on
     * its own, so the order of the calls does not change the result.
     */
    private void parseLayout(InAppMessageView.LayoutType layoutType, JSONObject layoutJsonObject) throws JSONException {

        switch (layoutType){

            case LAYOUT_1:
                background = setBackground(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                inAppImage = setImageView(layoutJsonObject);
                primaryButton = setPrimaryButton(layoutJsonObject);
                break;

            case LAYOUT_2:
                background = setBackground(layoutJsonObject);
                inAppImage = setImageView(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                primaryButton = setPrimaryButton(layoutJsonObject);
                break;

            case LAYOUT_3:
                background = setBackground(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                primaryButton = setPrimaryButton(layoutJsonObject);
                secondaryButton = setSecondaryButton(layoutJsonObject);
                break;

            case LAYOUT_4:
                background = setBackground(layoutJsonObject);
                inAppImage = setImageView(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                break;


            case LAYOUT_5:
                background = setBackground(layoutJsonObject);
                inAppImage = setImageView(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                primaryButton = setPrimaryButton(layoutJsonObject);
                break;

            case LAYOUT_6:
                background = setBackground(layoutJsonObject);
                inAppImage = setImageView(layoutJsonObject);
                closeButton = setCloseButton(layoutJsonObject);
                primaryButton = setPrimaryButton(layoutJsonObject);
                secondaryButton = setSecondaryButton(layoutJsonObject);
                break;

        }

        switch (layoutType){

            case LAYOUT_1:
            case LAYOUT_3:
            case LAYOUT_5:
            case LAYOUT_6:
                primaryText = setPrimaryText(layoutJsonObject);
                secondaryText = setSecondaryText(layoutJsonObject);
                break;
        }

    }

    private InAppMessageView.LayoutType getLayoutType(String layoutType) throws JSONException {

        if (layoutType.equalsIgnoreCase("layout1")) {
            return InAppMessageView.LayoutType.LAYOUT_1;
        }
        if (layoutType.equalsIgnoreCase("layout2")) {
            return InAppMessageView.LayoutType.LAYOUT_2;
        }
        if (layoutType.equalsIgnoreCase("layout3")) {
            return InAppMessageView.LayoutType.LAYOUT_3;
        }
        if (layoutType.equalsIgnoreCase("layout4")) {
            return InAppMessageView.LayoutType.LAYOUT_4;
        }
        if (layoutType.equalsIgnoreCase("layout5")) {
            return InAppMessageView.LayoutType.LAYOUT_5;
        }
        if (layoutType.equalsIgnoreCase("layout6")) {
            return InAppMessageView.LayoutType.LAYOUT_6;
        }
        throw new JSONException("'layout type' having invalid values");
    }

    /**
     * isNull is true both for an absent key and for a JSON null, and either case gives a null
     * model.
     */
    private InAppBackground setBackground(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("background")) {
            return new InAppBackground(layoutJsonObject.getJSONObject("background"));
        }
        return null;
    }

    private InAppCloseButton setCloseButton(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("close_button")) {
            return new InAppCloseButton(layoutJsonObject.getJSONObject("close_button"));
        }
        return null;
    }

    private InAppImage setImageView(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("image")) {
            return new InAppImage(layoutJsonObject.optJSONObject("image"));
        }
        return null;
    }

    private InAppButton setPrimaryButton(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("primary_button")) {
            return new InAppButton(layoutJsonObject.optJSONObject("primary_button"));
        }
        return null;
    }

    private InAppButton setSecondaryButton(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("secondary_button")) {
            return new InAppButton(layoutJsonObject.optJSONObject("secondary_button"));
        }
        return null;
    }



    private InAppText setPrimaryText(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("primary_text")) {
            return new InAppText(layoutJsonObject.optJSONObject("primary_text"));
        }
        return null;
    }

    private InAppText setSecondaryText(JSONObject layoutJsonObject) throws JSONException {
        if (!layoutJsonObject.isNull("secondary_text")) {
            return new InAppText(layoutJsonObject.optJSONObject("secondary_text"));
        }
        return null;
    }




    /**
     * Writes only when every listed field is set, which in practice means an active message built
     * by the JSON constructor. The frequency is stored as its enum name, which
     * createFromParcel-style valueOf calls can map back. It is synchronized on this instance.
     */
    public synchronized void saveInAppMessageInDB(){

        if(context != null
                && displayFrequency != null
                && inAppJsonString != null
                && campaignId != null
                && displayTrigger != null
                && startTime != null
                && endTime != null){
            MktoDataManager.getSharedInstance(context).saveInAppMessage(
                    inAppJsonString,
                    campaignId,
                    displayTrigger,
                    startTime,
                    endTime,
                    InAppMessage.ENABLED,
                    InAppMessage.DISABLED,
                    displayFrequency.name()
            );
        }
    }


    /**
     * ONCE_PER_SESSION and ONCE_PER_SESSION_UNTIL_ACTION mark the record disabled, and ONCE marks
     * it permanently disabled. EVERY_TIME and EVERY_TIME_UNTIL_ACTION leave the record as it is.
     * The in-app list is refreshed in every case whenever a context exists.
     */
    public void updateStateOnInAppShown() {

        if (context != null) {

            MktoDataManager dbAgent = MktoDataManager.getSharedInstance(context);

            if (displayFrequency == Frequency.ONCE_PER_SESSION_UNTIL_ACTION
                    || displayFrequency == Frequency.ONCE_PER_SESSION) {
                dbAgent.markInAppDisable(campaignId);
            }

            if (displayFrequency == Frequency.ONCE) {
                dbAgent.markInAppPermanentDisable(campaignId);
            }

            Dorderia.updateInAppList(context);


        }
    }

    /**
     * Only the two until-action frequencies react. For example, ONCE_PER_SESSION_UNTIL_ACTION is
     * disabled when shown and permanently disabled here, while other frequencies trigger neither
     * storage nor list refresh.
     */
    public void updateStateOnInAppAction() {

        if (context != null) {

            if (displayFrequency == Frequency.ONCE_PER_SESSION_UNTIL_ACTION
                    || displayFrequency == Frequency.EVERY_TIME_UNTIL_ACTION) {
                MktoDataManager dbAgent = MktoDataManager.getSharedInstance(context);
                dbAgent.markInAppPermanentDisable(campaignId);
                Dorderia.updateInAppList(context);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match createFromParcel exactly: version, then campaign id, trigger,
     * frequency name, end time, start time and type name, then seven nested parcelables. Context,
     * status and the raw JSON are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(version);

        dest.writeString(campaignId);
        dest.writeString(displayTrigger);
        dest.writeString(displayFrequency.name());
        dest.writeString(endTime);
        dest.writeString(startTime);
        dest.writeString(type.name());

        dest.writeParcelable(background, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(inAppImage, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(closeButton, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(primaryButton, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(secondaryButton, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(primaryText, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(secondaryText, PARCELABLE_WRITE_RETURN_VALUE);
    }

    /**
     * Rebuilds the object through the no-arg constructor in write order, so a restored message has
     * null context, status and raw JSON, and setContext must be called before the storage methods
     * can act.
     */
    public static final Parcelable.Creator<InAppMessage> CREATOR
            = new Parcelable.Creator<InAppMessage>() {

        @Override
        public InAppMessage createFromParcel(Parcel in) {

            InAppMessage inAppMessage = new InAppMessage();

            inAppMessage.version = in.readInt();

            inAppMessage.campaignId = in.readString();
            inAppMessage.displayTrigger = in.readString();
            inAppMessage.displayFrequency = Frequency.valueOf(in.readString());
            inAppMessage.endTime = in.readString();
            inAppMessage.startTime = in.readString();
            inAppMessage.type = InAppMessageView.LayoutType.valueOf(in.readString());

            // Each nested read uses its own component class's loader, so that loader can find the
            // right CREATOR. A null written on the other side reads back as null.
            inAppMessage.background = in. readParcelable(InAppBackground.class.getClassLoader());
            inAppMessage.inAppImage = in. readParcelable(InAppImage.class.getClassLoader());
            inAppMessage.closeButton = in. readParcelable(InAppCloseButton.class.getClassLoader());
            inAppMessage.primaryButton = in. readParcelable(InAppButton.class.getClassLoader());
            inAppMessage.secondaryButton = in. readParcelable(InAppButton.class.getClassLoader());
            inAppMessage.primaryText = in. readParcelable(InAppText.class.getClassLoader());
            inAppMessage.secondaryText = in. readParcelable(InAppText.class.getClassLoader());

            return inAppMessage;
        }

        @Override
        public InAppMessage[] newArray(int size) {
            return new InAppMessage[size];
        }

    };

}
