/*
 * Confirms a login for a PetProfile: a UserMapper turns the profile into the request, which goes
 * to the confirm-login endpoint, and BaseAuthUseCase handles the response.
 */
package com.evtera.usecase.auth;

import com.evtera.domain.consumer.CredentialSaver;
import com.evtera.network.api.AccountApi;
import com.evtera.api.mapper.UserMapper;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.UserRepository;
import com.evtera.ui.model.PetProfile;

import io.reactivex.Single;

public class ConfirmLoginUseCase extends BaseAuthUseCase<PetProfile> {

  private final UserMapper validator;

  public ConfirmLoginUseCase(AccountApi api, CredentialSaver scheduler, UserRepository userRepository, TokenRepository tokenRepository, ProfileDetailConverter userScheduler, UserMapper validator) {
    super(api, scheduler, userRepository, tokenRepository, userScheduler);
    this.validator = validator;
  }

  @Override
  public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> signIn(AccountApi api, PetProfile petModel) {
    // Starting from Single.just makes a failure in validator arrive as an error of the returned
    // Single rather than a thrown exception; a null petModel still throws at once from
    // Single.just.
    return Single.just(petModel)
        .map(validator)
        .flatMap(api::confirmLogin);
  }
}
