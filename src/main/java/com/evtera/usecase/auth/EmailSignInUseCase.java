/*
 * Signs in with Credentials by passing them unchanged to the login endpoint; converting, saving
 * and the Firebase steps after a successful response come from BaseAuthUseCase.execute.
 */
package com.evtera.usecase.auth;

import com.evtera.domain.consumer.CredentialSaver;
import com.evtera.network.api.AccountApi;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.request.Credentials;
import com.evtera.b.b.response.User;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.UserRepository;

import io.reactivex.Single;

public class EmailSignInUseCase extends BaseAuthUseCase<Credentials> {

  public EmailSignInUseCase(AccountApi api, CredentialSaver scheduler, UserRepository userRepository, TokenRepository tokenRepository, ProfileDetailConverter userScheduler) {
    super(api, scheduler, userRepository, tokenRepository, userScheduler);
  }

  @Override
  public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> signIn(AccountApi api, Credentials credentials) {
    // No checks happen here, so whatever the server returns for these credentials, an error
    // included, goes straight into execute's chain.
    return api.login(credentials);
  }
}
