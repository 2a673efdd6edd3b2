/*
 * Binds one inflated layout to a holder whose public final fields reference its views, so callers
 * reach each view through a typed field instead of looking it up by ID. The two inflate methods
 * inflate a layout resource, optionally add it to a parent, and hand the inflated root to bind;
 * bind can also be called directly on a hierarchy inflated elsewhere. bind looks up every required
 * ID below the root in a fixed order, stops at the first ID that finds no view, and throws with
 * that ID's resource name. Only when every lookup succeeds does it call the constructor, which
 * stores each view once; getRoot then returns the root the binding was built from.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnolor.m.helper.Signpad;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding describes a single
 * hierarchy for its whole life; if the layout is inflated again, a new binding has to be made.
 * Holding a binding keeps strong references to all of its views, and through them to their
 * hierarchy, for as long as the binding itself is reachable.
 */
public final class FormViewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it. Unlike the other
     * fields it is not found by an ID lookup, so bind can only fail on it through its class, never
     * through its absence.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The first view bind looks up, with ID 2131361915, so a root that is not a ViewGroup or has
     * no children fails at this lookup and the error message names this ID's resource.
     */
    @NonNull
    public final ConstraintLayout q1Layout;

    @NonNull
    public final TextView q1Label;

    /**
     * q1rb1, q1rb2 and q1rb3 are typed RadioButton; if a view of another class sits under one of
     * their IDs, bind fails with ClassCastException rather than with its own missing-view
     * exception.
     */
    @NonNull
    public final RadioButton q1rb1;

    @NonNull
    public final TextView q1rb1YesLabel;

    @NonNull
    public final ConstraintLayout q1rb1Yes;

    @NonNull
    public final TextView q1rb1YesVal;

    @NonNull
    public final RadioButton q1rb2;

    @NonNull
    public final TextView q1rb2NoLabel;

    @NonNull
    public final ConstraintLayout q1rb2No;

    @NonNull
    public final TextView q1rb2NoVal;

    @NonNull
    public final TextView q1rb3Label;

    @NonNull
    public final RadioButton q1rb3;

    /**
     * infoIcon and infoText come from IDs 2131362018 and 2131362019, the pair used in the worked
     * failure example inside bind.
     */
    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoText;

    /**
     * Typed LinearLayout, so the view under ID 2131362195 must be a LinearLayout or a subclass of
     * it; a different container class there makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * bind attaches no listeners to this Button or to clearButton or secondButton, so any click
     * handling has to be set on these fields by the code that holds the binding.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hdrCaption;

    @NonNull
    public final TextView hdrTitle;

    @NonNull
    public final ImageView headerIconStart;

    @NonNull
    public final ImageView headerIconEnd;

    /**
     * Found with ID 2131362523 and, like every field here, stored by reference only; bind reads no
     * text, state or visibility from it.
     */
    @NonNull
    public final Button clearButton;

    @NonNull
    public final ImageView logoImage;

    /**
     * checkAgree and agreeCheckBox each have their own lookup, one with ID 2131362943 and one with
     * R.id.agree_check_box; bind reads no checked state, so each stays as the layout and later
     * user input leave it.
     */
    @NonNull
    public final CheckBox checkAgree;

    /**
     * otherRadio and acceptRadio are bound by ID alone; which RadioGroup, if any, contains them
     * depends on the layout, not on this code.
     */
    @NonNull
    public final RadioButton otherRadio;

    @NonNull
    public final TextView otherLabel;

    @NonNull
    public final ImageView otherIcon;

    @NonNull
    public final RadioButton acceptRadio;

    @NonNull
    public final TextView promptText;

    /**
     * progressDot1 to progressDot3 come from the consecutive IDs 2131363814 to 2131363816, each
     * checked on its own, so missing any single one fails the whole bind.
     */
    @NonNull
    public final ImageView progressDot1;

    @NonNull
    public final ImageView progressDot2;

    @NonNull
    public final ImageView progressDot3;

    @NonNull
    public final ImageView questionIcon;

    @NonNull
    public final ConstraintLayout questionLayout;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView questionSubtitle;

    /**
     * radioGroup and choiceGroup are bound by separate lookups; selection rules between their
     * buttons come from the RadioGroup class and the layout, not from this binding.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView radioGroupLabel;

    /**
     * Requires an androidx CardView (or subclass) under ID 2131364086; the cast in bind fails for
     * any other class.
     */
    @NonNull
    public final CardView questionGroupcard;

    @NonNull
    public final TextView qusAns1;

    @NonNull
    public final TextView qusAns2;

    @NonNull
    public final RadioButton qusRb1;

    /**
     * qusYes and qusYes2 are two ConstraintLayout fields from IDs 2131364096 and 2131364099, each
     * with its own lookup and null check.
     */
    @NonNull
    public final ConstraintLayout qusYes;

    @NonNull
    public final TextView qusYesLabel;

    @NonNull
    public final RadioButton qusYesRb1;

    @NonNull
    public final ConstraintLayout qusYes2;

    @NonNull
    public final TextView qusYesVal;

    @NonNull
    public final RadioButton qusYesRb2;

    @NonNull
    public final ConstraintLayout qusno;

    @NonNull
    public final TextView qusnoLabel;

    @NonNull
    public final TextView qusnoVal;

    @NonNull
    public final TextView qusnoText;

    /**
     * The ScrollView is bound like any other view; bind neither scrolls it nor reads its position.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView sectionTitle;

    /**
     * Declared as plain View, so any view class under ID 2131364347 is accepted; its lookup can
     * fail only by absence, never by type.
     */
    @NonNull
    public final View div;

    /**
     * Typed LinearLayout; found with ID 2131364350 and stored without any change to its children.
     */
    @NonNull
    public final LinearLayout signatureFrame;

    @NonNull
    public final TextView signatureLabel;

    /**
     * Typed as com.jalnolor.m.helper.Signpad, so the layout must put that class, or a subclass,
     * under ID 2131364365 for the cast in bind to pass.
     */
    @NonNull
    public final Signpad signpad;

    /**
     * imgPath1 to imgPath5 come from IDs 2131364422 to 2131364426, and imgPathLayout from
     * 2131364427; all six are separate required lookups.
     */
    @NonNull
    public final ImageView imgPath1;

    @NonNull
    public final ImageView imgPath2;

    @NonNull
    public final ImageView imgPath3;

    @NonNull
    public final ImageView imgPath4;

    @NonNull
    public final ImageView imgPath5;

    @NonNull
    public final LinearLayout imgPathLayout;

    @NonNull
    public final TextView txtCaption;

    @NonNull
    public final TextView txtTitle;

    /**
     * From firstRow on, bind takes the IDs from R.id constants rather than numeric literals; the
     * fields are filled and checked in the same way.
     */
    @NonNull
    public final ConstraintLayout firstRow;

    @NonNull
    public final ConstraintLayout secondRow;

    @NonNull
    public final ConstraintLayout fourthRow;

    @NonNull
    public final ConstraintLayout fifthRow;

    @NonNull
    public final ConstraintLayout eighthRow;

    @NonNull
    public final ConstraintLayout ninthRow;

    @NonNull
    public final ConstraintLayout tenthRow;

    @NonNull
    public final ConstraintLayout eleventhRow;

    /**
     * secondaryLayout and optionsLayout are typed ConstraintLayout and come from
     * R.id.secondary_layout and R.id.options_layout.
     */
    @NonNull
    public final ConstraintLayout secondaryLayout;

    @NonNull
    public final ConstraintLayout optionsLayout;

    /**
     * The image fields from here to seventhImage are typed ImageView; only the IDs bind looks up
     * are required, and any other views in the layout are neither checked nor bound.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final ImageView seventhImage;

    /**
     * star1 to star5 are five independent required lookups; there is no partial binding, so a
     * layout missing any one of them makes bind throw.
     */
    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    @NonNull
    public final ImageView star5;

    /**
     * firstRadio to eighthRadio come from R.id.first_radio through R.id.eighth_radio, each typed
     * RadioButton and checked for presence and class.
     */
    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    @NonNull
    public final RadioButton fourthRadio;

    @NonNull
    public final RadioButton fifthRadio;

    @NonNull
    public final RadioButton sixthRadio;

    @NonNull
    public final RadioButton seventhRadio;

    @NonNull
    public final RadioButton eighthRadio;

    /**
     * titleText, hdrTitle, txtTitle and sectionTitle are each filled by a lookup of their own, so
     * each field refers to whatever view the layout puts under its own ID.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView seventhLabel;

    @NonNull
    public final TextView ninthLabel;

    @NonNull
    public final TextView tenthLabel;

    @NonNull
    public final TextView eleventhLabel;

    @NonNull
    public final TextView twelfthLabel;

    @NonNull
    public final TextView thirteenthLabel;

    @NonNull
    public final TextView twentiethLabel;

    /**
     * The six check-in, check-out and meal-break TextViews are bound like the rest; bind writes no
     * text to them, so they show what the layout sets until a caller writes to them.
     */
    @NonNull
    public final TextView actualCheckInTime;

    @NonNull
    public final TextView revisedCheckInTime;

    @NonNull
    public final TextView actualCheckOutTime;

    @NonNull
    public final TextView revisedCheckOutTime;

    @NonNull
    public final TextView actualMealBreakInTime;

    @NonNull
    public final TextView revisedMealBreakTime;

    /**
     * Typed RadioGroup; found with R.id.choice_group, separately from radioGroup.
     */
    @NonNull
    public final RadioGroup choiceGroup;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final Button secondButton;

    /**
     * Also typed Signpad, but found with R.id.signature_pad through its own lookup, separately
     * from signpad.
     */
    @NonNull
    public final Signpad signaturePad;

    /**
     * The last field filled; declared as plain View, so only the presence of
     * R.id.sign_out_sheet_view is checked, not its class.
     */
    @NonNull
    public final View signOutSheetView;

    /**
     * Only stores each argument in the field of the same name: it does no null checks and does not
     * verify the views belong to one hierarchy, so the NonNull guarantees rest on the caller, and
     * bind meets them only after every lookup returned a view. Many neighbouring parameters share
     * a type (runs of TextView, ImageView and RadioButton), so a call that swaps two of them still
     * compiles and binds fields to the wrong views.
     */
    public FormViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout q1Layout,
                           @NonNull TextView q1Label, @NonNull RadioButton q1rb1,
                           @NonNull TextView q1rb1YesLabel, @NonNull ConstraintLayout q1rb1Yes,
                           @NonNull TextView q1rb1YesVal, @NonNull RadioButton q1rb2,
                           @NonNull TextView q1rb2NoLabel, @NonNull ConstraintLayout q1rb2No,
                           @NonNull TextView q1rb2NoVal, @NonNull TextView q1rb3Label,
                           @NonNull RadioButton q1rb3, @NonNull ImageView infoIcon,
                           @NonNull TextView infoText, @NonNull LinearLayout buttonBar,
                           @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
                           @NonNull ConstraintLayout footerLayout, @NonNull Button confirmButton,
                           @NonNull TextView footerText, @NonNull TextView hdrCaption,
                           @NonNull TextView hdrTitle, @NonNull ImageView headerIconStart,
                           @NonNull ImageView headerIconEnd, @NonNull Button clearButton,
                           @NonNull ImageView logoImage, @NonNull CheckBox checkAgree,
                           @NonNull RadioButton otherRadio, @NonNull TextView otherLabel,
                           @NonNull ImageView otherIcon, @NonNull RadioButton acceptRadio,
                           @NonNull TextView promptText, @NonNull ImageView progressDot1,
                           @NonNull ImageView progressDot2, @NonNull ImageView progressDot3,
                           @NonNull ImageView questionIcon, @NonNull ConstraintLayout questionLayout,
                           @NonNull TextView questionText, @NonNull TextView questionSubtitle,
                           @NonNull RadioGroup radioGroup, @NonNull TextView radioGroupLabel,
                           @NonNull CardView questionGroupcard, @NonNull TextView qusAns1,
                           @NonNull TextView qusAns2, @NonNull RadioButton qusRb1,
                           @NonNull ConstraintLayout qusYes, @NonNull TextView qusYesLabel,
                           @NonNull RadioButton qusYesRb1, @NonNull ConstraintLayout qusYes2,
                           @NonNull TextView qusYesVal, @NonNull RadioButton qusYesRb2,
                           @NonNull ConstraintLayout qusno, @NonNull TextView qusnoLabel,
                           @NonNull TextView qusnoVal, @NonNull TextView qusnoText,
                           @NonNull ScrollView scrollView, @NonNull TextView sectionTitle,
                           @NonNull View div, @NonNull LinearLayout signatureFrame,
                           @NonNull TextView signatureLabel, @NonNull Signpad signpad,
                           @NonNull ImageView imgPath1, @NonNull ImageView imgPath2,
                           @NonNull ImageView imgPath3, @NonNull ImageView imgPath4,
                           @NonNull ImageView imgPath5, @NonNull LinearLayout imgPathLayout,
                           @NonNull TextView txtCaption, @NonNull TextView txtTitle,
                           @NonNull ConstraintLayout firstRow,
                           @NonNull ConstraintLayout secondRow,
                           @NonNull ConstraintLayout fourthRow,
                           @NonNull ConstraintLayout fifthRow,
                           @NonNull ConstraintLayout eighthRow,
                           @NonNull ConstraintLayout ninthRow,
                           @NonNull ConstraintLayout tenthRow,
                           @NonNull ConstraintLayout eleventhRow,
                           @NonNull ConstraintLayout secondaryLayout,
                           @NonNull ConstraintLayout optionsLayout,
                           @NonNull ImageView firstImage,
                           @NonNull ImageView secondImage,
                           @NonNull ImageView thirdImage,
                           @NonNull ImageView fifthImage,
                           @NonNull ImageView sixthImage,
                           @NonNull ImageView seventhImage,
                           @NonNull ImageView star1,
                           @NonNull ImageView star2,
                           @NonNull ImageView star3,
                           @NonNull ImageView star4,
                           @NonNull ImageView star5,
                           @NonNull RadioButton firstRadio,
                           @NonNull RadioButton secondRadio,
                           @NonNull RadioButton thirdRadio,
                           @NonNull RadioButton fourthRadio,
                           @NonNull RadioButton fifthRadio,
                           @NonNull RadioButton sixthRadio,
                           @NonNull RadioButton seventhRadio,
                           @NonNull RadioButton eighthRadio,
                           @NonNull TextView titleText,
                           @NonNull TextView fifthLabel,
                           @NonNull TextView sixthLabel,
                           @NonNull TextView seventhLabel,
                           @NonNull TextView ninthLabel,
                           @NonNull TextView tenthLabel,
                           @NonNull TextView eleventhLabel,
                           @NonNull TextView twelfthLabel,
                           @NonNull TextView thirteenthLabel,
                           @NonNull TextView twentiethLabel,
                           @NonNull TextView actualCheckInTime,
                           @NonNull TextView revisedCheckInTime,
                           @NonNull TextView actualCheckOutTime,
                           @NonNull TextView revisedCheckOutTime,
                           @NonNull TextView actualMealBreakInTime,
                           @NonNull TextView revisedMealBreakTime,
                           @NonNull RadioGroup choiceGroup,
                           @NonNull CheckBox agreeCheckBox,
                           @NonNull Button secondButton,
                           @NonNull Signpad signaturePad,
                           @NonNull View signOutSheetView) {
        // Each line stores one reference, so the order of these assignments has no effect; what
        // matters is that the caller's argument order matches the parameter list.
        this.rootView = rootView;
        this.q1Layout = q1Layout;
        this.q1Label = q1Label;
        this.q1rb1 = q1rb1;
        this.q1rb1YesLabel = q1rb1YesLabel;
        this.q1rb1Yes = q1rb1Yes;
        this.q1rb1YesVal = q1rb1YesVal;
        this.q1rb2 = q1rb2;
        this.q1rb2NoLabel = q1rb2NoLabel;
        this.q1rb2No = q1rb2No;
        this.q1rb2NoVal = q1rb2NoVal;
        this.q1rb3Label = q1rb3Label;
        this.q1rb3 = q1rb3;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
        this.hdrCaption = hdrCaption;
        this.hdrTitle = hdrTitle;
        this.headerIconStart = headerIconStart;
        this.headerIconEnd = headerIconEnd;
        this.clearButton = clearButton;
        this.logoImage = logoImage;
        this.checkAgree = checkAgree;
        this.otherRadio = otherRadio;
        this.otherLabel = otherLabel;
        this.otherIcon = otherIcon;
        this.acceptRadio = acceptRadio;
        this.promptText = promptText;
        this.progressDot1 = progressDot1;
        this.progressDot2 = progressDot2;
        this.progressDot3 = progressDot3;
        this.questionIcon = questionIcon;
        this.questionLayout = questionLayout;
        this.questionText = questionText;
        this.questionSubtitle = questionSubtitle;
        this.radioGroup = radioGroup;
        this.radioGroupLabel = radioGroupLabel;
        this.questionGroupcard = questionGroupcard;
        this.qusAns1 = qusAns1;
        this.qusAns2 = qusAns2;
        this.qusRb1 = qusRb1;
        this.qusYes = qusYes;
        this.qusYesLabel = qusYesLabel;
        this.qusYesRb1 = qusYesRb1;
        this.qusYes2 = qusYes2;
        this.qusYesVal = qusYesVal;
        this.qusYesRb2 = qusYesRb2;
        this.qusno = qusno;
        this.qusnoLabel = qusnoLabel;
        this.qusnoVal = qusnoVal;
        this.qusnoText = qusnoText;
        this.scrollView = scrollView;
        this.sectionTitle = sectionTitle;
        this.div = div;
        this.signatureFrame = signatureFrame;
        this.signatureLabel = signatureLabel;
        this.signpad = signpad;
        this.imgPath1 = imgPath1;
        this.imgPath2 = imgPath2;
        this.imgPath3 = imgPath3;
        this.imgPath4 = imgPath4;
        this.imgPath5 = imgPath5;
        this.imgPathLayout = imgPathLayout;
        this.txtCaption = txtCaption;
        this.txtTitle = txtTitle;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.secondaryLayout = secondaryLayout;
        this.optionsLayout = optionsLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.sixthRadio = sixthRadio;
        this.seventhRadio = seventhRadio;
        this.eighthRadio = eighthRadio;
        this.titleText = titleText;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.twentiethLabel = twentiethLabel;
        this.actualCheckInTime = actualCheckInTime;
        this.revisedCheckInTime = revisedCheckInTime;
        this.actualCheckOutTime = actualCheckOutTime;
        this.revisedCheckOutTime = revisedCheckOutTime;
        this.actualMealBreakInTime = actualMealBreakInTime;
        this.revisedMealBreakTime = revisedMealBreakTime;
        this.choiceGroup = choiceGroup;
        this.agreeCheckBox = agreeCheckBox;
        this.secondButton = secondButton;
        this.signaturePad = signaturePad;
        this.signOutSheetView = signOutSheetView;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type that Java
     * allows for an override, so callers get the root's class without a cast; every call returns
     * the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root to a
     * hierarchy. With a null parent, LayoutInflater has no container to build layout params from,
     * so the layout_* attributes on the layout's root element are not applied at inflation.
     */
    @NonNull
    public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the addView call below
     * dereferences it; in every case the result is a binding for the inflated root, never for the
     * parent.
     */
    @NonNull
    public static FormViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot, even when the caller asks to attach: with a
        // non-null parent and attachToRoot true, LayoutInflater.inflate returns the parent instead
        // of the inflated view, and bind needs the inflated view. Passing the parent still lets it
        // build layout params for the root, so its layout_* attributes are kept.
        View v = inflater.inflate(2131558727, parent, false);
        if (attachToParent) {
            // v already carries the layout params built from parent during inflation, so addView
            // places it with them.
            parent.addView(v);
        }
        // Binding happens after the add, so if bind throws, v is already a child of parent.
        return bind(v);
    }

    /**
     * Works on any hierarchy whose root is a ConstraintLayout with every required ID below it,
     * whether it came from the inflate methods above or from other code. Each view is looked up
     * once here and never again, so views later added or replaced under these IDs do not show up
     * in the fields.
     */
    @NonNull
    public static FormViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the error message after the block reports.
        int id;
// Each failed lookup breaks out of this block to the code after it. The block can only finish
// normally through the return at its end, so reaching the code after it always means a required
// view was missing.
missing_id: {
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and returns null when rootView is not a ViewGroup or no descendant has the
            // ID. If several descendants share an ID, the first one found by findViewById's
            // depth-first search is taken.
            id = 2131361915;
            // The cast throws ClassCastException if the view found is not a ConstraintLayout; it
            // is not caught here, so it leaves bind in place of the missing-view error.
            ConstraintLayout q1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (q1Layout == null) {
                break missing_id;
            }

            id = 2131361916;
            TextView q1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1Label == null) {
                break missing_id;
            }

            id = 2131361917;
            RadioButton q1rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (q1rb1 == null) {
                break missing_id;
            }

            id = 2131361918;
            TextView q1rb1YesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1rb1YesLabel == null) {
                break missing_id;
            }

            id = 2131361919;
            ConstraintLayout q1rb1Yes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (q1rb1Yes == null) {
                break missing_id;
            }

            id = 2131361920;
            TextView q1rb1YesVal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1rb1YesVal == null) {
                break missing_id;
            }

            id = 2131361921;
            RadioButton q1rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (q1rb2 == null) {
                break missing_id;
            }

            id = 2131361922;
            TextView q1rb2NoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1rb2NoLabel == null) {
                break missing_id;
            }

            id = 2131361923;
            ConstraintLayout q1rb2No = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (q1rb2No == null) {
                break missing_id;
            }

            id = 2131361924;
            TextView q1rb2NoVal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1rb2NoVal == null) {
                break missing_id;
            }

            id = 2131361925;
            TextView q1rb3Label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (q1rb3Label == null) {
                break missing_id;
            }

            id = 2131361926;
            RadioButton q1rb3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (q1rb3 == null) {
                break missing_id;
            }

            // Lookups run strictly in this order and stop at the first null, so when several IDs
            // are absent only the earliest is reported. For example, if this ID, 2131362018, and
            // 2131362019 below are both missing, infoIcon's lookup fails first, id keeps
            // 2131362018 and the message names only that resource.
            id = 2131362018;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missing_id;
            }

            id = 2131362019;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missing_id;
            }

            id = 2131362195;
            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missing_id;
            }

            id = 2131362226;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missing_id;
            }

            id = 2131362303;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missing_id;
            }

            id = 2131362312;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missing_id;
            }

            id = 2131362326;
            // Found and cast like the other views; no listener or state is set on it here.
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missing_id;
            }

            id = 2131362333;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missing_id;
            }

            id = 2131362354;
            TextView hdrCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hdrCaption == null) {
                break missing_id;
            }

            id = 2131362355;
            TextView hdrTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hdrTitle == null) {
                break missing_id;
            }

            id = 2131362384;
            ImageView headerIconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIconStart == null) {
                break missing_id;
            }

            id = 2131362389;
            ImageView headerIconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIconEnd == null) {
                break missing_id;
            }

            id = 2131362523;
            Button clearButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missing_id;
            }

            id = 2131362682;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missing_id;
            }

            id = 2131362943;
            CheckBox checkAgree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkAgree == null) {
                break missing_id;
            }

            // From here the RadioButton lookups reach IDs far apart from the q1rb group, but each
            // is still an independent lookup, checked in sequence with the rest.
            id = 2131363312;
            RadioButton otherRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (otherRadio == null) {
                break missing_id;
            }

            id = 2131363474;
            TextView otherLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (otherLabel == null) {
                break missing_id;
            }

            id = 2131363475;
            ImageView otherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (otherIcon == null) {
                break missing_id;
            }

            id = 2131363665;
            RadioButton acceptRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (acceptRadio == null) {
                break missing_id;
            }

            id = 2131363735;
            TextView promptText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missing_id;
            }

            id = 2131363814;
            ImageView progressDot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (progressDot1 == null) {
                break missing_id;
            }

            id = 2131363815;
            ImageView progressDot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (progressDot2 == null) {
                break missing_id;
            }

            id = 2131363816;
            ImageView progressDot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (progressDot3 == null) {
                break missing_id;
            }

            id = 2131363891;
            ImageView questionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionIcon == null) {
                break missing_id;
            }

            id = 2131363895;
            ConstraintLayout questionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missing_id;
            }

            id = 2131363972;
            TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missing_id;
            }

            id = 2131363984;
            TextView questionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (questionSubtitle == null) {
                break missing_id;
            }

            id = 2131364005;
            // A RadioGroup found here keeps whatever children the layout gave it; bind checks only
            // that the group itself exists and has the right class.
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missing_id;
            }

            id = 2131364008;
            TextView radioGroupLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (radioGroupLabel == null) {
                break missing_id;
            }

            id = 2131364086;
            // CardView comes from androidx.cardview; a view of another class under this ID fails
            // the cast, not the null check.
            CardView questionGroupcard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (questionGroupcard == null) {
                break missing_id;
            }

            id = 2131364089;
            TextView qusAns1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusAns1 == null) {
                break missing_id;
            }

            id = 2131364094;
            TextView qusAns2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusAns2 == null) {
                break missing_id;
            }

            id = 2131364095;
            RadioButton qusRb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (qusRb1 == null) {
                break missing_id;
            }

            id = 2131364096;
            ConstraintLayout qusYes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (qusYes == null) {
                break missing_id;
            }

            id = 2131364097;
            TextView qusYesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusYesLabel == null) {
                break missing_id;
            }

            id = 2131364098;
            RadioButton qusYesRb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (qusYesRb1 == null) {
                break missing_id;
            }

            id = 2131364099;
            ConstraintLayout qusYes2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (qusYes2 == null) {
                break missing_id;
            }

            id = 2131364100;
            TextView qusYesVal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusYesVal == null) {
                break missing_id;
            }

            id = 2131364101;
            RadioButton qusYesRb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (qusYesRb2 == null) {
                break missing_id;
            }

            id = 2131364102;
            ConstraintLayout qusno = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (qusno == null) {
                break missing_id;
            }

            id = 2131364103;
            TextView qusnoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusnoLabel == null) {
                break missing_id;
            }

            id = 2131364105;
            TextView qusnoVal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusnoVal == null) {
                break missing_id;
            }

            id = 2131364109;
            TextView qusnoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qusnoText == null) {
                break missing_id;
            }

            id = 2131364167;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missing_id;
            }

            id = 2131364295;
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missing_id;
            }

            id = 2131364347;
            // No cast here because the variable is a plain View; this lookup fails only when
            // nothing has the ID.
            View div = ViewBindings.findChildViewById(rootView, id);
            if (div == null) {
                break missing_id;
            }

            id = 2131364350;
            LinearLayout signatureFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (signatureFrame == null) {
                break missing_id;
            }

            id = 2131364358;
            TextView signatureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signatureLabel == null) {
                break missing_id;
            }

            id = 2131364365;
            // The Signpad cast requires that exact class or a subclass under this ID; otherwise
            // ClassCastException leaves bind before any later lookup runs.
            Signpad signpad = (Signpad) ViewBindings.findChildViewById(rootView, id);
            if (signpad == null) {
                break missing_id;
            }

            id = 2131364422;
            ImageView imgPath1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPath1 == null) {
                break missing_id;
            }

            id = 2131364423;
            ImageView imgPath2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPath2 == null) {
                break missing_id;
            }

            id = 2131364424;
            ImageView imgPath3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPath3 == null) {
                break missing_id;
            }

            id = 2131364425;
            ImageView imgPath4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPath4 == null) {
                break missing_id;
            }

            id = 2131364426;
            ImageView imgPath5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPath5 == null) {
                break missing_id;
            }

            id = 2131364427;
            // imgPathLayout is looked up after its five ImageView fields, so if one of those is
            // missing, the error names that ImageView's ID, not this one.
            LinearLayout imgPathLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imgPathLayout == null) {
                break missing_id;
            }

            id = 2131364683;
            TextView txtCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCaption == null) {
                break missing_id;
            }

            id = 2131364700;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missing_id;
            }

            // The IDs now come from R.id constants and the casts are left out: findChildViewById
            // is generic, so its result is converted to the declared variable type on assignment,
            // and a view of the wrong class still throws ClassCastException.
            id = R.id.first_row;
            ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missing_id;
            }

            id = R.id.second_row;
            ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missing_id;
            }

            id = R.id.fourth_row;
            ConstraintLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missing_id;
            }

            id = R.id.fifth_row;
            ConstraintLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missing_id;
            }

            id = R.id.eighth_row;
            ConstraintLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
            if (eighthRow == null) {
                break missing_id;
            }

            id = R.id.ninth_row;
            ConstraintLayout ninthRow = ViewBindings.findChildViewById(rootView, id);
            if (ninthRow == null) {
                break missing_id;
            }

            id = R.id.tenth_row;
            ConstraintLayout tenthRow = ViewBindings.findChildViewById(rootView, id);
            if (tenthRow == null) {
                break missing_id;
            }

            id = R.id.eleventh_row;
            ConstraintLayout eleventhRow = ViewBindings.findChildViewById(rootView, id);
            if (eleventhRow == null) {
                break missing_id;
            }

            id = R.id.secondary_layout;
            ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missing_id;
            }

            id = R.id.options_layout;
            ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missing_id;
            }

            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missing_id;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missing_id;
            }

            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missing_id;
            }

            id = R.id.fifth_image;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missing_id;
            }

            id = R.id.sixth_image;
            ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
            if (sixthImage == null) {
                break missing_id;
            }

            id = R.id.seventh_image;
            ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
            if (seventhImage == null) {
                break missing_id;
            }

            id = R.id.star1;
            // Each star lookup is required; a layout without any one of these IDs makes bind
            // throw, even if the others are present.
            ImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missing_id;
            }

            id = R.id.star2;
            ImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missing_id;
            }

            id = R.id.star3;
            ImageView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missing_id;
            }

            id = R.id.star4;
            ImageView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missing_id;
            }

            id = R.id.star5;
            ImageView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missing_id;
            }

            id = R.id.first_radio;
            // The eight radio lookups run in ordinal name order, so a layout missing several of
            // them reports the earliest in this sequence.
            RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missing_id;
            }

            id = R.id.second_radio;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missing_id;
            }

            id = R.id.third_radio;
            RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadio == null) {
                break missing_id;
            }

            id = R.id.fourth_radio;
            RadioButton fourthRadio = ViewBindings.findChildViewById(rootView, id);
            if (fourthRadio == null) {
                break missing_id;
            }

            id = R.id.fifth_radio;
            RadioButton fifthRadio = ViewBindings.findChildViewById(rootView, id);
            if (fifthRadio == null) {
                break missing_id;
            }

            id = R.id.sixth_radio;
            RadioButton sixthRadio = ViewBindings.findChildViewById(rootView, id);
            if (sixthRadio == null) {
                break missing_id;
            }

            id = R.id.seventh_radio;
            RadioButton seventhRadio = ViewBindings.findChildViewById(rootView, id);
            if (seventhRadio == null) {
                break missing_id;
            }

            id = R.id.eighth_radio;
            RadioButton eighthRadio = ViewBindings.findChildViewById(rootView, id);
            if (eighthRadio == null) {
                break missing_id;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing_id;
            }

            // Only the label IDs listed here are required; views in the layout under other IDs are
            // neither checked nor bound.
            id = R.id.fifth_label;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missing_id;
            }

            id = R.id.sixth_label;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missing_id;
            }

            id = R.id.seventh_label;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missing_id;
            }

            id = R.id.ninth_label;
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missing_id;
            }

            id = R.id.tenth_label;
            TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tenthLabel == null) {
                break missing_id;
            }

            id = R.id.eleventh_label;
            TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (eleventhLabel == null) {
                break missing_id;
            }

            id = R.id.twelfth_label;
            TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
            if (twelfthLabel == null) {
                break missing_id;
            }

            id = R.id.thirteenth_label;
            TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthLabel == null) {
                break missing_id;
            }

            id = R.id.twentieth_label;
            TextView twentiethLabel = ViewBindings.findChildViewById(rootView, id);
            if (twentiethLabel == null) {
                break missing_id;
            }

            id = R.id.actual_check_in_time;
            // The time TextViews are located only; bind sets no text on them, and an empty or
            // pre-filled value from the layout passes through unchanged.
            TextView actualCheckInTime = ViewBindings.findChildViewById(rootView, id);
            if (actualCheckInTime == null) {
                break missing_id;
            }

            id = R.id.revised_check_in_time;
            TextView revisedCheckInTime = ViewBindings.findChildViewById(rootView, id);
            if (revisedCheckInTime == null) {
                break missing_id;
            }

            id = R.id.actual_check_out_time;
            TextView actualCheckOutTime = ViewBindings.findChildViewById(rootView, id);
            if (actualCheckOutTime == null) {
                break missing_id;
            }

            id = R.id.revised_check_out_time;
            TextView revisedCheckOutTime = ViewBindings.findChildViewById(rootView, id);
            if (revisedCheckOutTime == null) {
                break missing_id;
            }

            id = R.id.actual_meal_break_in_time;
            TextView actualMealBreakInTime = ViewBindings.findChildViewById(rootView, id);
            if (actualMealBreakInTime == null) {
                break missing_id;
            }

            id = R.id.revised_meal_break_time;
            TextView revisedMealBreakTime = ViewBindings.findChildViewById(rootView, id);
            if (revisedMealBreakTime == null) {
                break missing_id;
            }

            id = R.id.choice_group;
            // choiceGroup has its own lookup, separate from the radioGroup lookup above; if it
            // fails, the error names R.id.choice_group's resource.
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missing_id;
            }

            id = R.id.agree_check_box;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missing_id;
            }

            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missing_id;
            }

            id = R.id.signature_pad;
            // Checked the same way as signpad above, through its own ID and its own Signpad type
            // conversion.
            Signpad signaturePad = ViewBindings.findChildViewById(rootView, id);
            if (signaturePad == null) {
                break missing_id;
            }

            id = R.id.sign_out_sheet_view;
            // The final lookup, with no class requirement beyond View; once it succeeds every
            // required ID has been found.
            View signOutSheetView = ViewBindings.findChildViewById(rootView, id);
            if (signOutSheetView == null) {
                break missing_id;
            }

            // Reached only when every lookup returned a view. rootView is cast to ConstraintLayout
            // here, after all lookups, so a root of another class passes every lookup and then
            // fails with ClassCastException. The arguments must stay in the constructor's
            // parameter order; adjacent parameters often share a type, so a misordered argument
            // would still compile.
            return new FormViewBinding((ConstraintLayout) rootView, q1Layout, q1Label, q1rb1,
                    q1rb1YesLabel, q1rb1Yes, q1rb1YesVal, q1rb2, q1rb2NoLabel, q1rb2No, q1rb2NoVal,
                    q1rb3Label, q1rb3, infoIcon, infoText, buttonBar, contentLayout, descriptionText,
                    footerLayout, confirmButton, footerText, hdrCaption, hdrTitle, headerIconStart,
                    headerIconEnd, clearButton, logoImage, checkAgree, otherRadio, otherLabel,
                    otherIcon, acceptRadio, promptText, progressDot1, progressDot2, progressDot3,
                    questionIcon, questionLayout, questionText, questionSubtitle, radioGroup,
                    radioGroupLabel, questionGroupcard, qusAns1, qusAns2, qusRb1, qusYes,
                    qusYesLabel, qusYesRb1, qusYes2, qusYesVal, qusYesRb2, qusno, qusnoLabel,
                    qusnoVal, qusnoText, scrollView, sectionTitle, div, signatureFrame,
                    signatureLabel, signpad, imgPath1, imgPath2, imgPath3, imgPath4, imgPath5,
                    imgPathLayout, txtCaption, txtTitle,
                    firstRow, secondRow, fourthRow, fifthRow, eighthRow, ninthRow,
                    tenthRow, eleventhRow, secondaryLayout, optionsLayout, firstImage, secondImage,
                    thirdImage, fifthImage, sixthImage, seventhImage, star1, star2,
                    star3, star4, star5, firstRadio, secondRadio, thirdRadio,
                    fourthRadio, fifthRadio, sixthRadio, seventhRadio, eighthRadio, titleText,
                    fifthLabel, sixthLabel, seventhLabel, ninthLabel, tenthLabel, eleventhLabel,
                    twelfthLabel, thirteenthLabel, twentiethLabel, actualCheckInTime, revisedCheckInTime, actualCheckOutTime,
                    revisedCheckOutTime, actualMealBreakInTime, revisedMealBreakTime, choiceGroup, agreeCheckBox, secondButton,
                    signaturePad, signOutSheetView);
        }
        // id still holds the last ID tried, the one whose lookup returned null. getResourceName
        // turns it into the package:type/entry form; if the ID has no resource entry, that call
        // throws Resources.NotFoundException instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and of both inflate methods never
        // get a partial binding. In the worked case above, the message is the fixed prefix
        // followed by the resource name of ID 2131362018.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
