/*
 * Builds the AppInjector from five already-constructed module objects, so callers must create
 * AppModule with its Context, ReactiveModule, ApiModule, RepositoryProviders and BluetoothModule
 * first.
 */
package com.evtera.di;

import com.evtera.di.module.AppModule;
import com.evtera.di.module.BluetoothModule;
import com.evtera.di.module.ApiModule;
import com.evtera.di.module.ReactiveModule;
import com.evtera.di.module.RepositoryProviders;

public interface ComponentFactory {
    AppInjector create(AppModule appModule,
                       ReactiveModule reactiveModule,
                       ApiModule networkModule,
                       RepositoryProviders repositoryProviders,
                       BluetoothModule bluetoothModule);
}
