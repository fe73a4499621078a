/*
 * Builds a popup dialog that shows a title text, a Google sign-in button and a close button, and
 * reports which of the two buttons the user pressed. createContentView builds the SignInPanel, and
 * createListener returns that panel's SignInParameters, so createListener needs createContentView
 * to have run first. Each button's listener writes a SignInResult into those shared parameters and
 * dismisses the dialog. If the dialog closes any other way, the result stays at its default,
 * cancel.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.SignInButton;
import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.DialogClosedParameters;
import com.ralmeto.android.fishfarm2.ui.dialog.DialogContentView;
import com.ralmeto.android.fishfarm2.ui.dialog.PopupDialog;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.DialogPopupCloseButton;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class SignInDialog extends PopupDialog {

    private String title;
    private SignInPanel panel;

    /**
     * Passes a null type, which getType turns into cloudOperation.
     */
    public SignInDialog(InjectorBase injector, String title) {
        this(injector, title, null);
    }

    private SignInDialog(InjectorBase injector, String title, DialogType type) {
        super(injector, type);
        this.title = title;
    }

    /**
     * Falls back to cloudOperation whenever getCurrentType returns null, as it can when the dialog
     * was built through the public constructor.
     */
    @Override
    public DialogType getType() {
        DialogType type = getCurrentType();
        return type == null ? DialogType.cloudOperation : type;
    }

    /**
     * Builds a fresh panel and stores it in the field that createListener reads. setInjector comes
     * after construction because it styles the sign-in button, which the panel finds during its
     * own initialize.
     */
    @Override
    protected DialogContentView createContentView() {
        panel = new SignInPanel(injector.getContext());
        panel.setInjector(injector);
        panel.setText(title);
        return panel;
    }

    /**
     * Returns the parameters of the current panel; calling this before createContentView throws
     * NullPointerException.
     */
    @Override
    protected HandlerEvent createListener() {
        return panel.getClosedParameters();
    }

    /**
     * Content view that inflates the sign-in layout, wires the two buttons and applies scaled
     * sizes. It owns the SignInParameters that both click listeners write to.
     */
    class SignInPanel extends DialogContentView {
        private String text;
        private FontAwareTextView textView;
        private SignInButton signInButton;
        private ViewGroup root;
        private DialogPopupCloseButton closeButton;

        /**
         * Starts at cancel and is reached by the listeners through their panel reference.
         */
        SignInParameters parameters = new SignInParameters();

        // Enclosing dialog, closed by the click listeners.
        final SignInDialog signInDialog = SignInDialog.this;

        public SignInPanel(Context context) {
            super(context);
            initialize(context);
        }

        /**
         * The view is already found during construction, so the text shows as soon as it is set;
         * initialize only applied the null text.
         */
        private void setText(String text) {
            this.text = text;
            if (textView != null) {
                textView.setText(this.text);
            }
        }

        /**
         * Lays out the text and close button for the screen metrics, then reapplies the scaled
         * padding, background and margin.
         */
        @Override
        public void applyLayout(Resources resources, Point screenSize) {
            super.applyLayout(resources, screenSize);
            textView.applyLayout(resources, screenSize);
            closeButton.applyLayout(resources, screenSize);
            applyLayoutSizes();
        }

        /**
         * The cast assumes the game's modules are GooglePlayModules. Sizes are applied here as
         * well as in applyLayout, since they need the injector set first.
         */
        @Override
        public void setInjector(InjectorBase injector) {
            super.setInjector(injector);
            textView.setInjector(injector);
            closeButton.setInjector(injector);
            GooglePlayModules googlePlayServicesModules = (GooglePlayModules) this.injector
                    .getActivityInjector().getGame().getModules();
            googlePlayServicesModules.getPlayHelper().styleSignInButton(signInButton);
            applyLayoutSizes();
        }

        /**
         * Finds the root container on the first call and caches it for later calls.
         */
        @Override
        protected View getRoot() {
            if (root == null) {
                root = (ViewGroup) findViewById(R.id.dialog_signin_root);
            }
            return root;
        }

        /**
         * Order matters: views must be inflated before they can be found, and found before
         * listeners are attached or text is set. The text is still null here, since setText runs
         * after construction.
         */
        private void initialize(Context context) {
            inflateLayout(context);
            findViews();
            bindClickListeners();
            textView.setText(text);
        }

        private void bindClickListeners() {
            signInButton.setOnClickListener(new SignInClickListener(this));
            closeButton.setOnClickListener(new CancelClickListener(this));
        }

        /**
         * Passing this panel as the parent attaches the inflated views directly to it.
         */
        private void inflateLayout(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.dialog_signin_frame, this);
        }

        private void findViews() {
            textView = (FontAwareTextView) findViewById(R.id.dialog_signin_text);
            signInButton = (SignInButton) findViewById(R.id.dialog_signin_button);
            closeButton = (DialogPopupCloseButton) findViewById(R.id.dialog_signin_closebutton);
        }

        @Override
        public DialogClosedParameters getClosedParameters() {
            return parameters;
        }

        /**
         * Top padding of the sign-in button equals the scaled text size, so a returned size of 24
         * gives padding of 24. The close button's right margin is a scaled width.
         */
        private void applyLayoutSizes() {
            int textSize = ViewUtils.getScaledDimension(injector,
                    textView.getTextAppearanceDefinition(),
                    R.integer.rel_spa_textsize_dialog_signin_button_text);
            ViewUtils.setPaddingTop(signInButton, textSize);

            ViewUtils.setBackground(root,
                    DrawableFactory.blueButtonDrawable(injector));

            int margin = ViewUtils.getScaledWidth(injector,
                    R.integer.rel_spa_screen_dialog_yes_partial_outer);
            ViewUtils.setRightMargin(closeButton, margin);
        }
    }

    public enum SignInResult {
        signin, cancel,
    }

    /**
     * Closed-event data of the dialog; the result defaults to cancel, so a close without a button
     * press reports cancel. setResult is package-private, so only classes in this package change
     * it.
     */
    public class SignInParameters extends DialogClosedParameters {
        private SignInResult result = SignInResult.cancel;

        final void setResult(SignInResult result) {
            this.result = result;
        }

        public SignInResult getResult() {
            return result;
        }
    }
}
