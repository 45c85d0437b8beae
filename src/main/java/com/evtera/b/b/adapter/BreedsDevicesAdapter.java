/*
 * Gson deserializer that turns one JSON array of mixed resource objects into a ResourceDocument
 * holding breed and device resources. It relies on ResourceAdapter.parseResources, which filters
 * the array by each element's "type" field, so the array is walked once for breeds and once for
 * devices.
 */
package com.evtera.b.b.adapter;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.ResourceDocument;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Device;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class BreedsDevicesAdapter extends ResourceAdapter<ResourceDocument> {

    @Override
    public ResourceDocument deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        final List<Resource<Breed, EmptyRelationships>> breeds =
                parseResources(json, context, ResourceType.BREEDS, Breed.class, EmptyRelationships.class);
        final List<Resource<Device, ScheduleFeedingRelationships>> devices =
                parseResources(json, context, ResourceType.DEVICES, Device.class, ScheduleFeedingRelationships.class);
        // Elements of any other type, such as cats, are dropped; the breeds list is passed first
        // and the devices list second.
        return new ResourceDocument(breeds, devices);
    }
}
