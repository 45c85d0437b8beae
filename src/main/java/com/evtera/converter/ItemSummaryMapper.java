/*
 * Converts a list document of breed resources into DeviceInfo entries, one per resource in the
 * document's order, and works as an RxJava Function. The document's included data is not read.
 */
package com.evtera.converter;

import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.ui.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class ItemSummaryMapper implements Function<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>, List<DeviceInfo>> {

    public List<DeviceInfo> buildItems(ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument> source) {
        List<DeviceInfo> result = new ArrayList<>();
        // An empty data list yields an empty result list.
        for (Resource<Breed, DeviceRelationships> resource : source.getData()) {
            // Attributes are not checked for null, so a resource without attributes throws
            // NullPointerException when its name is read two lines below.
            Breed breed = resource.getAttributes();
            DeviceInfo deviceInfo  = new DeviceInfo();
            deviceInfo.setSerialNumber(resource.getId());
            deviceInfo.setFirmwareVersion(breed.getName());
            deviceInfo.setModel(breed.getPicture());
            result.add(deviceInfo);

        }
        return result;
    }

    @Override
    public List<DeviceInfo> apply(ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument> value) throws Exception {
        return buildItems(value);
    }
}
