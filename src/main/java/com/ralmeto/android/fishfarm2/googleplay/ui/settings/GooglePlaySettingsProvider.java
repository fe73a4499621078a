/*
 * Supplies the Google Play entries for the settings screen: one sign-in popup section placed at
 * the top, plus, by id, the sign-in or sign-out control and its label. Ids are compared with the
 * two parameterized setting strings read from the state holder, so one id picks both a control and
 * its label. Any other id, null included, yields null from both lookups.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.settings;

import com.ralmeto.android.fishfarm2.googleplay.R;
import com.ralmeto.android.fishfarm2.googleplay.signinsettings.SignInButtonSettingsView;
import com.ralmeto.android.fishfarm2.googleplay.signinsettings.SignInSettingsPopup;
import com.ralmeto.android.fishfarm2.googleplay.signinsettings.SignOutButtonSettingsView;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsItemView;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsPresenter;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsSection;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsTopBinding;

import java.util.ArrayList;
import java.util.List;

public class GooglePlaySettingsProvider extends SettingsPresenter {

    public GooglePlaySettingsProvider(InjectorBase injector) {
        super(injector);
    }

    @Override
    public List<SettingsTopBinding> loadItems(Task runOnLayout) {
        // The list always holds one binding: the sign-in popup in the top section, with its views
        // and the task it runs when its layout changes.
        List<SettingsTopBinding> result = new ArrayList<>(1);
        SignInSettingsPopup signInSettings = new SignInSettingsPopup(injector.getContext());
        signInSettings.setRunnableOnLayoutChange(runOnLayout);
        result.add(new SettingsTopBinding(signInSettings, SettingsSection.settingsTop, signInSettings.getAllViews()));
        return result;
    }

    /**
     * The settings popup's name for loadItems.
     */
    public List<SettingsTopBinding> createPanels(Task runOnLayout) {
        return loadItems(runOnLayout);
    }

    @Override
    public SettingsItemView findItem(String id) {
        // Both strings are read on every call; the sign-in id is checked before the sign-out id.
        String settingsSignInTitle = injector.getStateHolder().getString(R.string.parameterizedSettingsSignIn);
        String settingsSignOutTitle = injector.getStateHolder().getString(R.string.parameterizedSettingsSignOut);
        return settingsSignInTitle.equals(id)
                ? new SignInButtonSettingsView(injector.getContext())
                : settingsSignOutTitle.equals(id)
                ? new SignOutButtonSettingsView(injector.getContext())
                : null;
    }

    /**
     * Alias of findItem; each call returns a new view instance.
     */
    public SettingsItemView createControl(String id) {
        return findItem(id);
    }

    /**
     * Alias of getLabel.
     */
    public String getTitle(String id) {
        return getLabel(id);
    }

    @Override
    public String getLabel(String id) {
        String settingsSignInTitle = injector.getStateHolder().getString(R.string.parameterizedSettingsSignIn);
        String settingsSignOutTitle = injector.getStateHolder().getString(R.string.parameterizedSettingsSignOut);
        // Maps the sign-in id to the sign-in button text and the sign-out id to the sign-out text.
        // Any other id gives null, which callers must handle.
        return settingsSignInTitle.equals(id)
                ? injector.getStateHolder().getString(R.string.gp_setting_signin_signout_signin_text)
                : settingsSignOutTitle.equals(id)
                ? injector.getStateHolder().getString(R.string.gp_setting_signin_signout_signout_text)
                : null;
    }
}
