/*
 * Static builders for three local stores, each made from a Context: a TokenStore as
 * TokenRepository, a UserStore as UserRepository and a PortionSettingsStore as
 * PortionSettingsRepository. Because the methods are static, StorageFactory, ArchiveFactory and
 * DatabaseFactory call them without an instance, and each call creates a new store.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.repository.local.TokenRepository;
import com.evtera.repository.local.UserRepository;
import com.evtera.repository.local.store.PortionSettingsStore;
import com.evtera.repository.local.store.TokenStore;
import com.evtera.repository.local.store.UserStore;

public class RepositoryProviders {

    public static TokenRepository provideStorage(Context context) {
        return new TokenStore(context);
    }

    public static UserRepository provideArchive(Context context) {
        return new UserStore(context);
    }

    public static PortionSettingsRepository provideDatabase(Context context) {
        return new PortionSettingsStore(context);
    }

}
