/*
 * An Rx consumer that takes a user response document and stores the auth token found in its token
 * relationship. Nothing is stored when the relationship or its meta block is absent.
 */
package com.evtera.domain.consumer;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.common.AuthToken;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.envelope.MetaEnvelope;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.model.Token;

import io.reactivex.functions.Consumer;

public class CredentialSaver implements Consumer<Object> {

    private final TokenRepository store;

    public CredentialSaver(TokenRepository repository) {
        this.store = repository;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast is unchecked, so any value that is not a SingleDocument throws
        // ClassCastException from accept.
        onResult((SingleDocument) o);
    }

    public void onResult(SingleDocument<Resource<User, UserRelationships>, EmptyDocument> sandbox) {
        saveFromResult(sandbox.getData());
    }

    private void saveFromResult(Resource<User, UserRelationships> relationshipResource) {
        // Data and relationships are dereferenced without checks, so a document lacking either
        // throws NullPointerException.
        UserRelationships relationships = relationshipResource.getRelationships();
        saveFromResponse(relationships);
    }

    private void saveFromResponse(UserRelationships relationships) {
        MetaEnvelope token = relationships.getToken();
        if (token != null) {
            saveToken(token);
        }
    }

    private void saveToken(MetaEnvelope credentials) {
        AuthToken metaData = credentials.getMeta();
        if (metaData != null) {
            String token = metaData.getToken();
            // The token string is stored without any check on its value.
            store.saveToken(new Token(token));
        }
    }
}
