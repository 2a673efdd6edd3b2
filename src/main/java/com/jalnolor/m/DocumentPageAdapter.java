/*
 * Pager adapter that shows one DocumentPageFragment per page of a JSON document. The page count
 * comes from parsing the document's "data" member. Every fragment receives the whole document as a
 * string, plus its own position, the total count and the onboarding flag.
 */
package com.jalnolor.m;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.jalnolor.AttributeUtils;
import com.jalnolor.m.fragments.DocumentPageFragment;
import com.jalnolor.m.helper.DocumentData;

import org.json.JSONObject;

public final class DocumentPageAdapter
extends FragmentStatePagerAdapter {
    public final JSONObject docObject;
    public final boolean showOnBoarding;

    public DocumentPageAdapter(FragmentManager fragmentManager, JSONObject jSONObject, boolean bl) {
        // Behavior 1 keeps only the currently shown page's fragment in the resumed state.
        super(fragmentManager, 1);
        this.docObject = jSONObject;
        this.showOnBoarding = bl;
    }

    @Override
    public Fragment getItem(int n) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", n);
        // getCount reparses the document on every call, so this size is computed afresh for each
        // page created.
        bundle.putInt("size", this.getCount());
        bundle.putString("docObjectString", this.docObject.toString());
        bundle.putBoolean("onBoarding", this.showOnBoarding);
        Fragment fragment = new DocumentPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The default of 1 stands when "data" is missing or null, or when parsing or page counting
        // throws, since the exception is swallowed. For example, a counted 0 becomes 1, while 3
        // stays 3.
        int n = 1;
        try {
            if (this.docObject.has("data") && !this.docObject.isNull("data")) {
                DocumentData documentData = (DocumentData) new Gson().fromJson(this.docObject.get("data").toString(), DocumentData.class);
                int count = AttributeUtils.getPageCount(documentData.getAttributes());
                // always at least one page
                n = count == 0 ? count + 1 : count;
            }
        }
        catch (Exception exception) {
        }
        return n;
    }
}
