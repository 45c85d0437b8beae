/*
 * Tests ApiResponseParser.throwIfError on hand-built OkHttp responses. A JSON:API error body makes
 * it throw AdvancedHttpException carrying the response, the first error's title and detail, and
 * every error with the field its source pointer names. Bodies it cannot read as such a document
 * let it return normally.
 */
package com.evtera.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evtera.api.error.ErrorAttribute;
import com.evtera.api.error.ErrorBody;
import com.evtera.exception.http.AdvancedHttpException;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseParserTest {

    /**
     * One case below leaves out the media type altogether.
     */
    private static final MediaType JSON_API = MediaType.parse("application/vnd.api+json");

    @Test
    public void errorDocumentBecomesAdvancedHttpExceptionWithTheFirstErrorsTextAndEachField() throws Exception {
        String body = "{\"errors\":["
                + "{\"title\":\"Email is taken\",\"detail\":\"An account with this email exists\",\"source\":{\"pointer\":\"/data/attributes/email\"}},"
                + "{\"title\":\"Too short\",\"detail\":\"At least 6 characters\",\"source\":{\"pointer\":\"/data/attributes/password\"}},"
                + "{\"title\":\"Odd\",\"detail\":\"x\",\"source\":{\"pointer\":\"/data/attributes/colour\"}},"
                + "{\"title\":\"No source\"}]}";
        Response response = response(422, ResponseBody.create(JSON_API, body));
        try {
            new ApiResponseParser(response, new Gson()).throwIfError();
            fail("no exception");
        } catch (AdvancedHttpException e) {
            assertEquals("Email is taken", e.getErrorTitle());
            assertEquals("An account with this email exists", e.getErrorDescription());
            List<ErrorBody> errors = e.getErrors();
            // The pointer's last segment picks the ErrorAttribute, so email and password map to
            // their constants.
            assertEquals(ErrorAttribute.EMAIL, errors.get(0).getSource().getField());
            assertEquals(ErrorAttribute.PASSWORD, errors.get(1).getSource().getField());
            // An attribute with no matching constant gives a null field. So does an error with no
            // source, whose getSource() still returns an object.
            assertNull(errors.get(2).getSource().getField());
            assertNull(errors.get(3).getSource().getField());
            // The exception keeps the response, so the status code stays available.
            assertEquals(422, e.getResponse().code());
        }
        // the body is read from a copy and stays readable
        assertEquals(body, response.body().string());

        try {
            // A document with no errors array still throws, with title and description left null.
            new ApiResponseParser(response(500, ResponseBody.create(JSON_API, "{}")), new Gson()).throwIfError();
            fail("no exception");
        } catch (AdvancedHttpException e) {
            assertNull(e.getErrorTitle());
            assertNull(e.getErrorDescription());
        }
    }

    @Test
    public void bodiesThatCannotBeReadAsAnErrorDocumentPassWithoutThrowing() throws Exception {
        // Neither an HTML body nor an empty one reads as an error document, so both return even
        // with error status codes.
        new ApiResponseParser(response(500, ResponseBody.create(JSON_API, "<html>oops</html>")), new Gson()).throwIfError();
        new ApiResponseParser(response(404, ResponseBody.create(JSON_API, "")), new Gson()).throwIfError();
        // With no media type, even a well-formed error document is not read as one.
        new ApiResponseParser(response(400, ResponseBody.create(null, "{\"errors\":[{\"title\":\"t\",\"detail\":\"d\"}]}")), new Gson()).throwIfError();
    }

    private static Response response(int code, ResponseBody body) {
        // OkHttp's Response.Builder will not build without a request, protocol, code and message,
        // so all four are set even though only the code and body matter here.
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/api/v1/users").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status")
                .body(body)
                .build();
    }
}
