/*
 * Registers the device for push messages. Once the token validator completes, the given token is
 * wrapped in a PushRegistration, mapped by the device mapper and sent to registerDevice. After
 * that succeeds, the token repository records a true flag. A failure in validation or registration
 * skips the record step and reaches the subscriber, and every step runs on io.
 */
package com.evtera.login;

import com.evtera.domain.usecase.TokenValidator;
import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.MobileDeviceMapper;
import com.evtera.b.b.response.PushRegistration;
import com.evtera.repository.local.TokenRepository;

import io.reactivex.Completable;

public class LoginInteractor {

    private final ApiService settings;

    private final TokenRepository repository;

    private final TokenValidator api;

    private final MobileDeviceMapper scheduler;

    public LoginInteractor(ApiService settings, TokenRepository repository, MobileDeviceMapper scheduler, TokenValidator api) {

        this.settings = settings;

        this.repository = repository;

        this.scheduler = scheduler;

        this.api = api;
    }

    public Completable load(String token) {

        // toSingle calls createRequest only after validate completes, so a validation error means
        // no request is built or sent.
        return api.validate()
                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .toSingle(() -> createRequest(token))

                .map(scheduler)

                .flatMapCompletable(settings::registerDevice)

                .doOnComplete(this::markLoaded)

                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Runs only after registerDevice completes, and it stores true rather than the token itself.
     */
    private void markLoaded() throws Exception {

        repository.saveFirebaseToken(true);
    }

    private static PushRegistration createRequest(String token) throws Exception {

        return new PushRegistration(token);
    }
}
