package co.galtefen.alsma.presentation.viewModel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.ForgotPasswordActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment;
import co.galtefen.alsma.presentation.fragment.auth.ConfirmationCodeFragment;
import co.galtefen.alsma.presentation.fragment.auth.CreatePasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordStrengthHelper;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.universal.AppModeDialogFragment;
import co.galtefen.databinding.ActivityForgotPasswordBinding;
import co.galtefen.databinding.FragmentActivationCodeBinding;
import co.galtefen.databinding.FragmentCreatePasswordBinding;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import co.galtefen.databinding.FragmentSignupBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The account screens (login, password, provider page, forgotten password), their
 * view models, and the side menu's and main screen's account, network, app-mode and language changes.
 */
public class AccountJobsTest extends JobTestBase {

    private int chatGroupsTheServerShows() {
        return await(sdk.getApi().getBadgeItems("chat")).getTotal();
    }

    /** The app as the launcher starts it: the splash, then what follows it (the login screen while nobody is signed in). */
    private AuthActivity launched() {
        return Robolectric.buildActivity(AuthActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, AuthActivity.class.getName())).setup().visible().get();
    }

    private AuthActivity loginScreen() {
        return Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.intentForLogin(app)).setup().visible().get();
    }

    /** The e-mail typed on the login screen, the password screen that follows. */
    private static FragmentPasswordBinding passwordScreen(AuthActivity auth, String email) {
        FragmentLoginBinding login = DataBindingUtil.getBinding(shown(auth, LoginFragment.class).requireView());
        login.usernameView.setText(email);
        login.getNextClickListener().onClick(login.next);
        return DataBindingUtil.getBinding(shown(auth, PasswordFragment.class).requireView());
    }

    /** The message of the dialog shown last, while it shows. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Whether the view draws a background of its own that hides what lies behind it. */
    private static boolean opaque(View view) {
        return view.getBackground() != null && view.getBackground().getOpacity() == PixelFormat.OPAQUE;
    }

    /** The app restarted by its settings' change: the splash (AuthActivity) runs, then the main screen. */
    private MainActivity restartedMainActivity() {
        Robolectric.buildActivity(AuthActivity.class, started(AuthActivity.class)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        services.runStarted();
        return main;
    }

    /** Time passes on the device (the app's delayed steps run). */
    private static void passes(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * The e-mail on the login screen, then the password, which its field hides, below the screen's toolbar; an
     * unknown e-mail and a wrong password show the instance's own text for the server's error, the right one opens the
     * main screen.
     */
    @Test
    public void signsInThroughLoginAndPasswordScreens() {
        bootstrap();
        AuthActivity auth = loginScreen();
        FragmentLoginBinding login = DataBindingUtil.getBinding(shown(auth, LoginFragment.class).requireView());
        login.usernameView.setText("nobody@example.org");
        login.getNextClickListener().onClick(login.next);
        waitFor(() -> dialogMessage() != null);
        assertEquals("Not found", dialogMessage());

        FragmentPasswordBinding password = passwordScreen(auth, "demo@example.org");
        assertTrue(password.password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertShownUncovered(password.next);
        assertTrue("the toolbar stands above the form", at(password.toolbarHolder.getRoot())[1] < at(password.scrollableView)[1]);

        password.password.setText("nope");
        password.getSignInClickListener().onClick(password.next);
        waitFor(() -> dialogMessage() != null);
        assertEquals("That password does not match this e-mail", dialogMessage());
        assertFalse(sdk.isLoggedIn());

        password.password.setText("demo1234");
        password.getSignInClickListener().onClick(password.next);
        started(MainActivity.class);
        assertTrue(sdk.isLoggedIn());
        assertEquals(1, chatGroupsTheServerShows());
    }

    /**
     * The login screen's provider button opens the provider's page in a web view below a close button, which
     * returns to the login; opened again, the page stays open there; once the provider has signed the user in, it
     * sends the browser back to the app's server, which ends the flow, and the status check's token signs the user
     * in, whom the side menu names.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void signsInThroughTheThirdPartyPage() throws IOException {
        bootstrap();
        FragmentLoginBinding login = DataBindingUtil.getBinding(shown(loginScreen(), LoginFragment.class).requireView());
        waitFor(() -> login.thirdPartyAuthContainer.getChildCount() > 0);
        login.thirdPartyAuthContainer.getChildAt(0).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        View close = closed.findViewById(R.id.close_btn);
        assertShownUncovered(close);
        // a WebView's frame is set by its engine, which Robolectric lacks: what the page is measured to is its room
        assertEquals("the page fills the dialog below its bar", 1920 - ((View) close.getParent()).getHeight(),
                closed.findViewById(R.id.web_view).getMeasuredHeight());
        close.performClick();
        passes(Duration.ofSeconds(1));
        assertFalse(closed.isShowing());
        assertShownUncovered(login.thirdPartyAuthContainer.getChildAt(0));

        login.thirdPartyAuthContainer.getChildAt(0).performClick();
        Dialog providerDialog = ShadowDialog.getLatestDialog();
        WebView web = providerDialog.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        passes(Duration.ofSeconds(1));
        assertTrue("the provider's page stays", providerDialog.isShowing());

        String back;
        try (Response signedIn = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page).build()).execute()) {
            back = signedIn.header("Location");
        }
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        started(MainActivity.class);
        assertTrue(sdk.isLoggedIn());
        List<String> menu = texts(sideMenu(startMainActivity()));
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList("Logged in as", "Ada Demo", "Log out")));
    }

    /**
     * The sign-up screen (the side menu's Register, or Sign up on the login screen the launcher's start shows)
     * shows the instance's provider links and creates the account; the code mailed to it, typed on the code screen,
     * which offers Skip too on its own background below its toolbar, signs the new member in.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void signUpCreatesTheAccount() {
        bootstrap();
        shown(Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.intentForRegister(app)).setup().get(), SignUpFragment.class);
        AuthActivity auth = launched();
        FragmentLoginBinding login = DataBindingUtil.getBinding(shown(auth, LoginFragment.class).requireView());
        assertShownUncovered(login.signUp);
        login.getSignUpClickListener().onClick(login.signUp);
        FragmentSignupBinding signUp = DataBindingUtil.getBinding(shown(auth, SignUpFragment.class).requireView());
        waitFor(() -> signUp.thirdPartyAuthContainer.getChildCount() > 0);
        assertEquals("facebook", signUp.thirdPartyAuthContainer.getChildAt(0).getTag());
        signUp.firstName.setText("Cy");
        signUp.lastName.setText("New");
        signUp.email.setText("cy@example.org");
        signUp.password.setText("cypass123");
        signUp.agreeSwitch.setChecked(true);
        signUp.continueBtn.performClick();

        FragmentActivationCodeBinding code = DataBindingUtil.getBinding(shown(auth, ConfirmationCodeFragment.class).requireView());
        assertShownUncovered(code.skipBtn);
        assertTrue("the code screen hides the splash's blue", opaque(code.getRoot()));
        assertTrue("the toolbar stands above the form", at(code.toolbarHolder.getRoot())[1] < at(code.header)[1]);
        code.codeEditText.setText(server.mailedCode("cy@example.org"));
        code.continueBtn.performClick();
        started(MainActivity.class);
        assertTrue(sdk.isLoggedIn());
        assertEquals("Cy New", sdk.getAccount().getName());
    }

    /**
     * From the launcher, the password screen's "forgot password" tells of an unknown e-mail with the server's
     * error and mails a temporary password to a known one; signing in with it asks for a new password on the
     * screen's own background, each field (hiding what it holds) below its label and above Save; a mismatch, or a
     * new password the same as the one typed as current, is refused, a right pair holds.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void forgottenPasswordIsChanged() {
        bootstrap();
        AuthActivity auth = launched();
        FragmentPasswordBinding password = passwordScreen(auth, "demo@example.org");
        password.forgotPassword.performClick();
        ForgotPasswordActivity forgotScreen = Robolectric.buildActivity(ForgotPasswordActivity.class, started(ForgotPasswordActivity.class)).setup().get();
        ActivityForgotPasswordBinding forgot = DataBindingUtil.getBinding(((ViewGroup) forgotScreen.findViewById(android.R.id.content)).getChildAt(0));
        forgot.emailView.setText("nobody@example.org");
        forgot.getSendClickListener().onClick(forgot.emailView);
        waitFor(() -> dialogMessage() != null);
        assertEquals("Not found", dialogMessage());
        forgot.emailView.setText("demo@example.org");
        forgot.getSendClickListener().onClick(forgot.emailView);
        waitFor(() -> String.valueOf(dialogMessage()).endsWith("demo@example.org"));
        String mailed = server.mailedPassword("demo@example.org");

        password.password.setText(mailed);
        password.getSignInClickListener().onClick(password.next);
        FragmentCreatePasswordBinding create = DataBindingUtil.getBinding(shown(auth, CreatePasswordFragment.class).requireView());
        assertTrue("the screen hides the splash's blue", opaque(create.getRoot()));
        EditText[] fields = {create.password, create.newPassword, create.confirmPassword};
        String[] labels = {"Temporary password", "New password", "Confirm new password"};
        for (int i = 0; i < fields.length; i++) {
            View label = find(create.getRoot(), labels[i]);
            assertShownUncovered(label);
            assertShownUncovered(fields[i]);
            assertTrue(labels[i] + " stands right above its field", at(label)[1] < at(fields[i])[1]
                    && (i == 0 || at(fields[i - 1])[1] < at(label)[1]));
            assertTrue(fields[i].getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        assertShownUncovered(create.continueBtn);
        assertTrue("Save stands below the last field", at(create.confirmPassword)[1] < at(create.continueBtn)[1]);
        create.password.setText(mailed);
        create.newPassword.setText("newpass99");
        create.confirmPassword.setText("newpass98");
        create.continueBtn.performClick();
        assertEquals("Passwords do not match", dialogMessage());
        create.password.setText("newpass99");
        create.confirmPassword.setText("newpass99");
        create.continueBtn.performClick();
        assertEquals("The new password must differ from the temporary one", dialogMessage());
        create.password.setText(mailed);
        create.continueBtn.performClick();
        started(MainActivity.class);

        await(sdk.logout());
        signIn("demo@example.org", "newpass99");
        assertTrue(sdk.isLoggedIn());
    }

    /** The side menu's log-out signs the session out on the server and clears the account. */
    @Test
    public void logOutSignsTheSessionOut() {
        bootstrapAndSignInAda();
        assertEquals(1, chatGroupsTheServerShows());

        assertTrue(await(sdk.logout()));

        assertFalse(sdk.isLoggedIn());
        assertEquals(0, chatGroupsTheServerShows());
    }

    /**
     * A closed network refuses entry until its password is given (TermsAndCondsFragment joins and pushes it
     * on the network stack); the next seance then runs in it, and entering another network restarts the app into it.
     */
    @Test
    public void entersAClosedNetworkAfterJoiningIt() {
        bootstrapAndSignInAda();
        ApiError refused = (ApiError) awaitError(sdk.enterNetwork("2").toObservable());
        assertEquals("closed_community_access_denied", refused.getErrorSn());

        await(sdk.joinCommunity("club", null, "2", null));
        SessionManager.addNetworkToStack("Closed club", "2");
        assertEquals("Closed club", await(sdk.getApi().startSeance()).network_name);

        await(sdk.enterNetwork("1"));
        assertEquals(AuthActivity.intentForNetworkChange(app).getExtras().keySet(), started(AuthActivity.class).getExtras().keySet());
    }

    /**
     * On the side menu's My accounts Ada switches to her therapist account; the app restarts into its context
     * and start view as the therapist, whose message sent in her chat is her own (she may delete it).
     */
    @Test
    public void switchingAccountRestartsIntoIt() {
        bootstrapAndSignInAda();
        choose(startMainActivity(), "My accounts", "Switch network");
        MainActivity main = restartedMainActivity();
        assertEquals("therapist", SessionManager.getCurrentContext().getRoleId());
        assertEquals("the account is the therapist's person", 16L, sdk.getAccount().getIdLong());
        View screen = main.getWindow().getDecorView();
        waitFor(() -> texts(laidOut(screen)).contains("Holiday hours"));
        tap(screen, "Chat");
        tapWhenShown(main, "Ada Therapist and Carol");
        waitOnScreen(main, () -> fragmentView(main, ChatFragment.class) != null);
        ((EditText) fragmentView(main, ChatFragment.class).findViewById(R.id.composer_text_area)).setText("Friday at ten works");
        fragmentView(main, ChatFragment.class).findViewById(R.id.send_btn).performClick();
        waitOnScreen(main, () -> find(fragmentView(main, ChatFragment.class), "Friday at ten works") != null);
        tap(fragmentView(main, ChatFragment.class), "Friday at ten works");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete message") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete message"));
    }

    /** Opens the main screen's side menu (its texts on its own background), taps its entry (shown, uncovered), then the item of the view that opens. */
    private void choose(MainActivity main, String entry, String item) {
        View menu = sideMenu(main);
        assertTrue("the menu's texts stand on its own background, not on the screen behind", opaque(menu));
        assertShownUncovered(find(menu, entry));
        tap(menu, entry);
        passes(Duration.ofSeconds(1));
        tapWhenShown(main, item);
    }

    /**
     * The side menu's App mode opens the server's modes, and choosing one restarts the app in that mode; its
     * language button opens the languages, and choosing one restarts the app in that language's texts.
     */
    @Test
    public void appModeAndLanguageChangeFromTheSideMenu() {
        bootstrapAndSignInAda();
        choose(startMainActivity(), "App mode", "Therapist");
        MainActivity main = restartedMainActivity();
        assertEquals("952", SessionManager.getCurrentContext().getModeId());

        assertEquals("Log in", app.getStringResources().getString("login").toString());
        choose(main, "English", "Deutsch");
        restartedMainActivity();
        waitFor(() -> "Anmelden".contentEquals(app.getStringResources().getString("login")));
        assertEquals("Anmelden", app.getStringResources().getString("login").toString());
    }

    /** The side menu, open while the phone turns, closes (the system recreates it without its items), and the turned main screen goes on. */
    @Test
    public void sideMenuClosesWhenThePhoneTurns() {
        bootstrapAndSignInAda();
        sideMenu(startMainActivity());
        MainActivity turned = mainActivity.recreate().get();
        passes(Duration.ofSeconds(1));
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(SideMenuFragment.Companion.getTAG()));
    }

    /** The app mode dialog loads its view field's view into itself, and its progress hides once that view is in; it closes when the phone turns. */
    @Test
    public void appModeDialogHidesItsProgressOnceItsViewLoads() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        AppModeDialogFragment dialog = (AppModeDialogFragment) await(sdk.getViewInfoByIdSingle("120")).provideView(Parameters.empty(), null, null);
        dialog.show(main.getSupportFragmentManager(), null);
        waitOnScreen(main, () -> dialog.isAdded() && !dialog.getChildFragmentManager().getFragments().isEmpty());
        waitOnScreen(main, () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertTrue("no progress stays over the dialog", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        MainActivity turned = mainActivity.recreate().get();
        waitOnScreen(turned, () -> turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AppModeDialogFragment));
        assertTrue("the dialog closes when the phone turns", turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AppModeDialogFragment));
    }

    /**
     * An instance that requires a newer Android version than the app's asks for the update at start, whose
     * Update opens the store's page of the app.
     */
    @Test
    public void requiredUpdateOpensTheStorePage() {
        server.requireAndroidVersion("10.0.0");
        installGooglePlayServices();
        AuthActivity splash = launched();
        waitFor(() -> dialogMessage() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passes(Duration.ZERO);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    /** The sign-up and create-password screens check a new password against the instance's strength level; levels add up. */
    @Test
    public void passwordStrengthLevelsAddUp() {
        bootstrap();
        PasswordStrengthHelper helper = new PasswordStrengthHelper();
        assertTrue("the sample instance asks for level 1", helper.initPasswordStrengthInfo(app));
        assertFalse(helper.testPasswordStrength("short1"));
        assertTrue(helper.testPasswordStrength("longenough"));

        InstanceManager.getCurrentInstancePreferencesWithoutDb().password_strength = 3;
        helper.initPasswordStrengthInfo(app);
        assertFalse("level 2: a digit", helper.testPasswordStrength("longenough"));
        assertFalse("level 3: upper and lower case", helper.testPasswordStrength("longenough1"));
        assertTrue(helper.testPasswordStrength("Longenough1"));
        assertFalse("level 1 still holds", helper.testPasswordStrength("Long1"));
    }
}
