/*
 * Builds one bonus from JSON with Gson and opens TotalRewardsEarned with it and with showBackBtn
 * set. It then checks the amount header, the earning shift in the list (read through
 * MyProfileTest.texts), and that Back is the way out of the screen.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A reward card of My Pay opens its bonus (extras bonusResponse, showBackBtn): the amount earned and the shifts that earned it. */
@RunWith(RobolectricTestRunner.class)
public class TotalRewardsEarnedTest {
    @Test
    public void rewardCardShowsTheBonusAndTheShiftsThatEarnedIt() {
        // Every field is given as a string, amounts and hours included. One completed shift is
        // enough to check the list.
        TotalRewardsEarned.BonusResponse bonus = new Gson().fromJson("{\"rewardsEarned\":\"200\",\"rewardsTitle\":\"Shift streak\",\"rewardsEarnedTitle\":\"Bonus earned\","
                + "\"rewardsDesc\":\"Work 10 shifts this month\",\"bonusId\":\"b1\",\"isPending\":\"No\",\"totalHour\":\"20\",\"earnRate\":\"$10/hr\",\"payStatus\":\"Paid\","
                + "\"completedShifts\":[{\"client\":\"Riverside Care Center\",\"caredate\":\"2024-06-03\",\"caretime\":\"07:00\",\"hours\":\"12\",\"payStatus\":\"paid\"}]}",
                TotalRewardsEarned.BonusResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalRewardsEarned.class).putExtra("bonusResponse", bonus).putExtra("showBackBtn", true);
        TotalRewardsEarned rewards = Robolectric.buildActivity(TotalRewardsEarned.class, intent).setup().get();
        // Runs posted main-looper work so the list rows exist before their texts are read.
        ShadowLooper.idleMainLooper();
        // The rewardsEarned string "200" is shown with a leading dollar sign.
        assertEquals("$200", ((TextView) rewards.findViewById(R.id.amount_txt)).getText().toString());
        List<String> shifts = texts(rewards.findViewById(R.id.rewards_listview));
        assertTrue(shifts.contains("Riverside Care Center"));
        // The caredate, given as year-month-day, appears in the list in the month-name form
        // asserted here.
        assertTrue(shifts.contains("Jun 3, 2024"));
        // With showBackBtn set to true the close button is hidden. Back is the way out, and
        // tapping it finishes the screen.
        assertEquals(View.GONE, rewards.findViewById(R.id.close_button).getVisibility());
        rewards.findViewById(R.id.back_button).performClick();
        assertTrue(rewards.isFinishing());
    }
}
