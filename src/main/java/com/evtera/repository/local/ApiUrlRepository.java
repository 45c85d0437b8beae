/*
 * Holds the API base URL behind a simple getter and setter pair.
 */
package com.evtera.repository.local;

public interface ApiUrlRepository {

    String getBaseUrl();

    void setBaseUrl(String baseUrl);

}
