/*
 * Maps a layout id to the data binding class generated for it, then builds that binding around an
 * inflated view. A static SparseIntArray turns each of 20 known layout ids into a small index from
 * 1 to 20. getDataBinder looks up that index, checks that the root view's tag names the matching
 * layout, and only then constructs the binding. Unknown layout ids give null. The tag check stops
 * a view inflated from one layout from being bound with another layout's binding class.
 */
package com.jalnolor.m;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnolor.ActivityAppLockedBinding;
import com.jalnolor.ActivityContactBinding;
import com.jalnolor.ActivityContactUsBinding;
import com.jalnolor.CarouselItemBinding;
import com.jalnolor.ContractInterestedDialogFragmentLayoutBinding;
import com.jalnolor.CustomViewQualityScoreBinding;
import com.jalnolor.CustomViewQualityScoreBucketBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.jalnolor.FragmentForgotPasswordBinding;
import com.jalnolor.FragmentGeoLocationPromptBinding;
import com.jalnolor.FragmentHelpBinding;
import com.jalnolor.FragmentLoginBinding;
import com.jalnolor.FragmentMainBinding;
import com.jalnolor.FragmentNotificationPromptBinding;
import com.jalnolor.FragmentPinCreatePromptBinding;
import com.jalnolor.FragmentQualityScoreHistoryBinding;
import com.jalnolor.FragmentResetPasswordBinding;
import com.jalnolor.MainSlideBannerBinding;
import com.jalnolor.PinEnterBinding;
import com.jalnolor.TaxWithholdingDirectDepositFragmentBinding;
import com.jalnolor.TrainingCoursesFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl
extends DataBinderMapper {
    /**
     * Lookup from layout id to switch index. It is filled once in the static block and only read
     * afterwards. Its initial capacity of 20 matches the number of entries put into it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Indices run consecutively from 1, so the 0 that SparseIntArray.get returns for a missing
        // key can mean "not handled here". For example, layout id 2131558610 maps to 6, which
        // selects the custom_view_quality_score case below.
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558434, 1);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558443, 2);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558444, 3);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558563, 4);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558603, 5);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558610, 6);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558611, 7);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558696, 8);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558697, 9);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558700, 10);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558705, 11);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558706, 12);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558712, 13);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558714, 14);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558717, 15);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558718, 16);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558785, 17);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558866, 18);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558918, 19);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(2131558922, 20);
    }

    /**
     * Lists one further mapper, from the androidx base adapters package, alongside this class. A
     * new list is built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int n) {
        // get returns 0 for an id not in the table, so n2 is 0 for unknown layouts. The method
        // then falls through to return null without touching the view.
        int n2 = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(n);
        if (n2 > 0) {
            // For a known layout the root view must carry a tag. A null tag is a hard error, not a
            // reason to return null.
            Object object = view.getTag();
            if (object == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with "layout/<layout name>_0" and only then builds the
            // binding. A mismatched tag throws IllegalArgumentException naming the expected layout
            // and the tag received. For example, index 11 accepts only "layout/fragment_login_0"
            // and otherwise throws before any FragmentLoginBinding is created.
            switch (n2) {
                case 1: {
                    // equals is called on the expected string, so a tag of any other type simply
                    // fails the comparison rather than throwing a cast error.
                    if (!"layout/activity_app_locked_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for activity_app_locked is invalid. Received: " + object);
                    }
                    return new ActivityAppLockedBinding(dataBindingComponent, view);
                }
                case 2: {
                    if (!"layout/activity_contact_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + object);
                    }
                    return new ActivityContactBinding(dataBindingComponent, view);
                }
                case 3: {
                    if (!"layout/activity_contact_us_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + object);
                    }
                    return new ActivityContactUsBinding(dataBindingComponent, view);
                }
                case 4: {
                    if (!"layout/carousel_item_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for carousel_item is invalid. Received: " + object);
                    }
                    return new CarouselItemBinding(dataBindingComponent, view);
                }
                case 5: {
                    if (!"layout/contract_interested_dialog_fragment_layout_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for contract_interested_dialog_fragment_layout is invalid. Received: " + object);
                    }
                    return new ContractInterestedDialogFragmentLayoutBinding(dataBindingComponent, view);
                }
                case 6: {
                    if (!"layout/custom_view_quality_score_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for custom_view_quality_score is invalid. Received: " + object);
                    }
                    return new CustomViewQualityScoreBinding(dataBindingComponent, view);
                }
                case 7: {
                    if (!"layout/custom_view_quality_score_bucket_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for custom_view_quality_score_bucket is invalid. Received: " + object);
                    }
                    return new CustomViewQualityScoreBucketBinding(dataBindingComponent, view);
                }
                case 8: {
                    if (!"layout/fragment_forgot_password_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + object);
                    }
                    return new FragmentForgotPasswordBinding(dataBindingComponent, view);
                }
                case 9: {
                    if (!"layout/fragment_geo_location_prompt_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_geo_location_prompt is invalid. Received: " + object);
                    }
                    return new FragmentGeoLocationPromptBinding(dataBindingComponent, view);
                }
                case 10: {
                    if (!"layout/fragment_help_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + object);
                    }
                    return new FragmentHelpBinding(dataBindingComponent, view);
                }
                case 11: {
                    if (!"layout/fragment_login_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + object);
                    }
                    return new FragmentLoginBinding(dataBindingComponent, view);
                }
                case 12: {
                    if (!"layout/fragment_main_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + object);
                    }
                    return new FragmentMainBinding(dataBindingComponent, view);
                }
                case 13: {
                    if (!"layout/fragment_notification_prompt_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_notification_prompt is invalid. Received: " + object);
                    }
                    return new FragmentNotificationPromptBinding(dataBindingComponent, view);
                }
                case 14: {
                    if (!"layout/fragment_pin_create_prompt_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_pin_create_prompt is invalid. Received: " + object);
                    }
                    return new FragmentPinCreatePromptBinding(dataBindingComponent, view);
                }
                case 15: {
                    if (!"layout/fragment_quality_score_history_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_quality_score_history is invalid. Received: " + object);
                    }
                    return new FragmentQualityScoreHistoryBinding(dataBindingComponent, view);
                }
                case 16: {
                    if (!"layout/fragment_reset_password_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + object);
                    }
                    return new FragmentResetPasswordBinding(dataBindingComponent, view);
                }
                case 17: {
                    if (!"layout/main_slide_banner_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for main_slide_banner is invalid. Received: " + object);
                    }
                    return new MainSlideBannerBinding(dataBindingComponent, view);
                }
                case 18: {
                    if (!"layout/pin_enter_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for pin_enter is invalid. Received: " + object);
                    }
                    return new PinEnterBinding(dataBindingComponent, view);
                }
                case 19: {
                    if (!"layout/tax_withholding_direct_deposit_fragment_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for tax_withholding_direct_deposit_fragment is invalid. Received: " + object);
                    }
                    return new TaxWithholdingDirectDepositFragmentBinding(dataBindingComponent, view);
                }
                case 20: {
                    if (!"layout/training_courses_fragment_0".equals(object)) {
                        throw new IllegalArgumentException("The tag for training_courses_fragment is invalid. Received: " + object);
                    }
                    return new TrainingCoursesFragmentBinding(dataBindingComponent, view);
                }
                // No stored index reaches this, since each of 1 to 20 has its own case. An index
                // added to the table without a case would end at return null below.
                default: {
                    break;
                }
            }
        }
        // Reached for layout ids not in the table.
        return null;
    }

    /**
     * Variant for a layout given as several root views. A null array, an empty array or an unknown
     * layout id gives null. For a known layout only the first view's tag is checked: a null tag
     * throws, and any other tag returns null, so no binding is ever built from an array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int n) {
        if (views == null) return null;
        if (views.length == 0) return null;
        // Uses the same zero-means-unknown rule as the single-view variant.
        if (DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(n) <= 0) return null;
        if (views[0].getTag() != null) return null;
        throw new RuntimeException("view must have a tag");
    }
}
