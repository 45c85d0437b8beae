/*
 * Sends a sign-in request built by a subclass, then handles a successful response. The response
 * goes to the CredentialSaver and is converted to a PetProfile, and the user is saved. Three
 * Firebase instance-id and token steps then run in a fixed order. Subclasses only build the
 * request, while execute fixes the sequence, the threads and the result type: work is subscribed
 * on io and the profile is delivered on the Android main thread.
 */
package com.evtera.usecase.auth;

import com.evtera.domain.consumer.CredentialSaver;
import com.evtera.network.api.AccountApi;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.UserRepository;
import com.evtera.ui.model.PetProfile;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class BaseAuthUseCase<T> {

  private final AccountApi api;
  private final CredentialSaver scheduler;
  private final UserRepository userRepository;
  private final TokenRepository tokenRepository;
  /**
   * Used as the mapping function from the response document to the PetProfile that execute emits.
   */
  private final ProfileDetailConverter userScheduler;

  public BaseAuthUseCase(AccountApi api, CredentialSaver scheduler, UserRepository userRepository,
      TokenRepository tokenRepository, ProfileDetailConverter userScheduler) {
    this.api = api;
    this.scheduler = scheduler;
    this.userRepository = userRepository;
    this.tokenRepository = tokenRepository;
    this.userScheduler = userScheduler;
  }

  private static void deleteInstanceId(PetProfile petProfile) throws Exception {
    FirebaseInstanceId.getInstance().e();
  }

  private void clearTokenCache(PetProfile petProfile) throws Exception {
    tokenRepository.clearFirebaseToken();
  }

  /**
   * Retries once after an IOException.
   */
  private static void refreshInstanceId(PetProfile petProfile) throws Exception {
    try {
      FirebaseInstanceId.getInstance().d();
    } catch (IOException e) {
      FirebaseInstanceId.getInstance().e();
      FirebaseInstanceId.getInstance().d();
    }
  }

  /**
   * Receives the shared api, so subclasses need no field of their own; the returned Single runs
   * only when execute's result is subscribed.
   */
  protected abstract Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> signIn(AccountApi api, T parameter);

  /**
   * An exception thrown in any doOnSuccess step turns the result into an error, so the caller gets
   * no profile even though earlier steps, such as saveUser, may already have run.
   */
  public final Single<PetProfile> execute(T parameter) {
    return signIn(api, parameter)
        .doOnSuccess(scheduler)
        .map(userScheduler)
        .doOnSuccess(userRepository::saveUser)
        .doOnSuccess(BaseAuthUseCase::refreshInstanceId)
        .doOnSuccess(this::clearTokenCache)
        .doOnSuccess(BaseAuthUseCase::deleteInstanceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
