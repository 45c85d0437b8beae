/*
 * Checks the JSON:API body CatMapper builds for a cat. A cat with all ids set is serialized with
 * the app's own Gson, and its attribute names, gender code and relationship links are read back. A
 * cat with no ids then shows which parts are left out.
 */
package com.evtera.api.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtera.di.module.NetworkModule;
import com.evtera.ui.model.Cat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JSON:API body the app sends for a cat. */
@RunWith(RobolectricTestRunner.class)
public class CatMapperTest {

    private final CatMapper mapper = new CatMapper(new GenderConverter());

    /**
     * Serializes through NetworkModule's Gson, as the app does, then parses the text and returns
     * only the "data" member of the document.
     */
    private JsonObject body(Cat cat) throws Exception {
        String json = new NetworkModule().provideGson().toJson(mapper.toResponse(cat));
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Name, age, weight and gender stay fixed, so only the three ids vary. Age 3 and weight 4
     * differ, so a swapped attribute would fail an assertion.
     */
    private static Cat cat(String id, String breedId, String deviceId) {
        Cat cat = new Cat();
        cat.setId(id);
        cat.setName("Tom");
        cat.setAge(3);
        cat.setWeight(4);
        cat.setGender(Cat.Gender.FEMALE);
        cat.setBreedId(breedId);
        cat.setDeviceId(deviceId);
        return cat;
    }

    @Test
    public void bodyCarriesGenderCodeBreedLinkAndDeviceLinkOnlyWhenSet() throws Exception {
        JsonObject linked = body(cat("7", "b2", "d1"));
        assertEquals("cats", linked.get("type").getAsString());
        assertEquals("7", linked.get("id").getAsString());
        JsonObject attributes = linked.getAsJsonObject("attributes");
        assertEquals("Tom", attributes.get("name").getAsString());
        // Age is sent under "birth", and gender FEMALE is sent as the code "2".
        assertEquals(3, attributes.get("birth").getAsInt());
        assertEquals("2", attributes.get("gender").getAsString());
        assertEquals(4, attributes.get("weight").getAsInt());
        JsonObject relationships = linked.getAsJsonObject("relationships");
        assertEquals("b2", relationships.getAsJsonObject("breed").getAsJsonObject("data").get("id").getAsString());
        assertEquals("breeds", relationships.getAsJsonObject("breed").getAsJsonObject("data").get("type").getAsString());
        assertEquals("d1", relationships.getAsJsonObject("device").getAsJsonObject("data").get("id").getAsString());

        // With every id null the body has no id and no device link, but the breed relationship is
        // still there.
        JsonObject fresh = body(cat(null, null, null));
        assertFalse(fresh.has("id"));
        assertFalse(fresh.getAsJsonObject("relationships").has("device"));
        assertTrue(fresh.getAsJsonObject("relationships").has("breed"));
    }
}
