/*
 * Checks that CredentialSaver copies the bearer token found under relationships.token.meta.token
 * of a parsed user document into TokenStore. It also checks that a later document with no token
 * relationship, or with an empty one, leaves the saved token in place.
 */
package com.evtera.domain.consumer;

import static org.junit.Assert.assertEquals;

import com.evtera.repository.local.store.TokenStore;
import com.evtera.network.model.SingleDocument;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.network.model.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialSaverTest {

    @Test
    public void storesTheTokenOfAUserResponseAndKeepsTheOldOneWhenTheResponseHasNone() throws Exception {
        TokenStore store = new TokenStore(RuntimeEnvironment.getApplication());
        CredentialSaver saver = new CredentialSaver(store);

        saver.accept(user("\"token\":{\"meta\":{\"token\":\"Bearer a.b.c\"}}"));
        assertEquals("Bearer a.b.c", store.getToken().getBearer());

        // Neither document may overwrite or clear the bearer that was saved before.
        saver.accept(user("\"cats\":{\"data\":[]}"));
        saver.accept(user("\"token\":{}"));
        assertEquals("Bearer a.b.c", store.getToken().getBearer());
    }

    private static SingleDocument<Resource<User, UserRelationships>, EmptyDocument> user(String relationships) {
        String json = "{\"data\":{\"id\":\"7\",\"type\":\"users\",\"attributes\":{\"name\":\"Anna\"},\"relationships\":{" + relationships + "}}}";
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds typed
        // Resource and User objects rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>>() {
        }.getType());
    }
}
