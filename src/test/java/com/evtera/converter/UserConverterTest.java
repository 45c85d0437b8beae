/*
 * Builds a JSON:API list of cats, with included breeds and one device, as text, then parses it
 * with the app's Gson and converts it into UI cats. The first test traces every attribute and link
 * into the UI model and takes breed names from the included resources. The second test shows that
 * one cat with an unsupported gender, or a breed missing from included, makes the whole conversion
 * throw.
 */
package com.evtera.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evtera.api.document.ResourceDocument;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.b.b.response.Cat;
import com.evtera.di.module.NetworkModule;
import com.evtera.exception.http.HttpMessageException;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Cats as the app reads them from the server's JSON:API list, breeds taken from the included resources. */
@RunWith(RobolectricTestRunner.class)
public class UserConverterTest {

    private final UserConverter converter = new UserConverter(new GenderMapper(), new DeviceTypeMapper());

    /**
     * Returns one cat resource. Its name is "Cat" plus the id, with birth 3, weight 4 and
     * daily_portion 40.5, and the device relationship is written only when deviceId is non-null.
     */
    private static String cat(String id, String gender, String breedId, String deviceId) {
        return "{\"type\":\"cats\",\"id\":\"" + id + "\",\"attributes\":{\"name\":\"Cat" + id + "\",\"birth\":3,\"gender\":\""
                + gender + "\",\"weight\":4,\"picture\":\"http://pics/" + id + "\",\"daily_portion\":40.5},\"relationships\":{"
                + "\"breed\":{\"data\":{\"type\":\"breeds\",\"id\":\"" + breedId + "\"}}"
                + (deviceId == null ? "" : ",\"device\":{\"data\":{\"type\":\"devices\",\"id\":\"" + deviceId + "\"}}") + "}}";
    }

    private List<com.evtera.ui.model.Cat> convert(String... cats) throws Exception {
        // Included holds breeds b1 and b2 and device d1, and d1 has only a name and an empty
        // relationships object.
        String json = "{\"data\":[" + String.join(",", cats) + "],\"included\":["
                + "{\"type\":\"breeds\",\"id\":\"b1\",\"attributes\":{\"name\":\"Siamese\",\"picture\":\"\"}},"
                + "{\"type\":\"breeds\",\"id\":\"b2\",\"attributes\":{\"name\":\"Maine Coon\",\"picture\":\"\"}},"
                + "{\"type\":\"devices\",\"id\":\"d1\",\"attributes\":{\"name\":\"Feeder\"},\"relationships\":{}}]}";
        ListDocument<Resource<Cat, CatRelationships>, ResourceDocument> document = new NetworkModule().provideGson().fromJson(json,
                new TypeToken<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>>() { }.getType());
        return converter.convert(document);
    }

    @Test
    public void catsTakeTheirBreedFromIncludedAndKeepTheDeviceLink() throws Exception {
        // The first cat links breed b2 and device d1 with gender code "2"; the second links b1
        // with code "1" and no device.
        List<com.evtera.ui.model.Cat> cats = convert(cat("1", "2", "b2", "d1"), cat("2", "1", "b1", null));

        assertEquals(2, cats.size());
        com.evtera.ui.model.Cat first = cats.get(0);
        assertEquals("1", first.getId());
        assertEquals("Cat1", first.getName());
        // The birth attribute arrives as the age.
        assertEquals(3, first.getAge());
        assertEquals(4, first.getWeight());
        assertEquals(com.evtera.ui.model.Cat.Gender.FEMALE, first.getGender());
        assertEquals("http://pics/1", first.getPictureUrl());
        assertEquals(40.5, first.getDailyPortion(), 0);
        assertEquals("b2", first.getBreedId());
        // The breed name is looked up in included by the breed id b2.
        assertEquals("Maine Coon", first.getBreedName());
        assertEquals("d1", first.getDeviceId());
        // the included device lacks uuid and mac, so no device object is built from it
        assertNull(first.getDevice());

        com.evtera.ui.model.Cat second = cats.get(1);
        assertEquals(com.evtera.ui.model.Cat.Gender.MALE, second.getGender());
        assertEquals("Siamese", second.getBreedName());
        // Without a device relationship the device id stays null.
        assertNull(second.getDeviceId());
    }

    @Test
    public void unsupportedCatGenderOrUnknownBreedFailsTheList() throws Exception {
        // Codes "3" and "4" are rejected for a cat even though the first cat in the list is valid,
        // so one bad entry fails the whole list.
        for (String gender : new String[]{"3", "4"}) {
            try {
                convert(cat("1", "2", "b1", null), cat("2", gender, "b1", null));
                fail("gender " + gender + " was accepted for a cat");
            } catch (IllegalStateException expected) {
                assertEquals("Unsupported gender", expected.getMessage());
            }
        }
        try {
            // b9 is missing from included, so the breed lookup throws HttpMessageException instead
            // of leaving the breed name empty.
            convert(cat("1", "1", "b9", null));
            fail("a breed missing from included was accepted");
        } catch (HttpMessageException expected) {
            assertEquals("Include not found", expected.getMessage());
        }
    }
}
