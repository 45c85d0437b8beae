package com.evtera.ui.fragment.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Shared setup of the settings-tab tests: a stand-in server with one account, the app started from
 * its launcher, signed in, and the settings tab selected; plus a few user gestures.
 */
public abstract class SettingsTabHarness {
    protected static final String EMAIL = "ann@example.com";
    protected static final String PASSWORD = "secret1";

    protected StandInServer server;
    protected AppHost host;
    protected FragmentActivity main;
    protected String userId;

    @Rule
    public final TestName testName = new TestName();

    @Before
    public void signInAndOpenSettings() throws Exception {
        server = new StandInServer().start();
        AppHost.useServer(server.root());
        userId = server.addAccount("Ann", EMAIL, PASSWORD);
        seed();
        host = new AppHost();
        host.launch();
        main = (FragmentActivity) AppHost.signIn(host, EMAIL, PASSWORD);
        selectTab(R.id.action_settings);
    }

    /** Runs before the app starts; tests that need data on the server first override it. */
    protected void seed() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void selectTab(int itemId) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        host.run(300);
    }

    /** The screen shown inside the given tab. */
    protected Fragment shown(String tabTag) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabTag);
        return tab.getChildFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    /** Turns the looper until the settings tab shows a screen of the given type (bounded). */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 100 && !type.isInstance(shown("settings_tab")); i++) {
            host.run(50);
        }
        return (T) shown("settings_tab");
    }

    protected List<String> texts() {
        return AppHost.texts(main);
    }

    protected static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Sets the number picker of the open dialog and taps its positive button. */
    protected void pick(int pickerId, int value) throws Exception {
        AlertDialog dialog = latestDialog();
        ((NumberPicker) dialog.findViewById(pickerId)).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
    }

    /** Taps a row of the open list dialog. */
    protected void choose(int position) throws Exception {
        ListView list = latestDialog().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.run(100);
    }

    protected void tap(int buttonWhich) throws Exception {
        latestDialog().getButton(buttonWhich).performClick();
        host.run(300);
    }

    /** Stores a cat of the test's account (male, breed by its place in the server's list) through the server's API. */
    protected void seedCat(String name, int breedIndex, int age, int weight) throws Exception {
        String breedId = get("breeds").getAsJsonArray("data").get(breedIndex).getAsJsonObject().get("id").getAsString();
        send("POST", "cats", "{\"data\":{\"type\":\"cats\",\"attributes\":{\"name\":\"" + name + "\",\"birth\":" + age
                + ",\"gender\":\"1\",\"weight\":" + weight + ",\"daily_portion\":0},\"relationships\":{\"breed\":"
                + "{\"data\":{\"type\":\"breeds\",\"id\":\"" + breedId + "\"}}}}}");
    }

    /** What the server holds at the given API path, read with the test account's own token. */
    protected JsonObject get(String path) throws Exception {
        return call("GET", path, null, token());
    }

    /** Sends a JSON:API body to the given API path with the test account's own token. */
    protected JsonObject send(String method, String path, String body) throws Exception {
        return call(method, path, body, token());
    }

    private String token() throws Exception {
        JsonObject login = call("POST", "login", "{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}", null);
        return login.getAsJsonObject("data").getAsJsonObject("relationships")
                .getAsJsonObject("token").getAsJsonObject("meta").get("token").getAsString();
    }

    private JsonObject call(String method, String path, String body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.root() + "api/v1/" + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.get("application/vnd.api+json"), body));
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
