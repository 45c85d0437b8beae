/*
 * Static setter that assigns the ItemUpdater to the naming fragment's package-private
 * deviceRepository field. The second method only forwards to the first, so both names have the
 * same effect.
 */
package com.evtera.ui.fragment.home.wizard;

import com.evtera.domain.interactor.device.ItemUpdater;

public final class WizardConnectionStep4NameDeviceFragmentInjector {
    public static void injectDeviceRepository(final WizardConnectionStep4NameDeviceFragment fragment,
            final ItemUpdater deviceRepository) {
        fragment.deviceRepository = deviceRepository;
    }

    /** Same as injectDeviceRepository, under the name AppComponentImpl calls. */
    public static void injectRenameDeviceInteractor(WizardConnectionStep4NameDeviceFragment target, ItemUpdater value) {
        injectDeviceRepository(target, value);
    }
}
