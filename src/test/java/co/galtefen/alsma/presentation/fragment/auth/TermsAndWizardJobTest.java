package co.galtefen.alsma.presentation.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;

/** The community's terms, a closed community's code and account, and the welcome wizard, met on sign-in or on entering a network. */
public class TermsAndWizardJobTest extends JobTestBase {

    /**
     * A new member signs in; the server first asks her to accept the community's terms (the terms screen
     * joins the community), then for the welcome wizard, whose form she submits; the sign-in then goes through.
     */
    @Test
    public void newMemberAcceptsTermsAndFillsTheWelcomeWizard() {
        bootstrap();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.intentForLogin(app)).setup().visible().get();

        FragmentLoginBinding login = DataBindingUtil.getBinding(shown(auth, LoginFragment.class).requireView());
        login.usernameView.setText("cleo@example.org");
        login.getNextClickListener().onClick(login.next);
        FragmentPasswordBinding password = DataBindingUtil.getBinding(shown(auth, PasswordFragment.class).requireView());
        password.password.setText("cleo1234");
        password.getSignInClickListener().onClick(password.next);

        FragmentTermsAndCondsBinding terms = DataBindingUtil.getBinding(shown(auth, TermsAndCondsFragment.class).requireView());
        assertEquals("Sample network", terms.getData().getCommunityName());
        assertFalse("the account picker waits for Agree", texts(terms.getRoot()).contains("Select account"));
        terms.termsOpenPass.agreeSwitch.setChecked(true);
        assertTrue(terms.termsOpenPass.agreeBtn.isEnabled());
        terms.termsOpenPass.agreeBtn.performClick();

        FormViewFragment welcome = shown(auth, FormViewFragment.class);
        welcome.submit(null, null);

        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertNotNull("signed in, the app goes on to the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(sdk.isLoggedIn());
    }

    /**
     * A member enters the closed club from its form (side menu Networks); the club's refusal opens the
     * community-password screen, which refuses a wrong password with the instance's text and enters the club with the
     * right one, restarting the app into it.
     */
    @Test
    public void memberEntersAClosedNetworkWithItsPassword() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        tap(sideMenu(main), "Networks");
        tapWhenShown(main, "Closed club");
        tapWhenShown(main, "Enter");

        TermsAndCondsFragment shown = shown(main, TermsAndCondsFragment.class);
        FragmentTermsAndCondsBinding terms = DataBindingUtil.getBinding(shown.requireView());
        assertEquals("Closed club", terms.getData().getCommunityName());
        assertEquals(View.VISIBLE, terms.termsOpenPass.codeEdit.getVisibility());
        terms.termsOpenPass.codeEdit.setText("guess");
        terms.termsOpenPass.agreeSwitch.setChecked(true);
        terms.termsOpenPass.agreeBtn.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("a wrong password is refused", shown.isResumed());
        assertEquals("That community password is not right", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("1", SessionManager.getCurrentContext().getNetworkId());

        ShadowDialog.getLatestDialog().dismiss();
        terms.termsOpenPass.codeEdit.setText("club");
        terms.termsOpenPass.agreeBtn.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("the app restarts into the club", AuthActivity.intentForNetworkChange(app).getExtras().keySet(), shadowOf(main).getNextStartedActivity().getExtras().keySet());
        assertEquals("2", SessionManager.getCurrentContext().getNetworkId());
        assertEquals("Closed club", await(sdk.getApi().startSeance()).network_name);
    }

    /**
     * A wizard (a form view the server classes as one) open on the main screen while the phone turns closes, as
     * the system recreates it without its view type, and the turned main screen goes on.
     */
    @Test
    public void wizardClosesWhenThePhoneTurns() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        IViewType<?> wizard = sdk.fromJson("{\"id\": \"150\", \"view_type_sn\": \"form_view\", \"fields\": [], \"classifications_hierarchy\": [{\"cls_sn\": \"wizard\","
                + " \"cls\": [{\"cls_sn\": \"steps\", \"cls\": [{\"cls_sn\": \"step_order\", \"value\": \"1\"},"
                + " {\"cls_sn\": \"step_type\", \"cls\": [{\"cls_sn\": \"view\", \"value\": \"let's_start\"}]}]}]}]}", IViewType.class);
        ((DialogFragment) wizard.provideView(Parameters.empty(), null, null)).show(main.getSupportFragmentManager(), "wizard");
        waitOnScreen(main, () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Got It"));
        MainActivity turned = mainActivity.recreate().get();
        waitOnScreen(turned, () -> turned.getSupportFragmentManager().findFragmentByTag("wizard") == null);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("wizard"));
    }
}
