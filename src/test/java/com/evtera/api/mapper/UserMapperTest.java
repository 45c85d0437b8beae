/*
 * Sends a PetProfile through UserMapper, turns the result into a Gson tree, and reads it back
 * through ProfileDetailConverter as if the server had echoed it. The first test pins the server
 * attribute each profile field goes to and checks that it returns to the same field. The second
 * test covers a profile with no id and no gender. The echo helper wraps a "data" object in a
 * single-resource document and parses it with plain Gson into the type the converter takes.
 */
package com.evtera.api.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.converter.ProfileGenderMapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.ui.model.PetProfile;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** A profile sent with UserMapper and read back, as the server echoes it, with ProfileDetailConverter. */
@RunWith(RobolectricTestRunner.class)
public class UserMapperTest {

    private final Gson gson = new Gson();
    private final UserMapper mapper = new UserMapper(new UserGenderConverter());
    private final ProfileDetailConverter converter = new ProfileDetailConverter(new ProfileGenderMapper());

    @Test
    public void everyProfileFieldSurvivesTheRoundTripUnderItsServerName() throws Exception {
        // Each setter gets its own value, so the assertions below show the attribute it is sent
        // under: name becomes the id, species the name, breed the email, notes the password and
        // birth date the picture.
        PetProfile sent = new PetProfile();
        sent.setName("42");
        sent.setSpecies("Anna");
        sent.setBreed("anna@example.org");
        sent.setNotes("secret1");
        sent.setAge(33);
        sent.setGender(PetProfile.Gender.NOT_TO_SAY);
        sent.setBirthDate("http://127.0.0.1/uploads/7");

        JsonObject data = gson.toJsonTree(mapper.toResponse(sent)).getAsJsonObject().getAsJsonObject("data");
        JsonObject attributes = data.getAsJsonObject("attributes");
        assertEquals("42", data.get("id").getAsString());
        assertEquals("users", data.get("type").getAsString());
        assertEquals("Anna", attributes.get("name").getAsString());
        assertEquals("anna@example.org", attributes.get("email").getAsString());
        assertEquals("secret1", attributes.get("password").getAsString());
        assertEquals(33, attributes.get("age").getAsInt());
        // Gender NOT_TO_SAY is sent as the code "4".
        assertEquals("4", attributes.get("gender").getAsString());
        assertEquals("http://127.0.0.1/uploads/7", attributes.get("picture").getAsString());
        // The timezone attribute does not come from the profile; it is the default time zone id at
        // the moment of sending.
        assertEquals(TimeZone.getDefault().getID(), attributes.get("timezone").getAsString());

        // The password is dropped before the echo, so notes come back null.
        attributes.remove("password");
        // Two cat links are added so that the weight read back can be checked against their count.
        JsonArray cats = new JsonParser().parse("[{\"type\":\"cats\",\"id\":\"1\"},{\"type\":\"cats\",\"id\":\"2\"}]").getAsJsonArray();
        JsonObject catsRelation = new JsonObject();
        catsRelation.add("data", cats);
        JsonObject relationships = new JsonObject();
        relationships.add("cats", catsRelation);
        data.add("relationships", relationships);
        PetProfile back = converter.convert(echo(data));

        assertEquals("42", back.getName());
        assertEquals("Anna", back.getSpecies());
        assertEquals("anna@example.org", back.getBreed());
        assertEquals(33, back.getAge());
        assertEquals(PetProfile.Gender.NOT_TO_SAY, back.getGender());
        assertEquals("http://127.0.0.1/uploads/7", back.getBirthDate());
        // Weight is expected to equal the number of cat links, 2 here; with an empty relationships
        // object the next test expects 0.
        assertEquals(2, back.getWeight());
        assertNull(back.getNotes());
    }

    @Test
    public void newProfileHasNoIdAndAMissingGenderStaysOutBothWays() throws Exception {
        PetProfile fresh = new PetProfile();
        // With name "0" the body sent has no id, and a gender never set is left out of the
        // attributes.
        fresh.setName("0");
        fresh.setSpecies("Bob");
        JsonObject data = gson.toJsonTree(mapper.toResponse(fresh)).getAsJsonObject().getAsJsonObject("data");
        assertFalse(data.has("id"));
        assertFalse(data.getAsJsonObject("attributes").has("gender"));

        // The echo supplies id "9" and an empty relationships object, so the profile comes back
        // named "9", with a null gender and weight 0.
        data.addProperty("id", "9");
        data.add("relationships", new JsonObject());
        PetProfile back = converter.convert(echo(data));
        assertEquals("9", back.getName());
        assertNull(back.getGender());
        assertEquals(0, back.getWeight());
    }

    private SingleDocument<Resource<User, UserRelationships>, EmptyDocument> echo(JsonObject data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return gson.fromJson(document, new TypeToken<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>>() {
        }.getType());
    }
}
