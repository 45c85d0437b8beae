package com.evtera.ui.fragment.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.evtera.R;
import com.evtera.host.AppHost;
import com.evtera.host.StandInDevice;
import com.evtera.host.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Shared setup of the device-screen tests: a stand-in server with one account that owns one device
 * of the test's kind (registered as the app registers it), the stand-in device in range, the app
 * started from its launcher and signed in, and the device opened from the home tab's device list.
 */
public abstract class DeviceScreenHarness {
    protected static final String EMAIL = "ann@example.com";
    protected static final String PASSWORD = "secret1";
    protected static final String MAC = "C0:FF:EE:00:00:01";
    protected static final UUID GUID = UUID.fromString("0a1b2c3d-0000-4000-8000-00000000beef");

    protected StandInServer server;
    protected AppHost host;
    protected FragmentActivity main;
    protected StandInDevice device;
    protected String userId;
    protected String deviceId;
    /**
     * This token comes from the harness's own login and is used only for the setup requests made
     * with post and get.
     */
    private String token;

    /** The device kind this class tests. */
    protected abstract StandInDevice.Kind kind();

    @Before
    public void openDevice() throws Exception {
        server = new StandInServer().start();
        AppHost.useServer(server.root());
        // The addAccount call returns the new user's id.
        userId = server.addAccount("Ann", EMAIL, PASSWORD);
        // The login must come before the device is posted, because that request needs the token.
        token = login();
        JsonObject attributes = new JsonObject();
        // The name is "Kitchen " followed by the kind's enum constant name in lower case.
        attributes.addProperty("name", "Kitchen " + kind().name().toLowerCase());
        attributes.addProperty("mac", MAC);
        attributes.addProperty("uuid", GUID.toString());
        // The device type is the kind's ordinal plus one, sent as a string, so the first kind is
        // "1".
        attributes.addProperty("device_type", String.valueOf(kind().ordinal() + 1));
        // The hook sees the attributes after the defaults are set, so it can add to them or
        // overwrite them before the post.
        deviceAttributes(attributes);
        deviceId = post("devices", resource("devices", attributes)).getAsJsonObject("data").get("id").getAsString();
        // Seeding runs after the device exists and before the app launches, so the app finds the
        // data on its first load.
        seed();
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and the GPS provider is enabled in the shadows before
        // launch, because Android ties Bluetooth LE scanning to location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device = new StandInDevice(app, kind(), MAC, GUID).install();
        host = new AppHost();
        host.launch();
        // The signed-in activity is cast to FragmentActivity so its fragment manager can be used
        // to find the home tab.
        main = (FragmentActivity) AppHost.signIn(host, EMAIL, PASSWORD);
        openFromDeviceList();
    }

    /** Lets a test class register its device with more attributes. */
    protected void deviceAttributes(JsonObject attributes) {
    }

    /** Runs before the app starts; tests that need more data on the server override it. */
    protected void seed() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Home tab -> the kind's device list -> (device in range) tap its row -> device screen. */
    protected void openFromDeviceList() throws Exception {
        await(HomeMainFragment.class);
        // The buttons are indexed by the kind's ordinal, so their order must match the order of
        // the enum.
        int[] buttons = {R.id.home_feeder_btn, R.id.home_water_device_btn, R.id.home_rod_btn};
        main.findViewById(buttons[kind().ordinal()]).performClick();
        await(DeviceListFragment.class);
        RecyclerView list = main.findViewById(R.id.devices_rv);
        // Advertises until the scan, which starts on a background thread, lists the device as found.
        for (int i = 0; i < 50 && (list.findViewHolderForAdapterPosition(0) == null || list.getAdapter().getItemViewType(0) != 0); i++) {
            device.advertise();
            host.run(100);
        }
        if (list.findViewHolderForAdapterPosition(0) == null) {
            // The failure message collects the screen texts, the adapter's item count, and the
            // logs of the server and the device.
            throw new AssertionError("No device row: " + texts() + " adapter " + list.getAdapter().getItemCount()
                    + "; server got " + server.requests + "; device got " + device.received);
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(BaseDeviceFragment.class);
    }

    /** The screen shown inside the home tab. */
    protected Fragment shown() {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("home_tab");
        // The home tab is looked up by its tag, and the screen it shows is the child fragment in
        // its container.
        return tab.getChildFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    /** Turns the looper until the home tab shows a screen of the given type (bounded). */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T await(Class<T> type) throws Exception {
        // Waiting is bounded to 100 rounds of 50 ms, about 5 s, before the failure below.
        for (int i = 0; i < 100 && !type.isInstance(shown()); i++) {
            host.run(50);
        }
        if (!type.isInstance(shown())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " but the home tab shows " + shown()
                    + "; texts " + texts() + "; device got " + device.received + "; server got " + server.requests);
        }
        // The isInstance check above guarantees the unchecked cast.
        return (T) shown();
    }

    /** The row of the list whose text view shows the given text, once the list has laid it out (bounded). */
    protected android.view.View row(int listId, int textId, String text) throws Exception {
        for (int i = 0; i < 60; i++) {
            // The list is looked up again each round, because the screen may replace it while it
            // loads.
            RecyclerView list = main.findViewById(listId);
            for (int p = 0; list != null && list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                // Rows that are not laid out yet have no view holder, and they are skipped for
                // this round.
                android.widget.TextView label = holder == null ? null : holder.itemView.findViewById(textId);
                // contentEquals compares the characters of any CharSequence, so styled label text
                // still matches.
                if (label != null && text.contentEquals(label.getText())) {
                    return holder.itemView;
                }
            }
            host.run(50);
        }
        throw new AssertionError("No row \"" + text + "\" in " + texts());
    }

    /** The row at the position of the list, once laid out (bounded). */
    protected android.view.View row(int listId, int position) throws Exception {
        RecyclerView list = main.findViewById(listId);
        // Waiting is bounded to 60 rounds of 50 ms.
        for (int i = 0; i < 60 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            host.run(50);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<String> texts() {
        return AppHost.texts(main);
    }

    /** The texts a dialog shows. */
    protected static List<String> texts(Dialog dialog) {
        return AppHost.texts(dialog);
    }


    protected static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null unless the latest dialog is a support AlertDialog that is still
        // showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    //region The server, as the app talks to it

    private String login() throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", EMAIL);
        credentials.addProperty("password", PASSWORD);
        // The login request is sent without an Authorization header. The token is read from
        // data.relationships.token.meta.token.
        JsonObject reply = call("POST", "login", credentials.toString(), null);
        return reply.getAsJsonObject("data").getAsJsonObject("relationships").getAsJsonObject("token")
                .getAsJsonObject("meta").get("token").getAsString();
    }

    /**
     * Wraps the attributes in the document shape the server expects: {"data":{"type":...,
     * "attributes":...}}.
     */
    protected static String resource(String type, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document.toString();
    }

    protected JsonObject post(String path, String body) throws Exception {
        return call("POST", path, body, token);
    }

    protected JsonObject get(String path) throws Exception {
        return call("GET", path, null, token);
    }

    /** Adds a cat of the user and returns its id. */
    protected String addCat(String name, double dailyPortion) throws Exception {
        // Every field except the name and the daily portion is fixed. The breed is whichever one
        // the server lists first.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name);
        attributes.addProperty("birth", 2020);
        attributes.addProperty("gender", "1");
        attributes.addProperty("weight", 4);
        attributes.addProperty("picture", "");
        attributes.addProperty("daily_portion", dailyPortion);
        JsonObject breed = get("breeds").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject ref = new JsonObject();
        ref.add("type", breed.get("type"));
        ref.add("id", breed.get("id"));
        JsonObject relation = new JsonObject();
        relation.add("data", ref);
        // The built string is parsed back into a tree so the breed relationship can be added next
        // to the attributes.
        JsonObject document = new JsonParser().parse(resource("cats", attributes)).getAsJsonObject();
        JsonObject relationships = new JsonObject();
        relationships.add("breed", relation);
        document.getAsJsonObject("data").add("relationships", relationships);
        return post("cats", document.toString()).getAsJsonObject("data").get("id").getAsString();
    }

    /** Assigns cats to the device, as the app's cat picker does. */
    protected void assignCats(String... catIds) throws Exception {
        // Each id becomes a {"type":"cats","id":...} reference, and all of them go in a single
        // POST to the device's cats relationship.
        JsonArray data = new JsonArray();
        for (String id : catIds) {
            JsonObject ref = new JsonObject();
            ref.addProperty("type", "cats");
            ref.addProperty("id", id);
            data.add(ref);
        }
        JsonObject document = new JsonObject();
        document.add("data", data);
        post("devices/" + deviceId + "/relationships/cats", document.toString());
    }

    private JsonObject call(String method, String path, String body, String auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.root() + "api/v1/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/vnd.api+json");
        // The Authorization header is set only when a token is given, which login does not do.
        if (auth != null) {
            connection.setRequestProperty("Authorization", auth);
        }
        if (body != null) {
            // Output must be enabled before the stream is opened, and a request with no body opens
            // no stream.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // Replies of 400 and above are read from the error stream, which may be null. In that case
        // the body is simply empty.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = bytes.toString("UTF-8");
        // An empty body, for example a reply with no content, becomes an empty JsonObject instead
        // of a parse failure.
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    //endregion
}
