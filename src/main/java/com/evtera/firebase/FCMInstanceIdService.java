/*
 * Reacts to refresh callbacks by reading a value through FirebaseInstanceId.a().e() and, when it
 * is non-empty, passing it to the injected LoginInteractor's load method, then logging the
 * outcome. onCreate must run first, because it injects tokenRepository through the application
 * component and sendToken dereferences that field.
 */
package com.evtera.firebase;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evtera.EvteRaApplication;
import com.evtera.login.LoginInteractor;
import com.evtera.logging.AppLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIdService extends FirebaseInstanceIdService {

        private final AppLogger logger = new AppLogger(AppLogger.LogSource.SERVICE, this);
        @SuppressLint("CheckResult")
        private void sendToken(String token) {
        // Subscribes with a no-argument success callback and an error callback; the value
        // subscribe returns is dropped, which is why the lint warning is suppressed.
        tokenRepository
                .load(token)
                .subscribe(this::onSendSuccess,this::handleSendError);
    }
     LoginInteractor tokenRepository;

        private void handleSendError(Throwable response) throws Exception {
        // IllegalArgumentException is taken as an empty token and logged at verbose, which
        // AppLogger discards; any other error reaches Logcat and the in-memory error queue.
        if (response instanceof IllegalArgumentException) {
            logger.verbose(response, "token is empty or null");
        } else {
            logger.error(response, "send failed");
        }
    }

        private void onSendSuccess() throws Exception {
        logger.debug("send success");
    }

    /**
     * Called when token is refreshed
     */
    @Override
    public void onTokenRefresh() {
        String firebaseId = FirebaseInstanceId.a().e();

        logger.debug("Refreshed token: " + firebaseId);

        // TextUtils.isEmpty covers both null and the empty string, so neither reaches sendToken.
        if (TextUtils.isEmpty(firebaseId)) {
            logger.debug("onTokenRefresh - firebaseId is null");
        } else {
            sendToken(firebaseId);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ((EvteRaApplication) getApplicationContext()).getAppComponent().inject(this);
    }

}
