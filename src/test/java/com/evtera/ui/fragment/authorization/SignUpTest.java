package com.evtera.ui.fragment.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.ui.activity.AuthorizationActivity;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.view.CustomEditTextView;
import com.evtera.ui.view.CustomGenderSpinnerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private StandInServer server;
    private AppHost host;

    /** From the launcher to the sign-in screen, then the "Create one" link. */
    @Before
    public void openSignUp() throws Exception {
        // The server is started and registered with AppHost before launch, so the app's first
        // requests go to it.
        server = new StandInServer().start();
        server.addAccount("Anna", "anna@example.org", "secret1");
        AppHost.useServer(server.root());
        host = new AppHost();
        host.launch();
        Activity signIn = host.runUntil(AuthorizationActivity.class, 5000);
        TextView link = signIn.findViewById(R.id.dont_have_acc_tv);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        // The looper runs for 200 ms so the sign-up form can replace the sign-in form before the
        // test reads its fields.
        host.run(200);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newAccountIsCreatedAndOpensMain() throws Exception {
        fill(" Bob ", "31", 2, " bob@example.org ", "pass123");
        click();
        Activity main = host.runUntil(MainActivity.class, 5000);

        assertTrue(main instanceof MainActivity);
        assertTrue(server.requests.contains("POST /api/v1/users"));
        String token = new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer();
        // The account is read from the server, not from the screen, so the assertions check what
        // was actually stored.
        JsonObject me = ownAccount(token);
        assertEquals("Bob", me.get("name").getAsString());
        assertEquals("bob@example.org", me.get("email").getAsString());
        assertEquals(31, me.get("age").getAsInt());
        assertEquals("2", me.get("gender").getAsString());
    }

    @Test
    public void everyEmptyFieldAndTheGenderPlaceholderAreMarkedAtOnceAndNothingIsSent() throws Exception {
        CustomGenderSpinnerView gender = host.current().findViewById(R.id.user_gender);
        SpinnerAdapter genders = gender.getSpinner().getAdapter();
        // The spinner starts on position 0, which is the "Gender" placeholder. That entry is
        // disabled, and the adapter holds five entries in all.
        assertEquals(0, gender.getSpinner().getSelectedItemPosition());
        assertEquals("Gender", genders.getItem(0));
        assertFalse(((android.widget.ArrayAdapter<?>) genders).isEnabled(0));
        assertEquals(5, genders.getCount());

        // Every text input is either empty or whitespace only, and gender is left on the
        // placeholder.
        fill("  ", "", 0, " ", "");
        click();
        host.run(200);

        // All four text fields must show their required error after this single click, not one per
        // attempt.
        for (int id : new int[]{R.id.user_name, R.id.user_age, R.id.user_email, R.id.user_password}) {
            assertEquals("This field is required", String.valueOf(input(id).getError()));
        }
        // The whitespace-only name was trimmed to an empty string.
        assertEquals("", ((CustomEditTextView) host.current().findViewById(R.id.user_name)).getText().toString());
        ImageView genderMark = gender.findViewById(R.id.et_additional_icon);
        // Robolectric's shadow of the drawable records the resource it was built from, which
        // confirms the error icon on the gender field.
        assertEquals(R.drawable.error, shadowOf(genderMark.getDrawable()).getCreatedFromResId());

        // Every text field is now valid but gender is still the placeholder. That alone must keep
        // the request from being sent.
        fill("Bob", "31", 0, "bob@example.org", "pass123");
        click();
        host.run(200);
        assertFalse(server.requests.contains("POST /api/v1/users"));
        assertTrue(host.current() instanceof AuthorizationActivity);
    }

    @Test
    public void takenEmailComesBackAsTheServersErrorOnTheEmailField() throws Exception {
        // The email differs from the stored account's email only in letter case, and the test
        // expects the taken-email error for it.
        fill("Anna Two", "28", 1, "ANNA@example.org", "pass123");
        click();
        // The findViewById check runs first, so input is not called while the email field is
        // missing from the current activity.
        waitFor(() -> host.current().findViewById(R.id.user_email) != null && input(R.id.user_email).getError() != null);

        assertTrue(server.requests.contains("POST /api/v1/users"));
        assertTrue(host.current() instanceof AuthorizationActivity);
        EditText email = input(R.id.user_email);
        assertEquals("An account with this email exists", String.valueOf(email.getError()));
        // Focus must move to the field that holds the server's error.
        assertTrue(host.current().findViewById(R.id.user_email).hasFocus());
        // The other inputs keep what was typed, and no token is stored, as the next line checks.
        assertEquals("Anna Two", ((CustomEditTextView) host.current().findViewById(R.id.user_name)).getText().toString());
        assertEquals("", new TokenStore(RuntimeEnvironment.getApplication()).getToken().getBearer());
    }

    private void fill(String name, String age, int genderPosition, String email, String password) throws Exception {
        Activity screen = host.current();
        ((CustomEditTextView) screen.findViewById(R.id.user_name)).setText(name);
        ((CustomEditTextView) screen.findViewById(R.id.user_age)).setText(age);
        ((CustomGenderSpinnerView) screen.findViewById(R.id.user_gender)).getSpinner().setSelection(genderPosition);
        ((CustomEditTextView) screen.findViewById(R.id.user_email)).setText(email);
        ((CustomEditTextView) screen.findViewById(R.id.user_password)).setText(password);
        // The looper runs for 50 ms so the new texts and the spinner selection are handled before
        // the click.
        host.run(50);
    }

    private void click() {
        host.current().findViewById(R.id.sign_up_btn).performClick();
    }

    private EditText input(int id) {
        ViewGroup field = host.current().findViewById(id);
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof EditText) {
                return (EditText) field.getChildAt(i);
            }
        }
        throw new AssertionError("no input in field");
    }

    /** What the server keeps for the signed-in account. */
    private JsonObject ownAccount(String token) throws Exception {
        // Part 0 of the split holds "Bearer " and the header, so part 1 is the token's payload. It
        // decodes to JSON whose "sub" claim is the user id.
        String claims = new String(java.util.Base64.getDecoder().decode(token.split("[.]")[1]), StandardCharsets.UTF_8);
        String id = new JsonParser().parse(claims).getAsJsonObject().get("sub").getAsString();
        HttpURLConnection me = (HttpURLConnection) new URL(server.root() + "api/v1/users/" + id).openConnection();
        // The whole bearer string, prefix included, is sent as the Authorization header.
        me.setRequestProperty("Authorization", token);
        return new JsonParser().parse(new InputStreamReader(me.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
    }

    /** Turns the app's main looper until the condition holds, for at most 5 s. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // If the time runs out, the method returns without failing, and the caller's next
        // assertion reports the failure.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.run(50);
        }
    }
}
