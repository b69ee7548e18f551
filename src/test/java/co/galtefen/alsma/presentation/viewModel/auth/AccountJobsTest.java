package co.galtefen.alsma.presentation.viewModel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.presentation.fragment.auth.PasswordStrengthHelper;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Subscription;

/** Jobs 3, 4, 6, 7, 9 and 10: the account screens' view models and the SDK calls behind the side menu. */
public class AccountJobsTest extends JobTestBase {

    private SynergyViewModelFactory factory() {
        return app.getAppComponent().getViewModelFactory();
    }

    private Resource<BaseResponse> enterPassword(String password, String newPassword) {
        PasswordViewModel viewModel = factory().create(PasswordViewModel.class);
        viewModel.onLoginClick(password, newPassword, newPassword, null);
        waitFor(() -> viewModel.getAuthenticationEvents().getValue() != null);
        return viewModel.getAuthenticationEvents().getValue();
    }

    private int chatGroupsTheServerShows() {
        return await(sdk.getApi().getBadgeItems("chat")).getTotal();
    }

    /** Job 3: e-mail on the login screen, then the password; the server then answers as Ada. */
    @Test
    public void signsInThroughLoginAndPasswordScreens() {
        bootstrap();
        LoginViewModel login = factory().create(LoginViewModel.class);
        login.onNextClick("demo@example.org");
        waitFor(() -> login.getUserCheck().getValue() != null);
        assertEquals("Ada Demo", login.getUserCheck().getValue().getData().userName);

        Resource<BaseResponse> wrong = enterPassword("nope", null);
        assertEquals(Status.ERROR, wrong.getStatus());
        assertEquals("wrong_credentials", ((ApiError) wrong.getError()).getErrorSn());
        assertFalse(sdk.isLoggedIn());

        assertEquals(Status.SUCCESS, enterPassword("demo1234", null).getStatus());
        assertTrue(sdk.isLoggedIn());
        assertEquals(1, chatGroupsTheServerShows());
    }

    /**
     * Job 4: the login screen offers the provider's page; once the OAuth web view has loaded it (and the provider
     * signed in), the status check hands over a token that signs the user in.
     */
    @Test
    public void signsInThroughTheThirdPartyPage() throws IOException {
        bootstrap();
        LoginViewModel login = factory().create(LoginViewModel.class);
        login.checkIfHasThirdParty();
        waitFor(() -> login.getThirdPartyLinksCheck().getValue() != null);
        String page = login.getThirdPartyLinksCheck().getValue().getData().getLogin().get("facebook");

        new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page).build()).execute().close();
        login.checkThirdPartyAuthStatus("facebook");
        waitFor(() -> login.getAuthEvent().getValue() != null);

        assertEquals(Status.SUCCESS, login.getAuthEvent().getValue().getStatus());
        assertTrue(sdk.isLoggedIn());
    }

    /** Job 6: the sign-up screen creates the account, which the login screen then finds. */
    @Test
    public void signUpCreatesTheAccount() {
        bootstrap();
        SignUpViewModel signUp = factory().create(SignUpViewModel.class);
        signUp.onSignUp("Cy", "New", "cy@example.org", "cypass123", null, null);
        waitFor(() -> signUp.getSignUpEvents().getValue() != null);
        assertEquals(Status.SUCCESS, signUp.getSignUpEvents().getValue().getStatus());

        LoginViewModel login = factory().create(LoginViewModel.class);
        login.onNextClick("cy@example.org");
        waitFor(() -> login.getUserCheck().getValue() != null);
        assertEquals("Cy New", login.getUserCheck().getValue().getData().userName);
    }

    /** Job 7: "forgot password" asks the server for a reset; the create-password screen changes it for good. */
    @Test
    public void passwordIsResetAndChanged() {
        bootstrap();
        await(sdk.getApi().resetPassword("demo@example.org"));
        ApiError unknown = (ApiError) awaitError(sdk.getApi().resetPassword("nobody@example.org").toObservable());
        assertEquals("user_not_found", unknown.getErrorSn());

        LoginViewModel login = factory().create(LoginViewModel.class);
        login.onNextClick("demo@example.org");
        waitFor(() -> login.getUserCheck().getValue() != null);
        assertEquals(Status.SUCCESS, enterPassword("demo1234", "newpass99").getStatus());

        await(sdk.logout());
        signIn("demo@example.org", "newpass99");
        assertTrue(sdk.isLoggedIn());
    }

    /** Job 9: the side menu's log-out signs the session out on the server and clears the account. */
    @Test
    public void logOutSignsTheSessionOut() {
        bootstrapAndSignInAda();
        assertEquals(1, chatGroupsTheServerShows());

        assertTrue(await(sdk.logout()));

        assertFalse(sdk.isLoggedIn());
        assertEquals(0, chatGroupsTheServerShows());
    }

    /**
     * Job 10: a closed network refuses entry until its password is given (TermsAndCondsFragment joins and pushes it
     * on the network stack); the next seance then runs in it, and entering another network announces the change.
     */
    @Test
    public void entersAClosedNetworkAfterJoiningIt() {
        bootstrapAndSignInAda();
        ApiError refused = (ApiError) awaitError(sdk.enterNetwork("2").toObservable());
        assertEquals("closed_community_access_denied", refused.getErrorSn());

        await(sdk.joinCommunity("club", null, "2", null));
        SessionManager.addNetworkToStack("Closed club", "2");
        assertEquals("Closed club", await(sdk.getApi().startSeance()).network_name);

        List<IChange> changes = new ArrayList<>();
        Subscription s = sdk.getDataChanges().subscribe(changes::add);
        await(sdk.enterNetwork("1"));
        s.unsubscribe();
        assertTrue(changes.get(changes.size() - 1) instanceof NetworkChange);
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
