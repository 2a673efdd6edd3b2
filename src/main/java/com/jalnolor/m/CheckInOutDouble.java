/*
 * Shows a fixed layout with a title, subtitle, icon and one action button, applying the status-bar
 * colour and fonts named in string resources. Pressing the button runs Tools.animateClick, and the
 * screen closes from that helper's callback. CheckInOutSuccess starts this screen when its double
 * flag is set.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CheckInOutDouble extends AppCompatActivity {
    public Button actionButton;
    public ImageView iconView;
    public TextView subtitleText;
    public TextView titleText;

    /**
     * Static entry used by the click callback to reach close on this instance.
     */
    public static void finishFrom(CheckInOutDouble this$0) {
        this$0.close();
    }

    public final void close() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(2131558441);
        // Views are looked up after setContentView, since before it findViewById would return
        // null.
        this.titleText = (TextView) this.findViewById(2131364505);
        this.subtitleText = (TextView) this.findViewById(2131364506);
        this.actionButton = (Button) this.findViewById(2131364502);
        this.iconView = (ImageView) this.findViewById(2131364501);
        Tools.setFont(this, this.titleText, this.getString(2132017664));
        Tools.setFont(this, this.subtitleText, this.getString(2132017663));
        Tools.setFont(this, this.actionButton, this.getString(2132017664));

        // finish is deferred into the animateClick callback, so the screen closes only when that
        // helper calls back.
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.Callback2 callback = new Tools.Callback2() {
                    @Override
                    public void onCallback() {
                        CheckInOutDouble.finishFrom(CheckInOutDouble.this);
                    }
                };
                Tools.animateClick(CheckInOutDouble.this.actionButton, callback);
            }
        });

    }
}
