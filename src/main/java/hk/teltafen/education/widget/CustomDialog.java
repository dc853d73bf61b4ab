/*
 * Builds and shows the app's message dialogs, which come in three kinds, each made by its own
 * nested builder. Builder and AppBuilder gather texts, buttons and modes through chained setters,
 * then create() inflates a layout and hides or fills its views. Both pick one content area in a
 * fixed order: progress spinner, then alert, then message, then a caller-supplied view.
 * EcShopCartChooseBuilder makes a two-choice dialog whose checkboxes exclude each other and write
 * the pick (1 or 2) into the static ecChooseType. Every CustomDialog instance shares that static
 * field.
 */
package hk.teltafen.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.teltafen.education.R;

/**
 * 带按钮带进度条的dialog
 */
public class CustomDialog extends Dialog {
    /**
     * Set only by a create() whose builder had isCheckable true, and by no other path, so it stays
     * null on dialogs built without a checkbox.
     */
    public CheckBox checked; //多选框
    /**
     * A single value shared by every dialog, not one per instance. EcShopCartChooseBuilder resets
     * it to 1 on each create() and its checkbox listeners set it to 1 or 2, so a read returns the
     * choice from the most recent shop-cart dialog.
     */
    public static int ecChooseType;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Static, so the checkbox listeners inside the nested builder can call it without holding a
     * dialog instance.
     */
    public static void setEcChooseType(int ecChooseType) {
        CustomDialog.ecChooseType = ecChooseType;
    }

    /**
     * Changes the text under the spinner of a dialog that is already on screen, for example one
     * from Builder with setProgressEnable(true). It does nothing if the dialog is null, is not
     * showing, or has no view with the progress_message id.
     */
    public static void updateProgressMessage(Dialog dialog, final String message) {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            return;
        }
        TextView progress_message = (TextView) dialog
                .findViewById(R.id.progress_message);
        if (progress_message == null) {
            return;
        }
        // An empty or null message hides the line. Non-empty text makes it visible again, even if
        // create() hid it because the dialog was built with no message.
        if (message == null || message.length() <= 0) {
            progress_message.setVisibility(View.GONE);
        } else {
            progress_message.setText(message);
            progress_message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the shared static value, so every instance returns the same number whichever dialog
     * the call is made on.
     */
    public int getEcChooseType() {
        return ecChooseType;
    }

    /**
     * Gathers settings in public fields until create() applies them to view_message_dialog.
     * Setters may be called in any order, and a later call to the same setter overwrites an
     * earlier one.
     */
    public static class Builder {
        public Context context;
        public String positiveButtonText;
        public String negativeButtonText;
        public String title;
        /**
         * When true, the spinner takes the content area and the button bar is hidden, even if
         * button texts were set.
         */
        public boolean isProgress = false;
        public String message;
        /**
         * Takes precedence over message when both are non-empty and progress is off; the message
         * view is then hidden.
         */
        public String alert;
        public OnClickListener positiveButtonClickListener;
        public OnClickListener negativeButtonClickListener;
        public View contentView;
        public boolean isCheckable = false;
        public boolean isCheck = false;
        public String checkMsg;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProgressEnable(boolean progress) {
            this.isProgress = progress;
            return this;
        }

        /**
         * The resource must be plain text, because getText returns a CharSequence that is cast to
         * String here; the same cast is used by every int-taking setter in this file.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setAlert(int alert) {
            this.alert = (String) context.getText(alert);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAlert(String alert) {
            this.alert = alert;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The first flag shows the checkbox row, the second sets its initial state and checkmsg
         * becomes its label. The user's later choice is read back through
         * CustomDialog.isChecked().
         */
        public Builder setCheckable(boolean isCheckable, boolean bool, String checkmsg) {
            this.isCheckable = isCheckable;
            this.isCheck = bool;
            this.checkMsg = checkmsg;
            return this;
        }

        /**
         * The view is used only when progress is off and both alert and message are empty.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Despite the parameter name, the resolved text becomes the negative button's label.
         */
        public Builder setNegativeButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(positiveButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Applies the stored settings one view group at a time: title, positive button, button
         * bar, checkbox, negative button, then the content area. The dialog is returned without
         * being shown.
         */
        public CustomDialog create() {
            // The layout is inflated with no parent, so the dialog's content view supplies its
            // size through the LayoutParams given below.
            LayoutInflater inflater2 = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog_message_style);

            View layout;
            layout = inflater2.inflate(R.layout.view_message_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // An empty title counts as no title; the divider under it (hLine1) is shown or hidden
            // along with it.
            if (title != null && title.length() > 0) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                layout.findViewById(R.id.hLine1).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                layout.findViewById(R.id.hLine1).setVisibility(View.GONE);
            }
            // 设置“是”按钮
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // 设置“是”按钮的监听事件
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                // Only forwards the click with the dialog and BUTTON_POSITIVE.
                                // Nothing here dismisses the dialog, so the listener must do so if
                                // needed.
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // The separator is hidden together with either missing button, so a single button
                // is not shown beside a stray divider.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                layout.findViewById(R.id.buttonSeparator).setVisibility(View.GONE);
            }
            // 进度模式或无按钮时隐藏按钮栏
            if (isProgress || (negativeButtonText == null && positiveButtonText == null)) {
                // Example: setProgressEnable(true) with a positive text set still hides the bar,
                // so the button stays invisible.
                layout.findViewById(R.id.LinearBottomLayout).setVisibility(View.GONE);
                layout.findViewById(R.id.LinearLine).setVisibility(View.GONE);
            }
            //设置多选框
            if (isCheckable) {
                // Makes the checkbox row visible; the inflated layout's own visibility is not
                // relied on.
                layout.findViewById(R.id.layout_ln).setVisibility(View.VISIBLE);
                // Stores the checkbox on the dialog so isChecked() can read it after the builder
                // is gone.
                dialog.checked = layout.findViewById(R.id.checkbox);
                dialog.checked.setChecked(isCheck);
                dialog.checked.setText(checkMsg);
            } else {
                layout.findViewById(R.id.layout_ln).setVisibility(View.GONE);
            }
            // A button text with a null listener still shows the button, but clicking it does
            // nothing.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                // 设置“否”按钮的监听事件
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.buttonSeparator).setVisibility(View.GONE);
            }

            // Progress mode hides the message and alert views whatever their texts, and shows the
            // spinner block instead.
            if (isProgress) {
                // 消息提示
                layout.findViewById(R.id.message).setVisibility(View.GONE);
                layout.findViewById(R.id.alert).setVisibility(View.GONE);
                // progressBar
                layout.findViewById(R.id.progress_ln).setVisibility(View.VISIBLE);
                // 动画
                RotateAnimation rotate = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // A 359-to-0 sweep about the view's centre turns it counter-clockwise once per
                // second. With INFINITE repeats and a linear interpolator it spins at constant
                // speed with no pause.
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                layout.findViewById(R.id.progress).startAnimation(rotate);

                // Here the message is shown under the spinner, not in the message view;
                // updateProgressMessage can change it later.
                if (message != null && message.length() > 0) {
                    TextView progress_message = (TextView) layout
                            .findViewById(R.id.progress_message);
                    progress_message.setText(message);
                } else {
                    layout.findViewById(R.id.progress_message).setVisibility(View.GONE);
                }

            } else {
                // Alert wins over message and content view: only the alert text is shown and the
                // spinner block is hidden.
                if (alert != null && alert.length() > 0) {
                    layout.findViewById(R.id.progress_ln).setVisibility(View.GONE);
                    // 消息提示
                    layout.findViewById(R.id.message).setVisibility(View.GONE);
                    TextView alertv = layout.findViewById(R.id.alert);
                    alertv.setVisibility(View.VISIBLE);
                    alertv.setText(alert);
                } else {
                    // With no alert, a non-empty message fills the message view and the spinner
                    // and alert views are hidden.
                    if (message != null && message.length() > 0) {
                        layout.findViewById(R.id.progress_ln).setVisibility(View.GONE);
                        layout.findViewById(R.id.alert).setVisibility(View.GONE);
                        TextView Tolertv = layout.findViewById(R.id.message);
                        Tolertv.setVisibility(View.VISIBLE);
                        Tolertv.setText(message);
                    } else {
                        // Reached only when progress is off and alert and message are both empty.
                        // The content container's existing children are removed before the
                        // caller's view is added at full size; with no content view, the layout is
                        // left as inflated.
                        if (contentView != null) {
                            // 自定义内容视图
                            ((LinearLayout) layout.findViewById(R.id.content))
                                    .removeAllViews();
                            ((LinearLayout) layout.findViewById(R.id.content)).addView(
                                    contentView, new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                }
            }
            // Runs after every visibility change, so the dialog opens in its final configured
            // state.
            dialog.setContentView(layout);

            return dialog;
        }
    }

    /**
     * Precondition: the dialog must come from a builder with isCheckable true, since only that
     * path assigns checked.
     */
    public boolean isChecked() {
        return this.checked.isChecked();
    }

    /**
     * 应用软件窗口/图标,标题Title
     */
    public static class AppBuilder {
        /**
         * AppBuilder follows Builder's flow on view_app_dialog, and adds a second message line and
         * an optional icon.
         */
        public Context context;
        public String positiveButtonText;
        public String negativeButtonText;
        public String title;
        public String message;
        /**
         * Text for the middle_text view, shown with the main message only when both are non-empty.
         */
        public String message_next;
        public String alert;
        public OnClickListener positiveButtonClickListener;
        public OnClickListener negativeButtonClickListener;
        public boolean isProgress = false;
        public View contentView;
        public boolean isCheckable = false;
        public boolean isCheck = false;
        public String checkMsg;
        /**
         * A drawable resource id; 0 means no icon, and the image view is then hidden.
         */
        public int message_icon = 0;

        public AppBuilder(Context context) {
            this.context = context;
        }

        public AppBuilder setProgressEnable(boolean progress) {
            this.isProgress = progress;
            return this;
        }

        public AppBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public AppBuilder setAlert(int alert) {
            this.alert = (String) context.getText(alert);
            return this;
        }

        public AppBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AppBuilder setAlert(String alert) {
            this.alert = alert;
            return this;
        }

        /**
         * Both ids are resolved at once, so a caller cannot set the main message without also
         * giving a second-line resource.
         */
        public AppBuilder setMessage(int message, int message_next) {
            this.message = (String) context.getText(message);
            this.message_next = (String) context.getText(message_next);
            return this;
        }

        public AppBuilder setMessage(String message, String message_next) {
            this.message = message;
            this.message_next = message_next;
            return this;
        }

        /**
         * 多选框
         */
        public AppBuilder setCheckable(boolean isCheckable, boolean bool, String checkmsg) {
            this.isCheckable = isCheckable;
            this.isCheck = bool;
            this.checkMsg = checkmsg;
            return this;
        }

        /**
         * Pass 0 to hide the image.
         */
        public AppBuilder setMessageIcon(int icon) {
            message_icon = icon;
            return this;
        }

        public AppBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public AppBuilder setNegativeButton(int positiveButtonText,
                                            OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(positiveButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public AppBuilder setPositiveButton(int positiveButtonText,
                                            OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public AppBuilder setNegativeButton(String negativeButtonText,
                                            OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public AppBuilder setPositiveButton(String positiveButtonText,
                                            OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Same order and precedence as Builder.create(), plus two extra steps: the message branch
         * fills middle_text, and a final step shows or hides the icon.
         */
        public CustomDialog create() {
            LayoutInflater inflater2 = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog_message_style);

            View layout;
            // Uses the app dialog layout, which must contain the extra image and middle_text views
            // that this method looks up.
            layout = inflater2.inflate(R.layout.view_app_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (title != null && title.length() > 0) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                layout.findViewById(R.id.hLine1).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                layout.findViewById(R.id.hLine1).setVisibility(View.GONE);
            }
            // 设置“是”按钮
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // 设置“是”按钮的监听事件
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                layout.findViewById(R.id.buttonSeparator).setVisibility(View.GONE);
            }
            // 进度模式或无按钮时隐藏按钮栏
            if (isProgress || (negativeButtonText == null && positiveButtonText == null)) {
                layout.findViewById(R.id.LinearBottomLayout).setVisibility(View.GONE);
                layout.findViewById(R.id.LinearLine).setVisibility(View.GONE);
            }
            //设置多选框
            if (isCheckable) {
                layout.findViewById(R.id.layout_ln).setVisibility(View.VISIBLE);
                dialog.checked = layout.findViewById(R.id.checkbox);
                dialog.checked.setChecked(isCheck);
                dialog.checked.setText(checkMsg);
            } else {
                layout.findViewById(R.id.layout_ln).setVisibility(View.GONE);
            }
            // 是否设置按钮
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                // 设置“否”按钮的监听事件
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.buttonSeparator).setVisibility(View.GONE);
            }
            if (isProgress) {
                // 消息提示
                layout.findViewById(R.id.message).setVisibility(View.GONE);
                layout.findViewById(R.id.alert).setVisibility(View.GONE);
                // progressBar
                layout.findViewById(R.id.progress_ln).setVisibility(View.VISIBLE);
                // 动画
                RotateAnimation rotate = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                layout.findViewById(R.id.progress).startAnimation(rotate);

                if (message != null && message.length() > 0) {
                    TextView progress_message = (TextView) layout
                            .findViewById(R.id.progress_message);
                    progress_message.setText(message);
                } else {
                    layout.findViewById(R.id.progress_message).setVisibility(View.GONE);
                }
                // This hiding is provisional: the icon step at the end runs in every mode, so a
                // non-zero message_icon makes the image visible again even in progress mode.
                layout.findViewById(R.id.image).setVisibility(View.GONE);

            } else {
                if (alert != null && alert.length() > 0) {
                    layout.findViewById(R.id.progress_ln).setVisibility(View.GONE);
                    // 消息提示
                    layout.findViewById(R.id.message).setVisibility(View.GONE);
                    TextView alertv = layout.findViewById(R.id.alert);
                    alertv.setVisibility(View.VISIBLE);
                    alertv.setText(alert);
                } else {
                    if (message != null && message.length() > 0) {
                        layout.findViewById(R.id.progress_ln).setVisibility(View.GONE);
                        // Shown here first, then hidden again below if message_next is empty.
                        layout.findViewById(R.id.middle_text).setVisibility(View.VISIBLE);
                        layout.findViewById(R.id.alert).setVisibility(View.GONE);
                        TextView Tolertv = layout.findViewById(R.id.message);
                        Tolertv.setVisibility(View.VISIBLE);
                        Tolertv.setText(message);
                        // Example: setMessage("A", "") shows "A" in the message view and hides
                        // middle_text; setMessage("A", "B") shows both.
                        if (message_next != null && message_next.length() > 0) {
                            TextView middle_text = layout.findViewById(R.id.middle_text);
                            middle_text.setText(message_next);
                        } else {
                            TextView middle_text = layout.findViewById(R.id.middle_text);
                            middle_text.setVisibility(View.GONE);
                        }
                    } else {
                        if (contentView != null) {
                            // 自定义内容视图
                            ((LinearLayout) layout.findViewById(R.id.content))
                                    .removeAllViews();
                            ((LinearLayout) layout.findViewById(R.id.content)).addView(
                                    contentView, new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                }
            }
            // Runs after the content branches, so its result decides whether the image is shown in
            // every mode.
            if (message_icon != 0) {
                layout.findViewById(R.id.image).setVisibility(View.VISIBLE);
                ((ImageView) layout.findViewById(R.id.image)).setImageResource(message_icon);
            } else {
                layout.findViewById(R.id.image).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);

            return dialog;
        }
    }

    /**
     * Builds a two-option chooser with a title, two checkboxes with item counts, and two buttons.
     * The choice is not returned by create(); callers read it through getEcChooseType().
     */
    public static class EcShopCartChooseBuilder {
        public Context context;
        public String title;
        public String typeNormal;
        public String typeVip;
        public String normalCount;
        public String vipCount;
        public String leftBtnStr;
        public String rightBtnStr;
        /**
         * Filled in by create(), so these fields are null until create() runs; checkNormal and
         * checkVip follow the same rule.
         */
        public Button leftBtn;
        public Button rightBtn;
        public CheckBox checkNormal;
        public CheckBox checkVip;
        public OnClickListener leftButtonClickListener;
        public OnClickListener rightButtonClickListener;

        public EcShopCartChooseBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置dialog参数
         */
        public EcShopCartChooseBuilder setDiaologContent(String title,
                                                         String typeNormal, String typeVip, String normalCount, String vipCount, String leftBtnStr, String rightBtnStr) {
            // Stores all dialog texts in one call. create() applies them as given, with no null or
            // empty checks.
            this.title = title;
            this.typeNormal = typeNormal;
            this.typeVip = typeVip;
            this.normalCount = normalCount;
            this.vipCount = vipCount;
            this.leftBtnStr = leftBtnStr;
            this.rightBtnStr = rightBtnStr;
            return this;
        }

        /**
         * The listener is read when the click happens, so setting it after create() still takes
         * effect on the dialog already built.
         */
        public EcShopCartChooseBuilder setLeftButton(OnClickListener listener) {
            this.leftButtonClickListener = listener;
            return this;
        }

        public EcShopCartChooseBuilder setRightButton(OnClickListener listener) {
            this.rightButtonClickListener = listener;
            return this;
        }

        /**
         * Always shows both buttons and both checkboxes. It starts with the first option checked
         * and the shared type set to 1, so a dialog confirmed without a change reports 1.
         */
        public CustomDialog create() {
            LayoutInflater inflater2 = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog_message_style);
            View layout;
            layout = inflater2.inflate(R.layout.view_dalog_shop_cart_choose, null);
            // Wraps the layout in both dimensions, unlike the other builders, which fill the
            // width.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            leftBtn = layout.findViewById(R.id.student_id);
            // The left button reports BUTTON_POSITIVE and the right one BUTTON_NEGATIVE. Neither
            // handler dismisses the dialog itself.
            leftBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Checked at click time, so a button with no listener is visible but inert.
                    if (leftButtonClickListener != null) {
                        leftButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // set the cancel button
            rightBtn = layout.findViewById(R.id.cancel_id);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (rightButtonClickListener != null) {
                        rightButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // 初始化内容
            leftBtn.setText(leftBtnStr);
            // The counts are shown with a "件" suffix, so normalCount "3" appears as "3件".
            rightBtn.setText(rightBtnStr);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.normalCount)).setText(normalCount + "件");
            ((TextView) layout.findViewById(R.id.vipCount)).setText(vipCount + "件");

            final CheckBox normalBox = layout.findViewById(R.id.check_normal);
            checkNormal = normalBox;
            // Initial states are set before any change listener is attached, so these calls do not
            // run the exclusion logic.
            checkNormal.setChecked(true);
            checkNormal.setText("  " + typeNormal);
            // 初始化dialoge参数
            setEcChooseType(1);
            // Both boxes are held in final locals so each anonymous listener can change the other
            // one.
            final CheckBox vipBox = layout.findViewById(R.id.check_vip);
            checkVip = vipBox;
            checkVip.setChecked(false);
            checkVip.setText("  " + typeVip);
            // 普通类型
            checkNormal
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        // Keeps exactly one box checked. Trace, user unchecks normal:
                        // vipBox.setChecked(true) runs the VIP listener, which sets the type to 2
                        // and tries changes that are already in place. setChecked only notifies on
                        // a real change, so the recursion stops there and the type ends at 2.
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Restates this box's own new state, which makes no change and
                            // triggers no callback.
                            normalBox.setChecked(isChecked);
                            vipBox.setChecked(!isChecked);
                            if (isChecked) {
                                setEcChooseType(1);
                            } else {
                                setEcChooseType(2);
                            }
                        }
                    });
            // VIP类型
            checkVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                // Mirror of the normal listener. Trace, user checks VIP:
                // normalBox.setChecked(false) runs the normal listener, which sets the type to 2.
                // Back here the type is set to 2 again, so the boxes end opposite and the type
                // ends at 2.
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    normalBox.setChecked(!isChecked);
                    vipBox.setChecked(isChecked);
                    if (isChecked) {
                        setEcChooseType(2);
                    } else {
                        setEcChooseType(1);
                    }
                }
            });
            // Listeners capture the dialog and the local boxes, so the dialog keeps working after
            // the builder is discarded.
            return dialog;
        }
    }
}
