/*
 * Keeps the API base URL in a field and never on disk. The constructor seeds it by passing a fixed
 * URL through ServerSetting.apply, and setBaseUrl replaces it only for this instance's lifetime.
 */
package com.evtera.repository.local.store;

import com.evtera.domain.config.ServerSetting;
import com.evtera.repository.local.ApiUrlRepository;

public class ApiUrlStore implements ApiUrlRepository {

    private String baseUrl;

    public ApiUrlStore() {
        this.baseUrl = ServerSetting.apply("https://admin.feeder-service.example/api/v1/");
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
