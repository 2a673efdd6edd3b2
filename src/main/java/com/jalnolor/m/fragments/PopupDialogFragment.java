/*
 * Builds one modal dialog from whichever layout resource the caller stores in layoutId, then wires
 * that layout's views to behavior chosen by the same id. Callers fill the public fields (activity,
 * layoutId, message, texts, items, flagEnabled, bottomIndex, the listeners and the size ratios)
 * before the fragment creates its dialog. onCreateDialog inflates the layout, sizes and styles the
 * window, shows it, and hands the view to bindContent, whose branches read those fields to fill
 * text, pick visibility and attach click handlers. Most handlers end in dismiss, some first
 * notifying primaryListener or secondaryListener or calling into the Home activity. One layout
 * runs a repeating dot animation through a main-thread Handler that onDismiss stops, and
 * stateSaved, set from onSaveInstanceState, keeps a delayed dismissal from running after state is
 * saved.
 */
package com.jalnolor.m.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalnolor.AppUtilsKt;
import com.jalnolor.m.Home;
import com.jalnolor.m.Tools;
import com.lyft.sdk.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Configuration is held in public fields that are not written to the saved-state Bundle, so they
 * must be set on each instance before it is shown.
 */
public class PopupDialogFragment extends DialogFragment {

    /**
     * Invoked by the action buttons of several layouts; whether the dialog also dismisses
     * afterwards differs per layout, as laid out in bindContent.
     */
    public interface PrimaryListener {
        void onPrimaryAction();
    }
    public PrimaryListener primaryListener;

    /**
     * Only the link text of layout 2131558657 calls this, and the dialog dismisses right after.
     */
    public interface SecondaryListener {
        void onSecondaryAction();
    }
    public SecondaryListener secondaryListener;

    /**
     * Called when the clickable part of the subtitle in layout 2131558652 is tapped; that part is
     * the first occurrence of message inside texts.get(1).
     */
    public interface SpanClickListener {
        void onSpanClick();
    }
    public SpanClickListener spanListener;

    /**
     * Used for inflation, colors and drawables, and cast to Home by two layouts, so it must be set
     * before the dialog is created; getActivity() is used separately to build the Dialog and load
     * fonts.
     */
    public Activity activity;
    public Fragment parent = null;
    /**
     * Selects both the layout that is inflated and the bindContent branch; a value with no branch
     * leads to getDialog().cancel().
     */
    public int layoutId = 0;
    /**
     * Raw list read by layouts 2131558653 and 2131558641, which cast only element 0 to JSONObject
     * and return early when the list is empty.
     */
    public ArrayList items = new ArrayList();
    /**
     * Read only by layout 2131558632, where it picks one of two drawables and one of two subtitle
     * strings.
     */
    public boolean flagEnabled = false;

    /**
     * Created only in the 2131558639 branch; ticker and stopTicker post and remove through it, so
     * they must not run before that branch has.
     */
    public Handler handler;

    /**
     * Builds one horizontal row for the rate breakdown: a black title whose MATCH_PARENT width
     * with weight 1 takes whatever the amount leaves, and an amount in the given color aligned to
     * its end. Colors come from the activity field, so it must be non-null. Example:
     * createRateRow("Original Rate", "$12.50/hr", black) yields Original Rate on the left and
     * $12.50/hr on the right.
     */
    public LinearLayout createRateRow(String title, String amount, int amountColor) {

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(13);
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
        Tools.setFont(getContext(), titleView, getString(2132017663));

        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParams.weight = 1;
        // Converts 10dp to pixels for the current screen, e.g. density 2.0 gives a 20px gap below
        // each row; the int cast drops any fraction.
        txtParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        titleView.setLayoutParams(txtParams);

        TextView amountView = new TextView(getContext());
        amountView.setText(amount);
        amountView.setTextSize(13);
        amountView.setTextColor(amountColor);
        Tools.setFont(getContext(), amountView, getString(2132017664));

        // End alignment keeps amounts flush with the trailing edge; the amount view gets no layout
        // params, so LinearLayout gives it wrap-content defaults.
        amountView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

        row.addView(titleView);
        row.addView(amountView);

        return row;
    }

    /**
     * Builds the Dialog itself. Any exception during inflation, styling or binding is printed and
     * the Dialog is still returned, possibly without a content view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reset on each creation so a dialog rebuilt after a state save can again dismiss itself
        // when its animation ends.
        stateSaved = false;

        Dialog dialog = new Dialog(getActivity());

        try {
            // Inflates with the activity field's inflater and no parent, so a null activity or a
            // layoutId of 0 throws here and skips straight to the outer catch.
            LayoutInflater inflater = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View view = inflater.inflate(layoutId, null);
            // Minimum size is a share of the screen as Tools reports it; with the default ratios
            // and a 1080 x 2340 screen this is 864 x 1170.
            view.setMinimumWidth(Math.round(Tools.getScreenWidth() * widthRatio));
            view.setMinimumHeight(Math.round(Tools.getScreenHeight() * heightRatio));

            // Only layout 2131558646 gets a transparent window background at this point.
            applyTransparentBackground(dialog);
            // Window features must be requested before setContentView, otherwise the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            try {
                // These six layouts share one drawable as window background; a failure here is
                // swallowed by the inner catch so the content view is still set.
                if (layoutId == 2131558632 ||
                    layoutId == 2131558631 ||
                    layoutId == 2131558651 ||
                    layoutId == 2131558628 ||
                    layoutId == 2131558629 ||
                    layoutId == 2131558657) {
                    dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), 2131230973));
                }
            } catch (Exception e) {}
            dialog.setContentView(view);

            // The dialog is shown before bindContent runs, so text and listeners are applied to
            // views already on screen.
            dialog.show();

            // Receives the same view and dialog; branch-specific window changes, such as the
            // transparent background of layout 2131558887, happen in there.
            bindContent(view, dialog);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Fractions of screen width and height used as the minimum view size in onCreateDialog; change
     * them before the dialog is created.
     */
    public float widthRatio = 0.8f, heightRatio = 0.5f;

    /**
     * Called before requestWindowFeature; layout 2131558887 sets the same transparent background
     * later inside bindContent instead.
     */
    public final void applyTransparentBackground(Dialog dialog) {
        if (layoutId == 2131558646)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    // Looks up the views of the inflated layout and wires them up according to layoutId.
    public final void bindContent(View view, Dialog dialog) {
        // Each branch first finds its views by id; an id the layout lacks returns null and its
        // first use throws, which the outer catch prints, leaving the rest of that branch's wiring
        // undone.
        try {
            // message is parsed as HTML by Tools.fromHtml and stored as a spannable buffer;
            // tapping the close image dismisses.
            if (layoutId == 2131558646) {
                final TextView txtMessage = view.findViewById(2131362904);
                final ImageView btnClose = view.findViewById(2131362389);

                txtMessage.setText(Tools.fromHtml(message), TextView.BufferType.SPANNABLE);

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558655) {
                final ImageView btnClose = view.findViewById(2131364529);
                final TextView txtTitle = view.findViewById(2131364533);
                final TextView txtMessage = view.findViewById(2131364531);
                final TextView txtAction = view.findViewById(2131364534);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                Tools.setFont(getActivity(), txtAction, getString(2132017664));

                // The action and close views both pass a dismiss callback plus the tapped view to
                // Tools.DebouncedClickListener rather than dismissing directly, so closing happens
                // only when that helper runs the callback.
                txtAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.Callback2 done = new Tools.Callback2() {
                            @Override
                            public void onCallback() {
                                dismiss();
                            }
                        };

                        Tools.DebouncedClickListener(txtAction, done);
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.Callback2 done = new Tools.Callback2() {
                            @Override
                            public void onCallback() {
                                dismiss();
                            }
                        };

                        Tools.DebouncedClickListener(btnClose, done);
                    }
                });
            } else if (layoutId == 2131558654) {
                final ImageView btnClose = view.findViewById(2131364529);
                final TextView txtTitle = view.findViewById(2131364533);
                final TextView txtMessage = view.findViewById(2131364531);
                final TextView txtPositive = view.findViewById(2131364534);
                final TextView txtNegative = view.findViewById(2131364532);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                Tools.setFont(getActivity(), txtPositive, getString(2132017664));
                Tools.setFont(getActivity(), txtNegative, getString(2132017664));

                // The positive action is wired only when activity is set; the cast requires
                // activity to be a Home, otherwise ClassCastException aborts the rest of the
                // branch, including the negative and close handlers.
                if (activity!= null) {
                    final Home home = (Home) activity;
                    txtPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.Callback2 done = new Tools.Callback2() {
                                @Override
                                public void onCallback() {
                                    home.showExploreTab();
                                    dismiss();
                                }
                            };

                            Tools.DebouncedClickListener(txtPositive, done);
                        }
                    });
                }

                // Negative and close both just dismiss through the same debounce helper.
                txtNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.Callback2 done = new Tools.Callback2() {
                            @Override
                            public void onCallback() {
                                dismiss();
                            }
                        };

                        Tools.DebouncedClickListener(txtNegative, done);
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.Callback2 done = new Tools.Callback2() {
                            @Override
                            public void onCallback() {
                                dismiss();
                            }
                        };

                        Tools.DebouncedClickListener(btnClose, done);
                    }
                });
            } else if (layoutId == 2131558888) {
                // Single button with a plain dismiss, without the debounce helper.
                final Button btnAction = view.findViewById(2131362183);

                TextView.OnClickListener done = new TextView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                };

                btnAction.setOnClickListener(done);
            } else if (layoutId == 2131558887) {
                final ImageView circleGroup = view.findViewById(2131363213);
                final TextView txtTitle = view.findViewById(2131364700);
                final ConstraintLayout clayout = view.findViewById(2131362549);
                // Transparent window background is set here, after show; the whole root view then
                // acts as a tap-to-dismiss target.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                TextView.OnClickListener done = new TextView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                };

                view.setOnClickListener(done);
            } else if (layoutId == 2131558658) {
                // Layout 2131558658 has two modes chosen by bottomIndex: 0 shows the two action
                // buttons, any other value shows an icon and message and closes itself after an
                // animation.
                final Group groupAction = view.findViewById(2131364788);
                final Group groupAction2 = view.findViewById(2131364789);
                final Group groupIcon = view.findViewById(2131364784);
                final ImageView btnClose = view.findViewById(2131364783);
                final ImageView imgIcon = view.findViewById(2131364786);
                final TextView txtTitle = view.findViewById(2131364790);
                final TextView txtMessage = view.findViewById(2131364787);
                final TextView btnAction = view.findViewById(2131364527);
                final TextView btnAction2 = view.findViewById(2131364528);
                final View circle = view.findViewById(2131364893);
                final TextView txtClose = view.findViewById(2131364526);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                Tools.setFont(getActivity(), btnAction, getString(2132017664));
                Tools.setFont(getActivity(), btnAction2, getString(2132017664));
                Tools.setFont(getActivity(), txtClose, getString(2132017664));

                // Uses dismissAllowingStateLoss, so this close works even after
                // onSaveInstanceState; in the non-zero mode this listener is replaced further
                // down.
                txtClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.Callback2 done = new Tools.Callback2() {
                            @Override
                            public void onCallback() {
                                dismissAllowingStateLoss();
                            }
                        };

                        Tools.DebouncedClickListener(txtClose, done);
                    }
                });

                if (bottomIndex == 0) {
                    groupIcon.setVisibility(View.GONE);
                    txtMessage.setVisibility(View.GONE);

                    // Without activity the two action buttons get no listener; with it, activity
                    // must be a Home.
                    if (activity != null) {
                        final Home home = (Home) activity;
                        // btnAction passes false and btnAction2 passes true to confirmTransit, and
                        // each then dismisses.
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                home.confirmTransit(false);
                                dismiss();
                            }
                        });

                        btnAction2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                home.confirmTransit(true);
                                dismiss();
                            }
                        });
                    }


                } else {
                    // Info mode: hides both action groups and fills fixed title, message and icon
                    // resources.
                    groupAction.setVisibility(View.GONE);
                    groupAction2.setVisibility(View.GONE);

                    txtTitle.setText(getString(2132018547));
                    txtMessage.setText(getString(2132018081));
                    imgIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131230992));

                    // Replaces the earlier listener, since a view keeps only one click listener;
                    // this one calls plain dismiss.
                    txtClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });

                    // Posted so it runs after layout, when measured widths are known; a zero
                    // circle width skips the animation, which also avoids dividing by zero below,
                    // and the dialog then stays until closed by hand.
                    txtClose.post(new Runnable() {
                        @Override
                        public void run() {
                            if (txtClose!=null && circle != null) {
                                if (circle.getMeasuredWidth() > 0) {
                                    // Target is twice the close label's width. Both operands are
                                    // int, so the division truncates before widening to float: 300
                                    // / 120 gives 2.0, not 2.5.
                                    int txtSize = txtClose.getMeasuredWidth() * 2;
                                    int circleSize = circle.getMeasuredWidth();
                                    float scale = txtSize / circleSize;

                                    // scaleXBy adds to the current X scale, so from 1.0 a value of
                                    // 2.0 ends at 3.0 after three seconds; only the X axis grows.
                                    circle.animate().scaleXBy(scale).setDuration(3000)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Skips dismiss once onSaveInstanceState has run,
                                                    // because dismiss commits a fragment transaction,
                                                    // which the framework rejects after state is saved.
                                                    if (!stateSaved)
                                                        dismiss();
                                                }
                                            });
                                }
                            }
                        }
                    });
                }
            } else if (layoutId == 2131558639) {
                final TextView txtTitle = view.findViewById(2131362971);
                final TextView txtMessage = view.findViewById(2131363335);
                final Button btnAction = view.findViewById(2131363715);
                // Six dot images, one shown at a time by advanceDots; their order here is the
                // animation order.
                dots = new ImageView[6];
                dots[0] = view.findViewById(2131363078);
                dots[1] = view.findViewById(2131363079);
                dots[2] = view.findViewById(2131363080);
                dots[3] = view.findViewById(2131363081);
                dots[4] = view.findViewById(2131363082);
                dots[5] = view.findViewById(2131363083);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                // message is treated as HTML for this layout.
                txtMessage.setText(Tools.fromHtml(message), TextView.BufferType.SPANNABLE);

                // The handler must exist before startTicker, since ticker reposts itself through
                // it.
                handler = new Handler(Looper.getMainLooper());
                // Shows the first dot at once, then repeats every 400 ms until onDismiss calls
                // stopTicker.
                startTicker();

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558635) {
                final Button btnAction = view.findViewById(2131363715);

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558632) {
                final ImageView imgGift = view.findViewById(2131362042);
                final TextView txtTitle = view.findViewById(2131361982);
                final TextView txtSubtitle1 = view.findViewById(2131362110);
                final TextView txtMessage = view.findViewById(2131362659);
                final Button btnAction = view.findViewById(2131362389);

                // A non-empty message overrides the title from the layout; message must not be
                // null here.
                if (!message.equals("")) txtTitle.setText(message);
                if (flagEnabled) {
                    imgGift.setImageDrawable(ContextCompat.getDrawable(activity, 2131231231));
                    txtSubtitle1.setText(getString(2132017810));
                } else {
                    imgGift.setImageDrawable(ContextCompat.getDrawable(activity, 2131231232));
                    txtSubtitle1.setText(getString(2132017809));
                }

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtSubtitle1, getString(2132017663));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                Tools.setFont(getActivity(), btnAction, getString(2132017663));

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558629) {
                final Button btnAction = view.findViewById(2131362389);

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional here; dismissal follows either way.
                        if (primaryListener != null)
                            primaryListener.onPrimaryAction();
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558640) {
                final TextView txtTitle = view.findViewById(2131363114);
                final TextView txtMessage = view.findViewById(2131363113);
                final Button btnAction = view.findViewById(2131363715);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtMessage, getString(2132017663));
                Tools.setFont(getActivity(), btnAction, getString(2132017663));

                // texts is positional for this layout: 0 title, 1 message, 2 button label; missing
                // entries keep the layout's own text.
                if (texts.size() > 0)
                    txtTitle.setText(texts.get(0));
                if (texts.size() > 1)
                    txtMessage.setText(texts.get(1));
                if (texts.size() > 2)
                    btnAction.setText(texts.get(2));

                // The button calls primaryListener without a null check and does not dismiss, so a
                // caller must set the listener and close the dialog itself.
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        primaryListener.onPrimaryAction();
                    }
                });
            } else if (layoutId == 2131558631) {

                final ImageView imgIcon = view.findViewById(2131362042);
                final TextView txtLabel = view.findViewById(2131364699);
                final TextView txtTitle = view.findViewById(2131361982);
                final TextView txtSubTitle = view.findViewById(2131362110);
                final TextView txtDetails = view.findViewById(2131362659);
                final Button btnClose = view.findViewById(2131362389);

                Tools.setFont(getActivity(), txtLabel, getString(2132017663));
                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtSubTitle, getString(2132017663));
                Tools.setFont(getActivity(), txtDetails, getString(2132017663));
                Tools.setFont(getActivity(), btnClose, getString(2132017663));

                // As in layout 2131558632, a non-empty message replaces the title, and
                // texts.get(0) fills the subtitle.
                if (!message.equals(""))
                    txtTitle.setText(message);

                if (texts.size() > 0)
                    txtSubTitle.setText(texts.get(0));

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // primaryListener is required here, and the dialog dismisses after it
                        // returns.
                        primaryListener.onPrimaryAction();
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558628) {
                final TextView txtMessage = view.findViewById( 2131364300 );
                final Button refreshButton = view.findViewById(2131362389);

                // Shows message as plain text, not HTML.
                txtMessage.setText(message);

                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558634) {

                final TextView txtAction = view.findViewById(2131363715);

                // The work goes in onAction of Tools.ActionClickListener, built with the activity;
                // when onAction fires is up to that helper.
                txtAction.setOnClickListener(new Tools.ActionClickListener(this.activity) {
                    @Override
                    public void onAction(View widget) {
                        if (primaryListener!=null)
                            primaryListener.onPrimaryAction();
                        dismiss();
                    }
                });

            } else if (layoutId == 2131558652) {
                final TextView txtTitle = view.findViewById(2131364699);
                final TextView txtSubTitle = view.findViewById(2131364493);
                final Button txtAction = view.findViewById(2131363715);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtAction, getString(2132017663));
                Tools.setFont(getActivity(), txtSubTitle, getString(2132017663));

                // An empty or absent first text hides the title, an absent second text hides the
                // subtitle, and a third text relabels the action.
                if (texts.size() > 0) {
                    txtTitle.setText(texts.get(0));
                    if (texts.get(0).equals(""))
                        txtTitle.setVisibility(View.GONE);
                } else
                    txtTitle.setVisibility(View.GONE);

                if (texts.size() > 1)
                    txtSubTitle.setText((texts.get(1)));
                else
                    txtSubTitle.setVisibility(View.GONE);

                if (texts.size() > 2)
                    txtAction.setText(texts.get(2));

                // With a listener, clicking only notifies it and leaves the dialog open; without
                // one, the click dismisses.
                txtAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (primaryListener!=null)
                            primaryListener.onPrimaryAction();
                        else
                            dismiss();
                    }
                });

                // Turns part of the subtitle into a link only when there is a span listener, a
                // non-empty message and a subtitle text to search.
                if (spanListener!=null && message!=null && !message.equals("") && texts.size() > 1) {
                    SpannableString spanString = new SpannableString(texts.get(1));
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the link styling from super but removes the underline.
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            spanListener.onSpanClick();
                        }
                    };

                    // Marks the first occurrence of message in the subtitle. Example: subtitle
                    // "Read the terms here" and message "terms" give start 9 and end 14. If
                    // message is absent, start is -1 and setSpan throws, which the outer catch
                    // prints, leaving the plain subtitle set above.
                    int start = texts.get(1).indexOf(message);
                    int end = start + message.length();
                    spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSubTitle.setText(spanString);
                    // Clickable spans receive taps only when the TextView has a
                    // LinkMovementMethod.
                    txtSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
                }

            } else if (layoutId == 2131558651) {
                final Button btnCancel = view.findViewById(2131362389);
                final TextView txtSubTitle = view.findViewById(2131363340);
                final TextView txtTitle = view.findViewById(2131364686);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));

                // message fills the subtitle as plain text; only the title gets a custom font.
                txtSubTitle.setText(message);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558653) {

                final Button btnAction = view.findViewById(2131362389);
                final TextView txtTitle = view.findViewById(2131364521);
                final TextView txtPrizeLabel = view.findViewById(2131364700);
                final TextView txtPrize = view.findViewById(2131364686);
                final TextView txtTimeSpan = view.findViewById(2131364664);
                final TextView txtDescription = view.findViewById(2131362659);

                // With no items, returns before wiring the button, so it then has no click
                // listener.
                if (items.size()==0) return;
                // Only the first item is read; each optional key is applied when present and not
                // JSON null, and the title is upper-cased with the default locale.
                JSONObject item = (JSONObject) items.get(0);

                // Title ...
                if (item.has("title") && !item.isNull("title"))
                    txtTitle.setText(item.getString("title").toUpperCase());

                if (item.has("prize") && !item.isNull("prize"))
                    txtPrize.setText(item.getString("prize"));
                else { // Hide the prize copy and amount if not present...
                    txtPrizeLabel.setVisibility(View.GONE);
                    txtPrize.setVisibility(View.GONE);
                }

                // TimeSpan ...
                if (item.has("timespan") && !item.isNull("timespan"))
                    txtTimeSpan.setText(item.getString("timespan"));

                // Description ...
                if (item.has("description") && !item.isNull("description"))
                    txtDescription.setText(item.getString("description"));

                // Action ....
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558641) {
                final Button btnAction = view.findViewById(2131362389);
                final TextView txtTitle = view.findViewById(2131364700);
                final TextView txtRate = view.findViewById(2131364731);
                final LinearLayout layRateBreakout = view.findViewById(2131363976);

                Tools.setFont(getContext(),txtTitle, getString(2132017664));

                // As above, an empty items list returns early and leaves the button unwired.
                if (items.size() == 0) return;
                JSONObject item = (JSONObject) items.get(0);

                // Rows are added in order: the base rate first, then one per breakout entry.
                // Amounts use two decimals in the default locale, e.g. baseRate 12.5 shows
                // $12.50/hr, or 12,50 where a comma is the decimal mark.
                if (item.has("baseRate") && !item.isNull("baseRate"))
                    layRateBreakout.addView(createRateRow("Original Rate", "$" + String.format(Locale.getDefault(), "%.2f", item.getDouble("baseRate")) + "/hr", ContextCompat.getColor(activity, R.color.black)));

                if (item.has("rateBreakout") && !item.isNull("rateBreakout")) {
                    // Each breakout entry must have rate and label; a missing one throws
                    // JSONException, which stops adding rows and skips the rest of the branch,
                    // including the button listener.
                    JSONArray rb = AppUtilsKt.getJsonArrayOrWrap(item, "rateBreakout");
                    for (int i = 0; i < rb.length(); i++) {
                        JSONObject aRate = rb.getJSONObject(i);
                        // Breakout amounts are shown as additions, e.g. rate 1.75 gives +$1.75/hr,
                        // in a separate color resource.
                        String amount = "+$" + String.format(Locale.getDefault(), "%.2f", aRate.getDouble("rate")) + "/hr";
                        layRateBreakout.addView(createRateRow(aRate.getString("label"), amount, ContextCompat.getColor(activity, 2131099903)));
                    }
                }

                // Headline rate; its font is set only when a rate is present.
                if (item.has("rate") && !item.isNull("rate")) {
                    txtRate.setText("$" + String.format(Locale.getDefault(), "%.2f", item.getDouble("rate")) + "/hr");
                    Tools.setFont(getContext(), txtRate, getString(2132017664));
                }

                // Action ....
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558645) {
                final Button btnAction = view.findViewById(2131364082);

                // Action ....
                btnAction.setOnClickListener(new Tools.ActionClickListener(this.activity) {
                    @Override
                    public void onAction(View widget) {
                        if (primaryListener!=null)
                            primaryListener.onPrimaryAction();
                        dismiss();
                    }
                });
            } else if (layoutId == 2131558657) {
                final TextView txtPrimary = view.findViewById(2131362200);
                final TextView txtLink = view.findViewById(2131362197);
                final TextView txtTitle = view.findViewById(2131362676);
                final TextView txtSubTitle = view.findViewById(2131362675);

                Tools.setFont(getActivity(), txtTitle, getString(2132017664));
                Tools.setFont(getActivity(), txtSubTitle, getString(2132017663));
                Tools.setFont(getActivity(), txtPrimary, getString(2132017664));
                Tools.setFont(getActivity(), txtLink, getString(2132017664));

                // Title and subtitle are HTML, and empty or absent ones are hidden; texts.get(2)
                // relabels the primary action and texts.get(3) the link.
                if (texts.size() > 0) {
                    txtTitle.setText(Tools.fromHtml(texts.get(0)), TextView.BufferType.SPANNABLE);
                    if (texts.get(0).equals(""))
                        txtTitle.setVisibility(View.GONE);
                } else
                    txtTitle.setVisibility(View.GONE);

                if (texts.size() > 1 && !"".equals(texts.get(1)))
                    txtSubTitle.setText(Tools.fromHtml(texts.get(1)), TextView.BufferType.SPANNABLE);
                else
                    txtSubTitle.setVisibility(View.GONE);

                if (texts.size() > 2)
                    txtPrimary.setText(texts.get(2));

                if (texts.size() > 3)
                    txtLink.setText(texts.get(3));

                // Both actions dismiss after notifying their optional listener, primaryListener
                // for txtPrimary and secondaryListener for txtLink.
                txtPrimary.setOnClickListener(new Tools.ActionClickListener(this.activity) {
                    @Override
                    public void onAction(View widget) {
                        if (primaryListener!=null)
                            primaryListener.onPrimaryAction();
                        dismiss();
                    }
                });

                txtLink.setOnClickListener(new Tools.ActionClickListener(this.activity) {
                    @Override
                    public void onAction(View widget) {
                        if (secondaryListener!=null)
                            secondaryListener.onSecondaryAction();

                        dismiss();
                    }
                });

                // Colors depend on the labels now shown: a link reading Yes gets one color;
                // otherwise a primary reading Release or Delete gets another and the link takes
                // the Yes color. Comparisons are exact and case-sensitive.
                if (txtLink.getText().equals("Yes")) {
                    txtLink.setTextColor(ContextCompat.getColor(activity, 2131099729));
                } else if (txtPrimary.getText().equals("Release") || txtPrimary.getText().equals("Delete")) {
                    txtPrimary.setTextColor(ContextCompat.getColor(activity, 2131100877));
                    txtLink.setTextColor(ContextCompat.getColor(activity, 2131099729));
                }
            } else {
                // Any layoutId without a branch cancels the fragment's dialog.
                getDialog().cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ticker ...
    public ImageView[] dots;
    /**
     * Two uses: layout 2131558658 reads it to pick its mode, and for layout 2131558639 it is the
     * index of the visible dot, advanced by the ticker.
     */
    public int bottomIndex = 0;
    /**
     * Meaning varies by layout: HTML body, title override, plain subtitle, or the link substring
     * for layout 2131558652. Defaults to empty rather than null.
     */
    public String message = "";
    /**
     * Positional strings whose slots each layout reads differently; short lists are handled by
     * size checks in each branch.
     */
    public ArrayList<String> texts = new ArrayList<>();

    /**
     * Self-rescheduling loop: each run advances the dots and, in finally, posts itself again 400
     * ms later, so it keeps going even if advanceDots throws, until stopTicker removes the pending
     * post.
     */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            try {
                advanceDots();
            } catch (ArithmeticException e) {
                e.printStackTrace();
            } finally {
                handler.postDelayed(ticker, 400);
            }
        }
    };

    /**
     * Runs the first tick synchronously on the calling thread rather than posting it; handler must
     * already exist.
     */
    public void startTicker() {
        ticker.run();
    }

    /**
     * Removes any pending post of ticker from the handler, which ends the loop.
     */
    public void stopTicker() {
        handler.removeCallbacks(ticker);
    }

    /**
     * Acts only for layout 2131558639. Shows the dot at bottomIndex, hides the rest with INVISIBLE
     * so they keep their space, then advances modulo the dot count: from index 5 with six dots the
     * next index is 0.
     */
    public void advanceDots() {
        if (layoutId == 2131558639) {
            for (int i = 0; i < dots.length; i++) {
                if (i == bottomIndex)
                    dots[i].setVisibility(View.VISIBLE);
                else
                    dots[i].setVisibility(View.INVISIBLE);
            }

            bottomIndex = (++bottomIndex) % dots.length;
        }
    }

    /**
     * Set by onSaveInstanceState and cleared in onCreateDialog; read by the animation end handler
     * of layout 2131558658.
     */
    public boolean stateSaved = false;
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the dot loop so the handler does not keep posting after the dialog goes away.
        if (layoutId == 2131558639)
            stopTicker();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // From here on, the delayed animation callback no longer calls dismiss.
        stateSaved = true;
    }

}
