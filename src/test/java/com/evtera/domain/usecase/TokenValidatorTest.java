/*
 * Exercises TokenValidator against tokens saved in TokenStore. A future exp passes with or without
 * the bearer prefix, and a past or missing exp gives UnauthorizedException. A null or empty token
 * gives IllegalArgumentException, and a token whose claims cannot be read gives
 * HttpCauseException. blockingGet gives back the error validate ended with, or null when it
 * succeeded.
 */
package com.evtera.domain.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evtera.exception.http.HttpCauseException;
import com.evtera.exception.http.UnauthorizedException;
import com.evtera.repository.local.model.Token;
import com.evtera.repository.local.store.TokenStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class TokenValidatorTest {

    private TokenStore store;
    private TokenValidator validator;

    @Before
    public void setUp() {
        // Trampoline schedulers make validate run on the test thread, so blockingGet sees its
        // result directly. tearDown resets both handlers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        store = new TokenStore(RuntimeEnvironment.getApplication());
        validator = new TokenValidator(store);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void unexpiredTokenPassesWithOrWithoutTheBearerPrefix() {
        // exp is in seconds since the epoch, here two minutes ahead.
        long soon = System.currentTimeMillis() / 1000 + 120;
        String jwt = jwt("{\"sub\":\"1\",\"exp\":" + soon + "}");
        assertNull(check("Bearer " + jwt));
        assertNull(check(jwt));
        // claims whose encoding holds the URL-safe letters "_" and "-"
        assertNull(check("Bearer " + jwt("{\"sub\":\"??>>\",\"exp\":" + soon + "}")));
    }

    @Test
    public void expiredOrExpLessTokenIsUnauthorized() {
        // One second in the past is already refused.
        long past = System.currentTimeMillis() / 1000 - 1;
        assertTrue(check("Bearer " + jwt("{\"exp\":" + past + "}")) instanceof UnauthorizedException);
        assertTrue(check("Bearer " + jwt("{\"sub\":\"1\"}")) instanceof UnauthorizedException);
    }

    @Test
    public void missingTokenIsIllegalArgumentAndUnreadableTokenIsHttpCause() {
        assertTrue(check(null) instanceof IllegalArgumentException);
        assertTrue(check("") instanceof IllegalArgumentException);
        Throwable oneSegment = check("Bearer abc");
        assertTrue(oneSegment instanceof HttpCauseException);
        // Without dots there is no claims segment, and the resulting index error is kept as the
        // cause.
        assertTrue(oneSegment.getCause() instanceof ArrayIndexOutOfBoundsException);
        assertTrue(check("Bearer a.!!!.c") instanceof HttpCauseException);
        assertTrue(check("Bearer a." + part("not json") + ".c") instanceof HttpCauseException);
        // [1] is valid JSON but not an object, and it gets this message of its own.
        assertEquals("Can't parse token", check("Bearer a." + part("[1]") + ".c").getMessage());
    }

    private Throwable check(String bearer) {
        // The validator reads the token from the store, so each check first replaces the saved
        // one.
        store.saveToken(new Token(bearer));
        return validator.validate().blockingGet();
    }

    private static String jwt(String claims) {
        // Only the claims segment varies; the header and the literal signature text stay fixed.
        return part("{\"alg\":\"HS256\"}") + "." + part(claims) + ".signature";
    }

    private static String part(String text) {
        // These flags give the URL-safe alphabet with no padding and no line breaks, the form JWT
        // segments use.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
